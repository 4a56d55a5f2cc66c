/*
 * Reports whether a list is empty, leaving the check entirely to CollectionUtils.isListEmpty.
 */
package com.pelrotia.matchmaker.innergoto.constant;

import java.util.List;

public class ListUtil {

    public static boolean isEmpty(List<?> list) {
        return CollectionUtils.isListEmpty(list);
    }
}
