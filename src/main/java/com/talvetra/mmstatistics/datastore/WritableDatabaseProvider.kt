/*
 * Returns the helper's writable database, or throws IllegalStateException when no helper is set.
 */
package com.talvetra.mmstatistics.datastore

import android.database.sqlite.SQLiteDatabase

var WRITABLE_DATABASE_PROVIDER: () -> SQLiteDatabase = { EventDataStore.helper?.writableDatabase ?: error("must call attach(context) before any action") }
