/*
 * Captures the left, top and right system window insets on KitKat and later, then hides them from
 * the default fitting, so that only the bottom inset can turn into padding. Callers read the
 * captured values through getInsets.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ChatFitStatusBarLayout extends RelativeLayout {

    /**
     * Index 0 holds left, 1 top and 2 right; index 3 is never written and stays 0.
     */
    private int[] insets = new int[4];

    public ChatFitStatusBarLayout(Context context) {
        super(context);
    }

    public ChatFitStatusBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatFitStatusBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        // Below KitKat the insets are passed through unchanged and none are recorded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
        } else {
            // keep the left, top and right insets and consume them; the bottom inset is passed on
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;
            insets.left = insets.top = insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    /**
     * Returns the live array, so callers see later updates.
     */
    public final int[] getInsets() {
        return this.insets;
    }

}
