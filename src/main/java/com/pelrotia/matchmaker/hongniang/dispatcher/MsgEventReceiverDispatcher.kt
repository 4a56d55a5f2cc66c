/*
 * Keeps a ReceiverList of EventReceivers for each event id and delivers bundles to it. register
 * adds a receiver to the list for each of its event ids, creating a list the first time an id
 * appears. unregister takes the receiver out of those lists, and dispatch looks up the list for an
 * id and hands it the bundle. The map is guarded by this instance's lock.
 */
package com.pelrotia.matchmaker.hongniang.dispatcher

import android.os.Bundle
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.hongniang.socket.utils.ReceiverList
import com.pelrotia.matchmaker.hongniang.transmit.EventReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 消息接收分发者
 *
 */
class MsgEventReceiverDispatcher {

    private val receiverLists: MutableMap<String, ReceiverList> =
        HashMap<String, ReceiverList>()

    @Synchronized
    private fun getReceiverList(eventId: String?): ReceiverList? {
        // A null eventId yields null, so dispatch then does nothing.
        return receiverLists[eventId ?: return null]
    }

    /**
     * SupervisorJob keeps one failing dispatch from cancelling the scope for later ones, and
     * Dispatchers.Main runs the receivers on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun dispatch(bundle: Bundle?, eventId: String?) {
        // The call returns at once, and the lookup and delivery happen later on the main thread.
        scope.launch {
            // 根据eventId去查找注册的需要处理此eventId的 EventReceiver 实现监听对象
            val receiver = getReceiverList(eventId)
            if (receiver != null) {
                MDLog.i("match_maker_im_group",  "主协程 dispatch " + Thread.currentThread().name)
                // 分发数据到指定方法中
                receiver.dispatch(bundle)
            }
        }
    }

    /**
     * 注册，每一个 eventId 都是，一个 ReceiverList
     */
    @Synchronized
    fun register(receiver: EventReceiver) {
        // 拿出所有需要支持的事件类型
        val eventIds = receiver.eventIds
        // 遍历所有的事件类型
        for (eventId in eventIds) {
            var list = getReceiverList(eventId)
            if (list == null) {
                list = ReceiverList(eventId)
                // 此事件，在receiverLists，先添加一个空列表
                receiverLists[eventId] = list
            }
            list.add(receiver)
            MDLog.i("match_maker_im_group",  "子线程 dispatch " + list.size()+" : " +Thread.currentThread().name)
        }
    }

    @Synchronized
    fun unregister(receiver: EventReceiver): Boolean {
        var success = false
        val eventIds = receiver.eventIds
        // 遍历所有的 事件
        for (eventId in eventIds) {
            val list = getReceiverList(eventId)
            if (list == null) {
                continue
            }
            // 移除对应 事件Id，对应事件对象的引用
            if (list.remove(receiver)) {
                // The result is true if the receiver was removed from at least one list. Lists
                // left empty stay in the map.
                success = true
            }
        }
        return success
    }
}
