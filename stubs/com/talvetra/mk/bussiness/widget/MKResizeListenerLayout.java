// Stand-in for the MK business kit's root layout (not served): reports size changes; keyboard heights come only from resizes.
package com.talvetra.mk.bussiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MKResizeListenerLayout extends RelativeLayout {

    public interface OnResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }

    public interface OnKeyboardHeightListener {
        void onSoftKeyboardHeight(int height);
    }

    private OnResizeListener resizeListener;
    private OnKeyboardHeightListener keyboardHeightListener;

    public MKResizeListenerLayout(Context context) {
        super(context);
    }

    public MKResizeListenerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MKResizeListenerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.resizeListener = listener;
    }

    public void setOnKeyboardHeight(OnKeyboardHeightListener listener) {
        this.keyboardHeightListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (resizeListener != null && oldw > 0 && oldh > 0) {
            resizeListener.onResize(w, h, oldw, oldh);
        }
    }
}
