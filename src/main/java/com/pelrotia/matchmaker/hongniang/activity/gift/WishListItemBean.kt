/*
 * Holds one wish-list gift entry. Status and both counts default to zero, and Serializable lets it
 * pass through Java serialization.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import java.io.Serializable

class WishListItemBean(
        var img: String?,
        var status: Int = 0,
        var name: String?,
        var bid: String?,
        var giftId: String?,
        var needNum: Int = 0,
        var price: String?,
        var curNum: Int = 0,
        var text: String?
) : Serializable
