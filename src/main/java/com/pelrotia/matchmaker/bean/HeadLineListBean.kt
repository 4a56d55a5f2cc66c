/*
 * Top and bottom HeadLineBean lists, both nullable with no defaults.
 */
package com.pelrotia.matchmaker.bean

data class HeadLineListBean(
    var bottomList: List<HeadLineBean>?,
    var topList: List<HeadLineBean>?
)
