/*
 * Passes every size change to an optional resize listener. For height-only changes after the first
 * layout, it also tells a second listener how far the layout shrank.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout that reports its size changes (e.g. the keyboard pushing it up) to a listener.
 */
public class ResizeListenerLayout extends RelativeLayout {

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public interface OnKeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }

    private OnSizeChangedListener resizeListener;
    private OnKeyboardHeightListener keyboardHeightListener;

    public ResizeListenerLayout(Context context) {
        super(context);
    }

    public ResizeListenerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeListenerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnResizeListener(OnSizeChangedListener listener) {
        this.resizeListener = listener;
    }

    public void setOnKeyboardHeight(OnKeyboardHeightListener listener) {
        this.keyboardHeightListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (resizeListener != null) {
            resizeListener.onSizeChanged(w, h, oldw, oldh);
        }
        // oldh > 0 skips the first layout from zero size, and requiring an unchanged width leaves
        // out rotations. Example: a height change from 1920 to 1100 reports 820, and growing back
        // to 1920 reports 0 rather than a negative value.
        if (keyboardHeightListener != null && oldh > 0 && w == oldw) {
            keyboardHeightListener.onKeyboardHeightChanged(Math.max(0, oldh - h));
        }
    }
}
