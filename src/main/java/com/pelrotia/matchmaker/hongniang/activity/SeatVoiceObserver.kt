package com.pelrotia.matchmaker.hongniang.activity

import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.util.CommonObserver
import io.reactivex.disposables.Disposable

/**
 * On tick, resets the room presenter's mode and applies the seat's voice state.
 */
class SeatVoiceObserver(
    private val activity: FriendVideoRoomActivity,
    private val bean: RoomResponse.RoomSeatInfosBean
) : CommonObserver<Long?>() {

    override fun onValue(l: Long?, d: Disposable) {
        activity.disposables.add(d)
        activity.roomPresenter.setMode(0)
        // Only the exact string "1" enables audio. Null or any other value disables it.
        activity.roomPresenter.setAudioEnabled("1" == bean.vocieState)
    }
}
