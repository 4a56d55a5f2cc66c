/*
 * Checks that the application opens a per-user message database named after the uid stored in its
 * preferences, reuses the open instance, and closes it when asked. After closing, writing a
 * different uid makes the next getSqliteInstance open that user's file.
 */
package com.pelrotia.matchmaker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelrotia.matchmaker.hongniang.db.DbOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationDbTest {

    @Test
    public void theMessageDatabaseIsOpenedPerUserAndClosedOnLogout() {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the uid is stored before getSqliteInstance reads it.
        app.getSharedPreferences("match_maker_config", Context.MODE_PRIVATE).edit()
                .putString("current_user_BEAN", "{\"userAccount\":{\"uid\":\"1001\"}}").commit();

        SQLiteDatabase db = app.getSqliteInstance();
        assertTrue(db.getPath().endsWith("hn_message_1001.db"));
        assertTrue(DbOpenHelper.tableExists(DbOpenHelper.chatListTable, db));
        // A second call without closing returns the same object rather than reopening the file.
        assertSame(db, app.getSqliteInstance());

        app.closeMessageDB();
        assertFalse(db.isOpen());

        app.getSharedPreferences("match_maker_config", Context.MODE_PRIVATE).edit()
                .putString("current_user_BEAN", "{\"userAccount\":{\"uid\":\"1002\"}}").commit();
        SQLiteDatabase next = app.getSqliteInstance();
        assertTrue(next.getPath().endsWith("hn_message_1002.db"));
        // closeUserDB also closes the message database that was opened for uid 1002.
        app.closeUserDB();
        assertFalse(next.isOpen());
    }
}
