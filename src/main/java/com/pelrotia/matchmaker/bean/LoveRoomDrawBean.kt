/*
 * Mutable holder of draw results; every property has a default, so it can be built with no
 * arguments.
 */
package com.pelrotia.matchmaker.bean

data class LoveRoomDrawBean(
    var highEst: Boolean = false,
    var needSuccessDraw: String? = null,
    var upLevelId: String? = null,
    var extraRateUp: String? = null,
    var cashUp: String? = null
)
