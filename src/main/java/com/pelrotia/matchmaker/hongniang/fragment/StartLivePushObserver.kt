package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.CommonObserver

import io.reactivex.disposables.Disposable

class StartLivePushObserver(private val fragment: SuperCallVideoFragment): CommonObserver<Long>() {
    override fun onNext1(t: Long?, disposable: Disposable) {
        // Each emission sends one request with the room id read at that moment. The empty error
        // lambda keeps failures away from RxJava's global handler.
        ApiHelper.getApiService()
                .triggerStartLivePush("triggerStartLivePush", fragment.getRoomId(), 1)
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                }, {
                })
    }

}
