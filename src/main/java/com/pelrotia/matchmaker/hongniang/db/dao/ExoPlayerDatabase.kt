/*
 * Serves a version-1 SQLite file to Media3 as a DatabaseProvider through SQLiteOpenHelper's own
 * database getters; the helper itself creates no tables and runs no migrations.
 */
package com.pelrotia.matchmaker.hongniang.db.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.DatabaseProvider

@UnstableApi
class ExoPlayerDatabase(context: Context) : SQLiteOpenHelper(context, "example_exoplayer_internal.db", null, 1), DatabaseProvider {
    override fun onCreate(db: SQLiteDatabase?) {
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }
}
