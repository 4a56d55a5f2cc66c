/*
 * SQLite store of MockRecord rows in mock_records.db, keyed by url. save inserts or replaces a
 * whole row. findByUrl reads the rows for one url. findAll lists every url and then fetches each
 * row through findByUrl.
 */
package com.obvitro.mock.store

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MockRecordStore(context: Context) : SQLiteOpenHelper(context, "mock_records.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // url is the primary key, so save's CONFLICT_REPLACE overwrites an existing record instead
        // of adding a second one.
        db.execSQL("CREATE TABLE records (url TEXT PRIMARY KEY, request TEXT, response TEXT, flag TEXT, body TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun findByUrl(url: String): List<MockRecord> {
        val list = ArrayList<MockRecord>()
        readableDatabase.rawQuery(
            "SELECT url, request, response, flag, body FROM records WHERE url = ?", arrayOf(url)
        ).use { c ->
            while (c.moveToNext()) {
                val record = MockRecord()
                // Null columns become the same defaults MockRecord uses, so callers never see null
                // fields.
                record.url = c.getString(0) ?: ""
                record.request = c.getString(1) ?: ""
                record.response = c.getString(2) ?: ""
                record.flag = c.getString(3) ?: "0"
                record.body = c.getString(4) ?: ""
                list.add(record)
            }
        }
        return list
    }

    fun findAll(): List<MockRecord> {
        val list = ArrayList<MockRecord>()
        readableDatabase.rawQuery("SELECT url FROM records", null).use { c ->
            while (c.moveToNext()) {
                // This runs one extra query per url. Results follow the order the first query
                // returns.
                list.addAll(findByUrl(c.getString(0)))
            }
        }
        return list
    }

    fun save(record: MockRecord) {
        val values = ContentValues()
        values.put("url", record.url)
        values.put("request", record.request)
        values.put("response", record.response)
        values.put("flag", record.flag)
        values.put("body", record.body)
        // REPLACE deletes the old row and inserts a new one, so every column comes from record.
        // Fields left empty in record overwrite the stored values.
        writableDatabase.insertWithOnConflict("records", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }
}
