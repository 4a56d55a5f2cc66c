/*
 * Reassignable factory that builds a LongTermRecordDao on EventDataStore's current database.
 */
package com.talvetra.mmstatistics.datastore

import com.talvetra.mmstatistics.datastore.bean.LongTermRecordDao

var LONG_TERM_RECORD_DAO_PROVIDER = { LongTermRecordDao(EventDataStore.database) }
