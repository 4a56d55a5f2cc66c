package com.pelrotia.matchmaker.hongniang.fragment

import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.mvp.contract.BaseRoomContract
import com.pelrotia.matchmaker.hongniang.mvp.presenter.impl.BaseRoomPresenter

/**
 * 新版拍卖房
 */
class SuperBuyV2Fragment : BaseRoomFragment() {

    override fun setLayoutId(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.activity_room_buy_super_v2, null, false)
    }

    override fun initPresenter(): BaseRoomContract.IRoomPresenter = BaseRoomPresenter()
}
