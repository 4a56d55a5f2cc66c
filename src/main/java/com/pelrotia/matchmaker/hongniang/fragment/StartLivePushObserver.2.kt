package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.CommonObserver
import io.reactivex.disposables.Disposable

class StartLivePushObserver(private val fragment : SuperVideoFragment) : CommonObserver<Long>() {

    override fun onValue(t: Long?, disposable: Disposable) {
        startLivePush(t, disposable)
    }

    /**
     * Each tick asks the server to start pushing for this room. The tick value is unused.
     */
    fun startLivePush(t: Long?, disposable: Disposable) {

        // The Disposable returned by subscribe is not stored, so nothing here cancels the request.
        ApiHelper.getApiService()
                .triggerStartLivePush("triggerStartLivePush", fragment.videoRoomId(), 1)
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
