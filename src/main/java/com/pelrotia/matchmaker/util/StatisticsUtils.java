/*
 * Three more aliases: onEvent, onEventLabel and onEventParams reach LogEventUtils' simple,
 * inner-source and map-copying logging.
 */
package com.pelrotia.matchmaker.util;

import java.util.Map;

public class StatisticsUtils {

    public static void onEvent(String btnId) {
        LogEventUtils.logEventSimple(btnId);
    }

    public static void onEventLabel(String btnId, String innerSource) {
        LogEventUtils.logEventWithInner(btnId, innerSource);
    }

    public static void onEventParams(String btnId, Map<String, ?> params) {
        LogEventUtils.logEventWithParams(btnId, params);
    }
}
