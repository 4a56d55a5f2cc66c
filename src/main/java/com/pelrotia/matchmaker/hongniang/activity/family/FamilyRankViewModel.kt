/*
 * Loads family recommendations, family home info and a charge banner from the API, and publishes
 * each result into its own MutableLiveData for observers. Each request is an Rx chain that unwraps
 * the response with ResponseTransformer.handleResult, applies TheadHelper.applySchedulers,
 * subscribes, and is registered through addDisposable. In getData, only the "index" recommendation
 * drives the loading, content and retry states. The other two requests there report failure only
 * by a toast or a stack trace. The same recommendFamily endpoint is called with different keys by
 * three methods, which publish into separate LiveData.
 */
package com.pelrotia.matchmaker.hongniang.activity.family

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.ChargeBannerBean
import com.pelrotia.matchmaker.bean.FamilyHomeInfo
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.bean.FamilyrecommedBean
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2

class FamilyRankViewModel : BaseViewModel() {

    var familyLiveData = MutableLiveData<FamilyrecommedBean>()

    var familyTabData = MutableLiveData<FamilyHomeInfo>()

    /**
     * Set only by randomRecommendFamily, so a reshuffle leaves familyLiveData from getData
     * untouched.
     */
    var recommendFamilyData = MutableLiveData<FamilyrecommedBean>()

    var recommendFamilyPopup = MutableLiveData<FamilyrecommedBean>()

    var bannerInfo = MutableLiveData<ChargeBannerBean>()

    fun getRecommendFamily() {
        addDisposable(
            ApiHelper.getApiService()
                .recommendFamily("familyPopup")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                    // only publish a recommendation that carries a family id
                    if (StringUtils2.isNotEmpty(it?.familyId)) {
                        recommendFamilyPopup.value = it
                    }
                }, {
                    ToastUtil.show(it.message)
                })
        )
    }

    /**
     * Starts three independent requests whose replies may arrive in any order; showContent or
     * showRetry depends only on the first one.
     */
    fun getData() {
        showLoading()

        addDisposable(
            ApiHelper.getApiService()
                .recommendFamily("index")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                    showContent()
                    familyLiveData.value = it
                }, {
                    showRetry()
                })
        )

        addDisposable(
            ApiHelper.getApiService()
                .getFamilyHomeInfo()
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    // Serialises the result to JSON and parses it back, giving FamilyHomeInfo
                    // whatever type the service returns; this chain applies schedulers before
                    // handleResult, unlike the others.
                    familyTabData.value = Gson().fromJson(Gson().toJson(it), FamilyHomeInfo::class.java)
                }, {
                    ToastUtil.show(it.message)
                })
        )

        addDisposable(
            ApiHelper.getApiService().getChargeBannerInfo(13)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                    // A null result or an empty bannerConf list publishes nothing, so observers
                    // keep any previous banner.
                    if (it == null) {
                        return@subscribe
                    }
                    if (CollectionUtils.isListEmpty(it.bannerConf)) {
                        return@subscribe
                    }
                    bannerInfo.value = it
                }, {
                    it.printStackTrace()
                })
        )
    }

    fun randomRecommendFamily() {
        addDisposable(
            ApiHelper.getApiService()
                .recommendFamily("index")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                    recommendFamilyData.value = it
                }, {
                    // Other error types are dropped without any message.
                    if (it is ApiException){
                        ToastUtil.show(it.displayMessage)
                    }
                })
        )
    }

}
