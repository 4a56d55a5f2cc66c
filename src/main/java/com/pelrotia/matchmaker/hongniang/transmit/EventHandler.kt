/*
 * Contract for dispatching a bundle under an event id, returning a Boolean.
 */
package com.pelrotia.matchmaker.hongniang.transmit

import android.os.Bundle

interface EventHandler {
    fun dispatch(bundle: Bundle?, eventId: String?): Boolean
}
