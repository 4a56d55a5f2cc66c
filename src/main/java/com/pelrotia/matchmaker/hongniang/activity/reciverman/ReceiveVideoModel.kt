/*
 * Holds the LiveData the receive-call layout binds to, filled in by ReceiveVideoActivity;
 * closePage ends the screen through the base view model's finish().
 */
package com.pelrotia.matchmaker.hongniang.activity.reciverman

import androidx.lifecycle.MutableLiveData
import com.pelrotia.matchmaker.bind.base.BaseViewModel

class ReceiveVideoModel : BaseViewModel() {

    var remoteName = MutableLiveData<String>("")
    var remoteAddress = MutableLiveData<String>("")
    var isFree = MutableLiveData<Boolean>(false)

    fun reset() {

    }

    fun closePage() {
        finish()
    }
}
