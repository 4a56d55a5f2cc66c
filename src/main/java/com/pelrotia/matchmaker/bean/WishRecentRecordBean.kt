/*
 * Holds a remain count, an index string and optional record items.
 */
package com.pelrotia.matchmaker.bean

data class WishRecentRecordBean(
    var remain: Int = 0,
    var index: String? = null,
    var infos: List<WishRecentRecordItemBean>? = null
)
