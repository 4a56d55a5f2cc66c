/*
 * Static helpers that clear one chat session's unread state: the count is written through
 * ChatSessionReader, and the notification tagged with the session id is cancelled.
 */
package com.pelrotia.matchmaker.hongniang.session;

import android.app.NotificationManager;
import android.content.Context;

import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.chat.database.ChatSessionReader;

public final class UnreadHelper {

    private UnreadHelper() {
    }

    public static void setUnreadCount(int count, String sessionId) {
        ChatSessionReader.updateUnreadCount(count, sessionId);
    }

    public static void clearNotification(String sessionId) {
        NotificationManager manager = (NotificationManager) HiGameKit.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Cancels only a notification posted with this tag and id 0; one posted under another
            // id stays.
            manager.cancel(sessionId, 0);
        }
    }
}
