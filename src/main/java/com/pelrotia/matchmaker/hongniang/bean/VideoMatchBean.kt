/*
 * Data class of twelve mutable properties with defaults (strings null, numbers zero), so it can be
 * built with no arguments, and equality compares all twelve.
 */
package com.pelrotia.matchmaker.hongniang.bean

data class VideoMatchBean(
    var fr: String? = null,
    var senderId: String? = null,
    var frUsername: String? = null,
    var frAvatar: String? = null,
    var frSex: String? = null,
    var frAge: Int = 0,
    var minIncome: Double = 0.0,
    var answerTime: Int = 0,
    var entranceType: Int = 0,
    var realPersonStatus: String? = null,
    var realNameStatus: String? = null,
    var wealthLv: String? = null
)
