/*
 * Callback that, each time it runs, sends the event's seat id with an empty type and empty data
 * through the auction fragment's room presenter.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent

class ClearSeatAction(private val fragment: SuperAuctionFragment, private val event: RoomMessageEvent): () -> Unit {
    override fun invoke() {
        fragment.getRoomPresenter().apply {
            sendMessage(event.seatid,  "", "")
        }
    }

}
