/*
 * Serializable page of VideoGuideItemBean recommends with index and remain counters.
 */
package com.pelrotia.matchmaker.bean

import java.io.Serializable

data class HomePageVideoGuideBean(
    var index: Int = 0,
    var remain: Int = 0,
    var recommends: ArrayList<VideoGuideItemBean>? = null
) : Serializable
