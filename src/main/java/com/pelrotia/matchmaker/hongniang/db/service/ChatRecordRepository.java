/*
 * Stores chat messages in SQLite, with one table per conversation, created lazily and remembered
 * for the life of the instance. Messages map to rows through toValues and back through fromCursor,
 * and the event object is held as JSON. Every public read or write first resolves its table
 * through table(), which issues CREATE TABLE IF NOT EXISTS the first time a name is seen. The
 * conversation is taken from the message itself via typeOf and remoteOf, or from an explicit
 * session type and remote id. Inserts update by msgId first and fall back to a replacing insert,
 * so saving the same message twice keeps one row.
 */
package com.pelrotia.matchmaker.hongniang.db.service;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.db.DbOpenHelper;
import com.pelrotia.matchmaker.hongniang.db.TableField.MessageFields;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatRecordRepository {

    /**
     * Rows per page for queryMessagesByPage. Page n skips n*20 rows counted from the newest, so
     * page 2 reads rows 40 to 59.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Whitelist of column names that callers may pass into queryMessages and
     * updateMessageFromBundle. Any name outside it is rejected before it reaches SQL.
     */
    private static final Set<String> COLUMNS = new HashSet<>(Arrays.asList(
            MessageFields.msgId, MessageFields.type, MessageFields.action, MessageFields.fromId, MessageFields.toId,
            MessageFields.receive, MessageFields.content, MessageFields.timestamp, MessageFields.contentDes,
            MessageFields.localFilePath, MessageFields.state, MessageFields.failCount, MessageFields.messageType,
            MessageFields.ext, MessageFields.extra1, MessageFields.extra2, MessageFields.extra3));

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile ChatRecordRepository instance;

    private SQLiteDatabase database;
    /**
     * Table names this instance has already created, guarded by the synchronized table method. It
     * is emptied only by building a new instance after reset.
     */
    private final Set<String> createdTables = new HashSet<>();
    private final Gson gson = new Gson();

    private ChatRecordRepository() {
    }

    public static ChatRecordRepository getInstance() {
        if (instance == null) {
            synchronized (ChatRecordRepository.class) {
                if (instance == null) {
                    instance = new ChatRecordRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the singleton, so the next getInstance builds a fresh one with an empty table cache
     * that fetches the database again through db(). Callers still holding the old instance keep
     * using it.
     */
    public static void reset() {
        synchronized (ChatRecordRepository.class) {
            instance = null;
        }
    }

    /**
     * Fetches the app's shared database whenever none is held or the held one has been closed, so
     * a close between calls is recovered on the next call.
     */
    private SQLiteDatabase db() {
        if (database == null || !database.isOpen()) {
            database = HiGameKit.getApp().getSqliteInstance();
        }
        return database;
    }

    /**
     * Picks the conversation key in three steps. A "gmsg" message with a group id uses the group
     * id; otherwise an explicit remote id is used; otherwise the peer is taken from the direction:
     * the sender when receive is 1, the recipient for any other value. Example: receive 1, from A,
     * to B, no remote id gives A.
     */
    private static String remoteOf(MomMessage message) {
        if ("gmsg".equals(message.getSessionType()) && !TextUtils.isEmpty(message.getGroupId())) {
            return message.getGroupId();
        }
        if (!TextUtils.isEmpty(message.getRemoteId())) {
            return message.getRemoteId();
        }
        return message.getReceive() == 1 ? message.getFrom() : message.getTo();
    }

    /**
     * A null or empty session type falls back to "msg", the same type deleteSessionMessages uses.
     */
    private static String typeOf(MomMessage message) {
        return TextUtils.isEmpty(message.getSessionType()) ? "msg" : message.getSessionType();
    }

    /**
     * Synchronized so two threads cannot both treat a name as new. msgId is UNIQUE, which is what
     * lets insertMessage's CONFLICT_REPLACE insert replace a row with the same id.
     */
    private synchronized String table(String sessionType, String remoteId) {
        String name = new Session().getTableName(sessionType, remoteId);
        if (!createdTables.contains(name)) {
            db().execSQL("CREATE TABLE IF NOT EXISTS " + name + "("
                    + MessageFields.id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + MessageFields.msgId + " VARCHAR(50) UNIQUE,"
                    + MessageFields.type + " INTEGER,"
                    + MessageFields.action + " VARCHAR(50),"
                    + MessageFields.fromId + " VARCHAR(50),"
                    + MessageFields.toId + " VARCHAR(50),"
                    + MessageFields.receive + " INTEGER,"
                    + MessageFields.content + " TEXT,"
                    + MessageFields.timestamp + " INTEGER,"
                    + MessageFields.contentDes + " VARCHAR(500),"
                    + MessageFields.localFilePath + " VARCHAR(500),"
                    + MessageFields.state + " INTEGER,"
                    + MessageFields.failCount + " INTEGER,"
                    + MessageFields.userName + " VARCHAR(50),"
                    + MessageFields.userAvatar + " VARCHAR(500),"
                    + MessageFields.userSex + " VARCHAR(50),"
                    + MessageFields.highlightTextColor + " VARCHAR(50),"
                    + MessageFields.highlightText + " VARCHAR(500),"
                    + MessageFields.messageType + " INTEGER,"
                    + MessageFields.ext + " TEXT,"
                    + MessageFields.extra1 + " TEXT,"
                    + MessageFields.extra2 + " VARCHAR(50),"
                    + MessageFields.extra3 + " VARCHAR(50),"
                    + MessageFields.extra4 + " VARCHAR(50),"
                    + MessageFields.extra5 + " VARCHAR(50),"
                    + MessageFields.extra6 + " VARCHAR(50))");
            // Recorded only after execSQL returns, so a failed create is attempted again on the
            // next call.
            createdTables.add(name);
        }
        return name;
    }

    private String table(MomMessage message) {
        return table(typeOf(message), remoteOf(message));
    }

    /**
     * Builds the persisted fields of a message: the event as Gson JSON in ext (null when absent),
     * the raw data in extra1 and the status in extra3. The local dbId is left out, so SQLite
     * assigns the row id.
     */
    private ContentValues toValues(MomMessage message) {
        ContentValues values = new ContentValues();
        values.put(MessageFields.msgId, message.getMsgId());
        values.put(MessageFields.type, message.getType());
        values.put(MessageFields.action, message.getAction());
        values.put(MessageFields.fromId, message.getFrom());
        values.put(MessageFields.toId, message.getTo());
        values.put(MessageFields.receive, message.getReceive());
        values.put(MessageFields.content, message.getContent());
        values.put(MessageFields.timestamp, message.getTime());
        values.put(MessageFields.contentDes, message.getContentDes());
        values.put(MessageFields.localFilePath, message.getLocalFilePath());
        values.put(MessageFields.state, message.getSendState());
        values.put(MessageFields.failCount, message.getFailCount());
        values.put(MessageFields.messageType, message.getMsgType());
        values.put(MessageFields.ext, message.getEvent() == null ? null : gson.toJson(message.getEvent()));
        values.put(MessageFields.extra1, message.getData());
        values.put(MessageFields.extra3, message.getStatus());
        return values;
    }

    /**
     * Inverse of toValues. Columns are read by name, and getColumnIndexOrThrow throws if one is
     * missing. Session type and remote id are not stored in the row, so they are copied from the
     * table being read. parseMessageExt runs after every field is set.
     */
    private MomMessage fromCursor(Cursor cursor, String sessionType, String remoteId) {
        MomMessage message = new MomMessage();
        message.setDbId(cursor.getInt(cursor.getColumnIndexOrThrow(MessageFields.id)));
        message.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(MessageFields.msgId)));
        message.setType(cursor.getInt(cursor.getColumnIndexOrThrow(MessageFields.type)));
        message.setAction(cursor.getString(cursor.getColumnIndexOrThrow(MessageFields.action)));
        message.setFrom(cursor.getString(cursor.getColumnIndexOrThrow(MessageFields.fromId)));
        message.setTo(cursor.getString(cursor.getColumnIndexOrThrow(MessageFields.toId)));
        message.setReceive(cursor.getInt(cursor.getColumnIndexOrThrow(MessageFields.receive)));
        message.setContent(cursor.getString(cursor.getColumnIndexOrThrow(MessageFields.content)));
        message.setTime(cursor.getLong(cursor.getColumnIndexOrThrow(MessageFields.timestamp)));
        message.setContentDes(cursor.getString(cursor.getColumnIndexOrThrow(MessageFields.contentDes)));
        message.setLocalFilePath(cursor.getString(cursor.getColumnIndexOrThrow(MessageFields.localFilePath)));
        message.setSendState(cursor.getInt(cursor.getColumnIndexOrThrow(MessageFields.state)));
        message.setFailCount(cursor.getInt(cursor.getColumnIndexOrThrow(MessageFields.failCount)));
        message.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(MessageFields.messageType)));
        String ext = cursor.getString(cursor.getColumnIndexOrThrow(MessageFields.ext));
        // A null or empty ext leaves the event unset instead of parsing.
        if (!TextUtils.isEmpty(ext)) {
            message.setEvent(gson.fromJson(ext, RoomMessageEvent.class));
        }
        message.setData(cursor.getString(cursor.getColumnIndexOrThrow(MessageFields.extra1)));
        message.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(MessageFields.extra3)));
        message.setSessionType(sessionType);
        message.setRemoteId(remoteId);
        MessageUtils.parseMessageExt(message);
        return message;
    }

    /**
     * Shared read path. It resolves the table, creating it if needed, maps every row and closes
     * the cursor even if mapping throws. limit is SQLite LIMIT text: either a count or
     * "offset,count".
     */
    private List<MomMessage> select(String sessionType, String remoteId, String where, String[] args,
                                    String order, String limit) {
        List<MomMessage> list = new ArrayList<>();
        Cursor cursor = db().query(table(sessionType, remoteId), null, where, args, null, null, order, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor, sessionType, remoteId));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private int count(String sessionType, String remoteId, String where, String[] args) {
        // COUNT(*) is the only column requested; if no row comes back, the result is 0.
        Cursor cursor = db().query(table(sessionType, remoteId), new String[]{"COUNT(*)"}, where, args, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Upsert by msgId. An update that touches a row ends the call, and the row keeps its
     * autoincrement id, which queryMessagePage pages by. Otherwise insertWithOnConflict adds the
     * row, replacing any row that clashes on msgId. A null msgId skips the update and always
     * inserts a new row, because SQLite treats NULLs in a UNIQUE column as distinct.
     */
    public void insertMessage(MomMessage message) {
        String table = table(message);
        ContentValues values = toValues(message);
        if (message.getMsgId() != null
                && db().update(table, values, MessageFields.msgId + " = ?", new String[]{message.getMsgId()}) > 0) {
            return;
        }
        db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * saveMessage, addMessage and insert below all behave exactly as insertMessage.
     */
    public void saveMessage(MomMessage message) {
        insertMessage(message);
    }

    public void addMessage(MomMessage message) {
        insertMessage(message);
    }

    public void insert(MomMessage message) {
        insertMessage(message);
    }

    public void insertGroupMessage(MomMessage message) {
        // Only session type exactly "gmsg" is stored; any other message is ignored without error.
        if ("gmsg".equals(message.getSessionType())) {
            insertMessage(message);
        }
    }

    /**
     * A null list returns at once. Otherwise all inserts share one transaction: they commit
     * together, or none commit if any insert throws.
     */
    public void saveMessages(List<MomMessage> messages) {
        if (messages == null) {
            return;
        }
        db().beginTransaction();
        try {
            for (MomMessage message : messages) {
                insertMessage(message);
            }
            db().setTransactionSuccessful();
        } finally {
            db().endTransaction();
        }
    }

    public void deleteMessage(MomMessage message) {
        // Deletes by msgId from the message's own conversation table, creating that table first if
        // this instance has not seen it.
        db().delete(table(message), MessageFields.msgId + " = ?", new String[]{message.getMsgId()});
    }

    public void deleteSessionMessages(String remoteId) {
        // Always targets the "msg" table for remoteId and removes every row while leaving the
        // table in place.
        db().delete(table("msg", remoteId), null, null);
    }

    public boolean hasMessages(String sessionType, String remoteId) {
        // Counts every row; calling this creates the conversation table if it is missing.
        return count(sessionType, remoteId, null, null) > 0;
    }

    public boolean hasMessageBySession(String sessionType, String remoteId) {
        // True when the conversation holds at least one received row (receive = 1).
        return count(sessionType, remoteId, MessageFields.receive + " = ?", new String[]{"1"}) > 0;
    }

    public boolean hasRecord(String sessionType, String remoteId) {
        // tableExists is checked first, and && short-circuits, so a missing table returns false
        // without hasMessages creating it.
        return DbOpenHelper.tableExists(new Session().getTableName(sessionType, remoteId), db())
                && hasMessages(sessionType, remoteId);
    }

    public boolean isMessageExists(MomMessage message) {
        // A null msgId counts as absent without touching the database.
        return message.getMsgId() != null
                && count(typeOf(message), remoteOf(message), MessageFields.msgId + " = ?", new String[]{message.getMsgId()}) > 0;
    }

    public List<MomMessage> queryAllMessages(String sessionType, String remoteId) {
        // Whole conversation, oldest first by timestamp.
        return select(sessionType, remoteId, null, null, MessageFields.timestamp + " ASC", null);
    }

    public List<MomMessage> queryMessages(String sessionType, String remoteId) {
        return queryAllMessages(sessionType, remoteId);
    }

    public List<MomMessage> queryMessages(String sessionType, String remoteId, String[] fields, String[] values) {
        // Builds "f1 = ? AND f2 = ?" from fields, and values are bound by position, so values[i]
        // must belong to fields[i]. Any field outside COLUMNS returns an empty list without
        // querying.
        StringBuilder where = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (!COLUMNS.contains(fields[i])) {
                return new ArrayList<>();
            }
            where.append(i == 0 ? "" : " AND ").append(fields[i]).append(" = ?");
        }
        return select(sessionType, remoteId, where.toString(), values, MessageFields.timestamp + " ASC", null);
    }

    public List<MomMessage> queryMessages(MomMessage example) {
        // Matches the example's conversation, direction and action, oldest first. For instance,
        // receive 0 with action X returns every sent message whose action is X.
        return select(typeOf(example), remoteOf(example), MessageFields.receive + " = ? AND " + MessageFields.action + " = ?",
                new String[]{String.valueOf(example.getReceive()), example.getAction()}, MessageFields.timestamp + " ASC", null);
    }

    public List<MomMessage> queryMessagePage(String sessionType, String remoteId, int lastDbId, int size) {
        // Keyset paging by row id, newest first. A negative lastDbId reads the newest size rows;
        // otherwise it reads the size largest ids below lastDbId. Example: lastDbId 120 and size
        // 20 gives 119 down to 100 when ids are contiguous. Pass the smallest id of a page to get
        // the next one. The result stays in descending order.
        return select(sessionType, remoteId, lastDbId < 0 ? null : MessageFields.id + " < ?",
                lastDbId < 0 ? null : new String[]{String.valueOf(lastDbId)}, MessageFields.id + " DESC", String.valueOf(size));
    }

    public List<MomMessage> queryMessagesByPage(String sessionType, String remoteId, int page) {
        // Offset paging by timestamp: page 0 is the newest 20 rows and page 1 the 20 before them,
        // and a negative page reads as 0. Page 2 becomes LIMIT "40,20".
        List<MomMessage> list = select(sessionType, remoteId, null, null, MessageFields.timestamp + " DESC",
                Math.max(0, page) * PAGE_SIZE + "," + PAGE_SIZE);
        // Reversed so the page is returned oldest first, ready to display in order.
        Collections.reverse(list);
        return list;
    }

    public void updateMessageContent(MomMessage message) {
        // Rewrites only content, contentDes and ext for the row with this msgId; every other
        // column keeps its stored value.
        ContentValues values = new ContentValues();
        values.put(MessageFields.content, message.getContent());
        values.put(MessageFields.contentDes, message.getContentDes());
        values.put(MessageFields.ext, message.getEvent() == null ? null : gson.toJson(message.getEvent()));
        db().update(table(message), values, MessageFields.msgId + " = ?", new String[]{message.getMsgId()});
    }

    public void updateMessageInfo(MomMessage message) {
        // Touches only send state, fail count and local file path.
        ContentValues values = new ContentValues();
        values.put(MessageFields.state, message.getSendState());
        values.put(MessageFields.failCount, message.getFailCount());
        values.put(MessageFields.localFilePath, message.getLocalFilePath());
        db().update(table(message), values, MessageFields.msgId + " = ?", new String[]{message.getMsgId()});
    }

    public void updateMessageStatus(MomMessage message) {
        ContentValues values = new ContentValues();
        values.put(MessageFields.extra3, message.getStatus());
        // Falls back to getMessageId when msgId is empty, so a message known only by that id can
        // still match the msgId column.
        String id = TextUtils.isEmpty(message.getMsgId()) ? message.getMessageId() : message.getMsgId();
        db().update(table(message), values, MessageFields.msgId + " = ?", new String[]{id});
    }

    public void updateMessageStatuses(String sessionType, String remoteId, int status, List<String> messageIds) {
        // A null or empty id list returns before the table is resolved, so nothing is created.
        if (messageIds == null || messageIds.isEmpty()) {
            return;
        }
        String table = table(sessionType, remoteId);
        ContentValues values = new ContentValues();
        values.put(MessageFields.extra3, status);
        // The same status is written once per id, each as a separate update outside any
        // transaction.
        for (String id : messageIds) {
            db().update(table, values, MessageFields.msgId + " = ?", new String[]{id});
        }
    }

    public void updateMessageId(String oldId, MomMessage message) {
        ContentValues values = toValues(message);
        // Rewrites the whole row stored under oldId, msgId included, with the message's values. If
        // no row had oldId, the message is stored through insertMessage under its new id.
        int rows = db().update(table(message), values, MessageFields.msgId + " = ?", new String[]{oldId});
        if (rows == 0) {
            insertMessage(message);
        }
    }

    public void updateMessageFlag(String sessionType, String remoteId, int flag) {
        ContentValues values = new ContentValues();
        values.put(MessageFields.extra2, flag);
        // Sets extra2 to flag on every received row (receive = 1) of the conversation.
        db().update(table(sessionType, remoteId), values, MessageFields.receive + " = ?", new String[]{"1"});
    }

    public void updateMessageFromBundle(Bundle bundle) {
        // The bundle carries parallel "keys" and "values" arrays, the "messageId" to match, and
        // the conversation under "SESSION_TYPE" and "REMOTE_ID".
        String[] keys = bundle.getStringArray("keys");
        String[] values = bundle.getStringArray("values");
        String messageId = bundle.getString("messageId");
        // Missing arrays, unequal lengths or no messageId end the call before anything is written.
        if (keys == null || values == null || keys.length != values.length || messageId == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < keys.length; i++) {
            // Keys outside COLUMNS are dropped. For example, keys [content, foo] keep only
            // content; if no key survives, nothing is updated.
            if (COLUMNS.contains(keys[i])) {
                contentValues.put(keys[i], values[i]);
            }
        }
        if (contentValues.size() == 0) {
            return;
        }
        db().update(table(bundle.getString("SESSION_TYPE"), bundle.getString("REMOTE_ID")), contentValues,
                MessageFields.msgId + " = ?", new String[]{messageId});
    }
}
