/*
 * Copies fields from an incoming message's parsed event onto the session HiGameKit already holds.
 * prepareMessage must run first, because it parses the JSON data into the event. Every apply
 * method goes through sessionOf, which returns null when the event is missing or no session exists
 * yet, and the method then does nothing. Sessions are changed in place, and nothing here stores
 * them.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import com.google.gson.Gson;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.bean.family.FamilyMsgAt;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.util.StringUtils2;

public class MessageHelper {

    private MessageHelper() {
    }

    public static void prepareMessage(MomMessage momMessage) {
        if (momMessage == null || momMessage.getEvent() != null || StringUtils2.isEmpty(momMessage.getData())) {
            return;
        }
        // A malformed payload is only printed; the event stays null, so the later calls leave the
        // session alone.
        try {
            momMessage.setEvent(new Gson().fromJson(momMessage.getData(), RoomMessageEvent.class));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static void handleSubText(MomMessage momMessage) {
        Session session = sessionOf(momMessage);
        if (session != null) {
            session.subText = momMessage.getEvent().subText;
        }
    }

    public static void applyCostType(MomMessage momMessage, int costType) {
        Session session = sessionOf(momMessage);
        if (session != null) {
            session.msgCostType = costType;
        }
    }

    public static void applyMsgCost(MomMessage momMessage, int costType) {
        Session session = sessionOf(momMessage);
        // The reward is copied only for cost type 1.
        if (session != null && costType == 1) {
            session.msgExtReward = momMessage.getEvent().msgExtReward;
        }
    }

    public static void applyGuideState(MomMessage momMessage) {
        Session session = sessionOf(momMessage);
        if (session == null) {
            return;
        }
        RoomMessageEvent event = momMessage.getEvent();
        // A message with no guideType keeps the session's earlier guide fields rather than
        // clearing them.
        if (StringUtils2.isNotEmpty(event.guideType)) {
            session.guideType = event.guideType;
            session.guideEndMill = event.guideEndMill;
            session.guideTime = event.guideTime;
        }
    }

    public static void applyAtMeState(MomMessage momMessage) {
        Session session = sessionOf(momMessage);
        if (session == null || momMessage.getEvent().getAtList() == null) {
            return;
        }
        String me = HiGameKit.getInstance().getCurrentUserHiID();
        // The first entry that names the current user or everyone sets the flag; this method never
        // clears it.
        for (FamilyMsgAt at : momMessage.getEvent().getAtList()) {
            if (at != null && (StringUtils2.isEqual(at.uid, me) || StringUtils2.isEqual(at.uid, FamilyMsgAt.AT_ALL_UID))) {
                session.showAtMe = Session.SHOW_AT_ME;
                return;
            }
        }
    }

    public static void applyReplyState(MomMessage momMessage) {
        Session session = sessionOf(momMessage);
        if (session != null && momMessage.getReceive() == 1) {
            session.isReply = "0";
        }
    }

    /**
     * Group sessions ("gmsg") are keyed by group id and all others by remote id; only an existing
     * session is returned, and none is created.
     */
    private static Session sessionOf(MomMessage momMessage) {
        if (momMessage == null || momMessage.getEvent() == null) {
            return null;
        }
        String type = momMessage.getSessionType();
        String id = "gmsg".equals(type) ? momMessage.getGroupId() : momMessage.getRemoteId();
        return HiGameKit.getInstance().getSession(Session.getSessionID(type, id));
    }
}
