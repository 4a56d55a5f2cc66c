/*
 * Holds the receivers for one event id, sorted and without duplicates, and hands each a bundle.
 */
package com.pelrotia.matchmaker.hongniang.socket.utils

import android.os.Bundle
import com.pelrotia.matchmaker.hongniang.transmit.EventReceiver

class ReceiverList(private val eventId: String) {

    private val receivers = mutableListOf<EventReceiver>()

    @Synchronized
    fun add(receiver: EventReceiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver)
            // Re-sorted on each add by the receivers' compareTo, which sets delivery order.
            receivers.sort()
        }
    }

    @Synchronized
    fun remove(receiver: EventReceiver): Boolean {
        return receivers.remove(receiver)
    }

    @Synchronized
    fun size(): Int {
        return receivers.size
    }

    fun dispatch(bundle: Bundle?) {
        // Delivers over a copy taken under the lock, so adds or removes during dispatch don't
        // affect this pass.
        val snapshot = synchronized(this) { receivers.toList() }
        for (receiver in snapshot) {
            receiver.deliver(eventId, bundle)
        }
    }
}
