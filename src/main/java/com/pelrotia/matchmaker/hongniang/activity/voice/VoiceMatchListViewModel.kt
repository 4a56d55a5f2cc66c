/*
 * Pages through the voice-recommend endpoint, publishing each page to voiceMatchData and whether
 * more remain to loadComplete. index holds the next cursor returned by the server, or -1 once the
 * server reports nothing remaining.
 */
package com.pelrotia.matchmaker.hongniang.activity.voice

import androidx.lifecycle.MutableLiveData
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import io.reactivex.functions.Consumer

class VoiceMatchListViewModel:BaseViewModel() {
    var voiceMatchData = MutableLiveData<HomeUserResponse>()
    var loadComplete = MutableLiveData<Boolean>()
    var index: Int = 0
    fun loadData(isRefresh: Boolean) {
        showContent()
        // -1 marks that the server reported no remaining pages, so no request is made.
        if (index == -1) {
            return
        }
        // A refresh restarts paging from cursor 0.
        if (isRefresh) {
            index = 0
        }
        ApiHelper.getApiService().voiceRecommend(index.toString())
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer { onRecommendLoaded(it)},Consumer { onRecommendFailed(it)})
    }

    private fun onRecommendLoaded(response: HomeUserResponse) {
        voiceMatchData.value = response
        loadComplete.value = response.remain == 1
        // With remain 1, the server's index becomes the next cursor; for example, remain 1 with
        // index 20 loads from 20 next. Any other remain sets -1.
        index = if (response.remain == 1) response.index else -1
    }

    private fun onRecommendFailed(e: Throwable) {
        // A failure publishes false and leaves index unchanged, so the next loadData requests the
        // same cursor again.
        loadComplete.value = false
        ToastUtil.showToast(e.message)
    }


}
