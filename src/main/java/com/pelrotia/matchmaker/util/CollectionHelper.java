/*
 * Forwards the non-empty check for any Collection to ListUtils.
 */
package com.pelrotia.matchmaker.util;

import java.util.Collection;

public class CollectionHelper {

    public static boolean isNotEmpty(Collection<?> collection) {
        return ListUtils.isNotEmpty(collection);
    }
}
