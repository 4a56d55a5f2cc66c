/*
 * Gives the key of the first seat, in map order, whose uid equals uid; it gives "-1" for a null or
 * empty uid, a null map or no match.
 */
package com.pelrotia.matchmaker.hongniang.utils

import com.pelrotia.matchmaker.bean.RoomResponse

object SeatInfoHelper {
    fun getSeatType(uid: String?, seatInfoMap: Map<String, RoomResponse.RoomSeatInfosBean?>?): String {
        seatInfoMap?.forEach { (seat, info) ->
            if (info != null && !uid.isNullOrEmpty() && uid == info.uid) return seat
        }
        return "-1"
    }
}
