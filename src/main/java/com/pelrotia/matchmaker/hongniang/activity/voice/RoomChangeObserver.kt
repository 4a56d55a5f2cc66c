/*
 * Polls the server for the activity's current room each time the upstream emits, keeping the local
 * room in step. Each emission fetches userRoomInfo, but only while the activity is not finishing
 * and has a room id. A successful response resets the activity's shared count and refreshes the
 * room when the server type differs from the local one. An ApiException sets state "4" on 404 or
 * 408, or on 103 once enough failures have piled up. The subscription is kept on the activity as
 * roomListenerDisposable.
 */
package com.pelrotia.matchmaker.hongniang.activity.voice

import android.text.TextUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.HnObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class RoomChangeObserver(private val activity: VoiceChatActivity) :
        HnObserver() {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Saves the subscription on the activity so code outside this observer can reach it.
        activity.roomListenerDisposable = d
    }

    override fun onHnNext(o: Any?) {
        // With the activity finishing or no room id, no request is made and the timer is cancelled
        // instead.
        if (!activity.isFinishing && !TextUtils.isEmpty(activity.viewModel.roomId)) {
            val param = HashMap<String, Any>()
            param["roomId"] = activity.viewModel.roomId.orEmpty()

            ApiHelper.getApiService().userRoomInfo(param)
                    .compose(TheadHelper.applySchedulers())
                    .compose(ResponseTransformer.handleResult())
                    .subscribe(Consumer<Any> { o ->
                        checkServerType(activity, o)
                    }, Consumer<Throwable> { throwable ->
                        handleRoomInfoError(activity, throwable)
                    })
        } else {
            activity.cancelRoomListenerTimer()
        }
    }

    companion object {
        private fun checkServerType(activity: VoiceChatActivity, o: Any?) {
            if (o is Map<*, *>) {
                // Any map response counts as a successful poll and resets the failure count,
                // whether or not the server type matches.
                val map = o as MutableMap<String, Any>?
                activity.count = 0

                // Concatenating with "" turns a missing key into the text "null", which differs
                // from a real local type, so a response without serverType also triggers a
                // refresh.
                val serverType = "" + map!!["serverType"]
                val _serverType = activity.viewModel.getRoomManager()?.getServerType()
                if (!TextUtils.equals(serverType, _serverType))
                // 如果房间信息与当前房间不一致，则重新获取房间
                    activity.viewModel.refreshRoom()
            }
        }

        /**
         * Only ApiException is acted on; any other error leaves both the state and the count
         * unchanged.
         */
        private fun handleRoomInfoError(activity: VoiceChatActivity, throwable: Any?) {
            if (throwable is ApiException) {
                val apiException = throwable as ApiException?
                if (apiException!!.code == 404) {
                    // 房间不存在了
                    activity.viewModel.updateState("4")
                } else if (apiException.code == 408) {
                    // 房间关闭
                    activity.viewModel.updateState("4")
                } else if (apiException.code == 103) {
                    // count holds the number of ApiExceptions since the last success. After
                    // failures of any codes at count 0 and 1, a third failure that is a 103 sees 2
                    // and closes the room.
                    if (activity.count >= 2) {
                        // 重试 2次还是 不存再，则关闭房间
                         activity.viewModel.updateState("4")
                    }
                }
                // Incremented for every ApiException, including 404, 408 and unlisted codes.
                activity.count++
            }
        }
    }
}
