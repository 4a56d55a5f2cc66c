/*
 * Turns two sets of selected labels into JSON arrays of their tag ids and posts both to the
 * setUserLabel endpoint, then reports the outcome through LiveData. loadingLiveData is raised
 * before the call and cleared on either result. finishStatus becomes 2 on success, or 1 when the
 * server error carries the phrase checked below.
 */
package com.pelrotia.matchmaker.hongniang.activity.hopeperson

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.bean.SelfTagBean
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper

class WantPersonViewModel : BaseViewModel() {
    /**
     * Outcome code for observers: 2 after a successful save, 1 when the chosen labels are
     * rejected; it is left unset for any other failure.
     */
    val finishStatus = MutableLiveData<Int>()

    fun saveUserLabels(
        selfHoobs: HashSet<SelfTagBean.LableItem>,
        wants: HashSet<SelfTagBean.LableItem>
    ) {
        loadingLiveData.value = true
        // Only each item's tag_id is sent. The order in each array follows the HashSet's iteration
        // order, not the order of selection.
        val hoobs = mutableListOf<Any?>()
        val wantLabels = mutableListOf<Any?>()
        selfHoobs.forEach {
            hoobs.add(it.tag_id)
        }
        wants.forEach {
            wantLabels.add(it.tag_id)
        }
        // One Gson instance serialises both lists, so each set of labels reaches the request as
        // its own JSON array string.
        val gson = Gson()
        val disposable =
            ApiHelper.getApiService().setUserLabel("setUserLabel", gson.toJson(hoobs), gson.toJson(wantLabels))
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    // Loading is cleared on both the success and error paths so the indicator
                    // never stays up.
                    loadingLiveData.value = false
                    finishStatus.value = 2
                }) {
                    loadingLiveData.value = false
                    // Errors that are not ApiException, or whose displayMessage lacks the phrase,
                    // only clear loading and show nothing.
                    if (it is ApiException) {
                        if (it.displayMessage?.contains("已失效") == true) {
                            finishStatus.value = 1
                            ToastUtil.show("已选中的标签已失效，请重新选择")
                        }
                    }
                }
        // The subscription is handed to the base class so it can be disposed with the ViewModel.
        addDisposable(disposable)
    }
}
