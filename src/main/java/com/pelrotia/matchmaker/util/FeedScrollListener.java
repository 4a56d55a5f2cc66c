/*
 * Turns scroll callbacks into DisplayFeedUtil.reportExposure calls, sharing its package-private
 * scrollDy and canExpose fields.
 */
package com.pelrotia.matchmaker.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class FeedScrollListener extends RecyclerView.OnScrollListener {
    final DisplayFeedUtil displayFeedUtil;

    FeedScrollListener(DisplayFeedUtil displayFeedUtil) {
        this.displayFeedUtil = displayFeedUtil;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so a report follows each time scrolling comes to
        // rest.
        if (newState != 0) {
            return;
        }
        this.displayFeedUtil.reportExposure();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.displayFeedUtil.scrollDy -= dy;
        // The running total is zero before any movement, and RecyclerView calls with dy 0 after a
        // layout changes the visible range; canExpose limits this path to one report.
        if (this.displayFeedUtil.scrollDy != 0) {
            return;
        }
        if (!this.displayFeedUtil.canExpose) {
            return;
        }
        this.displayFeedUtil.canExpose = false;
        this.displayFeedUtil.reportExposure();
    }
}
