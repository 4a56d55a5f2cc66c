/*
 * Serializable holder of medal times, two links, expiry and gift-collection items.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import java.io.Serializable

/**
 * Only lightOrNot has a default, false.
 */
class MedalGiftBean(
    var startTime: String?,
    var endTime: String?,
    var medalLink: String?,
    var medalLinkLight: String?,
    var medalExpireTime: String?,
    var collectGiftInfoList: List<MedalGiftItemBean>?,
    var lightOrNot: Boolean = false
) : Serializable
