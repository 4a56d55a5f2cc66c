/*
 * Finds the key of the seat whose occupant has the given uid. It returns an empty string when uid
 * is null, the map is null or empty, or no seat matches.
 */
package com.pelrotia.matchmaker.hongniang.utils

import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.util.MapUtil

object RoomUtils {
    /**
     * 返回该用户所在座位的 key，找不到时返回空字符串
     */
    fun findSeatKeyByUid(uid: String?, map: Map<String, RoomResponse.RoomSeatInfosBean?>?): String? {
        uid ?: return ""

        if (MapUtil.isNotEmpty(map)) {
            map?.forEach {
                // The first matching entry wins. Null seat values never match, because value?.uid
                // gives null and uid is non-null here.
                if (uid == it.value?.uid) {
                    return it.key
                }
            }
            return ""
        }

        return ""
    }


}
