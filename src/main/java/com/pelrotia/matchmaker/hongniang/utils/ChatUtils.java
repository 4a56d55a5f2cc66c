/*
 * Chat-side lookups: marital status codes through UserUtils, and a block check on one-to-one
 * sessions.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import com.pelrotia.matchmaker.hongniang.db.service.SessionDBService;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;

import java.util.List;

public class ChatUtils {

    private ChatUtils() {
    }

    public static int getMarriageStatus(String label) {
        return UserUtils.maritalStatusToCode(label);
    }

    /**
     * A uid counts as blocked when its msg session exists in the database yet is missing from
     * getAllSessions; no stored session, or a null list, means not blocked.
     */
    public static boolean isBlocked(String uid) {
        String sessionId = Session.getSessionID("msg", uid);
        SessionDBService service = SessionDBService.getInstance();
        if (!service.existsSession(sessionId)) {
            return false;
        }
        List<Session> unblocked = service.getAllSessions();
        if (unblocked == null) {
            return false;
        }
        for (Session session : unblocked) {
            if (sessionId.equals(session.sessionid)) {
                return false;
            }
        }
        return true;
    }
}
