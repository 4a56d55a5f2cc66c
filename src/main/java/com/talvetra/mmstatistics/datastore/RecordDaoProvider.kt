/*
 * Reassignable factory that builds a RecordDao on EventDataStore's current database.
 */
package com.talvetra.mmstatistics.datastore

import com.talvetra.mmstatistics.datastore.bean.RecordDao

var RECORD_DAO_PROVIDER = { RecordDao(EventDataStore.database) }
