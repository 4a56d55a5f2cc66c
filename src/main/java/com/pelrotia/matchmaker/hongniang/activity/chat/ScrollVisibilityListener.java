/*
 * Hides the chat's next-message layout when scrolling stops with the list's first item visible.
 * Only the idle state is checked, so nothing changes while the list is dragged or still settling.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    final ChatActivity chatActivity;

    ScrollVisibilityListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int firstVisiblePosition = chatActivity.layoutManager.findFirstVisibleItemPosition();
            // A first visible position of 0 means the first adapter item is at least partly on
            // screen; an already hidden layout is left alone.
            if (firstVisiblePosition == 0 && chatActivity.nextMsgLayout.getVisibility() == View.VISIBLE) {
                chatActivity.nextMsgLayout.setVisibility(View.GONE);
            }
        }

    }
}
