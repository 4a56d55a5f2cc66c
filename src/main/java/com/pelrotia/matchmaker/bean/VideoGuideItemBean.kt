/*
 * Serializable record of one user shown in a video guide list. All twelve properties are nullable
 * Strings defaulting to null, so values such as price, isFree and follow are held as text, not
 * numbers or booleans.
 */
package com.pelrotia.matchmaker.bean

import java.io.Serializable

data class VideoGuideItemBean(
    var uid: String? = null,
    var name: String? = null,
    var avatar: String? = null,
    var age: String? = null,
    var sex: String? = null,
    var price: String? = null,
    var salePrice: String? = null,
    var isFree: String? = null,
    var follow: String? = null,
    var realApprove: String? = null,
    var realNameApprove: String? = null,
    var videoDesc: String? = null
) : Serializable
