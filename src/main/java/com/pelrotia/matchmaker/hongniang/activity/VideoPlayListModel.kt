/*
 * Fetches a recommended video list, reports video exposure and looks up a user's online state,
 * then publishes the results through two LiveData fields. A load goes from loadVideoList through
 * getVideoShowList to requestNext, which checks the list, caches the video descriptions, updates
 * remain and index, and then posts the bean. setCurrentUid starts the exposure report and the
 * online-status request for one uid. uniTime is fixed when the model is created and is sent with
 * both the recommend and the exposure requests.
 */
package com.pelrotia.matchmaker.hongniang.activity

import androidx.lifecycle.MutableLiveData
import com.cosmos.mdlog.MDLog
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.HomePageVideoGuideBean
import com.pelrotia.matchmaker.bean.UserOnlineListResponse
import com.pelrotia.matchmaker.bean.VideoGuideItemBean
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil

class VideoPlayListModel : BaseViewModel() {

    var videoListBean = MutableLiveData<HomePageVideoGuideBean>()
    var isUserOnline = MutableLiveData<Boolean>()

    var remain: Boolean = false
    var index: Int = 0
    /**
     * Set once as a millisecond string and never refreshed, so every request from this model
     * carries the same value.
     */
    var uniTime = System.currentTimeMillis().toString()

    /**
     * 获取推荐视频列表
     */
    fun getVideoShowList(remoteUid: String?, guid: String?) {
        ApiHelper.getApiService()
            .videoRecommend(remoteUid, uniTime, "30", "3", "3")
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                {
                    // Success is handed to requestNext, and failures only show the error message
                    // as a toast.
                    requestNext(it)
                },
                {
                    requestError(it)
                })
    }

    /**
     * 上报视频曝光
     */
    fun videoExposure(remoteUid: String?) {
        // Unlike the other requests, this one is not passed through
        // ResponseTransformer.handleResult, so the subscriber receives the raw String response.
        ApiHelper.getApiService()
            .videoExposure(remoteUid, uniTime)
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                onExposureSuccess(it)
            }, {
                onExposureError(it)
            })
    }

    private fun onExposureSuccess(it: String) {

    }

    private fun onExposureError(it: Throwable) {

    }

    private fun requestError(t: Throwable?) {
        ToastUtil.show(t?.message)
    }

    /**
     * 收集视频描述
     * @param list 视频描述列表
     */
    private fun addVideoDesc(list: ArrayList<String>, item: VideoGuideItemBean) {
        item.videoDesc?.let {
            list.add(it)
        }
    }

    /**
     * Three cases leave remain false and videoListBean unchanged: a null bean, an empty recommends
     * list, or fewer than 5 items. For example, 4 items are logged as "load size 0" and dropped.
     */
    private fun requestNext(dataBean: HomePageVideoGuideBean?) {
        dataBean ?: run {
            remain = false
            MDLog.i("---------->", "load size 0")
            return
        }
        if (ListUtil.isEmpty(dataBean.recommends)) {
            remain = false
            MDLog.i("---------->", "load size 0")
            return
        }
        dataBean.recommends?.run {
            if (size >= 5) {
                MDLog.i("---------->", "load size $size")
                val list = arrayListOf<String>()
                forEach {
                    addVideoDesc(list, it)
                }
                // Items with a null videoDesc are skipped, so the cached list can be shorter than
                // recommends. Caching happens before the bean is posted to observers.
                cacheVideoList(list)
                remain = true
                // Integer division, so 7 items give index 3 and 6 items give index 3.
                index = size / 2
                videoListBean.value = dataBean
            } else {
                remain = false
                MDLog.i("---------->", "load size 0")
            }
        } ?: run {
            remain = false
            MDLog.i("---------->", "load size 0")
        }
    }

    private fun cacheVideoList(list: List<String>) {
        PlayerConfig.MediaSourceProvider.cache(list)
    }

    /**
     *  获取该用户是否在线
     */
    fun getUserOnlineStatus(remoteUid: String?) {
        ApiHelper.getApiService()
            .getUserOnlineStatus(remoteUid)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                onUserOnlineStatus(it)
            }, {
                onUserOnlineStatusError(it)
            })
    }

    private fun onUserOnlineStatusError(t: Throwable?) {
        ToastUtil.show(t?.message)
    }

    private fun onUserOnlineStatus(it: UserOnlineListResponse?) {
        // A null response is ignored, and isUserOnline keeps its previous value.
        it ?: return
        isUserOnline.value = it.onlineStatus
    }

    var selectedUid: String? = null

    fun getRecommendsLiveData(): MutableLiveData<HomePageVideoGuideBean> = videoListBean

    /**
     * Returns the online-status LiveData that onUserOnlineStatus fills.
     */
    fun getFollowLiveData(): MutableLiveData<Boolean> = isUserOnline

    fun getPreloadCount(): Int = 3

    /**
     * Reflects only the outcome of the most recent load.
     */
    fun hasMore(): Boolean = remain

    fun loadVideoList(remoteUid: String?, guid: String?) {
        getVideoShowList(remoteUid, guid)
    }

    /**
     * The video now on screen: its exposure is reported and its user's online state is fetched.
     */
    fun setCurrentUid(uid: String?) {
        // The two requests run independently, and their results are not ordered relative to each
        // other.
        videoExposure(uid)
        getUserOnlineStatus(uid)
    }

    /**
     * The var selectedUid already generates a JVM setter named setSelectedUid(String), so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("selectUid")
    fun setSelectedUid(uid: String?) {
        selectedUid = uid
    }
}
