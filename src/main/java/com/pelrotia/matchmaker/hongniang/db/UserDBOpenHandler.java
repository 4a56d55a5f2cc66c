/*
 * Creates and opens a SQLite user database with three tables that share one user-profile schema
 * keyed by hi_id. SQLiteOpenHelper calls onCreate when the database file is first made, and
 * onCreate builds each table through createTable. tableExists is a static check callers can run
 * against any open database.
 */
package com.pelrotia.matchmaker.hongniang.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDBOpenHandler extends SQLiteOpenHelper {
    //关注表格
    public static String friendsTable = "friends";
    public static String followersTable = "followers";//粉丝表格
    public static String fansTable = "fans";
    /**
     * Version passed to SQLiteOpenHelper; onUpgrade runs only when this value is higher than the
     * version stored in an existing database file.
     */
    private static final int dbVersion = 1;

    public UserDBOpenHandler(Context context, String name) {
        super(context, name, null, dbVersion);
    }


    /**
     * Looks the name up in sqlite_master as a bound parameter; a null db, a missing table or any
     * Throwable from the query all return false.
     */
    public static boolean tableExists(String tableName, SQLiteDatabase db) {
        boolean isTableExits = false;
        if (null == db) {
            return false;
        }
        try {
            String Sql = "SELECT * FROM sqlite_master WHERE type='table' AND name=?";
            Cursor cur = db.rawQuery(Sql, new String[]{tableName});
            if (cur.getCount() > 0) {
                isTableExits = true;
            }

            cur.close();
        } catch (Throwable e) {

        }
        return isTableExits;
    }

    public void createTable(SQLiteDatabase db, String name) {
        // The name is joined straight into the SQL text, and IF NOT EXISTS stops a second call for
        // the same name from failing.
        String Table_Users = "CREATE TABLE IF NOT EXISTS " + name + " (hi_id INTEGER PRIMARY KEY," +
                "name VARCHAR(50),avatar VARCHAR(500),gender VARCHAR(50),age INTEGER,city VARCHAR(50)," +
                "birthday VARCHAR(50),reg_time VARCHAR(50),timestamp VARCHAR(50),constellation INTEGER," +
                "extra1 VARCHAR(50),extra2 VARCHAR(50))";
        db.execSQL(Table_Users);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTable(sqLiteDatabase, friendsTable);
        createTable(sqLiteDatabase, followersTable);
        createTable(sqLiteDatabase, fansTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
