package com.pelrotia.matchmaker.util;

public class ChatRefresher {

    /** Whether a message's biz type is the given one. */
    public static boolean matches(String bizType, String expected) {
        return StringUtils2.isEqual(bizType, expected);
    }
}
