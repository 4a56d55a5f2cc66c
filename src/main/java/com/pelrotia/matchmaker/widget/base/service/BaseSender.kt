/*
 * Delivers a message to every widget registered under a MsgType in the shared map, always on the
 * main thread, passing each widget the name from getInvokerClassName.
 */
package com.pelrotia.matchmaker.widget.base.service

import android.os.Looper

import com.cosmos.mdlog.MDLog
import com.talvetra.mmutil.thread.ThreadUtils
import com.pelrotia.matchmaker.widget.base.commu.MsgType
import com.pelrotia.matchmaker.widget.base.widget.IWidget

abstract class BaseSender(var map: MutableMap<MsgType, MutableList<IWidget>>) {

    private fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    open fun getInvokerClassName(): String? = ""

    /**
     * 发送消息
     */
    protected fun sendMsg(msgType: MsgType, msg: Any?) {
        // A type with no registered list is logged as an error and nothing is delivered.
        map[msgType]?.let {
            for (item in it) {
                if (!isMainThread()) {
                    ThreadUtils.runOnUiThread { item.dealWidgetMsg(msg, getInvokerClassName()) }
                } else {
                    item.dealWidgetMsg(msg, getInvokerClassName())
                }
            }
        } ?: MDLog.e("---------->", "video msg type dealer empty")
    }
}
