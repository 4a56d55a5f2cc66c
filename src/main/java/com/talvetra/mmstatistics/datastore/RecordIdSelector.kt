/*
 * Maps a record to its id, used when counting inserted rows.
 */
package com.talvetra.mmstatistics.datastore

import com.talvetra.mmstatistics.datastore.bean.Record

val RECORD_ID_SELECTOR = { record: Record -> record.id }
