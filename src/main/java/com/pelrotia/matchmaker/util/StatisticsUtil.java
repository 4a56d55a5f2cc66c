/*
 * Maps each statistics name onto a LogEventUtils call. One-argument forms reach logEventSimple,
 * and (btnId, innerSource) forms reach logEventWithInner. (btnId, reason) forms reach log, map
 * forms reach logEventWithParams, and trackLog reaches logClickRecord. onClickEvent is the one
 * method that builds its own parameters before reporting.
 */
package com.pelrotia.matchmaker.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Older statistics entry; each call is reported through {@link LogEventUtils}.
 */
public class StatisticsUtil {

    public static void onEvent(String btnId) {
        LogEventUtils.logEventSimple(btnId);
    }

    public static void onEvent(String btnId, String innerSource) {
        LogEventUtils.logEventWithInner(btnId, innerSource);
    }

    public static void logEvent(String btnId) {
        LogEventUtils.logEventSimple(btnId);
    }

    /**
     * Here the second string is a reason, not an inner source as in onEvent(btnId, innerSource).
     * It reaches log, which sends an empty inner source.
     */
    public static void logEvent(String btnId, String reason) {
        LogEventUtils.log(btnId, reason);
    }

    public static void recordEvent(String btnId) {
        LogEventUtils.logEventSimple(btnId);
    }

    public static void recordEvent(String btnId, String reason) {
        LogEventUtils.log(btnId, reason);
    }

    public static void logEventValue(String btnId, String innerSource) {
        LogEventUtils.logEventWithInner(btnId, innerSource);
    }

    public static void logSourceEvent(String btnId, String innerSource) {
        LogEventUtils.logEventWithInner(btnId, innerSource);
    }

    public static void trackEvent(String btnId, String innerSource) {
        LogEventUtils.logEventWithInner(btnId, innerSource);
    }

    /**
     * All three map forms share logEventWithParams, which copies the map before reporting.
     */
    public static void logEventParams(String btnId, Map<String, ?> params) {
        LogEventUtils.logEventWithParams(btnId, params);
    }

    public static void logEventWithParams(String btnId, Map<String, ?> params) {
        LogEventUtils.logEventWithParams(btnId, params);
    }

    public static void trackMap(String btnId, Map<String, ?> params) {
        LogEventUtils.logEventWithParams(btnId, params);
    }

    public static void trackLog(String logInfo, String slot, int clickType) {
        LogEventUtils.logClickRecord(logInfo, slot, clickType);
    }

    /** A click that leads to a target (a room): to is the target id, class1 its kind. */
    public static void onClickEvent(String btnId, String to, String clss) {
        // to is always present, with "" for null, while class1 is added only when clss is
        // non-empty. For example, ("b", null, "") sends {to=""}.
        Map<String, Object> params = new HashMap<>();
        params.put("to", to == null ? "" : to);
        if (StringUtils2.isNotEmpty(clss)) {
            params.put("class1", clss);
        }
        LogEventUtils.logEventWithParams(btnId, params);
    }
}
