/*
 * Routes IM events by id: register wraps an EventHandler in a MsgEventTransmit, stores it under a
 * caller tag and hands it to a shared MsgEventReceiverDispatcher, while dispatch forwards a bundle
 * to that dispatcher. init must run before register, unregister or dispatch, which all read the
 * lateinit dispatcher and throw if it is unset.
 */
package com.pelrotia.matchmaker.hongniang.dispatcher

import android.os.Bundle
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.transmit.EventHandler
import com.pelrotia.matchmaker.hongniang.transmit.EventReceiver
import com.pelrotia.matchmaker.hongniang.transmit.MsgEventTransmit
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

// 使用object定义单例类（饿汉模式）
object MessageManage {

    const val DATA_KEY = "data"

    private val registeredEventIds: MutableSet<String> = HashSet()

    private lateinit var receiverDispatcher: MsgEventReceiverDispatcher

    private val receiversByTag: MutableMap<Any, EventReceiver> = ConcurrentHashMap()

    /**
     * 初始化消息管理器
     */
    fun init() {
        receiverDispatcher = MsgEventReceiverDispatcher()
        // This one id is the only one added to the set that isEventRegistered checks.
        registeredEventIds.add(ImEvent.RECIVE_FAMILY_CHAT_CHANGE.eventId.toString())
    }

    /**
     * 跟进eventId查找需要处理的EventReceiver
     * 处理事件，需要先 register
     */
    fun dispatch(bundle: Bundle?, eventId: String?) {
        // 根据eventId去查找注册的需要处理此eventId的EventReceiver
        receiverDispatcher.dispatch(bundle, eventId)
    }

    /**
     * 判断 eventId 是否在已登记的事件集合中
     */
    @Synchronized
    fun isEventRegistered(eventId: String?): Boolean {
        return registeredEventIds.contains(eventId)
    }

    /**
     * 注册分发，
     * 根据 eventIds   注册，由监听现场去 deliver
     */
    fun register(tag: Any, handler: EventHandler?, vararg eventIds: String): EventReceiver {
        val receiver: EventReceiver = MsgEventTransmit(1, handler, *eventIds)
        // A tag holds one receiver at a time: registering the same tag again drops the old
        // receiver from the dispatcher before the new one is added.
        val previous = receiversByTag.put(tag, receiver)
        if (previous != null) {
            receiverDispatcher.unregister(previous)
        }
        // 传递消息，将注册内容传递到消息接收分发者
        receiverDispatcher.register(receiver)
        return receiver
    }

    fun unregister(tag: Any) {
        val receiver = receiversByTag[tag]
        // An unknown tag leaves both the map and the dispatcher unchanged.
        receiversByTag.remove(tag)
        if (receiver != null) {
            receiverDispatcher.unregister(receiver)
        }
    }
}
