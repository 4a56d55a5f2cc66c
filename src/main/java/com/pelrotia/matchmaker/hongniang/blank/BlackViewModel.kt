/*
 * Backs a blocked-member list screen: the UI sends BlackViewState intents through emitIntent, and
 * a collector started in init routes each one to a page load, a member removal or a page-state
 * update. Network calls run through RxJava with their subscriptions handed to addDisposable, and
 * results reach the view only through LiveData: the loaded page, an error flag and the removed row
 * position.
 */
package com.pelrotia.matchmaker.hongniang.blank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.BlackInfo
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.bean.BlackViewState
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import io.reactivex.functions.Consumer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BlackViewModel : BaseViewModel() {

    val isRefresh = MutableLiveData<Boolean>()

    private val intentFlow = MutableSharedFlow<BlackViewState>()

    /**
     * Starts at 3 before any intent arrives; distinctUntilChanged below means observers are
     * notified only when the value differs from the last one.
     */
    private val pageState = MutableLiveData(3)
    val _loadState: LiveData<Int> = pageState.distinctUntilChanged()

    private val infoData = MutableLiveData<BlackInfo>()
    /**
     * Deduplicates by BlackInfo equality, so a page equal to the previous one is not delivered
     * again.
     */
    val _infoData: LiveData<BlackInfo> = infoData.distinctUntilChanged()

    private val errorFlag = MutableLiveData<Boolean>()
    /**
     * Not deduplicated, so each failure sets true again and re-notifies observers.
     */
    val _errorData: LiveData<Boolean> = errorFlag

    private val positionRemove = MutableLiveData<Int>()
    val _positionRemove: LiveData<Int> = positionRemove

    /**
     * Set to 0 on a refresh and then overwritten with the index returned in each successful
     * response.
     */
    var index = 0

    val loading: LiveData<Boolean> get() = isRefresh

    val status: LiveData<Int> get() = _loadState

    fun refresh() = onRefresh()

    init {
        // Dispatches every emitted intent to its handler
        viewModelScope.launch {
            intentFlow.collect { state ->
                when (state) {
                    is BlackViewState.GetBlankList -> {
                        loadBlankList(state.isRefresh, state.lastUid)
                    }
                    is BlackViewState.RemoveBlackList -> {
                        removeBlackMember(state.uid, state.position)
                    }
                    is BlackViewState.PageState -> {
                        pageState.value = state.state
                    }
                }
            }
        }
    }

    fun emitIntent(state: BlackViewState) {
        viewModelScope.launch {
            intentFlow.emit(state)
        }
    }

    fun onRefresh() {
        // lastUid keeps its empty default, so a refresh requests the list with no starting uid.
        loadBlankList(true)
    }

    private fun loadBlankList(clear: Boolean = false, lastUid: String? = "") { //true 时重置 index
        if (clear) index = 0
        addDisposable(
            ApiHelper.getApiService().getBlackListInfo("getBlackListInfo", lastUid, 20)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ data: BlackInfo ->
                    isRefresh.value = false
                    infoData.value = data
                    index = data.index //记录下一页起始index
                }, { throwable: Throwable? ->
                    isRefresh.value = false
                    // isRefresh is cleared on both success and failure so the loading indicator
                    // always stops.
                    errorFlag.value = true
                })
        )
    }

    private fun removeBlackMember(uid: String?, position: Int) {
        addDisposable(
        ApiHelper.getApiService().removeBlackListMember("removeBlackListMember", uid)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({
                // The position comes from the intent, not the response, so the view can drop that
                // row without reloading the list.
                positionRemove.value = position
                ToastUtil.showToast("解除成功")
                MessageUtils.ensureSessionCached("msg", uid)
            }, Consumer { throwable: Throwable -> throwable.printStackTrace() })
        )
    }
}
