/*
 * Reassignable factory that builds a RecordInfoDao on EventDataStore's current database.
 */
package com.talvetra.mmstatistics.datastore

import com.talvetra.mmstatistics.datastore.bean.RecordInfoDao

var RECORD_INFO_DAO_PROVIDER = { RecordInfoDao(EventDataStore.database) }
