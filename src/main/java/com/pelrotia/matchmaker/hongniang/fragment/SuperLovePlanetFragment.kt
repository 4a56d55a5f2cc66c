/*
 * A room screen that inflates the love-planet layout and pairs it with a plain BaseRoomPresenter;
 * all other room behaviour comes from BaseRoomFragment.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.mvp.contract.BaseRoomContract
import com.pelrotia.matchmaker.hongniang.mvp.presenter.impl.BaseRoomPresenter

/**
 * 恋爱星球房
 */
class SuperLovePlanetFragment : BaseRoomFragment() {

    override fun setLayoutId(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.activity_room_love_planet_super, null, false)
    }

    override fun initPresenter(): BaseRoomContract.IRoomPresenter = BaseRoomPresenter()

    /**
     * Makes the base fragment's presenter reachable from outside, typed as the room contract
     * interface.
     */
    fun getRoomPresenter(): BaseRoomContract.IRoomPresenter = getPresenter()
}
