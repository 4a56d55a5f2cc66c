/*
 * Checks the statistics store's DAOs on an in-memory SQLite database. RecordDao ignores a record
 * whose key already exists, and RecordInfoDao keeps one long value per key, returning -1 for a key
 * never saved.
 */
package com.talvetra.mmstatistics.datastore

import android.database.sqlite.SQLiteDatabase
import com.talvetra.mmstatistics.datastore.bean.Record
import com.talvetra.mmstatistics.datastore.bean.RecordDao
import com.talvetra.mmstatistics.datastore.bean.RecordInfoDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordDaoTest {

    /**
     * SQLiteDatabase.create(null) opens a fresh in-memory database for each test instance.
     */
    private val db = SQLiteDatabase.create(null)

    @Test
    fun aRepeatedEventKeyIsIgnoredAndNotCountedForUpload() {
        val dao = RecordDao(db)
        val first = Record(key = "pv-1", body = "{}")
        val again = Record(key = "pv-1", body = "{}")
        dao.insertOrIgnore(listOf(first, again))
        // After insertOrIgnore, the stored record's id passes VALID_ID_FILTER and the ignored
        // duplicate's does not. loadAfter(-1) then returns just the one row.
        assertTrue(VALID_ID_FILTER(RECORD_ID_SELECTOR(first)))
        assertFalse(VALID_ID_FILTER(RECORD_ID_SELECTOR(again)))
        assertEquals(1, dao.loadAfter(-1).size)
    }

    @Test
    fun lastUploadIdReadsBackAndAMissingKeyGivesMinusOne() {
        val dao = RecordInfoDao(db)
        assertEquals(-1L, dao.getLongInfo("KEY_LAST_UPLOAD_ID"))
        dao.saveInfo("KEY_LAST_UPLOAD_ID", 42L)
        // Saving the same key again replaces the value instead of adding another entry.
        dao.saveInfo("KEY_LAST_UPLOAD_ID", 43L)
        assertEquals(43L, dao.getLongInfo("KEY_LAST_UPLOAD_ID"))
    }
}
