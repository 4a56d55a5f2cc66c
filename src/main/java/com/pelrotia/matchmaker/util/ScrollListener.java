/*
 * Triggers DisplayRecordUtil's exposure reporting from scroll events: each time scrolling comes to
 * rest, and once when the scroll offset it accumulates in the owner is back to zero.
 */
package com.pelrotia.matchmaker.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ScrollListener extends  RecyclerView.OnScrollListener
{
    final DisplayRecordUtil  owner;
    ScrollListener(DisplayRecordUtil displayRecordUtil)
    {
        super();
        this.owner = displayRecordUtil;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs once a drag or fling has stopped.
        if (newState == 0) {
            this.owner.reportExposure();
        }
    }


    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        DisplayRecordUtil util = this.owner;
        util.scrollDistance -= dy;
        // reports only once, when the list is back at its start
        if ((this.owner.scrollDistance != 0) || (!util.canReport)) {

            return;
        }
        // Cleared before reporting, so later returns to the start do not report again.
        this.owner.canReport = false;
        this.owner.reportExposure();
    }
}
