/*
 * Generic SQLite table mapping for the statistics store. Property describes one column, and
 * TableHelper turns a list of them into the CREATE TABLE, index and insert SQL. AbstractDao builds
 * the table when constructed, inserts lists of entities in one transaction under a chosen conflict
 * rule, and reads rows back by ascending _id. Subclasses supply binding and reading, which must
 * follow the properties' order.
 */
package com.talvetra.mmstatistics.datastore

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

class Property(
    val type: Class<*>,
    val columnName: String,
    val primaryKey: Boolean,
    val notNull: Boolean,
    val autoIncrement: Boolean
) {
    fun columnDefinition(): String {
        // Only primitive long, boxed Long and primitive int map to INTEGER; every other type,
        // boxed Integer included, becomes TEXT.
        val sqlType = if (type == Long::class.java || type == Int::class.java || type == java.lang.Long::class.java) "INTEGER" else "TEXT"
        return buildString {
            append('"').append(columnName).append("\" ").append(sqlType)
            if (primaryKey) append(" PRIMARY KEY")
            if (autoIncrement) append(" AUTOINCREMENT")
            if (notNull) append(" NOT NULL")
        }
    }
}

class PrimaryKeyInfo(val unique: Boolean, val property: Property)

class TableHelper(val tableName: String, val properties: Array<Property>, val keyInfo: PrimaryKeyInfo?) {

    val columns: String = properties.joinToString(",") { "\"${it.columnName}\"" }

    fun createTable(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"$tableName\" (" + properties.joinToString(",") { it.columnDefinition() } + ")")
        keyInfo?.let {
            val unique = if (it.unique) "UNIQUE " else ""
            // E.g. for the record table: CREATE UNIQUE INDEX IF NOT EXISTS IDX_record_KEY ON
            // "record" ("KEY"). With a unique index, the conflict rule also applies to duplicate
            // keys.
            db.execSQL("CREATE ${unique}INDEX IF NOT EXISTS IDX_${tableName}_${it.property.columnName} ON \"$tableName\" (\"${it.property.columnName}\")")
        }
    }

    fun insertSql(conflict: String): String =
        "INSERT OR $conflict INTO \"$tableName\" ($columns) VALUES (" + properties.joinToString(",") { "?" } + ")"
}

abstract class AbstractDao<T>(val db: SQLiteDatabase, val tableHelper: TableHelper) {

    val selectAll: String = "SELECT ${tableHelper.properties.joinToString(",") { "T.\"${it.columnName}\"" }} FROM \"${tableHelper.tableName}\" T"

    init {
        tableHelper.createTable(db)
    }

    protected abstract fun bindValues(stmt: SQLiteStatement, entity: T)

    protected abstract fun getKey(entity: T): Long?

    protected abstract fun updateKeyAfterInsert(entity: T, rowId: Long)

    abstract fun readEntity(cursor: Cursor, offset: Int): T

    abstract fun readEntity(cursor: Cursor, entity: T, offset: Int)

    fun insertOrReplace(entity: T) {
        insert(listOf(entity), "REPLACE")
    }

    fun insertOrIgnore(entities: List<T>) {
        insert(entities, "IGNORE")
    }

    private fun insert(entities: List<T>, conflict: String) {
        // One compiled statement is rebound for each entity, so bindValues must clear the previous
        // bindings.
        val stmt = db.compileStatement(tableHelper.insertSql(conflict))
        db.beginTransaction()
        try {
            for (entity in entities) {
                bindValues(stmt, entity)
                // executeInsert gives the new row id, or -1 when the row was ignored, and that
                // value is written back into the entity.
                updateKeyAfterInsert(entity, stmt.executeInsert())
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            stmt.close()
        }
    }

    fun loadAfter(id: Long): List<T> {
        val result = ArrayList<T>()
        // Returns rows with _id strictly above id, in ascending order: loadAfter(5) starts at 6,
        // and -1 returns every row.
        db.rawQuery("$selectAll WHERE T.\"_id\" > ? ORDER BY T.\"_id\"", arrayOf(id.toString())).use {
            while (it.moveToNext()) {
                result.add(readEntity(it, 0))
            }
        }
        return result
    }
}
