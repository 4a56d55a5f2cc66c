package com.talvetra.mmstatistics.datastore.bean

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.talvetra.mmstatistics.datastore.AbstractDao
import com.talvetra.mmstatistics.datastore.PrimaryKeyInfo
import com.talvetra.mmstatistics.datastore.Property
import com.talvetra.mmstatistics.datastore.TableHelper

class Record(var key: String = "", var body: String = "") {
    var id: Long? = null
}

class LongTermRecord(var key: String = "", var body: String = "", var keyTime: Long = 0) {
    var id: Long? = null
}

data class RecordInfo(var key: String = "", var value: String = "") {
    var id: Long? = null
    var lastUpdateTime: Long = System.currentTimeMillis()
}

private val IdColumn = Property(Long::class.java, "_id", true, false, true)
private val KeyColumn = Property(String::class.java, "KEY", false, true, false)
private val BodyColumn = Property(String::class.java, "BODY", false, true, false)

class RecordDao(db: SQLiteDatabase) : AbstractDao<Record>(
    db, TableHelper("record", arrayOf(IdColumn, KeyColumn, BodyColumn), PrimaryKeyInfo(true, KeyColumn))
) {
    fun delete(fromId: Long, toId: Long) {
        db.delete("record", "_id > ? AND _id <= ?", arrayOf(fromId.toString(), toId.toString()))
    }

    override fun bindValues(stmt: SQLiteStatement, entity: Record) {
        stmt.clearBindings()
        entity.id?.let { stmt.bindLong(1, it) }
        stmt.bindString(2, entity.key)
        stmt.bindString(3, entity.body)
    }

    override fun getKey(entity: Record): Long? = entity.id

    override fun updateKeyAfterInsert(entity: Record, rowId: Long) {
        entity.id = rowId
    }

    override fun readEntity(cursor: Cursor, offset: Int): Record = Record().apply { readEntity(cursor, this, offset) }

    override fun readEntity(cursor: Cursor, entity: Record, offset: Int) {
        entity.id = cursor.getLong(offset)
        entity.key = cursor.getString(offset + 1)
        entity.body = cursor.getString(offset + 2)
    }
}

private val KeyTimeColumn = Property(Long::class.java, "KEY_TIME", false, true, false)

class LongTermRecordDao(db: SQLiteDatabase) : AbstractDao<LongTermRecord>(
    db, TableHelper("long_term_record", arrayOf(IdColumn, KeyColumn, BodyColumn, KeyTimeColumn), PrimaryKeyInfo(true, KeyColumn))
) {
    fun delete(toId: Long) {
        db.delete("long_term_record", "_id <= ?", arrayOf(toId.toString()))
    }

    override fun bindValues(stmt: SQLiteStatement, entity: LongTermRecord) {
        stmt.clearBindings()
        entity.id?.let { stmt.bindLong(1, it) }
        stmt.bindString(2, entity.key)
        stmt.bindString(3, entity.body)
        stmt.bindLong(4, entity.keyTime)
    }

    override fun getKey(entity: LongTermRecord): Long? = entity.id

    override fun updateKeyAfterInsert(entity: LongTermRecord, rowId: Long) {
        entity.id = rowId
    }

    override fun readEntity(cursor: Cursor, offset: Int): LongTermRecord =
        LongTermRecord().apply { readEntity(cursor, this, offset) }

    override fun readEntity(cursor: Cursor, entity: LongTermRecord, offset: Int) {
        entity.id = cursor.getLong(offset)
        entity.key = cursor.getString(offset + 1)
        entity.body = cursor.getString(offset + 2)
        entity.keyTime = cursor.getLong(offset + 3)
    }
}
