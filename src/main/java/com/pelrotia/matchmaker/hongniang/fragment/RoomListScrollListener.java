/*
 * A RecyclerView scroll listener that TabRoomFragment adds to its room grid; onScrolled only
 * passes the event to the base class.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class RoomListScrollListener extends RecyclerView.OnScrollListener {
    final TabRoomFragment fragment;

    RoomListScrollListener(TabRoomFragment fragment) {
        this.fragment = fragment;

    }
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

    }
}
