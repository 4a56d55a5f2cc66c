/*
 * Reports whether a map is empty by way of CollectionUtils.isMapEmpty.
 */
package com.pelrotia.matchmaker.innergoto.constant;

import java.util.Map;

public class MapHelper {

    public static boolean isEmpty(Map<?, ?> map) {
        return CollectionUtils.isMapEmpty(map);
    }
}
