/*
 * The kinds of write sent through EventDataStore's channel: a record, a long-term record, or the
 * Flush marker.
 */
package com.talvetra.mmstatistics.datastore

sealed class WriteAction {
    class Record(val record: com.talvetra.mmstatistics.datastore.bean.Record) : WriteAction()
    class LongTerm(val record: com.talvetra.mmstatistics.datastore.bean.LongTermRecord) : WriteAction()
    object Flush : WriteAction()
}
