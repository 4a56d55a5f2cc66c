/*
 * A voice-friend room screen that inflates its layout and pairs it with VoiceRoomPresenterImpl;
 * other room behaviour comes from BaseRoomFragment.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.mvp.contract.BaseRoomContract
import com.pelrotia.matchmaker.hongniang.mvp.presenter.impl.VoiceRoomPresenterImpl

/**
 * 语音交友房
 */
class SuperVoiceFragment : BaseRoomFragment() {

    override fun setLayoutId(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.activity_room_friend_super, null, false)
    }

    override fun initPresenter(): BaseRoomContract.IRoomPresenter = VoiceRoomPresenterImpl()

    /**
     * Makes the base presenter reachable from outside the fragment.
     */
    fun presenter(): BaseRoomContract.IRoomPresenter = getPresenter()
}
