/*
 * Runs the family profile and join requests for a family detail screen and reports their results
 * through LiveData fields for the screen to observe. Each request sets showLoading to true first
 * and back to false in both the success and error callbacks. The profile goes to familyResponse, a
 * closing signal to finish, and other errors to error. Join results go to addFamily and
 * autoAddFamily. Assigning .value in these callbacks relies on them running on the main thread, as
 * LiveData requires.
 */
package com.pelrotia.matchmaker.hongniang.familydetial

import androidx.lifecycle.MutableLiveData
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.AddFamilyBean
import com.pelrotia.matchmaker.bean.FamilyProfileBean
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import io.reactivex.functions.Consumer

class FamilyDetailNewViewModel : BaseViewModel() {
    val familyResponse: MutableLiveData<FamilyProfileBean> = MutableLiveData<FamilyProfileBean>()

    val error: MutableLiveData<String> = MutableLiveData<String>()

    val finish: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val addFamily: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val autoAddFamily: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val showLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun addFamily(familyId: String) {
        showLoading.value = true
        ApiHelper.getApiService().addFamily("applyEnterFamily", familyId)
                .compose<AddFamilyBean>(ResponseTransformer.handleNoToast())
                .compose<AddFamilyBean>(TheadHelper.applySchedulers())
                .subscribe(Consumer { addFamilyBean: AddFamilyBean? ->
                    showLoading.value = false
                    addFamily.value = true
                    // This is true only when auto equals 1 and false for any other value. It is
                    // set after addFamily, so an observer of addFamily runs before this changes.
                    autoAddFamily.setValue(addFamilyBean!!.auto == 1)
                    LogEventUtils.logEventSimple("familydata_applysuccess")
                }, Consumer { e: Throwable? ->
                    showLoading.value = false
                    if (e is ApiException) {
                        // Code 11030 logs the failure event and sets addFamily to false. Any other
                        // API code only shows its message as a toast. An error that is not an
                        // ApiException only hides the loading state.
                        if (e.getCode() == 11030) {
                            LogEventUtils.logEventSimple("familydata_applyfail")
                            addFamily.value = false
                        } else {
                            ToastUtil.show(e.getDisplayMessage())
                        }
                    }
                })
    }

    fun getData(familyId: String) {
        showLoading.value = true
        ApiHelper.getApiService().familyProfile(familyId)
                .compose<FamilyProfileBean>(ResponseTransformer.handleResult())
                .compose<FamilyProfileBean>(TheadHelper.applySchedulers())
                .subscribe(Consumer { familyProfileBean: FamilyProfileBean? ->
                    showLoading.value = false
                    familyResponse.value = familyProfileBean
                }, Consumer { e: Throwable? ->
                    showLoading.value = false
                    if (e is ApiException) {
                        // Only code 11023 sets finish. Other API codes only hide the loading
                        // state. An error that is not an ApiException puts its message, which may
                        // be null, into error.
                        if (e.getCode() == 11023) {
                            finish.value = true
                        }
                    } else {
                        error.value = e!!.message
                    }
                })
    }

    /**
     * Sends the same request with the same results as addFamily, but logs neither the success nor
     * the failure event.
     */
    fun guestAddFamily(familyId: String) {
        showLoading.value = true
        ApiHelper.getApiService().addFamily("applyEnterFamily", familyId)
                .compose<AddFamilyBean>(ResponseTransformer.handleNoToast())
                .compose<AddFamilyBean>(TheadHelper.applySchedulers())
                .subscribe(Consumer { addFamilyBean: AddFamilyBean? ->
                    showLoading.value = false
                    addFamily.value = true
                    autoAddFamily.setValue(addFamilyBean!!.auto == 1)
                }, Consumer { e: Throwable? ->
                    showLoading.value = false
                    if (e is ApiException) {
                        if (e.getCode() == 11030) {
                            addFamily.value = false
                        } else {
                            ToastUtil.show(e.getDisplayMessage())
                        }
                    }
                })
    }
}
