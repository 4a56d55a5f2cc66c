/*
 * Gives the app one set of event-logging calls and passes each one straight to a StatsReporter
 * method. Arguments change only to fill fixed slots or to copy maps. Many names are aliases that
 * reach the same StatsReporter call, so picking one over another changes nothing in the report.
 * Each method that takes a caller's map sends a new HashMap built by copy instead.
 */
package com.pelrotia.matchmaker.util;

import com.pelrotia.matchmaker.bean.RecordNewBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event reporting entry used across the app; every event goes to the log-event api through
 * {@link StatsReporter}.
 */
public class LogEventUtils {

    /**
     * Five names end in logEventSimple with the button id alone: this one, logEventSimple,
     * logPage, logPageEvent and logCenterEntranceClick.
     */
    public static void logEvent(String btnId) {
        StatsReporter.logEventSimple(btnId);
    }

    /**
     * logEventWithInner and logPageSource make this same call.
     */
    public static void logEvent(String btnId, String innerSource) {
        StatsReporter.logEventWithInner(btnId, innerSource);
    }

    /**
     * copy turns the caller's Map<String, ?> into a HashMap<String, Object> with the same entries,
     * and a null map is sent as an empty one. The third argument is "".
     */
    public static void logEvent(String btnId, Map<String, ?> params) {
        StatsReporter.logEventWithMap(btnId, copy(params), "");
    }

    /**
     * Here reason comes before innerSource, the reverse of the six-string forms, where innerSource
     * is second and reason fourth.
     */
    public static void logEvent(String btnId, String reason, String innerSource) {
        StatsReporter.logEventReason(btnId, reason, innerSource);
    }

    /**
     * logEventWithReason, logEventWithExtras and the six-string logEventWithParams make this same
     * call, with the arguments in the same order.
     */
    public static void logEvent(String btnId, String innerSource, String content, String reason,
                                String state, String uid) {
        StatsReporter.logEventWithReason(btnId, innerSource, content, reason, state, uid);
    }

    public static void logEventSimple(String btnId) {
        StatsReporter.logEventSimple(btnId);
    }

    public static void logPage(String btnId) {
        StatsReporter.logEventSimple(btnId);
    }

    public static void logPageEvent(String btnId) {
        StatsReporter.logEventSimple(btnId);
    }

    public static void logCenterEntranceClick(String btnId) {
        StatsReporter.logEventSimple(btnId);
    }

    public static void logEventById(String eid) {
        StatsReporter.logEventById(eid);
    }

    public static void logEventWithInner(String btnId, String innerSource) {
        StatsReporter.logEventWithInner(btnId, innerSource);
    }

    public static void logPageSource(String btnId, String innerSource) {
        StatsReporter.logEventWithInner(btnId, innerSource);
    }

    /**
     * Same call as logClickWithTarget: to is the target and innerSource fills the from slot.
     */
    public static void logEventWithSource(String btnId, String to, String innerSource) {
        StatsReporter.logClickWithTarget(btnId, to, innerSource);
    }

    public static void logClickWithTarget(String btnId, String to, String from) {
        StatsReporter.logClickWithTarget(btnId, to, from);
    }

    /**
     * Logs under the fixed id "room_source", with the room id as target and source as the origin.
     */
    public static void logRoomSource(String roomId, String source) {
        StatsReporter.logClickWithTarget("room_source", roomId, source);
    }

    public static void logEventWithRoomCount(String btnId, String roomCount) {
        StatsReporter.logEventSimpleWithRoomCount(btnId, roomCount);
    }

    public static void logEventWithGuild(String btnId) {
        StatsReporter.logEventWithGuild(btnId);
    }

    public static void logEventWithGuildAndSource(String btnId, String innerSource) {
        StatsReporter.logEventWithGuildAndSource(btnId, innerSource);
    }

    public static void logEventDuration(String btnId, long startTime, String innerSource) {
        StatsReporter.logEventDuration(btnId, startTime, innerSource);
    }

    public static void logEventPTime(String btnId, String pTime) {
        StatsReporter.logEventPTime(btnId, pTime);
    }

    public static void logEventWithReason(String btnId, String innerSource, String content,
                                          String reason, String state, String uid) {
        StatsReporter.logEventWithReason(btnId, innerSource, content, reason, state, uid);
    }

    public static void logEventWithExtras(String btnId, String innerSource, String content,
                                          String reason, String state, String uid) {
        StatsReporter.logEventWithReason(btnId, innerSource, content, reason, state, uid);
    }

    public static void logEventWithParams(String btnId, String innerSource, String content,
                                          String reason, String state, String uid) {
        StatsReporter.logEventWithReason(btnId, innerSource, content, reason, state, uid);
    }

    /**
     * The map form of logEventWithParams does the same copy and call as logEvent(btnId, params).
     */
    public static void logEventWithParams(String btnId, Map<String, ?> params) {
        StatsReporter.logEventWithMap(btnId, copy(params), "");
    }

    /**
     * Unlike the other map forms, this goes to StatsReporter.logEventWithExtra, still with a
     * copied map.
     */
    public static void logEventWithExtra(String btnId, Map<String, ?> extra) {
        StatsReporter.logEventWithExtra(btnId, copy(extra));
    }

    /**
     * The String overload sends extra as the reason with an empty inner source, the same as log
     * does.
     */
    public static void logEventWithExtra(String btnId, String extra) {
        StatsReporter.logEventReason(btnId, extra, "");
    }

    /**
     * No button id is passed here, only the copied map.
     */
    public static void logEventWithExt(Map<String, ?> params) {
        StatsReporter.logEventWithExt(copy(params));
    }

    /**
     * text goes unchanged under the single key "content". A null text is stored as a null value,
     * which HashMap allows.
     */
    public static void logEventWithEncryText(String btnId, String text) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", text);
        StatsReporter.logEventWithMap(btnId, params, "");
    }

    public static void log(String btnId, String message) {
        StatsReporter.logEventReason(btnId, message, "");
    }

    /**
     * The two-argument form fills the class slot with "".
     */
    public static void logEventWithType(String btnId, String type) {
        StatsReporter.logEventWithType(btnId, "", type);
    }

    public static void logEventWithType(String btnId, String clss, String type) {
        StatsReporter.logEventWithType(btnId, clss, type);
    }

    public static void logEventWithId(String eid, String btnId, int id) {
        StatsReporter.logEventWithId(eid, btnId, id);
    }

    public static void logFeedEvent(String btnId, String innerSource, String newsId, String to) {
        StatsReporter.logEventWithNewsId(btnId, innerSource, newsId, to);
    }

    public static void logCustomEvent(String btnId, String content, String uid, String type) {
        StatsReporter.logCustomEvent(btnId, content, uid, type);
    }

    public static void logRoomTab(String btnId, String clss, String content, String ownerId) {
        StatsReporter.logRoomTab(btnId, clss, content, ownerId);
    }

    /**
     * Goes to reportClickRecord rather than a logEvent call, and logInfo, slot and clickType keep
     * their order.
     */
    public static void logClickRecord(String logInfo, String slot, int clickType) {
        StatsReporter.reportClickRecord(logInfo, slot, clickType);
    }

    /**
     * All ten values pass as strings in the same order, and an empty value is not dropped here.
     */
    public static void logAutoPolling(String interval, String roomId, String hostId, String state,
                                      String class1, String ownerSignId, String signId,
                                      String ownerGuildId, String guildId, String micPosition) {
        StatsReporter.logAutoPolling(interval, roomId, hostId, state, class1, ownerSignId, signId,
                ownerGuildId, guildId, micPosition);
    }

    public static void reportMsgRead(String src, String msgId, String fromUid, String toUid,
                                     String fromSex, String toSex, String innerSrc) {
        StatsReporter.reportMsgRead(src, msgId, fromUid, toUid, fromSex, toSex, innerSrc);
    }

    /**
     * An alias of reportMsgRead: msgIds fills the single msgId slot, so several ids travel as one
     * string.
     */
    public static void logMessageRead(String src, String msgIds, String fromUid, String toUid,
                                      String fromSex, String toSex, String innerSrc) {
        StatsReporter.reportMsgRead(src, msgIds, fromUid, toUid, fromSex, toSex, innerSrc);
    }

    public static void reportDisplayRecordNew(List<RecordNewBean> records) {
        StatsReporter.reportDisplayRecordNew(records);
    }

    /**
     * reportUserLikePeople and reportWhoSeeMePeople each pass their uid list on to the
     * StatsReporter method of the same name.
     */
    public static void reportUserLikePeople(List<String> uids) {
        StatsReporter.reportUserLikePeople(uids);
    }

    public static void reportWhoSeeMePeople(List<String> uids) {
        StatsReporter.reportWhoSeeMePeople(uids);
    }

    public static void collectDeviceInfo(String bizType) {
        StatsReporter.collectDeviceInfo(bizType);
    }

    /**
     * Always returns a new map, empty for null, so callers may pass null and later puts on their
     * own map do not reach the report. The values themselves are shared, not copied.
     */
    private static HashMap<String, Object> copy(Map<String, ?> map) {
        HashMap<String, Object> copy = new HashMap<>();
        if (map != null) {
            copy.putAll(map);
        }
        return copy;
    }
}
