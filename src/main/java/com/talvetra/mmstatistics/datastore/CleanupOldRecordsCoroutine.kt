/*
 * Deletes records and long-term records using the saved last-upload ids, passing -1 when an id is
 * missing.
 */
package com.talvetra.mmstatistics.datastore

fun cleanupOldRecordsCoroutine() {
    EventDataStore.recordDao.delete(-1, EventDataStore.recordInfoDao.getLongInfo("KEY_LAST_UPLOAD_ID") ?: -1)
    EventDataStore.longTermRecordDao.delete(EventDataStore.recordInfoDao.getLongInfo("KEY_LAST_UPLOAD_LONG_TERM_ID") ?: -1)
}
