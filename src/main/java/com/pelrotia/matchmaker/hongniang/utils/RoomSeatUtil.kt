/*
 * Joins with commas the uids of seated users other than uid, ordered by seat key as text (so "10"
 * comes before "2"), and skips empty seats and blank uids.
 */
package com.pelrotia.matchmaker.hongniang.utils

import com.pelrotia.matchmaker.bean.RoomResponse

object RoomSeatUtil {
    fun getSeatUserIds(uid: String?, seatInfoMap: Map<String, RoomResponse.RoomSeatInfosBean?>?): String {
        return seatInfoMap.orEmpty().toSortedMap().values
            .mapNotNull { it?.uid }
            .filter { it.isNotEmpty() && it != uid }
            .joinToString(",")
    }
}
