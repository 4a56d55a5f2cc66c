/*
 * Maps Record objects to the record table with columns _id, KEY and BODY, bound and read in that
 * order. Building the DAO creates the table and a unique index on KEY.
 */
package com.talvetra.mmstatistics.datastore.bean

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.talvetra.mmstatistics.datastore.AbstractDao
import com.talvetra.mmstatistics.datastore.PrimaryKeyInfo
import com.talvetra.mmstatistics.datastore.Property
import com.talvetra.mmstatistics.datastore.TableHelper

class RecordDao(db: SQLiteDatabase) : AbstractDao<Record>(db, tableHelper) {

    companion object {
        private const val TableName = "record"
        private val Id = Property(Long::class.java, "_id", true, false, true)
        private val Key = Property(String::class.java, "KEY", false, false, false)
        private val Body = Property(String::class.java, "BODY", false, false, false)

        val tableHelper = TableHelper(
            TableName,
            arrayOf(
                Id,
                Key,
                Body
            ),
            PrimaryKeyInfo(true, Key)
        )
    }

    /**
     * Deletes a half-open id range: delete(10, 20) removes ids 11 to 20 and returns how many rows
     * went.
     */
    fun delete(fromId: Long, toId: Long): Int {
        return db.delete(
            TableName,
            "${Id.columnName} > ? AND ${Id.columnName} <= ?",
            arrayOf(fromId.toString(), toId.toString())
        )
    }

    override fun bindValues(stmt: SQLiteStatement, entity: Record) {
        stmt.clearBindings()
        // A null id leaves parameter 1 NULL, so SQLite picks a new id; clearBindings stops the
        // previous entity's id from carrying over.
        entity.id?.apply { stmt.bindLong(1, this) }
        stmt.bindString(2, entity.key)
        stmt.bindString(3, entity.body)
    }

    override fun getKey(entity: Record): Long? = entity.id

    override fun updateKeyAfterInsert(entity: Record, rowId: Long) {
        entity.id = rowId
    }

    override fun readEntity(cursor: Cursor, offset: Int): Record {
        return Record().apply { readEntity(cursor, this, offset) }
    }

    override fun readEntity(cursor: Cursor, entity: Record, offset: Int) {
        // A NULL _id reads back as null rather than 0.
        entity.id = if (cursor.isNull(offset + 0)) null else cursor.getLong(offset + 0)
        entity.key = cursor.getString(offset + 1)
        entity.body = cursor.getString(offset + 2)
    }
}
