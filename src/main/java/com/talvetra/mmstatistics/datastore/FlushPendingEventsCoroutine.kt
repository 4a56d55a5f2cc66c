/*
 * After a 300 ms pause, uploads a copy of the pending events, then clears them.
 */
package com.talvetra.mmstatistics.datastore

import kotlinx.coroutines.delay

suspend fun flushPendingEventsCoroutine() {
    delay(300L)

    EventDataStore.uploadBatch(ArrayList(EventDataStore.pendingEvents))
    EventDataStore.pendingEvents.clear()
}
