/*
 * Describes a room mode with names, a selected flag and two int resource values.
 */
package com.pelrotia.matchmaker.bean

data class RoomModeInfo(
    var roomMode: String,
    var modeName: String,
    var isSelect: Boolean,
    var modeRes: Int,
    var modeSelectRes: Int
)
