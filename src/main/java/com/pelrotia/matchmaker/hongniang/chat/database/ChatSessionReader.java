/*
 * Static helpers that set a session's unread count, push the session to MessageDistributor when
 * one exists, and always schedule an unread refresh afterwards.
 */
package com.pelrotia.matchmaker.hongniang.chat.database;

import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;

public final class ChatSessionReader {

    private ChatSessionReader() {
    }

    public static void updateUnreadCount(int count, String sessionId) {
        // When no session is cached, a fresh one with this id is built and passed on; it is not
        // stored here.
        Session session = HiGameKit.getInstance().getSession(sessionId);
        if (session == null) {
            session = new Session(sessionId);
        }
        // Negative counts are clamped to zero, so -3 becomes 0.
        session.unreadCount = Math.max(0, count);
        if (MessageDistributor.getInstance() != null) {
            MessageDistributor.getInstance().updateSessionSub(session);
        }
        MessageUtils.scheduleUnreadRefresh();
    }

    public static void clearUnread(int count, String sessionId) {
        updateUnreadCount(count, sessionId);
    }

    /**
     * Does nothing when the session is missing or already has no unread messages.
     */
    public static void hideSession(String sessionId) {
        Session session = HiGameKit.getInstance().getSession(sessionId);
        if (session != null && session.unreadCount > 0) {
            updateUnreadCount(0, sessionId);
        }
    }
}
