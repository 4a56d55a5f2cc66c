/*
 * Serializable gift wall payload for one user: profile, totals, lit and unlit gift lists and tabs;
 * NormalGiftFragment lists lit gifts first.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import java.io.Serializable

class GiftWallBaseInfoBean(
    var uid: String?,
    var categoryId: String?,
    var allGiftNums: Int,
    var userAvatar: String?,
    var userSex: String?,
    var userName: String?,
    var lightGiftNums: Int,
    var medalLightNums: Int,
    var lightGiftInfos: ArrayList<NormalGiftBean>?,
    var unLightGiftInfos: ArrayList<NormalGiftBean>?,
    var tabInfoList: ArrayList<GiftTabList>?
) : Serializable
