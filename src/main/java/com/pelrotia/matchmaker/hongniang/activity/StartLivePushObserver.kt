package com.pelrotia.matchmaker.hongniang.activity

import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.CommonObserver
import io.reactivex.disposables.Disposable

/**
 * On tick, asks the server to start the live push unless the activity is finishing.
 */
class StartLivePushObserver(
    private val activity: FriendVideoRoomActivity
) : CommonObserver<Long?>() {

    override fun onValue(l: Long?, d: Disposable) {
        // The disposable is registered first so it stays tracked even when a finishing activity
        // skips the request.
        activity.disposables.add(d)
        if (activity.mIsFinish) return

        // Each tick sends exactly one start request for the current room code.
        val observable = ApiHelper.getApiService().triggerStartLivePush(
            "triggerStartLivePush",
            activity.roomCode,
            1
        ).compose(TheadHelper.applySchedulers())
        observable.subscribe({ startLivePushResponse ->
            onPushStarted(startLivePushResponse)
        }, { throwable ->
            onPushError(throwable)
        })
    }

    private fun onPushStarted(s: String) {
        // The response is ignored.
    }

    private fun onPushError(e: Throwable) {
        // Errors are ignored.
    }
}
