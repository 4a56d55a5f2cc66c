/*
 * Scroll listener that drives DisplayVoiceMatchUtil's exposure logging: it reports whenever
 * scrolling comes to rest, and once more when the tracked scroll offset returns to zero.
 */
package com.pelrotia.matchmaker.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class VoiceMatchScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.reportVisibleItems();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        //累计偏移回到0时只上报一次曝光
        owner.scrollOffset -= dy;
        if (owner.scrollOffset == 0){
            if (owner.pendingReport){
                owner.pendingReport = false;
                owner.reportVisibleItems();
            }
        }

    }

    final DisplayVoiceMatchUtil owner;

    VoiceMatchScrollListener(DisplayVoiceMatchUtil owner) {
        this.owner = owner;
    }
}
