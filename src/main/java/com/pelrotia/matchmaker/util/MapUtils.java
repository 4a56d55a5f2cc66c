/*
 * Forwards the not-empty check for maps to MapUtil unchanged.
 */
package com.pelrotia.matchmaker.util;

import java.util.Map;

public class MapUtils {

    public static boolean isNotEmpty(Map<?, ?> map) {
        return MapUtil.isNotEmpty(map);
    }
}
