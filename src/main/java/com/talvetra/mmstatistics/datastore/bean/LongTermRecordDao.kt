/*
 * Maps LongTermRecord objects to the long_term_record table with columns _id, KEY, BODY and
 * KEY_TIME, in that order; binding and reading both follow it. Building the DAO creates the table
 * and a unique index on KEY.
 */
package com.talvetra.mmstatistics.datastore.bean

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.talvetra.mmstatistics.datastore.AbstractDao
import com.talvetra.mmstatistics.datastore.PrimaryKeyInfo
import com.talvetra.mmstatistics.datastore.Property
import com.talvetra.mmstatistics.datastore.TableHelper

class LongTermRecordDao(db: SQLiteDatabase) : AbstractDao<LongTermRecord>(db, tableHelper) {

    companion object {
        private const val TableName = "long_term_record"
        private val Id = Property(Long::class.java, "_id", true, false, true)
        private val Key = Property(String::class.java, "KEY", false, false, false)
        private val Body = Property(String::class.java, "BODY", false, false, false)
        private val KeyTime = Property(Long::class.java, "KEY_TIME", false, false, false)

        val tableHelper = TableHelper(
            TableName,
            arrayOf(
                Id,
                Key,
                Body,
                KeyTime
            ),
            PrimaryKeyInfo(true, Key)
        )
    }

    /**
     * Deletes every row with _id up to and including toId, e.g. delete(20) removes ids 1 to 20,
     * and returns the count removed.
     */
    fun delete(toId: Long): Int {
        return db.delete(TableName, "${Id.columnName} <= ?", arrayOf(toId.toString()))
    }

    override fun bindValues(stmt: SQLiteStatement, entity: LongTermRecord) {
        stmt.clearBindings()
        // With a null id, parameter 1 stays NULL, so SQLite assigns a new id. Clearing first keeps
        // the last entity's id from leaking into this row.
        entity.id?.apply { stmt.bindLong(1, this) }
        stmt.bindString(2, entity.key)
        stmt.bindString(3, entity.body)
        stmt.bindLong(4, entity.keyTime)
    }

    override fun getKey(entity: LongTermRecord): Long? = entity.id

    override fun updateKeyAfterInsert(entity: LongTermRecord, rowId: Long) {
        entity.id = rowId
    }

    override fun readEntity(cursor: Cursor, offset: Int): LongTermRecord {
        return LongTermRecord().apply { readEntity(cursor, this, offset) }
    }

    override fun readEntity(cursor: Cursor, entity: LongTermRecord, offset: Int) {
        // Offset is the cursor column of _id; with selectAll it is 0.
        entity.id = if (cursor.isNull(offset + 0)) null else cursor.getLong(offset + 0)
        entity.key = cursor.getString(offset + 1)
        entity.body = cursor.getString(offset + 2)
        entity.keyTime = cursor.getLong(offset + 3)
    }
}
