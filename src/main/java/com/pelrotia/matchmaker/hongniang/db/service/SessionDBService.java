/*
 * Gives the rest of the app one lazily created, process-wide access point to chat-session rows
 * through a SessionDao built on the SQLite database from HiGameKit's app. Each public method first
 * gets the DAO through getSessionDao, which re-fetches the database and rebuilds the DAO when the
 * handle was closed or dropped. When no database can be had, reads return null, 0 or false and
 * writes do nothing. getFilteredSessions and countUnread apply age limits in days read from the
 * remote data config. saveOrUpdate adds two reward columns to the chat list table when they are
 * missing, then updates or inserts.
 */
package com.pelrotia.matchmaker.hongniang.db.service;

import android.database.sqlite.SQLiteDatabase;

import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.db.DbOpenHelper;
import com.pelrotia.matchmaker.hongniang.db.dao.SessionDao;
import com.pelrotia.matchmaker.hongniang.im.CallInfo2;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表数据库服务类
 */
public class SessionDBService {

    /**
     * Reset to null by closeDatabase, and re-fetched by getDatabase when it is null or no longer
     * open.
     */
    protected SQLiteDatabase database = null;

    private SessionDao sessionDao;

    private static volatile SessionDBService instance = null;

    /**
     * The DAO is built here at once, on the handle just fetched, so the first getSessionDao call
     * normally reuses it.
     */
    private SessionDBService() {
        database = HiGameKit.getApp().getSqliteInstance();
        sessionDao = new SessionDao(database);
    }

    /**
     * Double-checked locking; the volatile instance field keeps other threads from seeing a
     * half-built service.
     */
    public static SessionDBService getInstance() {
        if (instance == null) {
            synchronized (SessionDBService.class) {
                if (instance == null)
                    instance = new SessionDBService();
            }
        }
        return instance;
    }

    /**
     * Drops the singleton and its DAO reference but leaves the database open; the next getInstance
     * builds a fresh service on a newly fetched handle.
     */
    public static synchronized void release() {
        if (instance == null)
            return;
        if (instance.sessionDao != null)
            instance.sessionDao = null;
        instance = null;
    }

    /**
     * The DAO is reused only while it exists and its database is open; otherwise getDatabase
     * supplies a handle and a new DAO is wrapped around it, and null comes back only when no
     * handle can be fetched.
     */
    private SessionDao getSessionDao() {
        if (sessionDao != null && database != null && database.isOpen()) {

        } else if (getDatabase() == null)
            return null;
        else
            sessionDao = new SessionDao(database);
        return sessionDao;
    }

    /**
     * The stale DAO is left in place, but getSessionDao sees the null handle on the next call and
     * rebuilds it.
     */
    public void closeDatabase() {
        if (database == null)
            return;
        database.close();
        database = null;
    }

    /**
     * Also clears sessionDao whenever a new handle is fetched, so no DAO is kept around a closed
     * connection.
     */
    public SQLiteDatabase getDatabase() {
        if (database != null && database.isOpen()) {

        } else {
            database = HiGameKit.getApp().getSqliteInstance();
            sessionDao = null;
        }
        return database;
    }

    //////////////////////////////////////////////////////////Start getter

    public List<Session> getAllSessions() {
        // Returns null rather than an empty list when no DAO is available; callers must check for
        // both.
        return getSessionDao() == null ? null : getSessionDao().getUnblockedSessions();
    }

    public List<Session> getSessionsByType(String type) {
        return getSessionDao() == null ? null : getSessionDao().getSessionsByRelation(type);
    }

    /**
     * Only sessions with relation 0 or 1 are subject to the age limit; all other relations pass
     * through. For example, with no replyDayLimit configured, a relation-1 session whose
     * isReplyNew is "1" gets a one-day limit and is skipped once TimeUtil.isOverDays reports its
     * timestamp is more than one day old. An empty query gives an empty list; a missing DAO gives
     * null.
     */
    public List<Session> getFilteredSessions(String type, String... states) {
        if (getSessionDao() == null)
            return null;
        List<Session> rows = getSessionDao().getSessionsByRelations(type, states);
        List<Session> list = new ArrayList<>();

        if (ListUtil.isNotEmpty(rows)) {
            for (Session session : rows) {
                // sessions with relation 0 or 1 are dropped once they are older than the day limit
                if (session.relation == 0 || session.relation == 1) {
                    long givenTimeMs;
                    int limitDays;
                    // Both branches read the same timestamp; only the day limit differs (reply
                    // limit when isReplyNew is exactly "1", no-reply limit for any other value,
                    // including null).
                    if (StringUtils2.isEqual("1", session.isReplyNew)) {
                        givenTimeMs = session.timestamp;
                        limitDays = getReplyDayLimit();
                    } else {
                        givenTimeMs = session.timestamp;
                        limitDays = getNoReplyDayLimit();
                    }

                    if (TimeUtil.isOverDays(givenTimeMs, limitDays))
                        continue;
                    list.add(session);
                } else {
                    list.add(session);
                }

            }
        }

        return list;
    }

    /**
     * Falls back to 1 when the config bean, its conf, or replyDayLimit is missing or empty, or
     * when the text is not an integer: "3" yields 3, and "3d" throws NumberFormatException and
     * yields 1. Zero or negative values are returned unchanged. The config is read anew on every
     * call, so a config update takes effect on the next query.
     */
    private int getReplyDayLimit() {

        if (HiGameKit.getInstance().getDataConfigBean() == null) {
            return 1;
        }

        if (HiGameKit.getInstance().getDataConfigBean().conf == null) {
            return 1;
        }

        if (!StringUtils2.isNotEmpty(HiGameKit.getInstance().getDataConfigBean().conf.replyDayLimit)) {
            return 1;
        }

        try {
            return Integer.parseInt(HiGameKit.getInstance().getDataConfigBean().conf.replyDayLimit);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Same lookup as getReplyDayLimit, but for noReplyDayLimit with a default of 7 days.
     */
    private int getNoReplyDayLimit() {
        if (HiGameKit.getInstance().getDataConfigBean() == null) {
            return 7;
        }

        if (HiGameKit.getInstance().getDataConfigBean().conf == null) {
            return 7;
        }

        if (!StringUtils2.isNotEmpty(HiGameKit.getInstance().getDataConfigBean().conf.noReplyDayLimit)) {
            return 7;
        }

        try {
            return Integer.parseInt(HiGameKit.getInstance().getDataConfigBean().conf.noReplyDayLimit);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 7;
        }
    }

    public List<Session> getSessionsByUid(String cid) {
        return getSessionDao() == null ? null : getSessionDao().getSessionsByUniteType(cid);
    }

    public int countUnread(String type, String... states) {
        // Both day limits are read from the config on every call and handed to the DAO; with no
        // DAO the count is 0.
        return getSessionDao() == null ? 0 : getSessionDao().getUnreadCount(type, getReplyDayLimit(), getNoReplyDayLimit(), states);
    }

    public boolean existsSession(String sessionid) {
        // Matches on the sessionid column only.
        return getSessionDao() == null ? false : getSessionDao().existsWhere(new String[]{"sessionid"}, new String[]{sessionid});
    }

    public Session getSession(String sessionid) {
        return getSessionDao() == null ? null : getSessionDao().getSession(sessionid);
    }
    //////////////////////////////////////////////////////////End getter

    //////////////////////////////////////////////////////////Start update

    public void updateExtra1(String sessionId, String text) {
        // Like the other update methods, any exception is printed and swallowed, so callers cannot
        // tell whether the row changed.
        try {
            if (getSessionDao() == null)
                return;
            getSessionDao().updateExtra1(sessionId, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateUnreadCount(String sessionId, int count) {
        try {
            if (getSessionDao() == null)
                return;
            getSessionDao().updateUnreadCount(sessionId, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateDraft(String sessionId, String draft) {
        try {
            if (getSessionDao() == null)
                return;
            getSessionDao().updateDraft(sessionId, draft);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateIsReply(String sessionId, String column, String value) {
        try {
            if (getSessionDao() == null)
                return;
            getSessionDao().updateIsReply(sessionId, column, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateIsReply(String sessionId, String isReply) {
        // Always targets the is_reply column; use the three-argument form for any other column.
        updateIsReply(sessionId, "is_reply", isReply);
    }

    public void updateColumn(String sessionId, String column, String value) {
        // Passes a null fallback to the four-argument form.
        updateColumn(sessionId, column, value, null);
    }

    public void updateInfo(String sessionId, String name, String avatar, String sex) {
        try {
            if (getSessionDao() == null)
                return;
            getSessionDao().updateInfo(sessionId, name, avatar, sex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateColumn(String sessionId, String column, String value, String fallback) {
        try {
            if (getSessionDao() == null)
                return;
            getSessionDao().updateColumn(sessionId, column, value, fallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateBlockState(String sessionId, int blocked) {
        try {
            if (getSessionDao() == null)
                return;
            getSessionDao().updateBlockState(sessionId, blocked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateContent(String sessionId, String content) {
        try {
            if (getSessionDao() == null)
                return;
            getSessionDao().updateContent(sessionId, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateCostType(String sessionId, String costType) {
        try {
            if (getSessionDao() == null)
                return;
            getSessionDao().updateCostType(sessionId, costType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateTimestamp(String sessionId, long timestamp) {
        try {
            if (getSessionDao() == null)
                return;
            getSessionDao().updateTimestamp(sessionId, timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void markMsgRead(String sessionId) {
        try {
            if (getSessionDao() == null)
                return;
            getSessionDao().markMsgRead(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //////////////////////////////////////////////////////////End update

    //////////////////////////////////////////////////////////Start save

    /**
     * Adds the extRewardMin / extRewardHour columns when missing, then updates or inserts the session.
     *
     * @param session
     * @return whether the session already existed
     */
    public boolean saveOrUpdate(Session session) {
        // The DAO is fetched once here; the code below uses the sessionDao field, which
        // getSessionDao has just set to this same object.
        SessionDao dao = getSessionDao();
        boolean exist = false;
        if (dao == null) {
            return exist;
        }
        // A null or empty sessionid returns false without touching the table.
        if (!StringUtils2.isNotEmpty(session.sessionid)) {
            return exist;
        }

        // Failures while adding the columns are only printed; the upsert below still runs.
        try {
            if (!sessionDao.hasColumn("extRewardMin")) {
                // Adds the column as VARCHAR(50) to the table named by DbOpenHelper.chatListTable.
                String sql = "ALTER TABLE " + DbOpenHelper.chatListTable + " ADD extRewardMin VARCHAR(" + 50 + ")";
                sessionDao.execSql(sql);
            }
            if (!sessionDao.hasColumn("extRewardHour")) {
                String sql = "ALTER TABLE " + DbOpenHelper.chatListTable + " ADD extRewardHour VARCHAR(" + 50 + ")";
                sessionDao.execSql(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns true when an existing row was updated and false when a new row was inserted.
        exist = dao.existsWhere(new String[]{"sessionid"}, new String[]{session.sessionid});
        if (exist) {
            dao.updateSession(session);
        } else {
            dao.insertWithRetry(session);
        }
        return exist;
    }

    /**
     * Only updates and never inserts, so a session not yet stored is not written.
     */
    public void replaceSession(Session session) {
        if (getSessionDao() == null)
            return;
        getSessionDao().updateSession(session);
    }

    public void saveSession(Session session) {
        // Same as saveOrUpdate, with the existed/inserted result discarded.
        saveOrUpdate(session);
    }

    public void insertSession(Session session) {
        if (getSessionDao() == null)
            return;
        getSessionDao().insertWithRetry(session);
    }

    public void deleteSessions(CallInfo2 batch) {
        if (getSessionDao() == null)
            return;
        getSessionDao().insertMessage(batch);
    }

    public void clearUnreadCount() {
        if (getSessionDao() == null)
            return;
        // Sets unreadcount to "0" with empty where-column and where-value arrays.
        getSessionDao().updateFields(new String[]{"unreadcount"}, new String[]{"0"}, new String[]{}, new String[]{});
    }

    public void deleteBySessionIds(List<String> sessionIds) {
        if (getSessionDao() == null)
            return;
        getSessionDao().deleteBySessionIds(sessionIds);
    }

    public void deleteSessionById(String sessionid) {
        if (getSessionDao() == null)
            return;
        getSessionDao().deleteBySessionId(sessionid);
    }

    public void deleteAll() {
        try {
            if (getSessionDao() == null)
                return;
            getSessionDao().clearUnread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearUnreadCounts(List<String> sessionIds) {
        try {
            if (getSessionDao() == null)
                return;
            // Sets the unread count to 0 for each listed session id.
            getSessionDao().updateUnreadCounts(sessionIds, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
