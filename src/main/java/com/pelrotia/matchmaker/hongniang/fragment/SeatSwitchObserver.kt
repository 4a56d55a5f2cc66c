/*
 * On each emitted tick, whose value is ignored, applies the fragment's mic state to the event's
 * seat through the room presenter and then flags the mic state as applied.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.util.CommonObserver

import io.reactivex.disposables.Disposable

class SeatSwitchObserver(private val fragment: SuperCallVideoFragment, private val event: RoomMessageEvent): CommonObserver<Long>() {

    override fun onValue(t: Long?, disposable: Disposable) {
        // A closed mic is passed as false; a non-numeric seat id makes toInt() throw before the
        // applied flag is set.
        fragment.getRoomPresenter().setMicState(!fragment.isMicClosed(), event.seatid.toInt(), false)
        fragment.setMicStateApplied(true)
    }

}
