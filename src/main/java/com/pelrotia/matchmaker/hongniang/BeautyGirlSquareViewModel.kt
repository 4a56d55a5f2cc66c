/*
 * Loads a paged user list, fetches call details for a tapped user, and reads the current user's
 * free-call quota, then publishes each result through LiveData fields that a screen observes.
 * Every request is an Rx chain of service call, scheduler switch and subscribe, and two of them
 * also pass through ResponseTransformer.handleResult(). pickUpFree and getVideoCallInfo parse raw
 * JSON themselves, reading ec, data and em. clickUid must hold a uid before getVideoPrice is
 * called, because that call reads it.
 */
package com.pelrotia.matchmaker.hongniang

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.CallInfo
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils

import org.json.JSONObject

class BeautyGirlSquareViewModel : BaseViewModel() {

    /**
     * Records the loadType last passed to getData; nothing in this class reads it back.
     */
    var mLoadType: Int = 0
    var remain: Int = 0


    var mHomeUserResponse: HomeUserResponse? = null
    var index = 0
    /**
     * Filled from data.count by getVideoCallInfo.
     */
    var count = 0 // 剩余次数
    /**
     * True only when the quota response's free field equals 1, so a response with free set to 0 or
     * left out gives false.
     */
    var isVideoFree = false // 是否是免费
    var isNewMale = false

    val clickUid = MutableLiveData<String>("") // 点击的 uid
    var mCallInfo = MutableLiveData<CallInfo>() // 呼出用户信息
    var priceSuccess = MutableLiveData<Boolean>()
    var pickUpSuccess = MutableLiveData<Boolean>()
    /**
     * Starts at 1 and is never changed here; getData skips a load-more request only when this is
     * 0.
     */
    var chatFreeTime = 1
    var helloText = "你好"//默认
    /**
     * getVideoCallInfo clears and refills this same list in place without assigning a new value,
     * so observers are not notified of those changes.
     */
    var chatList = MutableLiveData<MutableList<String>?>(mutableListOf())
    var isNotifyAdapter = MutableLiveData<Boolean>()

    var requestResult = MutableLiveData<Boolean>()


    /**
     * Requests a free pickup for remoteUid under the "newuservideo" type. An empty body still
     * counts as success, and only a stream error sets requestResult to false.
     */
    fun pickUpFree(remoteUid: String?) {
        ApiHelper.getApiService().pickupFree("newuservideo", remoteUid)
            .compose(TheadHelper.applySchedulers())
            .subscribe({ s ->
                if (StringUtils2.isEmpty(s)) {
                    requestResult.value = true
                    return@subscribe
                }
                JSONObject(s).run {
                    val ec = optInt("ec")
                    val data = optJSONObject("data")
                    val em = optString("em")
                    // A nonzero ec shows em as a toast, but requestResult below is still set to
                    // true.
                    if (ec == 0) {
                        val helloTextPick = data.optString("helloText", "你好")
                        helloText = helloTextPick
                    } else {
                        ToastUtil.show(em)
                    }
                    requestResult.value = true
                }
            }) {
                requestResult.value = false
                it?.printStackTrace()
            }
    }


    /**
     * loadType 0 and 1 reset index to 0, and only 0 shows the loading indicator; index is not
     * advanced here, so each call asks for 20 users starting at the current index.
     */
    fun getData(loadType: Int) {
        mLoadType = loadType
        // 0: first page, 1: refresh, 2: load more
        if (loadType == 0) {
            index = 0
            showLoading()
        }
        if (loadType == 1) {
            index = 0
        }

        if (loadType == 2) {
            if (chatFreeTime == 0) {
                return
            }
        }

        ApiHelper.getApiService().getUserFaceScoreList(index, 20, "square")
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                // The response is stored before priceSuccess fires, so observers can read
                // mHomeUserResponse when they are notified.
                mHomeUserResponse = it
                priceSuccess.value = true
            }, {
                ToastUtil.show(it.message)
                priceSuccess.value = false
            })
    }


    /**
     * Requests call details for the uid in clickUid. On success it dismisses the progress
     * indicator first, then publishes mCallInfo only if HiGameKit reports neither an active call
     * nor an open room. An error dismisses the indicator and updates no LiveData.
     */
    @SuppressLint("CheckResult")
    fun getVideoPrice() {
        ApiHelper.getApiService()
            .callInfo(clickUid.value, "1", "", 11032)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                ProgressUtils.dismiss()
                if (HiGameKit.isCalling) {
                    ToastUtil.show("正在通话中，无法进入")
                    return@subscribe
                }
                if (HiGameKit.getInstance().isInRoom) {
                    ToastUtil.show("您正在音视频房间，请退出后再发起通话")
                    return@subscribe
                }
                mCallInfo.value = it
            }) {
                it?.printStackTrace()
                ProgressUtils.dismiss()
            }
    }

    /**
     * Type 3 reports success through isNotifyAdapter and gets only a toast on failure. Every other
     * type reports through pickUpSuccess.
     */
    fun getVideoCallInfo(type: Int) {
        ApiHelper.getApiService().faceScoreCallInfo(HiGameKit.getInstance().currentUserHiID)
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                val res = JSONObject(it)
                val ec = res.optInt("ec")
                val data = res.optJSONObject("data")
                val em = res.optString("em")
                if (ec == 0) {
                    // For example, data {"count":2,"free":1} gives count 2 and isVideoFree true.
                    count = data.optInt("count")
                    isVideoFree = data.optInt("free") == 1
                    val newMale = data.optJSONObject("newMale")
                    // When newMale is absent, isNewMale, remain and chatList keep their previous
                    // values.
                    if (newMale != null) {
                        isNewMale = newMale.optInt("isNewMale", 0) == 1
                        remain = newMale.optInt("newMaleFreeChatSessions", 0)
                        val freeToUser = newMale.optJSONArray("newMaleFreeChatToUsers")
                        if (freeToUser != null) {
                            chatList.value?.clear()
                            for (i in 0 until freeToUser.length()) {
                                chatList.value?.add(freeToUser[i].toString())
                            }
                        }
                    }
                    if (type == 3) {
                        isNotifyAdapter.value = true
                    } else {
                        pickUpSuccess.value = true
                    }
                } else {
                    if (type == 3) {

                    } else {
                        pickUpSuccess.value = false
                    }
                    ToastUtil.show(em)
                }
            }) {
                if (type == 3) {

                } else {
                    pickUpSuccess.value = false
                }
                ToastUtil.show(it.message)
            }
    }


}
