/*
 * Encodes an event into a key and body, drops it if that key is already pending, and marks the key
 * before sending a write action to the channel; exposure events become long-term records stamped
 * with the current time, all others plain records.
 */
package com.talvetra.mmstatistics.datastore

import com.talvetra.mmstatistics.datastore.bean.LongTermRecord
import com.talvetra.mmstatistics.datastore.bean.Record
import com.talvetra.mmstatistics.event.EventDefinitions
import com.talvetra.mmstatistics.event.ExposureEvent

suspend fun submitEventCoroutine(event: EventDefinitions) {
    event.encodePair().let {
        if (EventDataStore.pendingKeys[it.first] != null) {
            return
        }
        EventDataStore.pendingKeys[it.first] = true
        EventDataStore.channel.send(if (event is ExposureEvent) WriteAction.LongTerm(LongTermRecord(key = it.first, body = it.second, keyTime = System.currentTimeMillis())) else WriteAction.Record(Record(key = it.first, body = it.second)))
    }
}
