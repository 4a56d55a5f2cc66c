/*
 * Routes the send through one lambda so that invoke is the same whichever fragment built the
 * action. Call-video fragments send through getRoomPresenter(), and plain video fragments send
 * through presenter().
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent

/**
 * Callback sending "userApply" for the event's seat, with an empty payload, each time it runs.
 */
class UserApplyAction private constructor(
    private val send: (String?, String, String) -> Unit,
    private val event: RoomMessageEvent
) : () -> Unit {

    /**
     * The lambda keeps the fragment, not its presenter, so each invoke asks the fragment for its
     * current room presenter.
     */
    constructor(fragment: SuperCallVideoFragment, event: RoomMessageEvent) : this({ seat, type, data ->
        fragment.getRoomPresenter().apply {
            sendMessage(seat, type, data)
        }
    }, event)

    constructor(fragment: SuperVideoFragment, event: RoomMessageEvent) : this({ seat, type, data ->
        fragment.presenter().sendMessage(seat, type, data)
    }, event)

    override fun invoke() {
        send(event.seatid, "userApply", "")
    }
}
