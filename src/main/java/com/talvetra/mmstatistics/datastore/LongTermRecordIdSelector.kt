/*
 * Maps a long-term record to its id, used when counting inserted rows.
 */
package com.talvetra.mmstatistics.datastore

import com.talvetra.mmstatistics.datastore.bean.LongTermRecord

val LONG_TERM_RECORD_ID_SELECTOR = { record: LongTermRecord -> record.id }
