/*
 * Reaches the platform property API by reflection, so a failed class or method lookup, a failed
 * invoke or a null result all give the same empty string as an unset key.
 */
package com.pelrotia.matchmaker.hongniang.permission.util;

import java.lang.reflect.Method;

/**
 * Reads a system property (android.os.SystemProperties); "" when absent or unreadable.
 */
public class SystemPropUtil {

    public static String getSystemProperty(String key) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
