/*
 * Forwards RecyclerView scroll events to DisplayRecordUtilNew.reportVisibleItems: once when
 * scrolling stops, and once the first time the net vertical offset reads zero.
 */
package com.pelrotia.matchmaker.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class DisplayRecordScrollListener extends RecyclerView.OnScrollListener {
    final DisplayRecordUtilNew outer;
    DisplayRecordScrollListener(DisplayRecordUtilNew outer) {
        this.outer = outer;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            outer.reportVisibleItems();
        }

    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView also calls onScrolled with dy of 0 after a layout changes the visible
        // range, so this check can pass before any scrolling; canReport limits it to one report.
        outer.scrollOffset -= dy;
        if (outer.scrollOffset == 0 && outer.canReport) {
            outer.canReport = false;
            outer.reportVisibleItems();
        }

    }
}
