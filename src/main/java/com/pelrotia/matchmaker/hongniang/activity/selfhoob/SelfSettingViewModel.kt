/*
 * Loads the full label set on each getData call and exposes it to observers. netLiveData carries
 * the request state: 0 before the request, 1 on success and 2 on failure.
 */
package com.pelrotia.matchmaker.hongniang.activity.selfhoob

import androidx.lifecycle.MutableLiveData
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.bean.SelfTagBean
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper

class SelfSettingViewModel : BaseViewModel() {
    val liveData = MutableLiveData<SelfTagBean>()
    val netLiveData = MutableLiveData<Int>()

    fun getData() {
        netLiveData.value = 0
        addDisposable(
            ApiHelper.getApiService()
                .getAllLabels("getAllLabels")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    netLiveData.value = 1
                    // The state becomes 1 before the data is posted, so a netLiveData observer
                    // sees success before liveData holds the new bean.
                    liveData.value = it
                }, {
                    MDLog.e("ssss",it.toString())
                    netLiveData.value = 2
                })
        )
    }
}
