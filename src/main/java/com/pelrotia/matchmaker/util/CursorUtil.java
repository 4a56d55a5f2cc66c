/*
 * Reads one typed value from the cursor's current row by column name, returning a sentinel instead
 * of failing when the cursor has no such column.
 */
package com.pelrotia.matchmaker.util;

import android.database.Cursor;

public class CursorUtil {

    public CursorUtil() {

    }

    /**
     * getColumnIndex yields -1 for an unknown column, and -1 is then returned. A stored value of
     * -1 looks the same to callers.
     */
    public static long getLongColumn(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index >= 0) {
            return cursor.getLong(index);
        }
        return -1;
    }

    public static String getStringColumn(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index >= 0) {
            return cursor.getString(index);
        }
        // A missing column gives null, just as a SQL NULL in an existing column may.
        return null;
    }

    public static int getIntColumn(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index >= 0) {
            return cursor.getInt(index);
        }
        return -1;
    }

}
