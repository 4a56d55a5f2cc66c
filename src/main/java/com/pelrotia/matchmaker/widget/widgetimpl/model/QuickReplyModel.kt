/*
 * Receives IM events from EventRegistry once registerAllMsg() is called, and filters them for
 * quick reply. A message must be a MomMessage marked as received, must not come from "-1" or "-2",
 * and must not be type 1003 or 3. A message that passes is forwarded to the listener through
 * ThreadUtils under the "quickReply" tag with a delay of 30.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.model

import com.talvetra.mmutil.task.ThreadUtils
import com.pelrotia.matchmaker.hongniang.im.EventRegistry
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage
import com.pelrotia.matchmaker.widget.base.model.BaseWidgetModel
import com.pelrotia.matchmaker.widget.widgetimpl.IMsgReceiveListener

class QuickReplyModel(var listener: IMsgReceiveListener?) : BaseWidgetModel(), OnMessageReceiveListener {

    override fun momoEventReceive(action: String?, msg: Any?) {
        if (msg !is MomMessage) return
        if ("-1" == msg.from) return
        if ("-2" == msg.from) return
        if (msg.isReceive == 0) return
        // 这两类消息不做快捷回复
        if (msg.type == 1003) {
            return
        }
        if (msg.type == 3) {
            return
        }

        // The listener is read when the runnable runs, not when the message arrives, so calling
        // release() in between drops the delivery.
        val run = Runnable {
            listener?.onMsgReceive(msg)
        }
        ThreadUtils.postDelayed("quickReply", run, 30)
    }

    fun registerAllMsg() {
        EventRegistry.getInstance().register(this)
    }

    fun release() {
        listener = null
        EventRegistry.getInstance().unregister(this)
    }

}
