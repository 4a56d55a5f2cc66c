/*
 * Keeps a user's privacy switches in step with the server. getData fetches the stored settings,
 * and onLevelLoaded turns each status into a LiveData flag, where 1 means off. It then opens the
 * isNetCall gate after 500 ms. setType sends one change at a time and shows loading until the
 * reply comes back. A refused or failed save closes the gate and reloads, so setType has no effect
 * until a load has completed.
 */
package com.pelrotia.matchmaker.hongniang.activity.privateperson

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cosmos.mdlog.MDLog
import com.talvetra.mmutil.NetWorkTools
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.QueryLevel
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PrivateViewModel : BaseViewModel() {
    val money: MutableLiveData<Boolean> = MutableLiveData()
    val charm: MutableLiveData<Boolean> = MutableLiveData()
    val guard: MutableLiveData<Boolean> = MutableLiveData()
    val roomGift: MutableLiveData<Boolean> = MutableLiveData()
    val profileGift: MutableLiveData<Boolean> = MutableLiveData()
    val roomAuction: MutableLiveData<Boolean> = MutableLiveData()
    val roomAuctionRelation: MutableLiveData<Boolean> = MutableLiveData()
    val isShowDistance: MutableLiveData<Boolean> = MutableLiveData()
    val ipAddressLocation: MutableLiveData<Boolean> = MutableLiveData()
    val reminderStatus: MutableLiveData<Boolean> = MutableLiveData()
    val popupVideoStatus: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Read once when the view model is built: true whenever HiGameKit.isMan() is false. It is not
     * recomputed on reload.
     */
    val isHideVideoSwitch: Boolean = !HiGameKit.isMan()

    /**
     * Set 500 ms after a successful load. Only a failed save clears it, for the reload that
     * follows.
     */
    var isNetCall = false

    private fun onLevelLoaded(queryLevel: QueryLevel) {
        // Only a status of exactly 1 gives false. For example, 1 makes money false, while 0, 2 or
        // any other value makes it true.
        money.value = queryLevel.wealthStatus != 1
        charm.value = queryLevel.charmStatus != 1
        guard.value = queryLevel.guardStatus != 1
        roomGift.value = queryLevel.roomGiftWallStatus != 1
        profileGift.value = queryLevel.userGiftWallStatus != 1
        roomAuction.value = queryLevel.sellerScoreStatus != 1  // ==1 关闭
        roomAuctionRelation.value = queryLevel.relationStatus != 1  // ==1 关闭
        isShowDistance.value = queryLevel.isShowDistance != 1
        ipAddressLocation.value = queryLevel.ipAddressLocation != 1
        reminderStatus.value = queryLevel.reminderStatus != 1
        popupVideoStatus.value = queryLevel.popupVideoStatus != 1
        MDLog.e("PrivateViewModel", "-------")
        // Changes are accepted only after a short delay once the state is loaded
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // This blocks an IO thread for 500 ms, and the flag is then written from that
                // thread. Until it is written, setType drops every call.
                Thread.sleep(500)
                isNetCall = true
            }
        }
    }

    private fun onLevelError(throwable: Throwable) {
        // A failed load is only logged, so the switches keep their earlier values. After a failed
        // save, isNetCall is already false, so a failing reload leaves setType shut until getData
        // succeeds.
        MDLog.e("sssssssss", throwable.toString())
    }
    private fun onSetUserSecretSuccess(result: String) {
        // A reply whose ec is not 0 is a save the server refused, handled as an error.
        if (JSONObject(result).optInt("ec") != 0) return onSetUserSecretError(IllegalStateException(result))
        loadingLiveData.value = false
        ToastUtil.show("修改成功")
    }

    private fun onSetUserSecretError(throwable: Throwable) {
        loadingLiveData.value = false
        MDLog.e("PrivateViewModel", throwable.toString())
        // Reload the stored settings so the switches match what the server holds; the reloaded
        // values are not sent back, as isNetCall stays false until that load is in
        isNetCall = false
        getData()
    }

    fun getData() {
        // The reply passes through handleNoToast and applySchedulers before onLevelLoaded receives
        // it as a QueryLevel.
        addDisposable(ApiHelper.getApiService().queryUserSecret("xx")
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe(
                        { result ->
                            onLevelLoaded(result)
                        },
                        { throwable ->
                            onLevelError(
                                    throwable
                            )
                        }
                ))
    }

    /**
     * type is the server's field name, and the value sent mirrors the load mapping. For example,
     * setType("charmStatus", false) sends charmStatus=1, which a later load reads back as charm =
     * false.
     */
    fun setType(type: String, isOn: Boolean) {
        if (!isNetCall) return
        if (!NetWorkTools.isAvailable()) return ToastUtil.show("网络错误，请稍后再试")
        // Only these three fields log an analytics event; every other type is saved without one.
        when (type) {
            "wealthStatus" -> LogEventUtils.logEventSimple("b_privacy_set_wealthlevel")
            "charmStatus" -> LogEventUtils.logEventSimple("b_privacy_set_charmlevel")
            "guardStatus" -> LogEventUtils.logEventSimple("b_privacy_set_guard")
            else -> {}
        }
        MDLog.e("PrivateViewModel", "$type $isOn")
        // Both save callbacks set this back to false.
        loadingLiveData.value = true
        // Here the reply arrives as a raw String with no ResponseTransformer. That is why
        // onSetUserSecretSuccess checks ec itself.
        addDisposable(ApiHelper.getApiService().setUserSecret(type, if (isOn) 0 else 1)
                .compose(TheadHelper.applySchedulers())
                .subscribe(
                        { result ->
                            onSetUserSecretSuccess(
                                    result
                            )
                        },
                        { throwable ->
                            onSetUserSecretError(
                                    throwable
                            )
                        }
                ))
    }
}
