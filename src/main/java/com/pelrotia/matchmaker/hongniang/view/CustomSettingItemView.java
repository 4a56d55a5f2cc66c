/*
 * A settings row inflated from higame_setting_item_view: a left label with an optional icon, a
 * right value text, an optional arrow with a divider, and a bottom line. Every constructor runs
 * initView, which reads the higame_settingItem attributes by index and applies them to the child
 * views. After that, the setters change the texts and the arrow state.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.util.StringUtils2;

public class CustomSettingItemView extends RelativeLayout {

    private TextView leftTextView;
    private TextView rightTextView;
    private View rightArrow;
    private View arrowDivider;
    private View bottomLine;
    private CharSequence leftText;
    private CharSequence rightText;
    public boolean showRightArrow;
    public boolean showBottomLine;
    private AppCompatImageView leftIcon;
    private int leftTextColor;
    private int rightTextColor;
    private int defaultRightTextColor;

    public CustomSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.higame_setting_item_view, this);
        leftTextView = findViewById(R.id.tv_left_text);
        rightTextView = findViewById(R.id.tv_right_text);
        bottomLine = findViewById(R.id.bottom_line);
        rightArrow = findViewById(R.id.iv_right_arrow);
        leftIcon = findViewById(R.id.iv_left_icon);
        arrowDivider = findViewById(R.id.arrow_tv_divider);
        // The value text never grows wider than half the screen width.
        rightTextView.setMaxWidth(DisplayUtils.getScreenWidth()/2);

        // obtainAttributes reads only the XML attributes, with no theme or style defaults, so
        // defStyleAttr and defStyleRes do not feed these values.
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.higame_settingItem);
        leftText = typedArray.getText(2);
        rightText = typedArray.getText(4);
        showRightArrow = typedArray.getBoolean(8,true);
        showBottomLine = typedArray.getBoolean(7,true);
        // -1 marks an unset colour; the views then keep the colours from the inflated layout.
        leftTextColor = typedArray.getColor(3,-1);
        rightTextColor = typedArray.getColor(5,-1);
        defaultRightTextColor = typedArray.getColor(6,-1);

        // An icon given as a drawable is shown directly; otherwise a resource id is tried, and
        // only when neither exists is the icon hidden and cleared. With just an id, the icon's
        // visibility stays as the layout sets it.
        Drawable leftIconDrawable = typedArray.getDrawable(0);
        if (leftIconDrawable != null) {
            leftIcon.setVisibility(VISIBLE);
            leftIcon.setImageDrawable(leftIconDrawable);
        } else {
            int iconId = typedArray.getResourceId(1, -1);

            if (iconId != -1) {//如果是资源的xml id
                leftIcon.setImageResource(iconId);
            } else {
                leftIcon.setVisibility(GONE);
                leftIcon.setImageDrawable(null);
            }
        }
        typedArray.recycle();

        //右边文字颜色不是默认值时
        if (rightTextColor != -1) {
            rightTextView.setTextColor(rightTextColor);
        }
        leftTextView.setText(leftText);
        if (leftTextColor != -1) {
            leftTextView.setTextColor(leftTextColor);
        }
        rightTextView.setText(rightText);

        bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);
        // At creation a hidden arrow is INVISIBLE and keeps its space, while
        // setShowRightArrow(false) uses GONE; the divider is GONE in both cases.
        rightArrow.setVisibility(showRightArrow ? VISIBLE : INVISIBLE);
        arrowDivider.setVisibility(showRightArrow ? VISIBLE : GONE);
        TextPaint textPaint = leftTextView.getPaint();
        textPaint.setFakeBoldText(true);
        rightTextView.getPaint();

        setPadding(DisplayUtils.dpToPx(15f), 0, 0, 0);
        // With a visible icon the bottom line's right margin is set to 0 in place, before the
        // first layout pass reads it.
        if (leftIcon.getVisibility() == VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) bottomLine.getLayoutParams();
            layoutParams.rightMargin = 0;
        }
    }

    public String getRightText(){
        // Returns "" rather than null; the value reflects the XML and setRightText only, not text
        // set through getRightTextView.
        if (StringUtils2.isEmpty(rightText))return "";
        return rightText.toString();
    }

    public void setLeftText(CharSequence leftText) {
        this.leftText = leftText;
        this.leftTextView.setText(leftText);
    }

    public TextView getRightTextView(){
        return rightTextView;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        rightTextView.setText(rightText);
    }

    public void setShowRightArrow(boolean enable) {
        if (enable){
            // Turning the arrow on applies rightTextColor and turning it off applies
            // defaultRightTextColor; either one left at -1 keeps the current text colour.
            if (rightTextColor != -1) {
                rightTextView.setTextColor(rightTextColor);
            }
            rightArrow.setVisibility(VISIBLE);
            arrowDivider.setVisibility(VISIBLE);
        } else {
            if (defaultRightTextColor != -1) {
                rightTextView.setTextColor(defaultRightTextColor);
            }
            rightArrow.setVisibility(GONE);
            arrowDivider.setVisibility(GONE);
        }
    }

    public CustomSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(21)
    public CustomSettingItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }
}
