package com.pelrotia.matchmaker.util;

public class RoomTextUtils {

    /** Who a room notice comes from: the app. */
    public static String getNoticePrefix() {
        return AppInfoUtil.getAppName();
    }
}
