/*
 * Builds one `TopMode` when the view model is created, filling its labels from the current config
 * or from fixed defaults when config values are null. It then publishes the mode through `data`
 * and turns on all three display flags.
 */
package com.pelrotia.matchmaker.hongniang.fragment.top

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.HiGameKit

class ChatTopViewModel : BaseViewModel(){
    val isShowCall = ObservableBoolean()
    val isShowFreeChat = ObservableBoolean()
    val isShowWx = ObservableBoolean()
    val data = MutableLiveData<TopMode>()

    init {
        val mode = TopMode()
        mode.isMan = HiGameKit.isMan()
        val dataConfigBean = HiGameKit.getInstance().dataConfigBean

        // Subtitle and title are the same in both branches. Only the tag differs, for example a
        // `voicePay` of "20" gives "20爱心/分钟".
        if (HiGameKit.isMan()) {
            mode.subtitle = dataConfigBean?.conf?.changeWxPrice ?: "200爱心"
            mode.title =  dataConfigBean?.conf?.inviteFollowPrice ?: "200爱心"
            mode.tag =  "${dataConfigBean?.conf?.voicePay ?: "15"}爱心/分钟"
        } else {
            mode.subtitle = dataConfigBean?.conf?.changeWxPrice ?: "200爱心"
            mode.title =  dataConfigBean?.conf?.inviteFollowPrice ?: "200爱心"
            mode.tag =  "可得${dataConfigBean?.conf?.femaleVoiceReward ?: "0.3元"}/分钟"
        }

        data.value = mode

        // All three flags start true, and nothing in this class changes them afterwards.
        isShowCall.set(true)
        isShowFreeChat.set(true)
        isShowWx.set(true)
    }

}
