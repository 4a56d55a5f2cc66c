package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent

/**
 * Callback that sends a userApply message for the event's seat, with an empty payload.
 */
class UserApplyAction(private val fragment: SuperVideoFragment,
                      private val event: RoomMessageEvent) : () -> Unit {

    override fun invoke() {
        fragment.presenter().sendMessage(event.seatid, "userApply", "")
    }
}
