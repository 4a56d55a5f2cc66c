/*
 * Holds a count option with a description and input text; it starts unselected.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

class WishCountBean(
    var count: String?,
    var desc: String?,
    var inputNum: String?,
    var select: Boolean = false
)
