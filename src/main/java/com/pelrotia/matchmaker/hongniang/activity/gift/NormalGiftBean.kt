/*
 * Serializable description of one gift; every field has a default, so it can be built without
 * arguments.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import java.io.Serializable

class NormalGiftBean(
    var productId: String? = null,
    var bid: String? = null,
    var name: String? = null,
    var image: String? = null,
    var price: String? = null,
    var num: String? = null,
    var type: Int = 0,
    var giveDesc: String? = null
) : Serializable
