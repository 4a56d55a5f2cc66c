/*
 * GridLayoutManager whose smoothScrollToPosition runs a LinearSmoothScroller with tunable speed.
 * Each call builds a new scroller that reads scrollTimeFactor when it computes speed, so
 * setScrollTimeFactor affects later scrolls.
 */
package com.talvetra.baseroom.gift.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManagerWithSmoothScroller extends GridLayoutManager {

    static final float MILLIS_PER_INCH = 25f;

    private float scrollTimeFactor = 1f;

    public GridLayoutManagerWithSmoothScroller(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollTimeFactor(float factor) {
        scrollTimeFactor = factor;
    }

    public float getScrollTimeFactor() {
        return scrollTimeFactor;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel = 25 × factor ÷ densityDpi. At 480 dpi, factor 2 gives 50
                // ÷ 480 ≈ 0.104, twice the default time, so a bigger factor scrolls slower.
                return MILLIS_PER_INCH * scrollTimeFactor / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
