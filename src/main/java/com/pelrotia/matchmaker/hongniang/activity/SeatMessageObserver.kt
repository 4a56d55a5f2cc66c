package com.pelrotia.matchmaker.hongniang.activity

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.util.CommonObserver
import com.pelrotia.matchmaker.util.StatsReporter
import io.reactivex.disposables.Disposable

/**
 * On tick, logs the "c_sp009" event when the message came from the current user
 * and the activity is not finishing.
 */
class SeatMessageObserver(
    private val activity: FriendVideoRoomActivity,
    private val event: RoomMessageEvent
) : CommonObserver<Long?>() {

    /**
     * The tick's disposable is registered before any early return, so the activity can dispose it
     * even when nothing is logged.
     */
    override fun onValue(l: Long?, d: Disposable) {
        activity.disposables.add(d)
        if (activity.mIsFinish) return
        // Only messages sent by the current user are counted. Messages from other users end the
        // tick silently.
        if (event.uid != HiGameKit.getInstance().currentUserHiID) return
        StatsReporter.logEventSimple("c_sp009")
    }
}
