package com.pelrotia.matchmaker.hongniang.activity

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.util.CommonObserver
import io.reactivex.disposables.Disposable

/**
 * On tick, passes the seat id from the message to the room presenter.
 */
class SeatIndexObserver(
    private val activity: FriendVideoRoomActivity,
    private val event: RoomMessageEvent
) : CommonObserver<Long?>() {

    override fun onValue(l: Long?, d: Disposable) {
        activity.disposables.add(d)
        // The seat id becomes the presenter mode directly. Unlike the other ticks, this one runs
        // even while the activity is finishing.
        activity.roomPresenter.setMode(event.seatid.toInt())
    }
}
