/*
 * Stores string values under string keys in the record_info table and reads them back, with
 * helpers that save and read longs as text. The companion describes the table for AbstractDao,
 * while bindValues and readEntity convert a RecordInfo to and from the column order _id, KEY,
 * VALUE, LAST_UPDATE_TIME. Saves go through insertOrReplace.
 */
package com.talvetra.mmstatistics.datastore.bean

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.talvetra.mmstatistics.StatisticsManager
import com.talvetra.mmstatistics.datastore.AbstractDao
import com.talvetra.mmstatistics.datastore.PrimaryKeyInfo
import com.talvetra.mmstatistics.datastore.Property
import com.talvetra.mmstatistics.datastore.TableHelper
import kotlin.io.use

class RecordInfoDao(db: SQLiteDatabase) : AbstractDao<RecordInfo>(db, tableHelper) {

    companion object {
        private const val TableName = "record_info"
        private val Id = Property(Long::class.java, "_id", true, false, true)
        private val Key = Property(String::class.java, "KEY", false, false, false)
        private val Value = Property(String::class.java, "VALUE", false, false, false)
        private val LastUpdateTime =
            Property(Long::class.java, "LAST_UPDATE_TIME", false, false, false)

        /**
         * The array order sets column positions: bindValues uses slots 1 to 4 and readEntity uses
         * offsets 0 to 3, so reordering it means changing both.
         */
        val tableHelper = TableHelper(
            TableName,
            arrayOf(
                Id,
                Key,
                Value,
                LastUpdateTime
            ),
            PrimaryKeyInfo(true, Key)
        )
    }

    fun getInfo(key: String): String? {
        // use closes the cursor even on the early return; reading at offset 0 assumes selectAll
        // lists this table's columns first.
        db.rawQuery("$selectAll WHERE T.${Key.columnName} = ? limit 1", arrayOf(key)).use {
            return if (it.moveToFirst()) readEntity(it, 0).value else null
        }
    }

    fun getLongInfo(key: String): Long? {
        return try {
            // A missing key gives -1, not null; null comes only when the stored text fails to
            // parse, e.g. "abc" throws NumberFormatException, which is reported.
            getInfo(key)?.toLong() ?: -1L
        } catch (e: Exception) {
            StatisticsManager.report(
                e.message.toString(),
                e.stackTrace.joinToString("\n") { it.toString() })
            null
        }
    }

    fun saveInfo(key: String, value: Long): Unit? = saveInfo(key, value.toString())

    fun saveInfo(key: String, value: String): Unit? =
        insertOrReplace(RecordInfo(key = key, value = value))

    override fun bindValues(stmt: SQLiteStatement, entity: RecordInfo) {
        stmt.clearBindings()
        // After clearBindings a null id leaves slot 1 unbound, so it binds as NULL.
        entity.id?.apply { stmt.bindLong(1, this) }

        stmt.bindString(2, entity.key)

        stmt.bindString(3, entity.value)

        stmt.bindLong(4, entity.lastUpdateTime)
    }

    override fun getKey(entity: RecordInfo): Long? = entity.id

    override fun updateKeyAfterInsert(entity: RecordInfo, rowId: Long) {
        entity.id = rowId
    }

    override fun readEntity(cursor: Cursor, offset: Int): RecordInfo {
        return RecordInfo().apply { readEntity(cursor, this, offset) }
    }

    override fun readEntity(cursor: Cursor, entity: RecordInfo, offset: Int) {
        // Only id is null-checked; a NULL LAST_UPDATE_TIME reads as 0 through getLong.
        entity.id = if (cursor.isNull(offset + 0)) null else cursor.getLong(offset + 0)
        entity.key = cursor.getString(offset + 1)
        entity.value = cursor.getString(offset + 2)
        entity.lastUpdateTime = cursor.getLong(offset + 3)
    }
}
