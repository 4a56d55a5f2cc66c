package com.pelrotia.matchmaker.bean

/**
 *
 * description 心动星球分数匹配 用户信息实体
 */
class LovePlanetUserInfo(var starValue: String, var isUpSeat : Boolean = true, var seatInfo: RoomResponse.RoomSeatInfosBean?)
