/*
 * Four int fields, all defaulting to 0, in a mutable data class.
 */
package com.pelrotia.matchmaker.bean

data class HeartBeatBean(
    var canUse: Int = 0,
    var heartbeatTime: Int = 0,
    var freePickupCanUse: Int = 0,
    var freePickupNums: Int = 0
)
