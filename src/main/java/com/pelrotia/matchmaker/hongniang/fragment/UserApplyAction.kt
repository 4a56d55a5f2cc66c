package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent

/**
 * Callback sending "userApply" for the event's seat each time it runs.
 */
class UserApplyAction(private val fragment: SuperCallVideoFragment, private val event: RoomMessageEvent): () -> Unit {
    override fun invoke() {
        fragment.getRoomPresenter().apply {
            sendMessage(event.seatid,  "userApply", "")
        }
    }

}
