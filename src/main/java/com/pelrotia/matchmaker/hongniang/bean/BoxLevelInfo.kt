/*
 * The serializable progress of a paid gift, with curCount counting toward maxCount and its
 * BoxLevelBean levels.
 */
package com.pelrotia.matchmaker.hongniang.bean

import java.io.Serializable

class BoxLevelInfo(
    //支付礼物回执的礼物bid
    var payGiftBid: String?

    //此礼物的累计赠送数量
    , var curCount: Int = 0

    , var maxCount: Int = 0, var blindBoxInfoList: List<BoxLevelBean>?) : Serializable
