/*
 * Closes young mode for the current user by sending the given code and user ID to the API, and
 * publishes the request's progress as an Int in closeResult for observers.
 */
package com.pelrotia.matchmaker.hongniang.blank

import androidx.lifecycle.MutableLiveData
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper

class TeenagerCloseViewModel : BaseViewModel() {

    /**
     *  0:请求中 1:请求成功 -1:请求失败
     */
    val closeResult = MutableLiveData<Int>()


    fun closeYoungMode(code: String) {
        // Uses setValue, so closeYoungMode must be called on the main thread; observers see 0
        // before any reply arrives.
        closeResult.value = 0
        addDisposable(
            ApiHelper.getApiService().closeYoungMode(code, HiGameKit.getInstance().currentUserHiID)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    closeResult.value = 1
                }, {
                    closeResult.value = -1
                })
        )
    }

}
