package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.util.CommonObserver
import com.pelrotia.matchmaker.util.StatsReporter
import io.reactivex.disposables.Disposable

class UidCheckObserver(private val fragment : SuperVideoFragment,
                       private val event : RoomMessageEvent) : CommonObserver<Long>() {

    override fun onValue(t: Long?, disposable: Disposable) {
        checkSelfAndReport(t, disposable)
    }

    /**
     * The tick value and disposable are unused. Reports c_sp009 only when this viewer is not the
     * host and the event's uid is the current user.
     */
    fun checkSelfAndReport(t: Long?, disposable: Disposable) {
        // 如果是主播 直接消耗掉
        if (fragment.checkHost()) {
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
