/*
 * Reads and writes chat list rows keyed by session id, converting between Session objects and
 * columns through fillEntity and toValues, which must stay in step. Numeric fields such as
 * timestamp and relation are written as strings and parsed back leniently, with bad text reading
 * as 0. Queries go through select, newest timestamp first, and updates go through set, which only
 * changes existing rows. Column names supplied by callers are checked against the UPDATABLE set.
 */
package com.pelrotia.matchmaker.hongniang.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelrotia.matchmaker.hongniang.db.DbOpenHelper;
import com.pelrotia.matchmaker.hongniang.db.TableField.ChatListFields;
import com.pelrotia.matchmaker.hongniang.im.CallInfo2;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SessionDao extends BaseDao<Session, String> {

    /**
     * Columns that updateIsReply and updateColumn may write. Any other name, such as timestamp or
     * unreadCount, makes those calls do nothing, while the other update methods write their
     * columns directly.
     */
    private static final Set<String> UPDATABLE = new HashSet<>(Arrays.asList(
            ChatListFields.extra1, ChatListFields.extra2, ChatListFields.extra3, ChatListFields.guideEndMill,
            ChatListFields.guideTime, ChatListFields.guideType, ChatListFields.msgBubbleType, ChatListFields.isReply,
            ChatListFields.isReplyNew, ChatListFields.relation, ChatListFields.name, ChatListFields.avatar,
            ChatListFields.sex, ChatListFields.content, ChatListFields.draft, ChatListFields.msgIsRead));

    public SessionDao(SQLiteDatabase db) {
        // The base class receives the table and the session id column as its key.
        super(db, DbOpenHelper.chatListTable, ChatListFields.sessionId);
    }

    /**
     * A column missing from the cursor (index -1) or holding SQL NULL reads as null instead of
     * throwing.
     */
    private static String readString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Same rule as readString, but missing or NULL reads as 0.
     */
    private static int readInt(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    /**
     * Null, non-numeric or out-of-range text reads as 0, so "abc" gives 0 and "1700" gives 1700.
     */
    private static long toLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Every column is read through the lenient helpers, so a row with gaps still loads. Int fields
     * are parsed as long and then cast, so text beyond the int range wraps; for example,
     * 4294967297 becomes 1.
     */
    @Override
    protected void fillEntity(Session session, Cursor cursor) {
        session.sessionid = readString(cursor, ChatListFields.sessionId);
        session.type = readString(cursor, ChatListFields.type);
        session.fromid = readString(cursor, ChatListFields.fromId);
        session.msgid = readString(cursor, ChatListFields.msgId);
        session.name = readString(cursor, ChatListFields.name);
        session.avatar = readString(cursor, ChatListFields.avatar);
        session.content = readString(cursor, ChatListFields.content);
        session.timestamp = toLong(readString(cursor, ChatListFields.timestamp));
        session.unreadCount = readInt(cursor, ChatListFields.unreadCount);
        session.msgTableName = readString(cursor, ChatListFields.msgTableName);
        session.relation = (int) toLong(readString(cursor, ChatListFields.relation));
        session.sex = readString(cursor, ChatListFields.sex);
        session.isReply = readString(cursor, ChatListFields.isReply);
        session.isReplyNew = readString(cursor, ChatListFields.isReplyNew);
        session.msgCostType = (int) toLong(readString(cursor, ChatListFields.msgCostType));
        session.msgIsRead = (int) toLong(readString(cursor, ChatListFields.msgIsRead));
        // The three extra columns carry displayType, ext and isShowReply, matching the mapping in
        // toValues.
        session.displayType = readString(cursor, ChatListFields.extra1);
        session.ext = readString(cursor, ChatListFields.extra2);
        session.isShowReply = readString(cursor, ChatListFields.extra3);
        session.msgBubbleType = readString(cursor, ChatListFields.msgBubbleType);
        session.guideTime = (int) toLong(readString(cursor, ChatListFields.guideTime));
        session.guideEndMill = toLong(readString(cursor, ChatListFields.guideEndMill));
        session.guideType = readString(cursor, ChatListFields.guideType);
    }

    @Override
    protected Session createEntity(Cursor cursor) {
        Session session = new Session();
        fillEntity(session, cursor);
        return session;
    }

    /**
     * These hooks are left empty, so inserts, updates and deletes trigger no extra work for
     * sessions.
     */
    @Override
    public void onInsert(Session entity) {
    }

    @Override
    public void onUpdate(Session entity) {
    }

    @Override
    public void onDelete(Session entity) {
    }

    /**
     * Mirrors fillEntity column for column, writing unreadCount as an int and the other numbers as
     * decimal strings. draft, isBlock and uniteType are not written, so updateSession leaves them
     * as they are.
     */
    private ContentValues toValues(Session session) {
        ContentValues values = new ContentValues();
        values.put(ChatListFields.sessionId, session.sessionid);
        values.put(ChatListFields.type, session.type);
        values.put(ChatListFields.fromId, session.fromid);
        values.put(ChatListFields.msgId, session.msgid);
        values.put(ChatListFields.name, session.name);
        values.put(ChatListFields.avatar, session.avatar);
        values.put(ChatListFields.content, session.content);
        values.put(ChatListFields.timestamp, String.valueOf(session.timestamp));
        values.put(ChatListFields.unreadCount, session.unreadCount);
        values.put(ChatListFields.msgTableName, session.msgTableName);
        values.put(ChatListFields.relation, String.valueOf(session.relation));
        values.put(ChatListFields.sex, session.sex);
        values.put(ChatListFields.isReply, session.isReply);
        values.put(ChatListFields.isReplyNew, session.isReplyNew);
        values.put(ChatListFields.msgCostType, String.valueOf(session.msgCostType));
        values.put(ChatListFields.msgIsRead, String.valueOf(session.msgIsRead));
        values.put(ChatListFields.extra1, session.displayType);
        values.put(ChatListFields.extra2, session.ext);
        values.put(ChatListFields.extra3, session.isShowReply);
        values.put(ChatListFields.msgBubbleType, session.msgBubbleType);
        values.put(ChatListFields.guideTime, String.valueOf(session.guideTime));
        values.put(ChatListFields.guideEndMill, String.valueOf(session.guideEndMill));
        values.put(ChatListFields.guideType, session.guideType);
        return values;
    }

    /**
     * Passing null for the columns selects all of them, and the cursor is closed in finally even
     * if building an entity throws.
     */
    private List<Session> select(String where, String[] args) {
        List<Session> list = new ArrayList<>();
        Cursor cursor = db.query(tableName, null, where, args, null, null, ChatListFields.timestamp + " DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(createEntity(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Updates only rows matching the id; an unknown id changes nothing and inserts nothing.
     */
    private void set(String sessionId, ContentValues values) {
        db.update(tableName, values, ChatListFields.sessionId + " = ?", new String[]{sessionId});
    }

    /**
     * Values are stored in their string form, so markMsgRead writes "1"; a null value writes SQL
     * NULL.
     */
    private void set(String sessionId, String column, Object value) {
        ContentValues values = new ContentValues();
        values.put(column, value == null ? null : String.valueOf(value));
        set(sessionId, values);
    }

    /**
     * A NULL isBlock counts as unblocked, as does 0.
     */
    public List<Session> getUnblockedSessions() {
        return select(ChatListFields.isBlock + " IS NULL OR " + ChatListFields.isBlock + " = 0", null);
    }

    public List<Session> getSessionsByRelation(String relation) {
        return select(ChatListFields.relation + " = ?", new String[]{relation});
    }

    /**
     * Builds one placeholder per relation: type msg with relations 0 and 2 gives type = ? AND
     * relation IN (?,?) with args msg, 0, 2. Null or empty relations filter by type alone.
     */
    public List<Session> getSessionsByRelations(String type, String... relations) {
        StringBuilder where = new StringBuilder(ChatListFields.type + " = ?");
        List<String> args = new ArrayList<>();
        args.add(type);
        if (relations != null && relations.length > 0) {
            where.append(" AND ").append(ChatListFields.relation).append(" IN (");
            for (int i = 0; i < relations.length; i++) {
                where.append(i == 0 ? "?" : ",?");
                args.add(relations[i]);
            }
            where.append(")");
        }
        return select(where.toString(), args.toArray(new String[0]));
    }

    public List<Session> getSessionsByUniteType(String uniteType) {
        return select(ChatListFields.uniteType + " = ?", new String[]{uniteType});
    }

    /**
     * Sums unread counts over sessions matched by type and relations, counting negative values as
     * 0. Sessions with relation 0 or 1 are skipped once their timestamp is older than the day
     * limit: replyDayLimit when isReplyNew is "1", noReplyDayLimit otherwise. Other relations
     * count at any age. For example, relation 1 with isReplyNew "0", noReplyDayLimit 3 and a last
     * message 4 days old is skipped, while exactly 3 days still counts.
     */
    public int getUnreadCount(String type, int replyDayLimit, int noReplyDayLimit, String... relations) {
        int total = 0;
        long now = System.currentTimeMillis();
        for (Session session : getSessionsByRelations(type, relations)) {
            if (session.relation == 0 || session.relation == 1) {
                int days = "1".equals(session.isReplyNew) ? replyDayLimit : noReplyDayLimit;
                if (now - session.timestamp > TimeUnit.DAYS.toMillis(days)) {
                    continue;
                }
            }
            total += Math.max(0, session.unreadCount);
        }
        return total;
    }

    /**
     * If several rows share one id, the newest timestamp wins because select sorts in descending
     * order.
     */
    public Session getSession(String sessionId) {
        List<Session> list = select(ChatListFields.sessionId + " = ?", new String[]{sessionId});
        return list.isEmpty() ? null : list.get(0);
    }

    public void updateExtra1(String sessionId, String value) {
        set(sessionId, ChatListFields.extra1, value);
    }

    /**
     * Stored as given, with no clamping of negative values.
     */
    public void updateUnreadCount(String sessionId, int count) {
        ContentValues values = new ContentValues();
        values.put(ChatListFields.unreadCount, count);
        set(sessionId, values);
    }

    public void updateDraft(String sessionId, String draft) {
        set(sessionId, ChatListFields.draft, draft);
    }

    /**
     * Writes whichever whitelisted column is named, not only isReply, and ignores names outside
     * UPDATABLE.
     */
    public void updateIsReply(String sessionId, String column, String value) {
        if (!UPDATABLE.contains(column)) {
            return;
        }
        set(sessionId, column, value);
    }

    /**
     * Null arguments write SQL NULL into their columns.
     */
    public void updateInfo(String sessionId, String name, String avatar, String sex) {
        ContentValues values = new ContentValues();
        values.put(ChatListFields.name, name);
        values.put(ChatListFields.avatar, avatar);
        values.put(ChatListFields.sex, sex);
        set(sessionId, values);
    }

    /**
     * fallback is used only when value is null; if both are null, the column becomes NULL.
     */
    public void updateColumn(String sessionId, String column, String value, String fallback) {
        if (!UPDATABLE.contains(column)) {
            return;
        }
        set(sessionId, column, value != null ? value : fallback);
    }

    /**
     * Stores blocked as text in the isReplyNew column, which getUnreadCount also reads to choose
     * its day limit.
     */
    public void updateBlockState(String sessionId, int blocked) {
        ContentValues values = new ContentValues();
        values.put(ChatListFields.isReplyNew, String.valueOf(blocked));
        set(sessionId, values);
    }

    public void updateContent(String sessionId, String content) {
        set(sessionId, ChatListFields.content, content);
    }

    /**
     * Written directly, without the UPDATABLE check, because msgCostType is not in that set.
     */
    public void updateCostType(String sessionId, String costType) {
        set(sessionId, ChatListFields.msgCostType, costType);
    }

    public void updateTimestamp(String sessionId, long timestamp) {
        set(sessionId, ChatListFields.timestamp, timestamp);
    }

    public void markMsgRead(String sessionId) {
        set(sessionId, ChatListFields.msgIsRead, 1);
    }

    /**
     * Overwrites an existing row from the session; no row is created if the id is absent.
     */
    public void updateSession(Session session) {
        set(session.sessionid, toValues(session));
    }

    public void deleteSession(Session session) {
        deleteBySessionId(session.sessionid);
    }

    /**
     * Tries the insert up to three times. A constraint violation is rethrown at once without a
     * retry, and its catch must come first because SQLiteConstraintException is itself a
     * RuntimeException. Any other runtime failure is retried, and after the third failure the last
     * one is thrown. For example, two failures followed by a success return normally.
     */
    public void insertWithRetry(Session session) {
        RuntimeException last = null;
        for (int i = 0; i < 3; i++) {
            try {
                db.insertOrThrow(tableName, null, toValues(session));
                return;
            } catch (android.database.sqlite.SQLiteConstraintException e) {
                throw e;
            } catch (RuntimeException e) {
                last = e;
            }
        }
        throw last;
    }

    /**
     * Deletes the sessions listed in the batch; a null batch does nothing.
     */
    public void insertMessage(CallInfo2 batch) {
        if (batch != null) {
            deleteBySessionIds(batch.sessionIds);
        }
    }

    /**
     * Each id is deleted by its own statement; a null list does nothing.
     */
    public void deleteBySessionIds(List<String> sessionIds) {
        if (sessionIds == null) {
            return;
        }
        for (String sessionId : sessionIds) {
            deleteBySessionId(sessionId);
        }
    }

    public void deleteBySessionId(String sessionId) {
        db.delete(tableName, ChatListFields.sessionId + " = ?", new String[]{sessionId});
    }

    /**
     * Sets unreadCount to 0 on every row of the table.
     */
    public void clearUnread() {
        ContentValues values = new ContentValues();
        values.put(ChatListFields.unreadCount, 0);
        db.update(tableName, values, null, null);
    }

    /**
     * Gives every listed session the same count; a null list does nothing.
     */
    public void updateUnreadCounts(List<String> sessionIds, int count) {
        if (sessionIds == null) {
            return;
        }
        for (String sessionId : sessionIds) {
            updateUnreadCount(sessionId, count);
        }
    }
}
