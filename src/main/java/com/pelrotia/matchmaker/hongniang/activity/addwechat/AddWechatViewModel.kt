/*
 * Holds the WeChat account being edited and exchanges it with the server. getData fetches the
 * current account, moves through the base view model's loading, content and retry states, and
 * stores a string wxAccount in wechat. save checks wechat against regex, then sends it and closes
 * the screen on success. Both requests go through the same scheduler and result transformers.
 */
package com.pelrotia.matchmaker.hongniang.activity.addwechat

import androidx.lifecycle.MutableLiveData
import com.cosmos.mdlog.MDLog
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.view.ProgressUtils
import java.util.regex.Pattern

class AddWechatViewModel : BaseViewModel() {

    // 5 to 49 characters: letters, digits, '@', '.', '_' or '-'
    val regex = "[@.a-zA-Z0-9_-]{5,49}"
    val wechat = MutableLiveData<String>()

    fun getData() {
        showLoading()
        ApiHelper.getApiService()
            .getChangeWxInfo("getChangeWxInfo")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({ onWechatLoaded(it) }, { onLoadError(it) })
    }

    private fun onWechatLoaded(map: MutableMap<String, Any?>) {
        showContent()
        (map["wxAccount"] as? String)?.let { wechat.value = it }
    }

    private fun onLoadError(e: Throwable?) {
        showRetry()
    }


    fun save() {
        MDLog.e("AddWechatViewModel", wechat.value?.length.toString())
        // Pattern.matches requires the whole value to match, so "ab_1" (4 characters) and "my id"
        // (space) fail, while "user.name" passes; a null value is checked as an empty string and
        // fails.
        if (!Pattern.matches(regex, wechat.value ?: "")) {
            ToastUtil.show("微信号格式错误，请重新输入")
            return
        }
        LogEventUtils.logEventSimple("click_save_wechat")
        ProgressUtils.show(GameApplication.getContext())
        ApiHelper.getApiService()
            .setChangeWx("setChangeWx", wechat.value)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({ onSaveSuccess(it) }, { onSaveError(it) })
    }

    private fun onSaveSuccess(any: Any?) {
        ProgressUtils.dismiss()
        finish()
    }

    /**
     * On failure only the progress dialog closes; the screen stays open so the value can be edited
     * and saved again.
     */
    private fun onSaveError(e: Throwable?) {
        ProgressUtils.dismiss()
    }
}
