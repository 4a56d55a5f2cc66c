package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent

/**
 * Callback sending "hostInvite" for the event's seat each time it runs.
 */
class HostInviteAction(private val fragment: SuperCallVideoFragment, private val event: RoomMessageEvent): () -> Unit {
    override fun invoke() {
        fragment.getRoomPresenter().apply {
            sendMessage(event.seatid,  "hostInvite", "")
        }
    }

}
