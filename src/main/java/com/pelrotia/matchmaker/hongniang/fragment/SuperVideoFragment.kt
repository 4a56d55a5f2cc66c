/*
 * A video-friend room screen backed by VedioRoomPresenterImpl. Its extra public methods forward
 * the base fragment's presenter, room id and host check to outside callers.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.mvp.contract.BaseRoomContract
import com.pelrotia.matchmaker.hongniang.mvp.presenter.impl.VedioRoomPresenterImpl

/**
 * 视频交友房
 */
class SuperVideoFragment : BaseRoomFragment() {

    var isInSpecialClose = false

    override fun setLayoutId(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.activity_room_video_friend_super, null, false)
    }

    override fun initPresenter(): BaseRoomContract.IRoomPresenter = VedioRoomPresenterImpl()

    fun presenter(): BaseRoomContract.IRoomPresenter = getPresenter()

    fun videoRoomId(): String = getRoomId()

    /**
     * True when the base fragment's isHost reports that the current user hosts this room.
     */
    fun checkHost(): Boolean = isHost()
}
