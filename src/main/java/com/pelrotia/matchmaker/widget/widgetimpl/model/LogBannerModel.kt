/*
 * Sends one banner request for the given position on each call and passes the parsed
 * ChargeBannerBean to the callback. Failures are only printed, so the callback hears nothing when
 * the request fails.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.model

import com.pelrotia.matchmaker.bean.ChargeBannerBean
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.widget.base.model.BaseWidgetModel
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack

class LogBannerModel : BaseWidgetModel() {

    fun getBannerListInfo(position: Int, callBack: IRequestCallBack<ChargeBannerBean>) {
        ApiHelper.getApiService()
            .getChargeBannerInfo(position)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                { data ->
                    callBack.onSuccess(data)
                },

                { t -> t.printStackTrace() }
            )
    }
}
