/*
 * Emptiness checks that accept null: a null collection counts as empty, so isNotEmpty(null) is
 * false.
 */
package com.pelrotia.matchmaker.util;

import java.util.Collection;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }
}
