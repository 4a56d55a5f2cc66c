/*
 * Provides helpers over the chat sessions kept by HiGameKit, plus the id of the open chat in
 * currentSessionId. Lookups go through HiGameKit.getSession, and most changes to a found session
 * are passed on through MessageDistributor. When no session exists, the setters do nothing, while
 * the family helpers build an unregistered Session instead.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.util.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionCacheUtil {

    /**
     * Volatile, so a value written on one thread is seen by isCurrentSession on others; reset sets
     * it back to null, which matches no id.
     */
    public static volatile String currentSessionId;

    private SessionCacheUtil() {
    }

    public static boolean isCurrentSession(String sessionId) {
        return sessionId != null && StringUtils2.isEqual(sessionId, currentSessionId);
    }

    public static boolean isCurrentChatInSession(String sessionId) {
        return isCurrentSession(sessionId);
    }

    public static boolean isCached(String sessionId) {
        return HiGameKit.getInstance().containsSession(sessionId);
    }

    public static String getSessionIdSuffix(String sessionId) {
        return Session.getIDFromSessionID(sessionId);
    }

    public static void reset() {
        currentSessionId = null;
    }

    /**
     * Built fresh on each call with an empty family id, and neither looked up nor stored.
     */
    public static Session getDefaultFamilySession() {
        Session session = new Session(Session.getSessionID("gmsg", ""));
        session.type = "gmsg";
        session.fromid = "";
        session.name = "家族广场";
        return session;
    }

    public static Session getFamilySession(String familyId) {
        String sessionId = Session.getSessionID("gmsg", familyId);
        Session session = HiGameKit.getInstance().getSession(sessionId);
        // An unknown family gets a new session with its message table name filled in, but the
        // session is not added to HiGameKit.
        if (session == null) {
            session = new Session(sessionId);
            session.type = "gmsg";
            session.fromid = familyId;
            session.msgTableName = session.getTableName("gmsg", familyId);
        }
        return session;
    }

    public static void setReadState(String sessionId, boolean unread) {
        if (sessionId == null) {
            return;
        }
        Session session = HiGameKit.getInstance().getSession(sessionId);
        if (session == null) {
            return;
        }
        // The unread count is zeroed either way; the unread flag only chooses msgIsRead 0 (true)
        // or 1 (false).
        session.unreadCount = 0;
        session.msgIsRead = unread ? 0 : 1;
        MessageDistributor.getInstance().updateSessionRead(session);
    }

    public static void setSessionFlag(String sessionId, String flag) {
        int value;
        try {
            // A null or non-numeric flag becomes 0, e.g. "2" gives 2 and "x" gives 0.
            value = Integer.parseInt(flag);
        } catch (NumberFormatException e) {
            value = 0;
        }
        MessageDistributor.getInstance().setSessionFlag(sessionId, value);
    }

    public static void setShowReply(String uid, String type) {
        Session session = HiGameKit.getInstance().getSession(Session.getSessionID("msg", uid));
        if (session == null) {
            return;
        }
        session.isShowReply = type;
        MessageDistributor.getInstance().updateSession(session);
    }

    public static void removeReplyGuide(String uid) {
        Session session = HiGameKit.getInstance().getSession(Session.getSessionID("msg", uid));
        if (session == null) {
            return;
        }
        session.isShowReply = null;
        session.guideEndMill = 0;
        session.guideType = null;
        MessageDistributor.getInstance().updateSession(session);
    }

    public static void changeSessionGuideEndMill(String uid) {
        Session session = HiGameKit.getInstance().getSession(Session.getSessionID("msg", uid));
        // Only a guide end still in the future is pulled back to now; the change stays on the
        // cached object and is not sent to MessageDistributor.
        if (session != null && session.guideEndMill > System.currentTimeMillis()) {
            session.guideEndMill = System.currentTimeMillis();
        }
    }

    public static void dealSpecialType(MomMessage momMessage, Session session, boolean isSessionExist) {
        if (session == null || !isSessionExist) {
            return;
        }
        Session old = HiGameKit.getInstance().getSession(session.sessionid);
        if (old == null) {
            return;
        }
        // Blank name, avatar and sex on the new session are filled from the stored one; fields
        // that are already filled win.
        if (StringUtils2.isEmpty(session.name)) {
            session.name = old.name;
        }
        if (StringUtils2.isEmpty(session.avatar)) {
            session.avatar = old.avatar;
        }
        if (StringUtils2.isEmpty(session.sex)) {
            session.sex = old.sex;
        }
    }

    public static void updateSessionForMessage(MomMessage message) {
        if (message == null) {
            return;
        }
        MessageDistributor.getInstance().addSession(new Session(message));
    }

    public static void saveLastMessage(MomMessage momMessage, String text, String name, String sex, String avatar,
                                       String relation, int chatMode, int isAiAnIm) {
        if (momMessage == null) {
            return;
        }
        int friend;
        try {
            // A null or non-numeric relation falls back to 0.
            friend = Integer.parseInt(relation);
        } catch (NumberFormatException e) {
            friend = 0;
        }
        Session session = new Session(momMessage, text, name, sex, avatar, friend);
        Session old = HiGameKit.getInstance().getSession(session.sessionid);
        // Unread count and reply state carry over from the stored session, so a new last message
        // does not reset them.
        if (old != null) {
            session.unreadCount = old.unreadCount;
            session.isReply = old.isReply;
        }
        try {
            // Stored as JSON text, e.g. {"chatMode":1,"isAiAnIm":0}; if building it fails, ext
            // keeps whatever the constructor set.
            JSONObject ext = new JSONObject();
            ext.put("chatMode", chatMode);
            ext.put("isAiAnIm", isAiAnIm);
            session.ext = ext.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MessageDistributor.getInstance().updateSessionLastMsg(session);
    }
}
