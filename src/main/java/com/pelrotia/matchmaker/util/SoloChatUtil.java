/*
 * Helpers over comma-separated code lists: turning the first recognised code stored under a map
 * key into a display label, testing whole-entry membership, and comparing a card link.
 */
package com.pelrotia.matchmaker.util;

import java.util.Map;

public class SoloChatUtil {

    public static String getTipText(Map map, String key) {
        if (MapUtil.isEmpty(map)) {
            return "";
        }

        // The stored value must be a String or null, otherwise this cast throws
        // ClassCastException.
        String permissionValue = (String) map.get(key);

        if (StringUtils2.isEmpty(permissionValue)) return "";

        String[] items = permissionValue.split(",");

        // Codes are checked in list order and the first one with a label wins: "99,13,11" skips 99
        // and returns the label for 13; a list with no known code gives an empty string.
        for (int j = 0; j < items.length; j++) {
            if ("11".equals(items[j])) {
                return "发送图片消息";
            }

            if ("12".equals(items[j])) {
                return "聊天背景";
            }

            if ("13".equals(items[j])) {
                return "语音消息";
            }

            if ("14".equals(items[j])) {
                return "视频消息";
            }

            if ("15".equals(items[j])) {
                return "一对一语音通话";
            }

            if ("16".equals(items[j])) {
                return "一对一视频通话";
            }

            if ("17".equals(items[j])) {
                return "解锁对方联系方式";
            }

            if ("102".equals(items[j])) {
                return "2级徽章";
            }

            if ("103".equals(items[j])) {
                return "3级徽章";
            }

            if ("104".equals(items[j])) {
                return "4级徽章";
            }

            if ("105".equals(items[j])) {
                return "5级徽章";
            }

            if ("106".equals(items[j])) {
                return "6级徽章";
            }

            if ("107".equals(items[j])) {
                return "7级徽章";
            }
        }
        return "";
    }

    public static boolean isInList(String list, String key) {
        if (StringUtils2.isEmpty(list)) {
            return false;
        }

        String[] items = list.split(",");

        // Splitting "," or ",," yields an empty array because trailing empty strings are dropped,
        // so this catches separator-only lists.
        if (items.length <= 0) {
            return false;
        }

        for (int j = 0; j < items.length; j++) {
            // Matches whole entries only, so key "1" is not found in "11,12"; key must be non-null
            // once the list has entries.
            if (key.equals(items[j])) {
                return true;
            }
        }
        return false;
    }


    /** Whether a message's card link is the given card. */
    public static boolean matches(String link, String card) {
        return StringUtils2.isEqual(link, card);
    }
}
