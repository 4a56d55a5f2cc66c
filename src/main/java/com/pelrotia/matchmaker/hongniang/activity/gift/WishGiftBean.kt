/*
 * Serializable gift entry. A status of 0 (the default) makes the adapter grey it out, and select
 * marks the highlight.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import java.io.Serializable

class WishGiftBean (
    var img:String?,
    var status: Int = 0,
    var name: String?,
    var bid: String?,
    var giftId: String?,
    var category: String?,
    var price: String?,
    var select: Boolean = false
): Serializable {
}
