/*
 * Acts only when scrolling settles. It then marks the fragment as having seen an idle state and
 * scrolls to the bottom if the list is already at its end or an unread button is shown.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import androidx.recyclerview.widget.RecyclerView

class RoomScrollListener(private val fragment: BaseRoomFragment): RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }

        fragment.hasIdleScrollState = true

        if (!recyclerView.canScrollVertically(1)) {
            fragment.goToBottom()
            return
        }

        if (!fragment.showUnreadButton) {
            return
        }

        fragment.goToBottom()
    }

}
