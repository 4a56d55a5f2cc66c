/*
 * Holds beauty and filter settings, each of which can be turned into a JSON string through the
 * shared Gson instance.
 */
package com.pelrotia.matchmaker.bean

import com.pelrotia.matchmaker.util.GsonUtils

data class BeautyEffectBean(
    var beauty: List<BeautyUpdateEntity>?,
    var filter: BeautyUpdateEntity?
) {

    /**
     * 拿到美颜字符串
     */
    fun getBeautyString(): String {
        // In either getter, a null value is serialized as a quoted empty JSON string, not as null.
        return GsonUtils.getGson().toJson(beauty ?: "")
    }

    fun getFilterString(): String {
        return GsonUtils.getGson().toJson(filter ?: "")
    }
}
