/*
 * Adapts an EventHandler to the EventReceiver interface, listing the event ids copied from the
 * constructor's arguments and forwarding deliveries to the handler.
 */
package com.pelrotia.matchmaker.hongniang.transmit

import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * 消息事件传递者
 * 注册订阅者及自己监听的事件
 */
class MsgEventTransmit(kind: Int, handler: EventHandler?, vararg ss: String) :
    EventReceiver {
    override val eventIds = mutableListOf<String>()

    /**
     * The handler is held weakly, so once it is collected deliver returns false.
     */
    private var receiverRef: WeakReference<EventHandler?>? = WeakReference(handler)

    init {
        eventIds.addAll(listOf(*ss))
    }

    fun compareWith(other: EventReceiver): Int {
        // Every receiver compares equal to every other.
        return 0
    }

    override fun compareTo(other: EventReceiver): Int {
        return compareWith(other)
    }

    override fun deliver(eventId: String?, bundle: Bundle?): Boolean {
        if ((receiverRef != null) && (eventId != null) && (bundle != null)) {
            return (receiverRef?.get()?.dispatch(bundle, eventId)) ?: false
        }
        return false
    }

}
