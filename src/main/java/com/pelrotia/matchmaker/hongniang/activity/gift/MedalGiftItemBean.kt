/*
 * Serializable record of a gift's picture, name, required Int count and collected String count.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import java.io.Serializable

class MedalGiftItemBean(
    var giftPic: String?,
    var giftName: String?,
    var ruleCollectGiftNum: Int = 0,
    var haveCollectedGiftNum: String?,
) : Serializable
