/*
 * A room screen for the v2 auction layout that also listens on the default EventBus. On event id
 * "521" it saves that event's room id and asks the presenter to exit with "0". When
 * closeRoomForSweet runs, it hands the saved id to the room activity, shows a toast and closes the
 * room.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.view.LayoutInflater
import android.view.View
import com.talvetra.mmutil.toast.Toaster
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.mvp.contract.BaseRoomContract
import com.pelrotia.matchmaker.hongniang.mvp.presenter.impl.BaseRoomPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新版拍卖房
 */
class SuperBuyV2Fragment : BaseRoomFragment() {

    private var sweetRoomId = ""

    override fun setLayoutId(inflater: LayoutInflater): View {
        // Registration happens here, when the layout is inflated, and is undone in onDestroy; the
        // two must stay paired or the bus keeps a reference to a destroyed fragment.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.activity_room_buy_super_v2, null, false)
    }

    override fun initPresenter(): BaseRoomContract.IRoomPresenter = BaseRoomPresenter()

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: RoomMessageEvent) {
        super.onMessageEvent(event)
        if ("521" == event.eventid) {
            sweetRoomId = event.roomId
            getPresenter().exitRoomForSweet("0")
        }
    }

    override fun closeRoomForSweet() {
        // Uses the room id saved by onMessageEvent, which is still empty if no "521" event
        // arrived.
        getRoomActivity()?.setFinishGoSweetRoomActivity(sweetRoomId, 0L)
        Toaster.show("约会成功，正在进入甜蜜约会")
        closeRoom()
    }
}
