/*
 * Holds a LiveData list of banners and refreshes it by asking a LogBannerModel for banner data,
 * passing 6 and an anonymous callback. On success the bean's bannerConf replaces the list. On
 * failure the current list is set again if one exists, so observers are notified again with the
 * old banners.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelrotia.matchmaker.bean.BannerBean
import com.pelrotia.matchmaker.bean.ChargeBannerBean
import com.pelrotia.matchmaker.widget.base.viewmodel.BaseViewModel
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack
import com.pelrotia.matchmaker.widget.widgetimpl.model.LogBannerModel

class LogBannerViewModel(application: Application) : BaseViewModel(application) {

    private var bannerInfo : MutableLiveData<List<BannerBean>> = MutableLiveData()

    fun getBannerListInfo(): MutableLiveData<List<BannerBean>> {
        return bannerInfo
    }
    private var dataModel : LogBannerModel = LogBannerModel()

    fun updateBannerListInfo(){
        dataModel.getBannerListInfo(6,object : IRequestCallBack<ChargeBannerBean>{

            override fun onSuccess(bean: ChargeBannerBean?) {
                // A null bean or a null bannerConf sets the list to null.
                bannerInfo.value = bean?.bannerConf
            }

            override fun onFailed() {
                bannerInfo.value?.let {
                    bannerInfo.value = bannerInfo.value
                }
            }

        })
    }
}
