/*
 * Keeps the fragment's scrollOffset as the negated sum of vertical scroll deltas, so scrolling
 * down 30 pixels lowers it by 30.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {

    final FollowRoomFragment fragment;

    ScrollListener(FollowRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.scrollOffset -= dy;
    }

}
