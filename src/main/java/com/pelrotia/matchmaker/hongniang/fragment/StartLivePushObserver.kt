package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.CommonObserver

import io.reactivex.disposables.Disposable

/**
 * Each tick asks the server to start pushing for the room, with the room id read at that moment.
 * The tick value is unused.
 */
class StartLivePushObserver private constructor(private val roomId: () -> String?) : CommonObserver<Long>() {

    constructor(fragment: SuperCallVideoFragment) : this({ fragment.getRoomId() })

    constructor(fragment: SuperVideoFragment) : this({ fragment.videoRoomId() })

    override fun onValue(t: Long?, disposable: Disposable) {
        startLivePush(t, disposable)
    }

    fun startLivePush(t: Long?, disposable: Disposable) {
        // The Disposable returned by subscribe is not stored, so nothing here cancels the request.
        // The error lambda keeps failures away from RxJava's global handler.
        ApiHelper.getApiService()
                .triggerStartLivePush("triggerStartLivePush", roomId(), 1)
                .compose(TheadHelper.applySchedulers<String>())
                .subscribe({ video ->
                    onPushStarted(video)
                }) { throwable ->
                    onPushFailed(throwable)
                }
    }

    private fun onPushStarted(videoInfo: String) {

    }

    private fun onPushFailed(throwable: Throwable) {

    }
}
