/*
 * Accumulates vertical scrolling into the fragment's scrollOffset by subtracting each dy, so
 * scrolling down 30 pixels from 0 leaves it at -30.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class LoverRoomScrollListener extends RecyclerView.OnScrollListener {
    final LoverRoomFragment fragment;
    LoverRoomScrollListener(LoverRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.scrollOffset -= dy;
    }
}
