/*
 * Compound header-bar button. It inflates a layout resource (the default one, or the id passed to
 * the constructor) into itself and caches its child views by id. Its setters return this so calls
 * can be chained. Clicks, long clicks, background, enabled and selected state are forwarded to the
 * inner container view rather than kept on this LinearLayout, so listeners and state drawables
 * live on the container. The border line's visibility follows the last call: setText with non-null
 * text shows it, while setText(null) and both icon setters hide it, so an icon setter called after
 * setText leaves the line hidden.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.ui.R;

public class HeaderButton extends LinearLayout {

    private View pointView;
    /**
     * Resource inflated by initViews; the two-argument constructor replaces it before inflation,
     * and the other constructors use this default.
     */
    private int layoutId = R.layout.common_headerbar_button;// 根据这个加载的数据布局.
    /**
     * Last non-null text given to setText; it starts empty and setText(null) does not clear it.
     */
    private CharSequence text = "";

    private View iconView = null; // 按钮图标
    private TextView labelView = null; // 按钮Label
    private View rightLineView = null; // 右侧线条
    private View containerView = null; // 容器
    private View borderLineView = null; // 边界线条

    public HeaderButton(Context context) {
        super(context);
        initViews();
    }


    public HeaderButton(Context context, int _layoutid) {
        super(context);
        this.layoutId = _layoutid;
        initViews();
    }

    /**
     * xml调用时使用
     *
     * @param context
     * @param attrs
     */
    public HeaderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated children children of this layout, so the
        // findViewById calls below can find them; any id absent from a custom layout leaves its
        // field null.
        inflater.inflate(layoutId, this, true);
        containerView = findViewById(R.id.header_btn_container);
        iconView = findViewById(R.id.header_btn_img);
        rightLineView = findViewById(R.id.iv_rightline);
        borderLineView = findViewById(R.id.header_view_borderline);
        labelView = (TextView) findViewById(R.id.header_btn_text);
        pointView = findViewById(R.id.setting_vip_iv_point);
    }

    public static HeaderButton create(Context context, int layoutId) {
        return new HeaderButton(context, layoutId);
    }

    public HeaderButton setBorderLineVisible(boolean isVisible) {
        borderLineView.setVisibility(isVisible ? VISIBLE : GONE);
        return this;
    }

    /**
     * 设置显示图标
     *
     * @param drawable
     */
    public HeaderButton setIconDrawable(Drawable drawable) {
        // Hides the line even while text is shown, so call setText after the icon if the line
        // should appear.
        borderLineView.setVisibility(GONE);
        if (drawable == null) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            // Applied as the icon view's background, so it stretches to the view's bounds rather
            // than being scaled as image content.
            iconView.setBackgroundDrawable(drawable);
        }
        return this;
    }

    public HeaderButton setIconResource(int resId) {
        borderLineView.setVisibility(GONE);
        // Zero or negative ids mean "no icon" and hide the view instead of loading a resource.
        if (resId <= 0) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setBackgroundResource(resId);
        }
        return this;
    }

    public HeaderButton setPointVisible(boolean visible) {
        pointView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    @Override
    public Drawable getBackground() {
        // Reports the container's background, matching the background setters below that write to
        // the container.
        return containerView.getBackground();
    }

    public View getIconView() {
        return iconView;
    }

    public TextView getLabelView() {
        return labelView;
    }

    public View getPointView() {
        return pointView;
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * 设置确认图标和提交按钮背景
     */
    public HeaderButton setConfirmStyle() {
        setIconResource(R.drawable.ic_topbar_confirm_white);
        // Goes through the overridden setBackgroundResource, so the submit background lands on the
        // container with its padding kept.
        setBackgroundResource(R.drawable.bg_header_submit);
        return this;
    }


    public HeaderButton setTextResource(int resId) {
        if (resId <= 0) {
            // A non-positive id clears the label the same way as passing null text.
            setText(null);
        } else {
            setText(getContext().getString(resId));
        }
        return this;
    }

    public HeaderButton setText(CharSequence text) {
        if (text == null) {
            labelView.setVisibility(GONE);
            // 如果文本都没有了，左边的分割线也消失。
            borderLineView.setVisibility(GONE);
        } else {
            borderLineView.setVisibility(VISIBLE);
            // Stored before display so getText returns what is shown.
            this.text = text;
            labelView.setVisibility(VISIBLE);
            labelView.setText(this.text);
        }
        return this;
    }

    public HeaderButton setTextColor(int color) {
        labelView.setTextColor(color);
        return this;
    }

    public HeaderButton setTextColorList(ColorStateList colorStateList) {
        labelView.setTextColor(colorStateList);
        return this;
    }

    public HeaderButton setTextSize(float size) {
        labelView.setTextSize(size);
        return this;
    }

    @Override
    public boolean performClick() {
        // Forwarded because setOnClickListener attaches listeners to the container, so a
        // programmatic click on this layout reaches them.
        return containerView.performClick();
    }

    @Override
    public boolean performLongClick() {
        return containerView.performLongClick();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // During construction the container does not exist yet, so this layout keeps the background.
        if (containerView == null) {
            super.setBackgroundDrawable(background);
            return;
        }
        // Setting a background can replace a view's padding with the drawable's own padding, so
        // the current padding is captured here and restored after the swap.
        int paddingLeft = containerView.getPaddingLeft();
        int paddingTop = containerView.getPaddingTop();
        int paddingRight = containerView.getPaddingRight();
        int paddingBottom = containerView.getPaddingBottom();
        containerView.setBackgroundDrawable(background);
        containerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Same padding save and restore as setBackgroundDrawable; unlike it, this assumes the
        // container already exists.
        int paddingLeft = containerView.getPaddingLeft();
        int paddingTop = containerView.getPaddingTop();
        int paddingRight = containerView.getPaddingRight();
        int paddingBottom = containerView.getPaddingBottom();
        containerView.setBackgroundResource(resid);
        containerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the container changes state; this layout's own enabled flag is left as it was.
        containerView.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        containerView.setSelected(selected);
    }

    public void setMarginLeft(int lefta) {
        // The cast holds only when the container's layout params are LinearLayout.LayoutParams;
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) containerView.getLayoutParams();
        // The argument passes through DisplayUtils.dpToPxRaw before being stored as the left
        // margin; setting the params again triggers a new layout pass.
        lp.leftMargin = DisplayUtils.dpToPxRaw(lefta);
        containerView.setLayoutParams(lp);
    }

    public void setMarginRight(int righta) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) containerView.getLayoutParams();
        lp.rightMargin = DisplayUtils.dpToPxRaw(righta);
        containerView.setLayoutParams(lp);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // A listener given before the container has been looked up is dropped, since there is
        // nothing to attach it to.
        if (containerView == null) {
        } else {
            containerView.setOnClickListener(l);
        }
    }

    public void setRightLineBackGround(int resid) {
        rightLineView.setBackgroundResource(resid);
    }

    public void setLeftLineBackGround(int resid) {
        borderLineView.setBackgroundResource(resid);
    }

    public void setRightLineVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden line gives up its space.
        rightLineView.setVisibility(isVisible ? VISIBLE : GONE);
    }

}
