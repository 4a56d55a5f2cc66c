/*
 * Holds the settings for a bubble view and offers chained setters, each of which stores one value
 * and returns the same builder. The constructor fills in defaults: the visible and animated flags,
 * arrow sizes from DisplayUtils, alpha 75, a one-entry black colour array, a white background, a
 * transparent border and touch interception on. The colour setters take resource ids and resolve
 * them at once through AppContext, not through the constructor's Context. The builder does no
 * layout or drawing; it only keeps the values in package-private fields.
 */
package com.pelrotia.matchmaker.view.bubble;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.R;

import framework.core.app.context.AppContext;

public class BubbleBuilder {

    int offsetX;
    int offsetY;
    int alpha;
    int flags;
    int paddingLeft;
    int paddingTop;
    @ColorInt
    int backgroundColor;
    @ColorInt
    int borderColor;
    String text;
    CharSequence message;
    int arrowWidth;
    int arrowHeight;
    int arrowOffsetX;
    int arrowOffsetY;
    int maxWidth;
    long autoDismissMillis;
    float textSize;
    int heightLimit;
    boolean centered;
    public boolean touchable;
    boolean autoHide;
    boolean focusable;
    boolean clickable;
    boolean dismissOnTouch;
    boolean outsideTouchable;
    View anchorView;
    View contentView;
    /**
     * Boxed so that null means "never set"; it is separate from autoDismissMillis, which uses -1
     * for the same purpose.
     */
    Integer durationMillis;
    Integer iconRes;
    /**
     * Stays null until setMargins is called.
     */
    TextMargins margins;
    TextClickListener onTextClickListener;
    TextLongClickListener onTextLongClickListener;
    ViewClickListener onViewClickListener;
    int[] colors;

    /**
     * Each constant is a distinct bit (1, 16, 256, 4096, 1048576), so they can be OR-ed into
     * flags; they are static but not final, so any code can reassign them.
     */
    public static int FLAG_VISIBLE = 1;
    public static int FLAG_TEXT_SIZE = 16;
    public static int FLAG_RADIUS = 1 << 8;
    public static int FLAG_SHADOW = 1 << 12;
    public static int FLAG_ANIMATED = 1 << 20;

    public BubbleBuilder(Context context) {
        // A value of -1 means no limit has been recorded; only applyFlag with a positive rule
        // replaces it.
        heightLimit = -1;
        // With the constants as declared this is 1 | 1048576 = 1048577.
        flags = FLAG_VISIBLE | FLAG_ANIMATED;
        // 三角形
        arrowWidth = DisplayUtils.dpToPxRaw(7);
        arrowHeight = DisplayUtils.dpToPxRaw(14);
        arrowOffsetX = 0;
        arrowOffsetY = 0;
        // 不透明度
        alpha = 75;
        // 默认不自动消失
        autoDismissMillis = -1;
        // 当触碰时消失
        dismissOnTouch = false;
        // 背景色
        colors = new int[]{context.getResources().getColor(R.color.black)};
        // 文字大小
        textSize = 16;
        // 默认不获得焦点
        focusable = false;
        // 背景色
        backgroundColor = Color.WHITE;
        // 边框色
        borderColor = context.getResources().getColor(R.color.transparent);
        // 是否拦截touch事件
        touchable = true;
    }

    public BubbleBuilder setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public BubbleBuilder setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    /**
     * The argument must be a colour resource id, because it is looked up through the global
     * AppContext and is not stored as a ready colour value.
     */
    public BubbleBuilder setBackgroundColor(@ColorRes int backgroundColor) {
        this.backgroundColor = AppContext.getContext().getResources().getColor(backgroundColor);
        return this;
    }

    public BubbleBuilder setMargins(int left, int top, int right, int bottom) {
        // Each call allocates a fresh TextMargins object, so a later call replaces all four sides.
        this.margins = new TextMargins();
        this.margins.left = left;
        this.margins.top = top;
        this.margins.right = right;
        this.margins.bottom = bottom;
        return this;
    }

    public BubbleBuilder setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public BubbleBuilder setDurationMillis(int durationMillis) {
        this.durationMillis = durationMillis;
        return this;
    }

    public BubbleBuilder setBorderColor(@ColorRes int borderColor) {
        this.borderColor = AppContext.getContext().getResources().getColor(borderColor);
        return this;
    }

    public BubbleBuilder setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        return this;
    }

    public BubbleBuilder setOnViewClickListener(ViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
        return this;
    }

    public BubbleBuilder setAutoDismissMillis(long autoDismissMillis) {
        // Zero and negative values are ignored, so once a positive delay is set this setter cannot
        // restore the -1 default; for example, setAutoDismissMillis(0) on a new builder leaves -1.
        if (autoDismissMillis <= 0) {
            return this;
        }
        this.autoDismissMillis = autoDismissMillis;
        return this;
    }

    public BubbleBuilder setOnTextClickListener(TextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
        return this;
    }

    public BubbleBuilder setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    public BubbleBuilder setOnTextLongClickListener(TextLongClickListener onTextLongClickListener) {
        this.onTextLongClickListener = onTextLongClickListener;
        return this;
    }

    public BubbleBuilder setColors(int... colors) {
        // A null or empty argument is ignored, which keeps colors at one entry or more. A
        // non-empty varargs array is stored as the same array object, so the caller's later writes
        // to it are visible here.
        if (colors == null || colors.length == 0) {
            return this;
        }
        this.colors = colors;
        return this;
    }

    public BubbleBuilder setArrowWidth(int arrowWidth) {
        this.arrowWidth = arrowWidth;
        return this;
    }

    /**
     * 仅接受 FLAG_TEXT_SIZE 和 FLAG_RADIUS，rule 大于 0 时加入该标记并记录限制值
     *
     * @param flag
     * @param rule
     */
    public BubbleBuilder applyFlag(int flag, int rule) {
        // Any flag other than these two returns without changing anything. Both accepted flags
        // write the same heightLimit field, so the last positive call wins. For example,
        // applyFlag(FLAG_RADIUS, 8) followed by applyFlag(FLAG_TEXT_SIZE, 20) sets both bits and
        // leaves heightLimit at 20. Bits are only ever added here, never cleared.
        if (flag != FLAG_TEXT_SIZE && flag != FLAG_RADIUS) {
            return this;
        }
        if (rule > 0) {
            flags |= flag;
            heightLimit = rule;
        }
        return this;
    }

    public BubbleBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public BubbleBuilder setFlags(int flags) {
        // Replaces the whole mask, so the default visible and animated bits are lost unless the
        // caller includes them.
        this.flags = flags;
        return this;
    }

    public BubbleBuilder setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public BubbleBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public BubbleBuilder setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public BubbleBuilder setTouchable(boolean touchable) {
        this.touchable = touchable;
        return this;
    }

    public BubbleBuilder setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public BubbleBuilder setOffset(int offset) {
        // Sets both axes to the same value; setOffsetX and setOffsetY can override each one
        // afterwards.
        this.offsetY = offset;
        this.offsetX = offset;
        return this;
    }

    public BubbleBuilder setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public BubbleBuilder setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public BubbleBuilder setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public BubbleBuilder setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public BubbleBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public BubbleBuilder setArrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
        return this;
    }

    public BubbleBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public BubbleBuilder setArrowOffsetY(int arrowOffsetY) {
        this.arrowOffsetY = arrowOffsetY;
        return this;
    }

    public BubbleBuilder setArrowOffsetX(int arrowOffsetX) {
        this.arrowOffsetX = arrowOffsetX;
        return this;
    }

    public BubbleBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /**
     * An inner, non-static class, so every instance is tied to a BubbleBuilder.
     */
    class TextMargins {
        int left;
        int top;
        int right;
        int bottom;
    }

    public interface TextClickListener {

        void onTextClick(String text);
    }

    public interface TextLongClickListener {

        void onTextLongClick(String text);
    }

    public interface ViewClickListener {

        void onClick(View view);
    }

}
