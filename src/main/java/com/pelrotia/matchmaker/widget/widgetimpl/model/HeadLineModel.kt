/*
 * Fetches headline lists from the server and passes them to mCallBack, either once through
 * getHeadLineData or once a minute after loop() starts a chain of messages on mTimer. Headlines
 * pushed as RoomMessageEvent arrive through EventBus after registerEvent() is called, and are
 * passed to the same callback as a one-item list. Network errors go to onFailed. onPause cancels
 * only the timed fetches, while release also stops push delivery.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.model

import android.os.Handler
import android.os.Message

import com.google.gson.Gson
import com.pelrotia.matchmaker.bean.HeadLineBean
import com.pelrotia.matchmaker.bean.HeadLineListBean
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.widget.base.model.BaseWidgetModel
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HeadLineModel(var mCallBack: IRequestCallBack<HeadLineListBean>) : BaseWidgetModel() {

    /**
     * The type used by every timed fetch; a change takes effect on the next tick.
     */
    var loopType = 0

    /**
     * Message 0 fetches with loopType and then schedules the next message 0, so a single loop()
     * call keeps fetching until removeMessages(0) runs; each extra loop() call starts another
     * chain.
     */
    private val mTimer: Handler = Handler(Handler.Callback {

        when (it.what) {
            0 -> {
                getHeadLineData(loopType)
                loop()
            }
        }
        true
    })

    fun getHeadLineData(type: Int) {
        ApiHelper.getApiService().getNewsList(type)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                // The result is serialised and parsed again with Gson to turn whatever
                // handleResult emits into a HeadLineListBean.
                mCallBack.onSuccess(Gson().fromJson(Gson().toJson(it), HeadLineListBean::class.java))
            }, {
                mCallBack.onFailed()
                it?.printStackTrace()
            })
    }

    fun loop() {
        // 1 * 60 * 1000 = 60000 ms, so fetches run one minute apart.
        mTimer.sendEmptyMessageDelayed(0, 1 * 60 * 1000L)
    }

    /**
     * 接收推送消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RoomMessageEvent) {
        // Events whose eventid is not the TV_MSG_LEVEL id, compared as a string, are ignored.
        if (StringUtils.equals(event.eventid, ImEvent.TV_MSG_LEVEL.eventId.toString())) {
            if (StringUtils.isEmpty(event.dataString)) {
                return
            }
            val mTopList = ArrayList<HeadLineBean>()
            val mBottomList = ArrayList<HeadLineBean>()

            val headLine = Gson().fromJson(event.dataString, HeadLineBean::class.java)
            // A headline with either text array empty is dropped without telling the callback.
            if (ListUtil.isEmpty(headLine.textArr1)) {
                return
            }
            if (ListUtil.isEmpty(headLine.textArr2)) {
                return
            }
            // Type 1 goes to the top list and every other type to the bottom list, so one list
            // holds the headline and the other is empty.
            if (event.type == 1) {
                mTopList.add(headLine)
            } else {
                mBottomList.add(headLine)
            }
            // The bottom list is passed first and the top list second.
            val data = HeadLineListBean(mBottomList, mTopList)
            mCallBack.onSuccess(data)
        }
    }

    fun onPause() {
        // The EventBus registration is kept, so pushed headlines still arrive while paused.
        mTimer.removeMessages(0)
    }

    fun registerEvent() {
        EventBus.getDefault().register(this)
    }

    fun release() {
        EventBus.getDefault().unregister(this)
        mTimer.removeMessages(0)
    }

}
