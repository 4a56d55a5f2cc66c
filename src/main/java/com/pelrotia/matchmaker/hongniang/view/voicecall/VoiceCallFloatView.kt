/*
 * Runs the floating bubble for a voice call that is still in progress, keeping the call alive and
 * ending it cleanly while the call page is not shown. Construction registers the view on EventBus,
 * starts a 10-second room-info poll and starts a one-second Handler loop that keeps the SVGA
 * animation playing and checks once a minute for a call-time gift. Poll errors, hang-up events,
 * repeated wrong room modes and some room messages all lead to exitRoom. exitRoom asks the room
 * handler to leave, and its callback runs onCallEnded, which tears down the call and posts the
 * call duration as a chat message. Detaching from the window stops the loop and the poll and
 * unregisters from EventBus.
 */
package com.pelrotia.matchmaker.hongniang.view.voicecall

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cosmos.mdlog.MDLog
import com.google.gson.Gson
import com.talvetra.baseroom.callback.ResultCallback
import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.pelrotia.matchmaker.AppContextHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.CheckCallGiftBean
import com.pelrotia.matchmaker.bean.GiftSendResponse
import com.pelrotia.matchmaker.bean.HangUpBean
import com.pelrotia.matchmaker.bean.eventbean.CheckRoomMode
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.AntiTokenStore
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceCallSession
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity
import com.pelrotia.matchmaker.hongniang.im.ImListener
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.socket.room.RoomSocketManager
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.BaseObserver
import com.pelrotia.matchmaker.util.ClientLogHelper
import com.pelrotia.matchmaker.util.NumberUtils
import com.pelrotia.matchmaker.util.StatisticsUtil
import com.pelrotia.matchmaker.util.StringUtil
import com.pelrotia.matchmaker.util.TimeFormatUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit

class VoiceCallFloatView(context: Context) : BaseFloatView(context, R.layout.layout_voicecall_suspend) {

    /**
     * Holds the disposable of the interval stream. It is set only in
     * RoomChangeObserver.onSubscribe, so stopRoomPolling can cancel it from anywhere in this
     * class.
     */
    private var subscription: Disposable? = null
    /**
     * Counts ApiException failures of the room-info request since the last successful Map
     * response. The 103 exit rule reads it before it is increased.
     */
    private var retryCount = 0
    // 记录roommode 不等于callVoice的次数
    private var modeMismatchCount: Int = 0
    /**
     * Filled lazily by findCachedView. Entries stay until clearViewCache is called, so a view
     * replaced in the layout keeps returning the old instance until then.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Drives a self-repeating one-second tick with message 1. Each tick restarts the SVGA
     * animation if it stopped, may trigger the gift check, then queues the next tick. Only
     * removeMessages(1) in onDetachedFromWindow breaks the chain.
     */
    private var handler: Handler = Handler {
        when (it.what) {
            1 -> {
                if (svgaImageView?.isAnimating == false) {
                    svgaImageView?.run {
                        startSVGAAnim("voice_call_float.svga", -1)
                    }
                }
                val time = System.currentTimeMillis() - VoiceCallSession.callStartTime()
                // Fires once per minute of call time, when the seconds part of the elapsed time is
                // 55. For example, 115,400 ms gives 115 s, and 115 % 60 = 55, so the check runs.
                // With one-second ticks that drift, a minute can skip 55 or hit it twice.
                if (time / 1000 % 60 == 55L) {
                    checkCallGift()
                }
                scheduleAnimation()
            }
        }
        true
    }

    private var svgaImageView: MomoSVGAImageView? = null

    /**
     * Kotlin runs property initializers and init blocks in textual order. This block must come
     * after the svgaImageView declaration, or its null initializer would overwrite the view found
     * here before the first tick.
     */
    init {
        EventBus.getDefault().register(this)
        setStickyEdge(false)
        startRoomPolling()

        svgaImageView = findViewById(R.id.svg_voicecall)
        scheduleAnimation()
        // 添加悬浮窗显示统计
        StatisticsUtil.recordEvent("voice_float_event")
    }

    @SuppressLint("CheckResult")
    private fun sendGift5(category: String, productId: String, count: Int) {
        val giftParams: MutableMap<String, Any> = HashMap()

        val ext: HashMap<String, Any> = HashMap()
        ext["callTraceId"] = AntiTokenStore.callTraceId
        ext["sceneType"] = 1
        ext["innerSource"] = "from_voicce"
        // A random value in [0, 1,000,000,000) is sent with each gift request.
        ext["generate_id"] = Random().nextInt(1000000000)
        ext["channelKey"] =  ApiHelper.channel_key

        // _ab_strategy_ is added only when the config entry exists and is a non-empty String. Any
        // other type is ignored.
        if (AppContextHolder.configMap != null) {
            val at = AppContextHolder.configMap!!["ab_strategy"]
            if (at != null && at is String && StringUtil.isNotEmpty(at)) {
                ext["_ab_strategy_"] = at
            }
        }

        // The !! operators throw NullPointerException if the session has no room or remote id when
        // a gift is sent.
        giftParams["scene_id"] = VoiceCallSession.roomId()!!
        giftParams["remote_id"] = VoiceCallSession.remoteId()!!
        giftParams["category"] = category
        giftParams["gift_id"] = productId
        giftParams["num"] = count
        // The ext map is sent as one JSON string field, not as nested parameters.
        giftParams["ext"] = Gson().toJson(ext);
        val startTime: String = TimeFormatUtils.now()
        ApiHelper.getGiftService().sendGift(giftParams)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleNoToast())
            .subscribe(
                Consumer { giftSendResponseGiftSendResponse: GiftSendResponse ->
                    ClientLogHelper.log("---------->","sendVoiceGift success start: " + startTime + " end: " + TimeFormatUtils.now(), "imCost", true)
                    val balance: Long = NumberUtils.parseLong(giftSendResponseGiftSendResponse.balance)
                    // A successful send still warns the user when the returned balance is below
                    // the session's required balance.
                    if (balance < VoiceCallSession.requiredBalance()) {
                        ToastUtil.show("余额不足，请及时充值")
                    }
                },
                Consumer { throwable: Throwable ->
                    MDLog.i("---------->", "sendRealGift failed")
                    ToastUtil.show(throwable.message)
                    throwable.printStackTrace()
                })
    }

    @SuppressLint("CheckResult")
    fun startRoomPolling() {
        // The first tick arrives after 10 seconds, not immediately. The stream never completes on
        // its own and must be disposed through subscription.
        Observable.interval(10000, TimeUnit.MILLISECONDS)
            .compose(TheadHelper.applySchedulers())
            .subscribe(RoomChangeObserver())
    }

    private fun stopRoomPolling() {
        subscription?.run {
            // This is a no-op if polling was never subscribed or is already disposed, so the
            // several callers may invoke it repeatedly.
            if (!isDisposed) dispose()
        }
    }

    inner class RoomChangeObserver : BaseObserver() {
        override fun onHnNext(data: Any) {

            // Once the session has no room id, polling stops on the next tick without any request.
            if (TextUtils.isEmpty(VoiceCallSession.roomId())) {
                stopRoomPolling()
                return
            }
            val params: MutableMap<String, Any> = HashMap()
            params["roomId"] = VoiceCallSession.roomId()!!
            ApiHelper.getApiService().userRoomInfo(params)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(Consumer { data: Any ->
                    if (data !is Map<*, *>) {
                        return@Consumer
                    }
                    // Only a Map response counts as success and clears the failure count. Any
                    // other successful payload leaves the count unchanged.
                    retryCount = 0 //成功时重置计数器
                }) { throwable: Throwable ->
                    if (throwable !is ApiException) {
                        // Errors that are not ApiException are ignored and do not raise
                        // retryCount.
                        return@subscribe
                    }
                    val exception = throwable

                    // Code 404 or 408 ends the call on the first occurrence, and it still
                    // increments retryCount below.
                    if (exception.code == 404 || exception.code == 408) {
                        stopRoomPolling()
                        exitRoom("2")
                    }
                    // 103 在已累计两次及以上失败后才退出
                    if (exception.code == 103) {
                        // The check happens before the increment. Three 103 errors in a row give
                        // counts 0→1, 1→2, and then exit on the third, because the count is
                        // already 2. Earlier failures with other ApiException codes also count
                        // toward it.
                        if (retryCount >= 2) {
                            stopRoomPolling()
                            exitRoom("2")
                        }
                    }
                    retryCount++
                }
        }

        override fun onSubscribe(disposable: Disposable) {
            super.onSubscribe(disposable)
            // Captures the interval disposable so stopRoomPolling can reach it.
            subscription = disposable
        }
    }

    private fun checkCallGift() {
        if (StringUtil.isEmpty(VoiceCallSession.remoteId())) {
            return
        }
        // With the same sex, only the caller skips the check. With different sexes, the current
        // user skips when their sex value is "2". Otherwise the method falls through to the
        // permission check.
        if (HiGameKit.getInstance().getCurrentUserSex().equals(VoiceCallSession.remoteSex())) {
            if (VoiceCallSession.isCaller()) {
                return
            }
        } else {
            if (HiGameKit.getInstance().getCurrentUserSex().equals("2")) {
                return
            }
        }
        // 是否允许礼物检测
        if (!VoiceCallSession.isGiftCheckAllowed()) {
            return
        }
        // 语音通话情景
        ApiHelper.getApiService().checkCallTimeGift(
            VoiceCallSession.remoteId(),
            AntiTokenStore.callTraceId, 0
        )
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe(
                { checkCallGiftBean: CheckCallGiftBean ->
                    if (checkCallGiftBean.sendStatus == 1) {
                        sendGift5(
                            checkCallGiftBean.category,
                            checkCallGiftBean.productId, checkCallGiftBean.count
                        )
                    }
                },{ obj: Throwable -> obj.printStackTrace() }
            )
    }

    private fun scheduleAnimation() {
        // Posts one delayed message. The handler re-posts after each tick, so calling this again
        // adds a second parallel chain.
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    private fun onCallEnded(callTime: String?) {
        // 释放通话相关资源
        releaseCallResources()
        stopRoomPolling()
        ToastUtil.show("对方已挂断,通话结束")
        // 解析通话时长
        var callTimeTemp: Long = 0
        try {
            if (StringUtil.isNotEmpty(callTime)) {
                val obj = JSONObject(callTime)
                callTimeTemp = NumberUtils.parseLong(obj.optString("callTime"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 发送通话时长消息，时长格式为 mm:ss
        if (VoiceCallSession.isCaller()) {
            val remoteId = VoiceCallSession.remoteId()
            val currentUserHiID = HiGameKit.getInstance().getCurrentUserHiID()
            val minutes = callTimeTemp / 60
            val seconds = callTimeTemp % 60
            val finnal = StringBuilder()
            if (minutes < 10L) {
                finnal.append("0")
                finnal.append(minutes)
            } else {
                finnal.append(minutes)
            }
            finnal.append(":")
            if (seconds < 10L) {
                finnal.append("0")
                finnal.append(seconds)
            } else {
                finnal.append(seconds)
            }
            // The caller passes remote id then own id. The callee branch passes the same two ids
            // in reverse order.
            ImListener.sendTextMessage(remoteId, currentUserHiID, "语音通话：" + finnal.toString())
        } else {
            val currentUserHiID = HiGameKit.getInstance().getCurrentUserHiID()
            val remoteId = VoiceCallSession.remoteId()
            val minutes = callTimeTemp / 60
            val seconds = callTimeTemp % 60
            val finnal = StringBuilder()
            if (minutes < 10L) {
                finnal.append("0")
                finnal.append(minutes)
            } else {
                finnal.append(minutes)
            }
            finnal.append(":")
            if (seconds < 10L) {
                finnal.append("0")
                finnal.append(seconds)
            } else {
                finnal.append(seconds)
            }
            ImListener.sendTextMessage(currentUserHiID, remoteId, "语音通话：" + finnal.toString())
        }
        // 显示悬浮按钮
        FloatWindowHelper.setVisible(context, true)
    }

    fun releaseCallResources() {
        // Sets the handler's exiting flag and zero status before clearing its state, then drops
        // the room socket. Each handler call is skipped if there is no room handler.
        VoiceCallSession.roomHandler()?.isExiting = true
        VoiceCallSession.roomHandler()?.roomStatus = 0
        VoiceCallSession.roomHandler()?.clearRoomState()
        RoomSocketManager.instance().disconnect()
    }

    override fun returnToCallPage() {
        super.returnToCallPage()
        val activity = HiGameKit.getTopActivity()
        if (activity == null) {
            return
        }
        // Nothing happens unless the top activity is an AppCompatActivity. In that case polling
        // also keeps running.
        if (activity is AppCompatActivity) {
            FloatWindowHelper.setVisible(activity, false)
            VoiceChatActivity.startVoiceCallChecked(
                activity as AppCompatActivity, VoiceCallSession.isCaller(), VoiceCallSession.remoteId()!!,
                VoiceCallSession.remoteName(), VoiceCallSession.remoteAvatar(), VoiceCallSession.remoteSex(),
                VoiceCallSession.callSource(), VoiceCallSession.requiredBalance()
                , VoiceCallSession.rate(), "", true
            )
            // The room handler is unregistered from EventBus before the call page opens. This view
            // itself stays registered until it is detached.
            VoiceCallSession.roomHandler()?.let { EventBus.getDefault().unregister(it) }
            stopRoomPolling()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing message 1 ends the one-second tick chain. The unregister here pairs with the
        // register in init.
        handler.removeMessages(1)
        stopRoomPolling()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HangUpBean) {
        exitRoom("4")
    }

    //房间大模式
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeChanged(mode: CheckRoomMode) {
        if (!StringUtil.isEqual(mode.roomMode, "callVoice")) {
            // 如果连续超过5次收到非callVoice，自动挂断
            if (++modeMismatchCount > 5) {
                exitRoom("4")
            }
        } else {
            // 如果收到正常模式消息，重置计数
            modeMismatchCount = 0
        }
    }

    fun exitRoom(reason: String) {
        val params: MutableMap<String, String> = HashMap()
        var exitReason: String = reason
        // Reason "-1" is sent as "4". All other reasons pass through unchanged.
        if (exitReason == "-1") {
            exitReason = "4"
        }
        params["reason"] = exitReason
        params["callTraceId"] = AntiTokenStore.callTraceId
        params["roomId"] = VoiceCallSession.roomId()!!
        // If the session has no room handler, no request is made and onCallEnded never runs. The
        // plain callback ends the call with a zero duration, while callbackOb passes its data
        // string for parsing.
        VoiceCallSession.roomHandler()?.exitRoomRequest(params, object : ResultCallback {
            override fun callback(code: Int, msg: String?, data: Map<String, Any>?) {
                onCallEnded("")
            }

            override fun callbackOb(code: Int, msg: String?, data: String?) {
                onCallEnded(data)
            }
        })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RoomMessageEvent) {
        // The event id string is converted with toInt for each comparison, so a non-numeric id
        // throws NumberFormatException.
        val isVideoGift = event.eventid.toInt() == ImEvent.VIDEO_SEND_GIFT.eventId || event.eventid.toInt() == ImEvent.VOICCE_VOICE_SEND_GIFT.eventId
        if (isVideoGift) {
            MDLog.i("---------->", "receive sendgift event")
            val jsonObj = JSONObject(event.dataString)
            val category = jsonObj.optString("category")
            val productId = jsonObj.optString("productId")
            // Category and productId default to empty strings and count defaults to 0 when missing
            // from the event data.
            sendGift5(category, productId, jsonObj.optInt("count"))
        } else if (event.eventid.toInt() == 1514) {
            MDLog.i("---------->", "receive exitroom event")
            exitRoom("2")
        } else if (event.eventid.toInt() == 50000008) {
            exitRoom("2")
        } else if (event.eventid.toInt() == ImEvent.CALL_REMOTE_CLOSE_MIC.eventId) {
            // 对方关麦
            VoiceCallSession.setMicOpen(false)
        } else if (event.eventid.toInt() == ImEvent.CALL_REMOTE_OPEN_MIC.eventId) {
            // 对方开麦
            VoiceCallSession.setMicOpen(true)
        }
    }


    fun clearViewCache() {
        // Clears the cache so that later lookups go back to findViewById.
        viewCache.clear()
    }

    // 优化findViewById调用，使用缓存
    fun findCachedView(id: Int): View? {
        // Only non-null results are cached, so a missing id is looked up again on every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
