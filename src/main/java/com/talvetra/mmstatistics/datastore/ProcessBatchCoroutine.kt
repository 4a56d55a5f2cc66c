/*
 * Sorts a batch of write actions into records, long-term records and flush requests, inserts each
 * non-empty group, and then notifies EventDataStore to upload when the batch holds a flush or any
 * row with a usable id.
 */
package com.talvetra.mmstatistics.datastore

import com.talvetra.mmstatistics.StatisticsManager
import com.talvetra.mmstatistics.datastore.bean.LongTermRecord
import com.talvetra.mmstatistics.datastore.bean.Record

fun processBatchCoroutine(batch: ArrayList<WriteAction>) {
    val records = ArrayList<Record>()
    val longTermRecords = ArrayList<LongTermRecord>()
    var needUpload = 0
    var needFlush = false

    for (action in batch) {
        when (action) {
            is WriteAction.Record -> records.add(action.record)
            is WriteAction.LongTerm -> longTermRecords.add(action.record)
            is WriteAction.Flush -> needFlush = true
        }
    }

    if (records.isNotEmpty()) {
        EventDataStore.recordDao.insertOrIgnore(records)
        // Counts only records whose id is non-null and not -1.
        needUpload += records.asSequence().map(RECORD_ID_SELECTOR).filter(VALID_ID_FILTER).count()
    }

    if (longTermRecords.isNotEmpty()) {
        EventDataStore.longTermRecordDao.insertOrIgnore(longTermRecords)
        needUpload += longTermRecords.asSequence().map(LONG_TERM_RECORD_ID_SELECTOR).filter(VALID_LONG_TERM_ID_FILTER).count()
    }

    if (needFlush || needUpload > 0) {
        // Any flush passes 1; otherwise batchSize is passed, so three new records with batchSize
        // 50 pass 50.
        EventDataStore.notifyUpload(if (!needFlush && needUpload > 0) StatisticsManager.batchSize else 1)
    }
}
