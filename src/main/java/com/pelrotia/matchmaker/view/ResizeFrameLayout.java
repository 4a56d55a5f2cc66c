/*
 * A frame layout that forwards every size change to an optional listener and works out an
 * on-screen keyboard height from changes in its own height, comparing them with the display
 * height.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class ResizeFrameLayout extends FrameLayout {

    private ResizeListenerLayout.OnSizeChangedListener sizeChangedListener;
    private int screenHeight = 0;
    private int keyboardHeight = 0;
    private ResizeListenerLayout.OnKeyboardHeightListener keyboardHeightListener;

    public ResizeFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ResizeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read once here and not refreshed afterward.
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ResizeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public void setListener(ResizeListenerLayout.OnSizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public void setOnKeyboardHeight(ResizeListenerLayout.OnKeyboardHeightListener listener) {
        this.keyboardHeightListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }

        // The threshold is 80% of screenHeight. With a 2000 px screen, a change from 1900 to 1100
        // reports 800, and 1900 to 1700 reports nothing because 1700 is above 1600. Growing back
        // to 1900 reports 0, while growth that stays at or under 1600 reports nothing. On the
        // first layout oldh is 0, so only the growth branch can fire.
        if (h < oldh) {
            if (h > screenHeight * 0.8) {
                return;
            }
            // Holds the last reported height. It is never reset by the zero report below.
            keyboardHeight = oldh - h;
            if (keyboardHeight > 0 && keyboardHeightListener != null) {
                keyboardHeightListener.onKeyboardHeightChanged(keyboardHeight);
            }
        } else if (h > screenHeight * 0.8) {
            if (keyboardHeightListener != null) {
                keyboardHeightListener.onKeyboardHeightChanged(0);
            }
        }
    }

}
