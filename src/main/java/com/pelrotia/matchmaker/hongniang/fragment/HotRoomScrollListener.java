/*
 * Tracks how far the hot-room list has scrolled by adding each scroll step into the fragment's
 * scrollDistance.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class HotRoomScrollListener extends RecyclerView.OnScrollListener {

    final HotRoomFragment fragment;

    HotRoomScrollListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Subtracts dy, so scrolling down makes the total more negative.
        fragment.scrollDistance -= dy;
    }
}
