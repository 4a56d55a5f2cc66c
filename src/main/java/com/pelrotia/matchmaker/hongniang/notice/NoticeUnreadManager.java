/*
 * Process-wide single instance that, for a non-empty session id, zeroes that session's stored
 * unread count and cancels its notification; fromId and type are not read.
 */
package com.pelrotia.matchmaker.hongniang.notice;

import android.text.TextUtils;

import com.pelrotia.matchmaker.hongniang.session.UnreadHelper;

public class NoticeUnreadManager {

    private static final NoticeUnreadManager INSTANCE = new NoticeUnreadManager();

    public static NoticeUnreadManager getInstance() {
        return INSTANCE;
    }

    public void refresh(String fromId, String sessionId, String type) {
        if (!TextUtils.isEmpty(sessionId)) {
            UnreadHelper.setUnreadCount(0, sessionId);
            UnreadHelper.clearNotification(sessionId);
        }
    }
}
