package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.util.CommonObserver
import com.pelrotia.matchmaker.util.StatsReporter

import io.reactivex.disposables.Disposable

/**
 * The emitted Long is ignored; only the captured event's uid decides.
 */
class UidCheckObserver(private val fragment: SuperCallVideoFragment, private val event: RoomMessageEvent): CommonObserver<Long>() {
    // Reports only when the room is still open and the event concerns the current user.
    override fun onNext1(t: Long?, disposable: Disposable) {
        // Checked first, so an emission after close logs nothing, even for the current user.
        if (fragment.isRoomClosed()) return
        if (event.uid == HiGameKit.getInstance().currentUserHiID) {
            StatsReporter.logEventSimple("c_sp009")
        }
    }

}
