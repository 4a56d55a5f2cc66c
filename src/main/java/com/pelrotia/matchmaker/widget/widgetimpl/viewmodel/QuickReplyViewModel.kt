/*
 * Keeps the most recent received message in LiveData for observers, and delegates message
 * registration and cleanup to a QuickReplyModel built with this view model. After release() drops
 * the model, later calls to registerAllMsg() and release() do nothing.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage
import com.pelrotia.matchmaker.widget.base.viewmodel.BaseViewModel
import com.pelrotia.matchmaker.widget.widgetimpl.IMsgReceiveListener
import com.pelrotia.matchmaker.widget.widgetimpl.model.QuickReplyModel

/**
 *Description: 快捷回复ViewModel
 */
class QuickReplyViewModel(application: Application) : BaseViewModel(application), IMsgReceiveListener {
    /** 最近一条消息 */
    private val latestMsg: MutableLiveData<MomMessage> = MutableLiveData()

    fun getLatestMsg(): MutableLiveData<MomMessage> = latestMsg

    /** 快捷回复Model */
    var quickReplyModel: QuickReplyModel? = null

    init {
        // The model is created eagerly, so registerAllMsg() works right after construction.
        quickReplyModel = QuickReplyModel(this)
    }

    override fun onMsgReceive(msg: MomMessage?) {
        // LiveData's setValue must run on the main thread. A null message is stored as null.
        latestMsg.value = msg
    }
    /** 注册消息监听 */
    fun registerAllMsg() {
        quickReplyModel?.registerAllMsg()
    }

    /**
     * 释放
     */
    fun release() {
        quickReplyModel?.release()
        // Nothing recreates the model once it is cleared here.
        quickReplyModel = null
    }
}
