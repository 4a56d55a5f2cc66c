/*
 * Forwards both collection emptiness checks to their ListUtils counterparts.
 */
package com.pelrotia.matchmaker.util;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return ListUtils.isEmpty(collection);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return ListUtils.isNotEmpty(collection);
    }
}
