/*
 * A TextView that swallows exceptions thrown while setting text, measuring or drawing. A failed
 * measure clears the text instead of letting the error through, and null text is stored as an
 * empty string.
 */
package com.pelrotia.matchmaker.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 捕获设置文本、测量和绘制异常的TextView
 */
public class HandyTextView extends TextView {
    public HandyTextView(Context context) {
        super(context);
    }

    public HandyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HandyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            // Null is replaced with an empty string before reaching the superclass.
            super.setText(text != null ? text : "", type);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable throwable) {
            // 测量出错时清空文本
            setText("");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Returns the text unchanged, and subclasses can override it.
     */
    protected CharSequence transformText(CharSequence text) {
        return text;
    }
}
