/*
 * Holds the summary fields the end screen binds to, plus a default avatar drawable picked once
 * when the view model is built.
 */
package com.pelrotia.matchmaker.hongniang.activity.sweetroom

import androidx.lifecycle.MutableLiveData
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceHandler

class SweetRoomEndViewModel : BaseViewModel() {

    val name = MutableLiveData<String>()
    val avatar = MutableLiveData<String>()
    val time = MutableLiveData<String>()
    val earning = MutableLiveData<String>()
    val defaultAvatarRes = MutableLiveData<Int>()
    val sex = MutableLiveData<String>()

    init {
        // When VoiceHandler.genderCode is "1" the nan drawable is used; any other value gets the
        // nv drawable.
        defaultAvatarRes.value =
            if (VoiceHandler.genderCode == "1") {
                R.drawable.avatar_default_all_nan
            } else {
                R.drawable.avatar_default_all_nv
            }
    }
}
