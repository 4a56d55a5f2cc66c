/*
 * Fetches a room's info for a listener. handleRequestRoomInfo skips a null or empty roomId;
 * otherwise it sends it with the thread schedulers and result handling and passes the result to
 * onRoomInfo, dropping errors. Only onRoomInfo is called here; getListener hands the listener to
 * other code.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.model

import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper

class VideoCallModel(private val roomId: String?, private val listener: VideoCallListener) {

    interface VideoCallListener {
        fun getEntranceType(): Int

        fun onCallTimeOut()

        fun onRefuse()

        fun waitEnterRoomTimeOutFinish()

        fun onRoomInfo(roomInfo: Any?)
    }

    fun getListener(): VideoCallListener = listener

    fun handleRequestRoomInfo() {
        if (roomId.isNullOrEmpty()) return
        val params: MutableMap<String, Any> = HashMap()
        params["roomId"] = roomId
        ApiHelper.getApiService().userRoomInfo(params)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({ listener.onRoomInfo(it) }) { }
    }
}
