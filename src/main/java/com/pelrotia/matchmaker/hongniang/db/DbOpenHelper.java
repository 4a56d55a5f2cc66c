/*
 * Builds and migrates the app's local SQLite database of chat sessions, recent calls, log records,
 * a user list and interaction notices. The constructor composes five CREATE TABLE statements from
 * the static table names and the column-name constants in TableField. SQLiteOpenHelper then calls
 * onCreate on a new database to run all five, or calls onUpgrade when the stored version is below
 * dbVersion to walk the fall-through migration chain. Per-conversation message tables whose names
 * start with "Chat_" are never created here, but onUpgrade alters every one it finds. tableExists
 * is a standalone static probe for any open database.
 */
package com.pelrotia.matchmaker.hongniang.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cosmos.mdlog.MDLog;
import com.pelrotia.matchmaker.hongniang.db.TableField.CallFields;
import com.pelrotia.matchmaker.hongniang.db.TableField.ChatListFields;
import com.pelrotia.matchmaker.hongniang.db.TableField.InteractFields;
import com.pelrotia.matchmaker.hongniang.db.TableField.LogFields;
import com.pelrotia.matchmaker.hongniang.db.TableField.MessageFields;
import com.pelrotia.matchmaker.hongniang.db.TableField.UserListFields;
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal;

public class DbOpenHelper extends SQLiteOpenHelper {

    /**
     * Stored schema version. Raising it makes SQLiteOpenHelper call onUpgrade with the old number,
     * so each bump needs a matching new case at the end of the switch. The same columns must also
     * go into the CREATE statement, because a fresh install only runs onCreate and never sees the
     * migrations.
     */
    private static final int dbVersion = 15;
    /**
     * Table names are mutable statics read at the moment each statement is built. The constructor
     * bakes them into the CREATE strings, while onUpgrade reads them when it runs, so reassigning
     * one after construction makes the two disagree.
     */
    public static String chatListTable = "chatlist";
    public static String latelyCallListTable = "lately_call_list";
    public static String logInfoListTable = "log_info_list";
    public static String userListTable = "userlist";
    public static String interactListTable = "interactlist";

    /**
     * Built once per instance and shared by onCreate and onUpgrade. A table created by a migration
     * step gets the full current schema, not the schema of that version; this applies to the user
     * list at step 1, the interaction list at 4, the call list at 11 and the log list at 12.
     */
    private final String createChatListSql;
    private final String createCallListSql;
    private final String createLogInfoSql;
    private final String createUserListSql;
    private final String createInteractListSql;


    /**
     * The parameter named chatListTable is passed to SQLiteOpenHelper as the database file name.
     * The statements below use the static DbOpenHelper.chatListTable instead, so the parameter
     * never names a table.
     */
    public DbOpenHelper(Context context, String chatListTable) {
        super(context, chatListTable, null, dbVersion);

        // sessionid is the primary key, so a second row with the same session id is rejected; the
        // version 6 upgrade step counts before inserting for that reason.
        createChatListSql = "CREATE TABLE IF NOT EXISTS " + DbOpenHelper.chatListTable + "("
                + ChatListFields.sessionId + " VARCHAR(50) PRIMARY KEY,"
                + ChatListFields.type + " VARCHAR(50),"
                + ChatListFields.fromId + " VARCHAR(50),"
                + ChatListFields.msgId + " VARCHAR(50),"
                + ChatListFields.name + " VARCHAR(50),"
                + ChatListFields.avatar + " VARCHAR(500),"
                + ChatListFields.content + " VARCHAR(500),"
                + ChatListFields.timestamp + " VARCHAR(50),"
                + ChatListFields.unreadCount + " INTEGER,"
                + ChatListFields.sorder + " INTEGER,"
                + ChatListFields.msgTableName + " VARCHAR(500),"
                + ChatListFields.draft + " VARCHAR(500),"
                + ChatListFields.relation + " VARCHAR(50),"
                + ChatListFields.sex + " VARCHAR(50),"
                + ChatListFields.isReply + " VARCHAR(50),"
                + ChatListFields.uniteType + " VARCHAR(50),"
                + ChatListFields.msgCostType + " VERCHAR(50),"
                + ChatListFields.msgIsRead + " VERCHAR(50),"
                + ChatListFields.extra1 + " VARCHAR(50),"
                + ChatListFields.extra2 + " VARCHAR(50),"
                + ChatListFields.extra3 + " VARCHAR(50),"
                + ChatListFields.msgBubbleType + " VARCHAR(50),"
                + ChatListFields.isReplyNew + " VARCHAR(50),"
                + ChatListFields.guideTime + " VARCHAR(50),"
                + ChatListFields.guideEndMill + " VARCHAR(50),"
                + ChatListFields.extRewardMin + " VARCHAR(50),"
                + ChatListFields.extRewardHour + " VARCHAR(50),"
                + ChatListFields.guideType + " VARCHAR(50),"
                + ChatListFields.isBlock + " INTEGER)";

        // Already carries isBlock and ext, so a call list created by the version 11 upgrade step
        // needs no later ALTER for them.
        createCallListSql = "CREATE TABLE IF NOT EXISTS " + DbOpenHelper.latelyCallListTable + "("
                + CallFields.callId + " VARCHAR(50) PRIMARY KEY,"
                + CallFields.fromId + " VARCHAR(50),"
                + CallFields.msgId + " VARCHAR(50),"
                + CallFields.name + " VARCHAR(50),"
                + CallFields.avatar + " VARCHAR(500),"
                + CallFields.content + " VARCHAR(500),"
                + CallFields.timestamp + " VARCHAR(50),"
                + CallFields.unreadCount + " INTEGER,"
                + CallFields.msgTableName + " VARCHAR(500),"
                + CallFields.sex + " VARCHAR(50),"
                + CallFields.isReply + " VARCHAR(50),"
                + CallFields.displayType + " VARCHAR(50),"
                + CallFields.msgCallType + " VERCHAR(50),"
                + CallFields.msgIsRead + " VERCHAR(50),"
                + CallFields.isBlock + " INTEGER,"
                + CallFields.ext + " VARCHAR(500),"
                + CallFields.extra1 + " VARCHAR(50),"
                + CallFields.extra2 + " VARCHAR(50),"
                + CallFields.extra3 + " VARCHAR(50))";

        createLogInfoSql = "CREATE TABLE IF NOT EXISTS " + DbOpenHelper.logInfoListTable + "("
                + LogFields.logId + " VARCHAR(50) PRIMARY KEY,"
                + LogFields.type + " VARCHAR(500),"
                + LogFields.content + " VARCHAR(500),"
                + LogFields.timestamp + " VARCHAR(50),"
                + LogFields.isUpload + " VARCHAR(50),"
                + LogFields.extra1 + " VARCHAR(500),"
                + LogFields.extra2 + " VARCHAR(50),"
                + LogFields.extra3 + " VARCHAR(50))";

        createUserListSql = "CREATE TABLE IF NOT EXISTS " + DbOpenHelper.userListTable + "("
                + UserListFields.userUid + " VARCHAR(50) PRIMARY KEY,"
                + UserListFields.userSex + " VARCHAR(50),"
                + UserListFields.name + " VARCHAR(50),"
                + UserListFields.age + " VARCHAR(50),"
                + UserListFields.timestamp + " VARCHAR(50),"
                + UserListFields.guardText + " VARCHAR(500),"
                + UserListFields.guardId + " VARCHAR(50),"
                + UserListFields.avatar + " VARCHAR(500),"
                + UserListFields.grade + " INTEGER,"
                + UserListFields.extra1 + " VARCHAR(50),"
                + UserListFields.extra2 + " VARCHAR(50),"
                + UserListFields.extra3 + " VARCHAR(50),"
                + UserListFields.extra4 + " VARCHAR(50),"
                + UserListFields.extra5 + " VARCHAR(50))";

        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns increasing row
        // ids and inserts can leave it out.
        createInteractListSql = "CREATE TABLE IF NOT EXISTS " + DbOpenHelper.interactListTable + "("
                + InteractFields.id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + InteractFields.avatarUrl + " VARCHAR(500),"
                + InteractFields.nickName + " VARCHAR(50),"
                + InteractFields.uid + " VARCHAR(50),"
                + InteractFields.interactedType + " VARCHAR(50),"
                + InteractFields.interactedDes + " VARCHAR(50),"
                + InteractFields.sex + " VARCHAR(50),"

                + InteractFields.newsType + " VARCHAR(50),"
                + InteractFields.newsPosterUrl + " VARCHAR(500),"
                + InteractFields.newsId + " VARCHAR(50),"
                + InteractFields.newsText + " VARCHAR(50),"
                + InteractFields.newsOwnerId + " VARCHAR(50),"
                + InteractFields.newsOwnerNickName + " VARCHAR(50),"
                + InteractFields.newsOwnerAvatar + " VARCHAR(500),"
                + InteractFields.newsOwnerSex + " VARCHAR(50),"

                + InteractFields.commentId + " VARCHAR(50),"
                + InteractFields.commentText + " VARCHAR(50),"
                + InteractFields.replyerId + " VARCHAR(50),"
                + InteractFields.replyerNickName + " VARCHAR(50),"
                + InteractFields.replyerAvatar + " VARCHAR(500),"
                + InteractFields.replyerSex + " VARCHAR(50),"

                + InteractFields.timestamp + " VARCHAR(50),"
                + InteractFields.extra1 + " VARCHAR(50),"
                + InteractFields.extra2 + " VARCHAR(50),"
                + InteractFields.extra3 + " VARCHAR(50),"
                + InteractFields.extra4 + " VARCHAR(50),"
                + InteractFields.extra5 + " VARCHAR(50))";
    }

    /**
     * Asks sqlite_master for a table-type entry with exactly this name, passed as a bound argument
     * so the name needs no quoting. Returns false for a null database, for no match, or when the
     * query throws, so a false result cannot tell a missing table from a failed lookup. For
     * example, tableExists(DbOpenHelper.userListTable, db) is true on a database built by
     * onCreate.
     */
    public static boolean tableExists(String tableName, SQLiteDatabase database) {
        if (database == null) {
            return false;
        }
        boolean result = false;
        try {
            Cursor cursor = database
                    .rawQuery(
                            "SELECT * FROM sqlite_master WHERE type='table' AND name=?",
                            new String[]{tableName}
                    );
            // Because type and name are both fixed in the query, only the table's own entry can
            // match.
            if (cursor.getCount() > 0) {
                result = true;
            }
            cursor.close();
        } catch (Throwable throwable) {
            // a failed lookup counts as a missing table
        }
        return result;
    }

    /**
     * Runs only for a database with no stored version. It writes the current schema directly, and
     * SQLiteOpenHelper then records dbVersion, so none of the onUpgrade steps run for it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createChatListSql);
        db.execSQL(createCallListSql);
        db.execSQL(createLogInfoSql);
        db.execSQL(createUserListSql);
        db.execSQL(createInteractListSql);
    }

    /**
     * Enters the switch at oldVersion and falls through every later case up to dbVersion. The
     * first SQLException stops the chain at the failing statement, is printed and rethrown, so
     * SQLiteOpenHelper rolls the upgrade back and does not store the new version. An ALTER ... ADD
     * throws if the column already exists.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MDLog.i("DBOpenHandler", "DBOpenHandler:" + oldVersion + "newVersion:" + newVersion);
        try {
            // each step falls through so that all later migrations are applied as well
            switch (oldVersion) {
                // Any oldVersion outside 1 to 14 matches nothing and leaves the schema untouched.
                // With dbVersion at 15, every real upgrade enters at one of the numbered cases.
                default:
                    break;

                case 1:
                    // Lists every table name. Each one prefixed "Chat_" is treated as a message
                    // table and gets the two highlight columns.
                    Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name", new String[0]);
                    while (cursor.moveToNext()) {
                        String tableName = cursor.getString(cursor.getColumnIndex("name"));
                        if (tableName.startsWith("Chat_")) {
                            String highlightText = "ALTER TABLE " + tableName + " ADD " + MessageFields.highlightText + " VARCHAR(500)";
                            String highLightTextColor = "ALTER TABLE " + tableName + " ADD " + MessageFields.highlightTextColor + " VARCHAR(50)";
                            db.execSQL(highlightText);
                            db.execSQL(highLightTextColor);
                        }
                    }
                    cursor.close();

                    // Creates the user list with the full current schema, so no later step needs
                    // to add columns to it.
                    db.execSQL(createUserListSql);
                    // fall through

                case 2:
                    // Removes three fixed session rows and rewrites relation and avatar on the two
                    // event sessions from EventLocal. An UPDATE that matches no row changes
                    // nothing.
                    db.execSQL("DELETE FROM " + chatListTable + " WHERE " + ChatListFields.sessionId + " = 'msg_-100002'");
                    db.execSQL("DELETE FROM " + chatListTable + " WHERE " + ChatListFields.sessionId + " = 'msg_-100003'");
                    db.execSQL("DELETE FROM " + chatListTable + " WHERE " + ChatListFields.sessionId + " = 'msg_-100005'");
                    db.execSQL("UPDATE " + chatListTable + " SET " + ChatListFields.relation + " = '-1' WHERE sessionid = 'msg_" + EventLocal.FriendApplyMessage.eventId + "'");
                    db.execSQL("UPDATE " + chatListTable + " SET " + ChatListFields.avatar + " = '" + EventLocal.OfficalMessage.avatar + "' WHERE " + ChatListFields.sessionId + " = 'msg_" + EventLocal.OfficalMessage.eventId + "'");
                    db.execSQL("UPDATE " + chatListTable + " SET " + ChatListFields.avatar + " = '" + EventLocal.FriendApplyMessage.avatar + "' WHERE " + ChatListFields.sessionId + " = 'msg_" + EventLocal.FriendApplyMessage.eventId + "'");
                    // The literal column names here, and in the is_reply, msg_cost_type and
                    // msg_is_read steps, equal the ChatListFields values, so the upgraded table
                    // matches the CREATE statement.
                    db.execSQL("ALTER TABLE " + chatListTable + " ADD sex VARCHAR(50)");
                    db.execSQL("ALTER TABLE " + chatListTable + " ADD uniteType VARCHAR(50)");
                    // fall through

                case 3:
                    // Assigns the cursor variable declared under case 1, which is in scope for the
                    // whole switch body. Entering directly at case 3 still compiles and runs
                    // because the variable is assigned here before use.
                    cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name", new String[0]);
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        if (name.startsWith("Chat_")) {
                            String messageType = "ALTER TABLE " + name + " ADD message_type VARCHAR(50)";
                            String extra = "ALTER TABLE " + name + " ADD " + MessageFields.ext + " VARCHAR(500)";
                            db.execSQL(messageType);
                            db.execSQL(extra);
                        }
                    }
                    cursor.close();

                    // DEFAULT '1' fills the new column with '1' on every existing row.
                    String isReply = "ALTER TABLE " + chatListTable + " ADD is_reply VARCHAR(50) DEFAULT '1'";
                    db.execSQL(isReply);
                    // fall through

                case 4:
                    db.execSQL(createInteractListSql);
                    // fall through

                case 5:
                    // Existing rows read '0' in the new column.
                    String extra1 = "ALTER TABLE " + chatListTable + " ADD msg_cost_type VARCHAR(50) DEFAULT '0'";
                    db.execSQL(extra1);
                    // fall through

                case 6:
                    // "where 1" is always true, so this statement blanks msgid on every chatlist
                    // row. It is executed before the column and row changes below.
                    extra1 = "UPDATE " + chatListTable + " set " + ChatListFields.msgId + " = ''" + " where 1";
                    String sql = "ALTER TABLE " + chatListTable + " ADD msg_is_read VARCHAR(50) DEFAULT '0'";
                    // Counts rows for the fixed session msg_-100009, so the step updates that row
                    // when it exists and inserts it otherwise; an unconditional insert would fail
                    // on the sessionid primary key. With count 1 the UPDATE sets relation '-1',
                    // and with count 0 the INSERT writes relation '-1', so both paths end at '-1'.
                    cursor = db.rawQuery("SELECT count(*) c FROM chatlist WHERE sessionid = 'msg_-100009'", new String[0]);
                    int count = 0;
                    String sqlOrder = "";
                    if (cursor.moveToFirst())
                        count = cursor.getInt(0);
                    cursor.close();
                    if (count > 0)
                        sqlOrder = "UPDATE " + chatListTable + " SET " + ChatListFields.relation + " = '-1' WHERE sessionid = 'msg_-100009'";
                    else {
                        sqlOrder = "insert into " + chatListTable + " (" + "sessionid" + ", " + "type" + ", " + "fromid" + ", " + "msgid"
                                + ", " + "name" + ", " + "avatar" + ", " + "content" + ", " + "unreadcount" + ", " + "avatar" + ", " + "relation" + ") " +
                                "values (" + "'" + "msg_-100009" + "'" + ", " + "'" + "1" + "'" + ", " + "'" + "0" + "'" + ", " + "'" + "" + "'" + ", "
                                + "'" + "谁看过我" + "'" + ", " + "'" + "" + "'" + ", " + "'" + "" + "'" + ", " + "0, " + "'" + "https://cdn.example/w/u/others/2020/02/12/1581475332464-whoseeme.png" + "'" + ", "
                                + "'-1'" + ") ";
                    }
                    db.execSQL(extra1);
                    db.execSQL(sql);
                    db.execSQL(sqlOrder);
                    // fall through

                case 7:
                    // Moves the friend-apply session to relation '-3', overriding the '-1' set at
                    // step 2 on any upgrade that passes both steps.
                    sqlOrder = "UPDATE " + chatListTable + " set relation = '-3' where sessionid = 'msg_" + EventLocal.FriendApplyMessage.eventId + "'";
                    db.execSQL(sqlOrder);
                    // fall through

                case 8:
                    // Reuses sqlOrder for a new statement. Every step assigns its own string
                    // before executing it, so a leftover value from an earlier step is never run.
                    sqlOrder = "ALTER TABLE " + chatListTable + " ADD " + ChatListFields.extra3 + " VARCHAR(50)";
                    String msgBubbleType = "ALTER TABLE " + chatListTable + " ADD " + ChatListFields.msgBubbleType + " VARCHAR(50)";
                    db.execSQL(sqlOrder);
                    db.execSQL(msgBubbleType);
                    // fall through

                case 9:
                    // Gives the official-message session relation '-3'.
                    sqlOrder = "UPDATE " + chatListTable + " set relation = '-3' where sessionid = 'msg_" + EventLocal.OfficalMessage.eventId + "'";
                    db.execSQL(sqlOrder);
                    // fall through

                case 10:
                    // Existing rows read '1' in the new column.
                    sqlOrder = "ALTER TABLE " + chatListTable + " ADD " + ChatListFields.isReplyNew + " VARCHAR(50) DEFAULT '1'";
                    db.execSQL(sqlOrder);
                    // fall through

                case 11:
                    // IF NOT EXISTS makes this a no-op when the table is already there.
                    db.execSQL(createCallListSql);
                    // fall through

                case 12:
                    db.execSQL(createLogInfoSql);
                    // fall through

                case 13:
                    // The chat list gains guideTime, guideEndMill, guideType and isBlock.
                    // isBlock's DEFAULT 0 fills existing rows with 0, matching the INTEGER column
                    // in the CREATE statement.
                    sqlOrder = "ALTER TABLE " + chatListTable + " ADD " + ChatListFields.guideTime + " VARCHAR(50)";
                    String sqlOrder2 = "ALTER TABLE " + chatListTable + " ADD " + ChatListFields.guideEndMill + " VARCHAR(50)";
                    String sqlOrder3 = "ALTER TABLE " + chatListTable + " ADD " + ChatListFields.guideType + " VARCHAR(50)";
                    sql = "ALTER TABLE " + chatListTable + " ADD " + ChatListFields.isBlock + " INTEGER DEFAULT 0";
                    // The call-list column uses the ChatListFields constant, whose value "isBlock"
                    // equals CallFields.isBlock.
                    String sql1 = "ALTER TABLE " + latelyCallListTable + " ADD " + ChatListFields.isBlock + " INTEGER DEFAULT 0";
                    db.execSQL(sqlOrder);
                    db.execSQL(sqlOrder2);
                    db.execSQL(sqlOrder3);
                    db.execSQL(sql);
                    // From version 11 or older, the version 11 step created the table with isBlock.
                    if (oldVersion > 11)
                        db.execSQL(sql1);
                    // fall through

                case 14:
                    // This is the last step, taking 14 to 15. Traced from oldVersion 12: the log
                    // list is created, step 13 adds the four chat-list columns plus the call-list
                    // isBlock (since 12 > 11), and this step adds the two reward columns before
                    // the break.
                    sqlOrder2 = "ALTER TABLE " + chatListTable + " ADD " + ChatListFields.extRewardMin + " VARCHAR(50)";
                    db.execSQL(sqlOrder2);
                    sqlOrder3 = "ALTER TABLE " + chatListTable + " ADD " + ChatListFields.extRewardHour + " VARCHAR(50)";
                    db.execSQL(sqlOrder3);
                    break;
            }
        } catch (SQLException sqlexception) {
            sqlexception.printStackTrace();
            throw sqlexception;
        }
    }
}
