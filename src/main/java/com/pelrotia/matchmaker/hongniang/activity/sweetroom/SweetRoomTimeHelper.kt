/*
 * Runs a single shared one-second countdown for the sweet room. start subscribes an RxJava
 * interval on the io scheduler and observes it on the main thread. Each tick lowers elapsed and
 * reports the new value to the registered callback. At zero it dismisses the audio float view and
 * leaves the room if that view is showing. cancel disposes the subscription and resets the state,
 * so start can subscribe again.
 */
package com.pelrotia.matchmaker.hongniang.activity.sweetroom

import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance
import com.pelrotia.matchmaker.hongniang.view.floatview.AudioHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object SweetRoomTimeHelper {

    /**
     * Captured in onSubscribe, so cancel can dispose the interval that start created.
     */
    private var timerDisposable: Disposable? = null

    var elapsed: Long = 0 // 剩余的秒数

    private var tickCallback: ((Long) -> Unit)? = null

    /**
     * Blocks a second interval from starting; only cancel clears it.
     */
    private var running = false

    class TimerObserver() : Observer<Long> {

        override fun onSubscribe(d: Disposable) {
            timerDisposable = d
        }

        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }

        override fun onNext(t: Long) {
            // Example: elapsed 3 reports 2, 1, 0. From then on every tick skips the callback but
            // keeps checking whether the audio view needs to be closed.
            if (elapsed > 0) {
                elapsed--
                tickCallback?.invoke(elapsed)
            }
            if (elapsed <= 0) {
                if (AudioHelper.isShowing()) {
                    AudioHelper.dismiss(MomoKit.getContext())
                    VChatRoomHandlerInstance.getInstance().leaveRoom("13")
                }
            }
        }
    }

    // 供外部注册 UI 回调
    fun registerTickCallback(callback: (Long) -> Unit) {
        tickCallback = callback
    }

    /**
     * Adding time to a running countdown at zero makes it count down again on the next tick.
     */
    fun addElapsed(delta: Long) {
        elapsed += delta
    }

    fun clearTickCallback() {
        tickCallback = null
    }

    fun cancel() {
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable?.dispose()
        }
        // Elapsed is zeroed here, so time must be added again after any cancel or stop.
        elapsed = 0
        running = false
    }

    fun stop() {
        cancel()
    }

    fun start() {
        if (running) {
            return
        }
        running = true
        Observable.interval(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TimerObserver())
    }
}
