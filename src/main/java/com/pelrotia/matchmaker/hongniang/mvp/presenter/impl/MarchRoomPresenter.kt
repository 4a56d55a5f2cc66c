/*
 * Drives a room screen on top of RoomManager, reporting every outcome back to the attached
 * RouletteView. sendResult and setRouletteId store roomId, slot and source, which start() puts
 * into the enter request along with a fresh heartbeat. After entry it fetches a gift price and
 * extended room info and merges the info into a RoomResponse for the view. Seat actions build
 * small parameter maps around roomId and either refresh the view or toast the server message. A
 * 30-second heartbeat polls room info until it stops itself or cancelHeartbeat disposes the stored
 * subscription.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl

import android.annotation.SuppressLint
import android.text.TextUtils
import com.google.gson.Gson
import com.talvetra.baseroom.RoomContextHolder
import com.talvetra.baseroom.RoomManager
import com.talvetra.baseroom.callback.RoomHttpCallback
import com.talvetra.baseroom.im.operator.GaidOperator
import com.talvetra.baseroom.im.packet.DeviceInfo
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.EmptyRoomBean
import com.pelrotia.matchmaker.bean.GiftListResponse
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.RoomActivity
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyEffectStore
import com.pelrotia.matchmaker.hongniang.mvp.contract.RouletteContract
import com.pelrotia.matchmaker.hongniang.socket.room.HnImRoomManager
import com.pelrotia.matchmaker.hongniang.utils.RoomMediaAdapter
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.httpimpl.IBaseRoomHttp
import com.pelrotia.matchmaker.net.response.BaseResponse
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.HnObserver
import com.pelrotia.matchmaker.util.StringUtils2
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Also acts as the RoomMediaAdapter callback, so media events from the room engine land in the
 * overrides below.
 */
class MarchRoomPresenter(marchRoomView: RouletteContract.RouletteView) :
    RouletteContract.RoulettePresenter, RoomMediaAdapter.MediaCallback {
    /**
     * Every request map copies this value as it stands at call time, so sendResult must run before
     * start or the seat calls to target the right room.
     */
    private var roomId = ""
    private var slot = ""
    private var source = ""
    /**
     * Holds either the value given to setCountdown or a wall-clock millisecond timestamp written
     * by setMode for a non-zero mode; getCountdown returns it unchanged, and it starts at -1.
     */
    private var upSeatTime: Long = -1
    private var view: RouletteContract.RouletteView? = marchRoomView
    private var roomController: RoomManager? = null
    /**
     * Written by RoomChangeObserver.onSubscribe; it holds only the subscription of the most recent
     * startHeartbeat call.
     */
    private var disposable: Disposable? = null

    // 连续收到 103 错误的次数
    private var retryCount = 0

    /**
     * Set only when the enter request returns code 0 and the extended info request succeeds; at
     * that point its ext is the merged bean.
     */
    var roomResponse: RoomResponse? = null

    /**
     * The HTTP handler is installed on the RoomContextHolder singleton each time a presenter is
     * constructed.
     */
    init {
        roomController = RoomManager()
        view?.attachView(this)

        //初始化一些参数
        RoomContextHolder.getInstance().setHttpHandler(IBaseRoomHttp())
    }

    override fun onNetworkQuality(i: Int, i1: Int, i2: Int) {
        //ignore
    }

    override fun currentUserJoinMediaSuccess(s: String?, l: Long) {
    }

    override fun faceDetectd(i: Int) {
    }

    /**
     * Sets both local audio and video flags to true and volume to 0, whereas setAutoSpin sets
     * volume to 100.
     */
    override fun onStop() {
        roomController?.setLocalAudio(true)
        roomController?.setLocalVideo(true)
        roomController?.setVolume(0)
    }

    /**
     * Only callbackOb acts here: the view is refreshed whatever the result, and a non-zero code
     * also shows the server message.
     */
    override fun pause() {
        view?.onDetach()
        val param = java.util.HashMap<String, String>()
        roomId.let { param["roomId"] = it }
        roomController?.rejectInviteUpSeat(param, object : RoomHttpCallback {
            override fun callback(i: Int, s: String?, map: Map<String?, Any?>?) {
            }

            override fun callbackOb(i: Int, s: String?, s1: String?) {
                view?.onRefresh()
                if (i != 0) {
                    ToastUtil.show(s)
                }
            }
        })
    }

    override fun setRouletteId(s: String?) {
        // A null argument becomes the text "null", which does not equal "from_push", so start then
        // takes outerSource from the main tab.
        source = s.toString()
    }

    override fun sendGift(seatId: String) {
        // Passing false leaves the upWay key out of the confirm request.
        setSpinEnabled(seatId, false)
    }

    /**
     * Unlike the other seat calls, the result arrives in callback rather than callbackOb; on code
     * 0 seatId must parse as an Int, because it becomes the setMode value (for example "0" gives
     * roles 340/340 and "3" gives 330/440).
     */
    override fun setSpinEnabled(seatId: String, upWay: Boolean) {
        val param = java.util.HashMap<String, String>()
        roomId.let { param["roomId"] = it }
        param["seatId"] = seatId
        if (upWay) {
            param["upWay"] = "1"
        }
        roomController?.confirmUpSeat(param, object : RoomHttpCallback {
            override fun callback(i: Int, s: String?, map: Map<String?, Any?>?) {
                if (i == 0) {
                    setMode(seatId.toInt())
                } else {
                    view?.showToast(s)
                }
            }

            override fun callbackOb(i: Int, s: String?, s1: String?) {
            }
        })
    }

    override fun sendResult(roomId: String, result: String?) {
        this.roomId = roomId
        // Whatever StringUtils2.isNotEmpty rejects becomes an empty string, so start never puts
        // null into the slot parameter.
        this.slot = if (StringUtils2.isNotEmpty(result)) result!! else ""
    }

    @SuppressLint("CheckResult")
    override fun stopRoulette() {
        // Fetches gift list 11003 and stores the first price of the first group in
        // RoomActivity.roomIdFlag; errors are dropped by handleGiftListError.
        ApiHelper.getGiftV2Service().getGiftList(11003).compose(TheadHelper.applySchedulers())
            .subscribe(
                { response -> handleGiftList(response) },
                { e -> handleGiftListError(e) })
    }

    @SuppressLint("CheckResult")
    override fun placeBet(seatId: String, uid: String) {
        // Asks whether uid is a friend; the raw response string is parsed by handleFollowResponse,
        // which updates the given seat.
        ApiHelper.getApiService().judgeIsFriend("judgeIsFriend", uid)
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                { s -> handleFollowResponse(seatId, s) },
                { e -> handleFollowError(e) })
    }


    override fun reportAudioVolumeSpeakers(map: MutableMap<out String, String>?) {

    }

    override fun release() {
        roomController?.release()
    }

    /**
     * Same effect as release(): both release the whole RoomManager.
     */
    override fun releaseMedia() {
        roomController?.release()
    }

    @SuppressLint("CheckResult")
    override fun start() {
        // The heartbeat starts before the enter request and keeps running even if entry fails; its
        // first tick comes 30 seconds later.
        startHeartbeat() //开始心跳检查
        view?.onDetach()
        val param = java.util.HashMap<String, String>()
        roomId.let { param["roomId"] = it }
        param["mode"] = "maker"
        param["slot"] = slot
        param["clientTime"] = System.currentTimeMillis().toString()
        param["source"] = source
        // Only the exact source "from_push" maps to "push"; any other source, including the "null"
        // text, uses HiGameKit's current main tab.
        param["outerSource"] =
            if (source == "from_push") "push" else HiGameKit.getInstance().mainTab
        roomController?.setUserId(HiGameKit.getInstance().user.userAccount.uid)
        // The adapter wraps this presenter, so network quality, face detection and first-frame
        // events call the overrides in this class.
        roomController?.setMediaAdapter(RoomMediaAdapter(this@MarchRoomPresenter))
        // callback only hides the loading state; callbackOb carries the enter code, message and
        // JSON and starts two independent requests.
        roomController?.enterRoom(param, HnImRoomManager(), object : RoomHttpCallback {
            override fun callback(i: Int, errmsg: String, map: Map<String?, Any?>?) {
                view?.dismissLoading()
            }

            override fun callbackOb(code: Int, errmsg: String, dataJson: String) {
                // On success the view shows the price of the first item in the first group of gift
                // list 11004; failures are ignored.
                ApiHelper.getGiftV2Service().getGiftList(11004)
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(
                        { response -> handleGiftResponse(response) },
                        { e -> handleGiftError(e) })

                // The enter result is acted on only inside this request's success path, so if
                // extended info fails the view gets neither a room nor an empty-room screen.
                ApiHelper.getApiService().queryRoomExtInfo(
                    "queryRoomExtInfo",
                    roomId
                )
                    .compose(TheadHelper.applySchedulers())
                    .compose(ResponseTransformer.handleResult<RoomResponse.ExtBean>())
                    .subscribe(
                        { bean -> handleRoomExtInfo(code, dataJson, errmsg, bean) },
                        { e -> handleRoomExtInfoError(e) })
            }

            private fun handleGiftResponse(response: BaseResponse?) {
                if (response != null) {
                    if (response.code == 0) {
                        view?.showNotice(
                            (response.data as GiftListResponse).gift_list[0].list[0].price
                        )
                    }
                }
            }

            private fun handleGiftError(e: Throwable?) {
            }

            private fun handleRoomExtInfo(
                code: Int,
                dataJson: String,
                errmsg: String,
                bean: RoomResponse.ExtBean
            ) {
                view?.onRefresh()
                // A new GaidOperator replaces the previous one on every extended info result,
                // whatever the enter code.
                val gaidOperator = GaidOperator()
                roomController?.setOperator(gaidOperator)
                val gson = Gson()
                when (code) {
                    0 -> {
                        view?.onRouletteEnd()
                        // The bean from queryRoomExtInfo keeps its own values for fields not
                        // listed below, while each listed field takes the enter response's value,
                        // nulls included; the merged bean then replaces roomResponse.ext.
                        roomResponse = gson.fromJson(dataJson, RoomResponse::class.java)
                        bean.audiences = roomResponse?.ext?.audiences
                        bean.avatar = roomResponse?.ext?.avatar
                        bean.chatNotice = roomResponse?.ext?.chatNotice
                        bean.sex = roomResponse?.ext?.sex
                        bean.showName = roomResponse?.ext?.showName
                        bean.identities = roomResponse?.ext?.identities
                        bean.agoraLog = roomResponse?.ext?.agoraLog
                        // A missing queue length from the enter response falls back to 100.
                        bean.candidateQueueLength = roomResponse?.ext?.candidateQueueLength ?: 100
                        bean.groupId = roomResponse?.ext?.groupId
                        bean.groupName = roomResponse?.ext?.groupName
                        bean.groupDesc = roomResponse?.ext?.groupDesc
                        bean.groupFemaleNum = roomResponse?.ext?.groupFemaleNum
                        bean.groupMaleNum = roomResponse?.ext?.groupMaleNum
                        bean.groupIcon = roomResponse?.ext?.groupIcon
                        bean.groupIconStatus = roomResponse?.ext?.groupIconStatus
                        bean.sex = roomResponse?.ext?.sex
                        bean.identities = roomResponse?.ext?.identities
                        bean.iconBorder = roomResponse?.ext?.iconBorder
                        bean.iconUrl = roomResponse?.ext?.iconUrl
                        bean.quickSendGiftConfig = roomResponse?.ext?.quickSendGiftConfig
                        bean.medals = roomResponse?.ext?.medals
                        bean.familyId = roomResponse?.ext?.familyId
                        bean.familyName = roomResponse?.ext?.familyName
                        bean.selfFamilyId = roomResponse?.ext?.selfFamilyId
                        roomResponse?.ext = bean
                        view?.showRoom(roomResponse!!)
                    }

                    // The same enter JSON is parsed as an EmptyRoomBean, so a 404 still carries
                    // data for the empty-room screen.
                    404 -> {
                        val response = gson.fromJson(dataJson, EmptyRoomBean::class.java)
                        view?.showEmptyRoom(response)
                    }

                    else -> {
                        // Any other enter code, for example 500, hides loading and toasts the
                        // enter message.
                        view?.dismissLoading()
                        ToastUtil.show(errmsg)
                    }
                }
            }

            private fun handleRoomExtInfoError(e: Throwable?) {
                view?.dismissLoading()
                // handleResult has already shown request failures.
                if (e !is ApiException) ToastUtil.show(e?.message)
            }
        })

    }

    override fun setCountdown(countdown: Long) {
        upSeatTime = countdown
    }

    /**
     * resetStream runs first, so the effects, stream state and local view below apply to a fresh
     * stream. Mode 0 keeps 340/340 roles and leaves upSeatTime alone; any other mode records the
     * current time and uses subscribe 330 and publish 440.
     */
    override fun setMode(mode: Int) {
        roomController?.resetStream()
        var subscribeMode = 340
        var publishMode = 340
        if (mode != 0) {
            upSeatTime = System.currentTimeMillis()
            subscribeMode = 330
            publishMode = 440
        }
        BeautyEffectStore.EffectManagerHolder.applyEffects(roomController)
        roomController?.setStreamState(false, false)
        // The local view is handed to the view before the stream roles change.
        view?.showSeatView(roomController?.getLocalView(), mode)
        roomController?.setStreamRoles(subscribeMode, publishMode)
    }

    /**
     * upWay carries the given integer as text; success puts the view into its waiting state with
     * setLoading(true).
     */
    override fun setSeatStatus(i: Int) {
        val param = java.util.HashMap<String, String>()
        roomId.let { param["roomId"] = it }
        param["upWay"] = i.toString()
        roomController?.applyUpSeat(param, object : RoomHttpCallback {
            override fun callback(i: Int, s: String?, map: Map<String?, Any?>?) {
            }

            override fun callbackOb(i: Int, s: String?, s1: String?) {
                if (i == 0) {
                    view?.setLoading(true)
                } else {
                    ToastUtil.show(s)
                }
            }
        })
    }

    /**
     * Codes 0 and 462 are both treated as a completed cancel and clear the waiting state; other
     * codes toast the message.
     */
    override fun openGuard() {
        view?.onDetach()
        val param = java.util.HashMap<String, String>()
        roomId.let { param["roomId"] = it }
        roomController?.cancelApplyUpSeat(param, object : RoomHttpCallback {
            override fun callback(i: Int, s: String?, map: Map<String?, Any?>?) {
            }

            override fun callbackOb(i: Int, s: String?, s1: String?) {
                view?.onRefresh()
                if (i == 0 || i == 462) {
                    view?.setLoading(false)
                } else {
                    ToastUtil.show(s)
                }
            }
        })
    }


    override fun getCountdown(): Long = upSeatTime

    /**
     * No callback is passed, so the outcome of the request is not observed here.
     */
    override fun requestMic(remoteUid: String) {
        val param = HashMap<String, String>()
        remoteUid.let { param["remoteUid"] = it }
        roomController?.sendMicRequest(param, null)
    }

    /**
     * remoteUid must be a decimal number, because it is converted to Long to look up the remote
     * view.
     */
    override fun changeSeat(remoteUid: String, streamRole: Int) {
        val view = view
        view?.showSeatView(roomController?.getRemoteView(remoteUid.toLong()), streamRole)
    }

    @SuppressLint("CheckResult")
    override fun getRoomSeatInfo(roomId: String, seatId: String) {
        // Uses the roomId argument rather than the stored field; seatId is passed through so the
        // parsed data reaches the right seat.
        ApiHelper.getApiService().getRoomSeatInfo("getRoomSeatInfo", roomId)
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                { s -> handleSeatInfoResponse(seatId, s) },
                { e -> handleSeatInfoError(e) })
    }

    /**
     * This map carries only the reason, with no roomId; a non-zero code in callback shows the
     * message.
     */
    override fun kickUser(reason: String) {
        val param = HashMap<String, String>()
        reason.let { param["reason"] = it }
        roomController?.leaveSeat(param, object : RoomHttpCallback {
            override fun callback(i: Int, s: String?, map: Map<String?, Any?>?) {
                if (i != 0) {
                    view?.showToast(s)
                }
            }

            override fun callbackOb(i: Int, s: String?, s1: String?) {
            }
        })
    }


    /**
     * Loading is hidden right after the request is sent, and ExitRoomCallback ignores the outcome.
     */
    override fun leaveRoom(reason: String) {
        val param = HashMap<String, String>()
        param["reason"] = reason
        param["roomId"] = roomId
        roomController?.exitRoom(param, ExitRoomCallback())
        view?.dismissLoading()
    }


    /**
     * The interval emits 0, 1, 2 and so on every 30 seconds; the Disposable is captured in
     * onSubscribe rather than returned here.
     */
    private fun startHeartbeat() {
        io.reactivex.Observable.interval(30000, TimeUnit.MILLISECONDS)
            .compose(TheadHelper.applySchedulers())
            .subscribe(RoomChangeObserver())
    }

    /**
     * Does nothing when no heartbeat has subscribed yet or the stored one is already disposed.
     */
    fun cancelHeartbeat() {
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    override fun getRoomManager(): RoomManager? {
        return roomController
    }

    override fun firstRemoteVideoDecodedOfUid(remoteUid: Long) {
        val view = view
        view?.firstRemoteVideoDecodedOfUid(remoteUid)
    }

    override fun setMuted(b: Boolean) {
        roomController?.setLocalAudio(!b)
    }

    override fun startRoulette() {
        roomController?.switchMode(RoomManager.MODE_DEFAULT)
    }


    override fun bindListener(packet: DeviceInfo) {
        roomController?.handlePacket(packet)
    }

    /**
     * As with requestMic, the request is fire-and-forget.
     */
    override fun joinRoom(remoteUid: String) {
        val param = java.util.HashMap<String, String>()
        remoteUid.let { param["remoteUid"] = it }
        roomController?.sendJoinRequest(param, null)
    }

    /**
     * Resets media, enables local audio only when autoSpin is false, turns local video off and
     * sets volume to 100.
     */
    override fun setAutoSpin(autoSpin: Boolean) {
        roomController?.resetMedia()
        roomController?.setLocalAudio(!autoSpin)
        roomController?.setLocalVideo(false)
        roomController?.setVolume(100)
    }


    /**
     * Runs once per heartbeat tick, checking that the room the user entered still matches the
     * server.
     */
    private inner class RoomChangeObserver : HnObserver() {
        public override fun onHnNext(o: Any) {
            // The heartbeat ends itself once roomId is empty, the view is gone or isRouletteActive
            // is true, so it cannot poll without a room.
            if (TextUtils.isEmpty(roomId) || view == null || view?.isRouletteActive() == true) {
                cancelHeartbeat()
                return
            }
            ApiHelper.getApiService().userRoomInfo(mapOf("roomId" to roomId))
                .compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult<Any?>())
                .subscribe({ o -> handleRoomInfo(o) }, { o -> handleRoomInfoError(o) })
        }

        /**
         * Only a Map result counts as success and clears the 103 streak. A missing serverType
         * becomes the text "null", which differs from a real server type such as "2" and so
         * triggers onRouletteStart.
         */
        private fun handleRoomInfo(o: Any?) {
            if (o is Map<*, *>) {
                retryCount = 0
                val serverType = "${o["serverType"]}"
                if (!TextUtils.equals(
                        serverType,
                        roomController?.getServerType()
                    )
                ) {
                    view?.onRouletteStart()
                }
            }
        }

        /**
         * Errors that are not ApiException are ignored, and they leave retryCount unchanged.
         */
        private fun handleRoomInfoError(o: Any?) {
            if (o !is ApiException) {
                return
            }
            when (o.code) {
                // Room gone or timed out resets the view at once.
                404, 408 -> {
                    view?.onRouletteReset()
                }
                103 -> {
                    // Counting from 0, the first two 103 errors only raise the count; the third in
                    // a row, and each one after it, resets the view.
                    if (retryCount >= 2) {
                        view?.onRouletteReset()
                    }
                    retryCount++
                }
            }
        }

        /**
         * Stores the subscription so cancelHeartbeat can dispose this interval.
         */
        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            disposable = d
        }
    }

    /**
     * Ignores both results; used by leaveRoom, which does not wait for the exit outcome.
     */
    class ExitRoomCallback : RoomHttpCallback {
        override fun callback(code: Int, errmsg: String?, data: Map<String?, Any?>?) {
        }

        override fun callbackOb(i: Int, s: String?, s1: String?) {
        }
    }

    /**
     * The cast assumes the response data is a GiftListResponse; the first item's price in the
     * first group is what gets stored.
     */
    private fun handleGiftList(response: BaseResponse?) {
        RoomActivity.roomIdFlag =
            (response?.data as GiftListResponse).gift_list[0].list[0].price
    }

    private fun handleGiftListError(e: Throwable?) {
    }

    /**
     * An ec of 0 means success; isFollow falls back to false when it is absent from data.
     */
    private fun handleFollowResponse(seatId: String, s: String?) {
        val jsonObject = JSONObject(s?:"")
        if (jsonObject.optInt("ec") == 0){
            val data = jsonObject.optJSONObject("data")
            val isFollow = data.optBoolean("isFollow")
            view?.updateSeat(seatId,isFollow)
        }
    }

    private fun handleFollowError(e: Throwable?) {

    }

    /**
     * optString returns data as raw text, giving an empty string when the key is missing, and the
     * view parses it for that seat.
     */
    private fun handleSeatInfoResponse(seatId: String?, s: String?) {
        val jsonObject = JSONObject(s?:"")
        if (jsonObject.optInt("ec") == 0){
            val data = jsonObject.optString("data")
            view?.showUserInfo(data,seatId)
        }
    }

    private fun handleSeatInfoError(e: Throwable?) {

    }

}
