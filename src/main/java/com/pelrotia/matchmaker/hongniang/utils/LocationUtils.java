package com.pelrotia.matchmaker.hongniang.utils;

/**
 * Whether a located place name names a real city (not blank or a placeholder such as "未知").
 */
public class LocationUtils {

    public static boolean isSpecificLocation(String name) {
        if (name == null) {
            return false;
        }
        String n = name.trim();
        return !n.isEmpty() && !"null".equalsIgnoreCase(n) && !"未知".equals(n) && !"全国".equals(n)
                && !"中国".equals(n);
    }
}
