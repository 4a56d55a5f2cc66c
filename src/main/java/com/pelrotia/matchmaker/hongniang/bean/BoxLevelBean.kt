/*
 * A serializable level entry that pairs a gift name with its required accumulated count.
 */
package com.pelrotia.matchmaker.hongniang.bean

import java.io.Serializable

class BoxLevelBean(
    //当前此礼物需要累计赠送的数量
    var accumulateCount: Int = 0

    , var giftName: String?
) : Serializable
