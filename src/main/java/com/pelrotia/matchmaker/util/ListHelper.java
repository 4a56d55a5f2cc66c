/*
 * Forwards emptiness checks to ListUtils and splitting into fixed-size pieces to ListUtil.
 */
package com.pelrotia.matchmaker.util;

import java.util.Collection;
import java.util.List;

public class ListHelper {

    public static boolean isNotEmpty(Collection<?> list) {
        return ListUtils.isNotEmpty(list);
    }

    /** Consecutive pieces of at most size items. */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        return ListUtil.partition(list, size);
    }
}
