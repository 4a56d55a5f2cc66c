/*
 * Emptiness checks for maps and lists that treat null the same as a collection of size zero.
 */
package com.pelrotia.matchmaker.innergoto.constant;

import java.util.List;
import java.util.Map;

public class CollectionUtils {

    public CollectionUtils() {
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.size() == 0;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * isEmpty and isNotEmpty both delegate to isListEmpty, so all three agree on null.
     */
    public static boolean isEmpty(List<?> list) {
        return isListEmpty(list);
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isListEmpty(list);
    }
}
