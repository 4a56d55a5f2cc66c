/*
 * Asks NoReplyMsgActivity to load user info for visible rows each time the list stops scrolling.
 * Drag and settle states do nothing, and so do scroll offsets.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {
    final NoReplyMsgActivity activity;


    ScrollListener(NoReplyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only a LinearLayoutManager is handled, since the activity reads visible positions from
        // one.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // 滚动停止时重新加载可见区域
                activity.loadVisibleUserCells();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
            // Any state other than idle, dragging or settling throws IllegalStateException.
            default:
                throw new IllegalStateException("Unexpected value: " + newState);
        }
    }
}
