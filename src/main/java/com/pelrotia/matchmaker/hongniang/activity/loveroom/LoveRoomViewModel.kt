/*
 * Loads the screen's data for one remote user and publishes each result into its own LiveData for
 * the screen to observe. Every request reads the current remoteUid, so it must be set before any
 * load is called. Each call goes through ApiHelper, runs on TheadHelper's schedulers, and shows
 * the error message as a toast on failure. Most calls unwrap the reply with
 * ResponseTransformer.handleResult(). beforeWithDrawCash2 instead parses the raw JSON itself, so
 * it can branch on the server code.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom

import androidx.lifecycle.MutableLiveData
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.CallInfo
import com.pelrotia.matchmaker.bean.LoveRoomDrawBean
import com.pelrotia.matchmaker.bean.LoveRoomDrawCashBean
import com.pelrotia.matchmaker.bean.MoneyBoxInfo
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import org.json.JSONObject

class LoveRoomViewModel : BaseViewModel() {

    val remoteUid = MutableLiveData("")
    val noMoneyInfo = MutableLiveData("")
    val drawCashBean = MutableLiveData<LoveRoomDrawCashBean>()
    var moneyBoxInfo = MutableLiveData<MoneyBoxInfo>()
    var callInfo = MutableLiveData<CallInfo>()
    var piggyBankLevelInfo = MutableLiveData<LoveRoomDrawBean>()
    var cashContent = MutableLiveData<JSONObject>()

    fun queryUpLevel2() {
        ApiHelper.getApiService()
            .queryUpLevel(remoteUid.value).compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers()).subscribe({ bean ->
                piggyBankLevelInfo.value = bean
            }, { e ->
                ToastUtil.showToast(e.message)
            })
    }

    fun beforeWithDrawCash2() {
        ApiHelper.getApiService()
            .beforeWithDrawCash(remoteUid.value)
            .compose(TheadHelper.applySchedulers()).subscribe({
                val json = JSONObject(it)
                val code = json.optInt("ec")
                val data = json.optJSONObject("data")
                val em = json.optString("em")
                // The branch depends on "ec". With 0, cashContent gets "data", but only when that
                // object is present. With 405, noMoneyInfo gets the "em" text. With 402, "em" is
                // toasted with mode 1. Any other code is ignored. optInt returns 0 when "ec" is
                // missing, so such a reply takes the success branch.
                when (code) {
                    0 -> data?.let { cashContent.value = it }

                    405 -> noMoneyInfo.value = em

                    402 -> ToastUtil.showToastWithMode(em, 1)
                }
            }, { e ->
                ToastUtil.showToast(e.message)
            })
    }

    fun drawCash2() {
        ApiHelper.getApiService()
            .drawCash(remoteUid.value, "0").compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers()).subscribe({ bean ->
                drawCashBean.value = bean
            }, { e ->
                ToastUtil.showToast(e.message)
            })
    }

    /**
     * 获取通话信息
     */
    fun loadCallInfo() {
        ApiHelper.getApiService().callInfo(remoteUid.value, "0", "", 0).compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers()).subscribe({ bean ->callInfo.value = bean }, {e->
            onCallInfoError(e)
        })
    }

    /**
     * The throwable is nullable here, so its message is read with a safe call.
     */
    private fun onCallInfoError(e: Throwable?) {
        ToastUtil.showToast(e?.message)
    }

    /**
     * 获取存钱罐信息
     */
    fun loadMoneyBoxInfo() {
        ApiHelper.getApiService().getMoneyBoxInfo(remoteUid.value)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ result ->
                if (result != null) {
                    moneyBoxInfo.value = result
                }
            }, { err ->
                ToastUtil.showToast(err.message)
            })
    }

}
