/*
 * Page of BlackDataInfo entries with index and remain counters defaulting to 0.
 */
package com.pelrotia.matchmaker.bean

data class BlackInfo(
    var index: Int = 0,
    var remain: Int = 0,
    var infos: MutableList<BlackDataInfo?>? = null
)
