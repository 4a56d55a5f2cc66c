/*
 * Opens young mode for the current user with the given code and reports success only through a
 * callback.
 */
package com.pelrotia.matchmaker.hongniang.blank

import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper

class TeenagerPasswordCheckViewModel : BaseViewModel() {

    fun openYoungMode(code: String, onSuccess: () -> Unit) {
        addDisposable(
            ApiHelper.getApiService().openYoungMode(code, HiGameKit.getInstance().currentUserHiID)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    // On error the second lambda does nothing, so a call to onSuccess is the only
                    // outcome the caller ever sees.
                    onSuccess()
                }, {
                })
        )
    }

}
