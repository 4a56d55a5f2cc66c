package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.util.CommonObserver
import com.pelrotia.matchmaker.util.StatsReporter

import io.reactivex.disposables.Disposable

/**
 * The emitted Long is ignored; only the captured event's uid decides. Reports c_sp009 when the
 * event concerns the current user, unless the fragment says to skip (the call room is closed, or
 * in a video room this viewer is the host).
 */
class UidCheckObserver private constructor(
    private val skip: () -> Boolean,
    private val event: RoomMessageEvent
) : CommonObserver<Long>() {

    constructor(fragment: SuperCallVideoFragment, event: RoomMessageEvent) : this({ fragment.isRoomClosed() }, event)

    constructor(fragment: SuperVideoFragment, event: RoomMessageEvent) : this({ fragment.checkHost() }, event)

    override fun onValue(t: Long?, disposable: Disposable) {
        checkSelfAndReport(t, disposable)
    }

    fun checkSelfAndReport(t: Long?, disposable: Disposable) {
        // Checked first, so an emission after close (or for the host) logs nothing, even for the
        // current user.
        if (skip()) {
            return
        }
        // 不是当前用户的消息 直接消耗掉
        if (event.uid != HiGameKit.getInstance().currentUserHiID) {
            return
        }
        // 上报统计
        StatsReporter.logEventSimple("c_sp009")
    }
}
