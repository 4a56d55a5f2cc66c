/*
 * Loops while sampling is on: waits, flushes pending events through EventDataStore, then cancels
 * the given scope if the app is in background.
 */
package com.talvetra.mmstatistics.datastore

import com.talvetra.mmstatistics.StatisticsManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

suspend fun autoUploadLoopCoroutine(scope: CoroutineScope, intervalSeconds: Long) {
    while (StatisticsManager.sampled) {
        // Seconds to milliseconds, so 30 waits 30000 ms.
        delay(intervalSeconds * 1000)
        EventDataStore.flushPending()
        if (StatisticsManager.inBackground) {
            scope.cancel(null)
        }
    }
}
