/*
 * Static entry points that forward IM events to MessageUtils. Sending text inserts a session
 * message. A received message, or an added session after its expired bubble type is cleared,
 * schedules an unread refresh.
 */
package com.pelrotia.matchmaker.hongniang.im;

import com.pelrotia.matchmaker.hongniang.im.beans.ChatMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;

public final class ImListener {

    private ImListener() {
    }

    public static void sendTextMessage(String from, String to, String text) {
        MessageUtils.insertSessionMessage(from, to, text);
    }

    public static void onMessageReceived(ChatMessage message) {
        MessageUtils.scheduleUnreadRefresh();
    }

    public static void onSessionAdded(Session session) {
        MessageUtils.clearExpiredBubbleType(session);
        MessageUtils.scheduleUnreadRefresh();
    }

    public static void refresh() {
        MessageUtils.refreshSessions();
    }
}
