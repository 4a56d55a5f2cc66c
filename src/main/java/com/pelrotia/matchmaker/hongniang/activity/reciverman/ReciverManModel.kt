/*
 * Drives an incoming-call screen. A caller line is picked at random once, and from construction a
 * one-second interval decrements the counter, updating the button text and timeData for observers.
 * The subscription is registered through addDisposable, and reject only delegates to finish.
 */
package com.pelrotia.matchmaker.hongniang.activity.reciverman

import androidx.lifecycle.MutableLiveData
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import io.reactivex.Observable
import java.util.Random
import java.util.concurrent.TimeUnit

class ReciverManModel : BaseViewModel() {
    private var time = 8;
    val random = Random()
    var content = MutableLiveData<String>().apply {
        value = arrayOf("单身女性向你打来", "缘分来电等你接通", "附近的美女打来")[random.nextInt(3)]
    }
    var rightContent = MutableLiveData<String>().apply {
        value = "立即接听 8s"
    }
    var timeData = MutableLiveData<Int>()
    fun initViewModel() {

    }

    init {
        addDisposable(
            Observable.interval(1, TimeUnit.SECONDS)
                .compose(TheadHelper.applySchedulers())
                .subscribe {
                    // The pre-decrement makes the first tick show 7s. After 0s the text stays
                    // frozen while time and timeData keep going negative.
                    if (--time < 0) {
                        //倒计时完成
                    } else {
                        rightContent.value = "立即接听 ${time}s"
                    }
                    timeData.value = time
                }
        )
    }

    fun receive() {

    }

    fun reject() {
        finish()
    }
}
