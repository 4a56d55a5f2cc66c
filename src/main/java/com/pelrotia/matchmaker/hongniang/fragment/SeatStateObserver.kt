/*
 * Observer that, on each Long it receives, sets the mic state of the event's seat through the
 * fragment's presenter and then sets the fragment's isInSpecialClose flag.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.util.CommonObserver
import io.reactivex.disposables.Disposable

class SeatStateObserver(private val fragment : SuperVideoFragment,
                        private val event : RoomMessageEvent) : CommonObserver<Long>() {

    override fun onValue(t: Long?, disposable: Disposable) {
        updateSeatState(t, disposable)
    }

    fun updateSeatState(t: Long?, disposable: Disposable) {
        // The state passed is the flag's value before this call, inverted, so only a call made
        // while the flag is false passes true; the received value and disposable are not used.
        fragment.presenter().setMicState(!fragment.isInSpecialClose, event.seatid.toInt(), false)
        fragment.isInSpecialClose = true
    }
}
