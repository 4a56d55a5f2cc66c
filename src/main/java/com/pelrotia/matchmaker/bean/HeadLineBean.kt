/*
 * Mutable headline entry: an int type, two nullable string lists and a goto string.
 */
package com.pelrotia.matchmaker.bean

data class HeadLineBean(
    var type: Int = 0,
    var textArr1: List<String>? = null,
    var textArr2: List<String>? = null,
    var goto: String? = null
)
