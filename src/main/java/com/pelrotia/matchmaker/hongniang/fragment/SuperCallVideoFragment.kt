/*
 * A video-call room screen backed by SuperCallVideoRoomPresenterImpl, with public accessors for
 * the presenter and the microphone state added on top of BaseRoomFragment.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.mvp.contract.BaseRoomContract
import com.pelrotia.matchmaker.hongniang.mvp.presenter.impl.SuperCallVideoRoomPresenterImpl

/**
 * 视频连线房
 */
class SuperCallVideoFragment : BaseRoomFragment() {

    private var micStateApplied = false

    override fun setLayoutId(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_room_video_call_super, null, false)
    }

    override fun initPresenter(): BaseRoomContract.IRoomPresenter = SuperCallVideoRoomPresenterImpl()

    /**
     * Makes the base presenter reachable from outside the fragment.
     */
    fun getRoomPresenter(): BaseRoomContract.IRoomPresenter = getPresenter()

    /**
     * Reports the inverse of the base fragment's isMicOpen.
     */
    fun isMicClosed(): Boolean = !isMicOpen()

    fun setMicStateApplied(applied: Boolean) {
        micStateApplied = applied
    }
}
