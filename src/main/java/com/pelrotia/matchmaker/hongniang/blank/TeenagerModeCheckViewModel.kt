/*
 * Sends the given code and type with the current user's ID to closePopYoungMode and publishes
 * progress in checkResult: 0 while pending, then 1 on success or -1 on any error.
 */
package com.pelrotia.matchmaker.hongniang.blank

import androidx.lifecycle.MutableLiveData
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper

class TeenagerModeCheckViewModel : BaseViewModel() {

    /**
     *  0:请求中 1:请求成功 -1:请求失败
     */
    val checkResult = MutableLiveData<Int>()


    fun closePopYoungMode(code: String, type: Int) {
        // A repeated call resets checkResult to 0 and starts another request; each request later
        // writes its own 1 or -1.
        checkResult.value = 0
        addDisposable(
            ApiHelper.getApiService()
                .closePopYoungMode(code, type, HiGameKit.getInstance().currentUserHiID)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    checkResult.value = 1
                }, {
                    checkResult.value = -1
                })
        )
    }

}
