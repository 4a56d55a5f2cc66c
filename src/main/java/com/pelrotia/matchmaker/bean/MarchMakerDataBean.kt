/*
 * Mutable holder of five nullable strings, each defaulting to null, with no logic.
 */
package com.pelrotia.matchmaker.bean

data class MarchMakerDataBean(
    var flag: String? = null,
    var url: String? = null,
    var weeklyTime: String? = null,
    var weeklyGiftVal: String? = null,
    var weeklyReward: String? = null
)
