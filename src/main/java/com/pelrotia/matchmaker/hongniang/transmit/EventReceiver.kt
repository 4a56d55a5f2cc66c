/*
 * Receives bundles for its listed event ids; compareTo fixes its order in ReceiverList.
 */
package com.pelrotia.matchmaker.hongniang.transmit

import android.os.Bundle

interface EventReceiver : Comparable<EventReceiver> {
    val eventIds: List<String>

    fun deliver(eventId: String?, bundle: Bundle?): Boolean
}
