package com.pelrotia.matchmaker.hongniang.singleton

import com.pelrotia.matchmaker.bean.BeautyResponseBean

class VFaceHandlerInstance {
    private object SingletonHolder {
        val instance: VFaceHandlerInstance = VFaceHandlerInstance()
    }

    companion object {
        // Shared instance; starts as the holder's lazily created one but can be replaced
        var instance: VFaceHandlerInstance = SingletonHolder.instance
    }
    var beautyResponse: BeautyResponseBean? = null
    var factor: Double? = null

    /**
     * The parameter is non-null, so this cannot reset the response to null, unlike setFactorAlt.
     */
    fun setBeautyResponseStrict(beautyResponse: BeautyResponseBean) {
        this.beautyResponse = beautyResponse
    }

    /**
     * Accepts null, which clears the factor.
     */
    fun setFactorAlt(factor: Double?) {
        this.factor = factor
    }
}
