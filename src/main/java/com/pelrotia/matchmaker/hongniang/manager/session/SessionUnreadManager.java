/*
 * Forwards an unread count for a session to ChatSessionReader, ignoring null or empty session ids.
 */
package com.pelrotia.matchmaker.hongniang.manager.session;

import com.pelrotia.matchmaker.hongniang.chat.database.ChatSessionReader;

public class SessionUnreadManager {

    public static void updateUnreadCount(int count, String sessionId) {
        if (sessionId == null || sessionId.length() == 0) {
            return;
        }
        ChatSessionReader.updateUnreadCount(count, sessionId);
    }
}
