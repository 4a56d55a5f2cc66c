/*
 * A tab view that inflates its layout into itself, then exposes the label, red dot, indicator and
 * root container so callers can restyle them through chained setters. Every constructor runs
 * initViews, so the four view fields are set before any getter or setter can run. Most setters
 * return the tab itself, so calls can be chained, as in
 * setTextContent("A").setRedDotVisible(true).setIndicatorVisible(false). setHeight is the
 * exception and returns nothing.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.pelrotia.matchmaker.R;

/*
 * 美颜
 */
public class MoliveTab extends FrameLayout {
    /**
     * Container whose layout params setHeight edits; the other three fields are the label, red dot
     * and indicator, all looked up by id in initViews.
     */
    View rootLayout;
    TextView textView;
    View redDot;
    View indicator;

    public MoliveTab(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public MoliveTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MoliveTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MoliveTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }


    /**
     * The inflate call passes this as the parent and attaches the result, so the layout's views
     * become children of the tab and can be found by id right after. A subclass that overrides
     * this method must still set the four fields, or the setters below will fail on null.
     */
    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hani_view_tab_new, this);
        rootLayout = findViewById(R.id.root_layout);
        textView = findViewById(R.id.tv_tab_text);
        redDot = findViewById(R.id.red_dot);
        indicator = findViewById(R.id.tab_indicator);
    }

    /**
     * Only VISIBLE counts as shown, so both INVISIBLE and GONE give false.
     */
    public boolean isRedDotVisible() {
        return redDot.getVisibility() == View.VISIBLE;
    }

    public View getRedDot() {
        return redDot;
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public TextView getTextView() {
        return textView;
    }

    public MoliveTab setRedDotVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the dot's space in the layout, so toggling it does not
        // shift the label.
        redDot.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    public MoliveTab setTextPadding(int left, int top, int right, int bottom) {
        textView.setPadding(left, top, right, bottom);
        return this;
    }

    public MoliveTab setTextContent(CharSequence content) {
        textView.setText(content);
        return this;
    }

    public MoliveTab setTextColorHex(String colorString) {
        // Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on a string it cannot parse.
        textView.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public MoliveTab setTextColorValue(int value) {
        textView.setTextColor(value);
        return this;
    }

    public MoliveTab setTextColorStateList(ColorStateList value) {
        textView.setTextColor(value);
        return this;
    }

    public MoliveTab setTextSizePx(float size) {
        // The size is in raw pixels, not sp, so 42f draws 42 px text on every screen density and
        // ignores the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public MoliveTab setTextBackgroundRes(@DrawableRes int resId) {
        textView.setBackgroundResource(resId);
        return this;
    }

    public MoliveTab setTextBackground(Drawable background) {
        textView.setBackground(background);
        return this;
    }

    public MoliveTab setTextGravity(int gravity) {
        textView.setGravity(gravity);
        return this;
    }

    public MoliveTab setIndicatorVisible(boolean visible) {
        // As with the red dot, a hidden indicator stays INVISIBLE, so the tab's height does not
        // change when it toggles.
        indicator.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    public MoliveTab setIndicatorBackgroundColorHex(String colorString) {
        indicator.setBackgroundColor(Color.parseColor(colorString));
        return this;
    }

    public MoliveTab setIndicatorBackgroundColor(int color) {
        indicator.setBackgroundColor(color);
        return this;
    }

    public MoliveTab setIndicatorBackgroundRes(int res) {
        indicator.setBackgroundResource(res);
        return this;
    }

    public void setHeight(int height) {
        // Reusing the current params changes only the height and keeps the width and other fields;
        // setLayoutParams then asks for a new layout pass so the change takes effect.
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.height = height;
        rootLayout.setLayoutParams(layoutParams);
    }
}
