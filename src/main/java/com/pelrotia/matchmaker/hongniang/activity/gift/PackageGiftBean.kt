/*
 * Serializable pair of a product id and a usability flag that defaults to false.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import java.io.Serializable

class PackageGiftBean(
    var canUsed: Boolean = false,
    var productId: String?,

) : Serializable
