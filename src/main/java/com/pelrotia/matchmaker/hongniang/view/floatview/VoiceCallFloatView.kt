/*
 * Keeps a voice call running in a floating window while the call screen is closed. Construction
 * registers for EventBus events, starts a ten-second room-info poll and a one-second Handler tick,
 * and detaching from the window undoes all three. IM events, room-mode events and poll errors lead
 * to exitRoom, whose leave-room callback runs handleRemoteHangUp to release the call, write a chat
 * record and dismiss the window. The tick keeps the animation playing and, once per elapsed
 * minute, may send a timed gift through sendVoiceGift. Call state is shared through the
 * VoiceHandler object.
 */
package com.pelrotia.matchmaker.hongniang.view.floatview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.cosmos.mdlog.MDLog
import com.google.gson.Gson
import com.talvetra.baseroom.callback.RoomHttpCallback
import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.CheckCallGiftBean
import com.pelrotia.matchmaker.bean.GiftSendResponse
import com.pelrotia.matchmaker.bean.HangUpBean
import com.pelrotia.matchmaker.bean.eventbean.CheckRoomMode
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceHandler
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.HnObserver
import com.pelrotia.matchmaker.util.MULog
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.TimeUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Random
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class VoiceCallFloatView(context: Context) :
    BaseFloatView(context, R.layout.layout_voicecall_suspend) {

    private var svgaView: MomoSVGAImageView? = null
    /**
     * Counts consecutive CheckRoomMode events whose mode is not "callVoice". Any matching event
     * resets it to zero.
     */
    private var unmatchedCount = 0
    /**
     * Counts ApiException failures from the room-info poll. A successful Map result resets it to
     * zero.
     */
    private var retryCount = 0
    /**
     * Set by RoomChangeObserver.onSubscribe so disposePoll can stop the interval.
     */
    private var pollDisposable: Disposable? = null
    /**
     * Bound to the looper of the thread that builds the view. Each message is routed to
     * handleMessage.
     */
    private val handler = Handler { handleMessage(it) }

    init {
        // Paired with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this)
        setStickyEdge(false)
        startRoomPoll()
        // Only the tick reads this, and the first tick comes a second later, so the lookup can
        // follow startRoomPoll.
        svgaView = findViewById(R.id.svg_voicecall)
        scheduleTick()
    }

    override fun onFloatViewClick() {
        super.onFloatViewClick()
        // Does nothing unless the top activity is an AppCompatActivity. The window is dismissed
        // before the call screen is reopened with the current VoiceHandler state, and callType
        // must be non-null or the !! throws.
        val activity: Activity? = HiGameKit.getTopActivity()
        if (activity is AppCompatActivity) {
            VoiceCallFloatManager.dismiss(activity, false)
            VoiceChatActivity.startCallChecked(
                activity,
                VoiceHandler.hasAccepted,
                VoiceHandler.callType!!,
                VoiceHandler.sessionId,
                VoiceHandler.subtitle,
                VoiceHandler.genderCode,
                VoiceHandler.statusText ?: "",
                VoiceHandler.waitSeconds,
                VoiceHandler.rate,
                "",
                true
            )
            disposePoll()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing pending tick messages ends the loop, because each tick reschedules itself.
        handler.removeMessages(1)
        disposePoll()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(hangUpBean: HangUpBean) {
        // Reason "4" is the same code that exitRoom uses for "-1".
        exitRoom("4")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeChanged(checkRoomMode: CheckRoomMode) {
        if (StringUtils.isEqual(checkRoomMode.roomMode, "callVoice")) {
            unmatchedCount = 0
            return
        }
        // The sixth non-matching event in a row exits, since 1 to 5 return early. Later
        // non-matching events call exitRoom again until a "callVoice" event resets the count.
        unmatchedCount++
        if (unmatchedCount <= 5) {
            return
        }
        exitRoom("4")
    }
    fun exitRoom(code: String) {
        var reasonCode = code
        // Callers passing "-1" are reported with the same reason as "4".
        if (code == "-1") reasonCode = "4"
        val params: MutableMap<String, String> = HashMap()
        params["reason"] = reasonCode
        params["callTraceId"] = AppConstants.callTraceId
        // Throws if nickname is null. The nickname is used as the room id here and in the poll.
        params["roomId"] = VoiceHandler.nickname!!
        // If no room is set, the safe call skips leaveRoom and handleRemoteHangUp never runs.
        VoiceHandler.room?.leaveRoom(params, object : RoomHttpCallback {
            override fun callback(code: Int, msg: String?, data: Map<String, Any>?) {
                // No payload reaches handleRemoteHangUp, so the recorded call time is "00:00".
                handleRemoteHangUp("")
            }

            override fun callbackOb(code: Int, msg: String?, data: String?) {
                handleRemoteHangUp(data)
            }
        })
    }

    @SuppressLint("CheckResult")
    fun startRoomPoll() {
        // The first emission comes ten seconds after subscribe, not at once.
        Observable.interval(10000L, TimeUnit.MILLISECONDS)
            .compose(TheadHelper.applySchedulers())
            .subscribe(RoomChangeObserver())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(roomMessageEvent: RoomMessageEvent) {
        // Gift events carry their gift fields as JSON in dataString. optString gives "" and optInt
        // gives 0 for missing keys.
        val eventId = roomMessageEvent.eventid.toInt()
        if (eventId == ImEvent.VIDEO_SEND_GIFT.eventId ||
            eventId == ImEvent.VOICCE_VOICE_SEND_GIFT.eventId
        ) {
            MDLog.i("---------->", "receive sendgift event")
            val jSONObject = JSONObject(roomMessageEvent.dataString)
            sendVoiceGift(
                jSONObject.optString("category"),
                jSONObject.optString("productId"),
                jSONObject.optInt("count")
            )
        } else if (eventId == 1514) {
            MDLog.i("---------->", "receive exitroom event")
            exitRoom("2")
        } else if (eventId == 50000008) {
            exitRoom("2")
        } else if (eventId == ImEvent.CALL_REMOTE_CLOSE_MIC.eventId) {
            // The remote mic-close and mic-open events switch the shared doubleEarnings flag.
            VoiceHandler.doubleEarnings = false
        } else if (eventId == ImEvent.CALL_REMOTE_OPEN_MIC.eventId) {
            VoiceHandler.doubleEarnings = true
        }
    }
    @SuppressLint("CheckResult")
    private fun sendVoiceGift(category: String, productId: String, count: Int) {
        val params: MutableMap<String, Any> = HashMap()
        val ext: MutableMap<String, Any> = HashMap()
        ext["callTraceId"] = AppConstants.callTraceId
        ext["sceneType"] = 1
        ext["innerSource"] = "from_voicce"
        // generate_id is random in the range 0 to 999999999, drawn again on every send.
        ext["generate_id"] = Random().nextInt(1000000000)
        ext["channelKey"] = ApiHelper.channel_key
        // The A/B value is copied into ext only when the cached config holds it as a non-empty
        // String.
        MomoKit.cachedConfig?.get("ab_strategy")?.let {
            if (it is String) {
                if (StringUtils.isNotEmpty(it)) ext["_ab_strategy_"] = it
            }
        }
        params["scene_id"] = VoiceHandler.nickname!!
        params["remote_id"] = VoiceHandler.callType!!
        params["category"] = category
        params["gift_id"] = productId
        params["num"] = count
        // ext is sent as one JSON string field rather than as nested parameters.
        params["ext"] = Gson().toJson(ext)
        // Taken before the request so the success log shows the request's start and end times.
        val timestamp: String = TimeUtil.currentTimestamp()
        ApiHelper.getGiftService().sendGift(params).compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleNoToast())
            .subscribe({ giftSendResponse: GiftSendResponse ->
                MULog.logImMessage(
                    "---------->",
                    "sendVoiceGift" + " success" + " start: " + timestamp + " end: " + TimeUtil.currentTimestamp(),
                    "imCost",
                    true
                )
                // The warning toast appears when the parsed balance is lower than
                // VoiceHandler.waitSeconds.
                if (NumberUtil.parseLong(giftSendResponse.balance) < VoiceHandler.waitSeconds) {
                    ToastUtil.show("余额不足，请及时充值")
                }
            }) { throwable ->
                MDLog.i("---------->", "sendRealGift failed")
                ToastUtil.show(throwable.message)
                throwable.printStackTrace()
            }
    }

    private fun onRoomInfoResult(`object`: Any) {
        if (`object` is Map<*, *>) {
            retryCount = 0
        }
    }
    // Leaves the room when it is gone, or after repeated failures with code 103.
    private fun onRoomInfoError(throwable: Any) {
        if (throwable is ApiException) {
            // By operator precedence this reads 404, or 408, or (103 and retryCount >= 2). A 404
            // or 408 exits at once. A 103 exits on its third consecutive failure, counting retries
            // 0, 1 and 2.
            if (throwable.code == 404 || throwable.code == 408 || throwable.code == 103 && retryCount >= 2) {
                disposePoll()
                exitRoom("2")
            }
            // This also counts errors that did not exit, so repeated 103s reach the threshold.
            retryCount++
        }
    }
    private fun disposePoll() {
        if (pollDisposable != null && !pollDisposable!!.isDisposed) pollDisposable!!.dispose()
    }

    private fun checkCallTimeGift2() {
        // The checks run in order: a call type must be set; if the user's sex equals genderCode,
        // return when the call was accepted; otherwise return when the user's sex is "2"; and
        // isAutoHangup must be true.
        if (StringUtils.isEmpty(VoiceHandler.callType)) return
        if (HiGameKit.getInstance().currentUserSex == VoiceHandler.genderCode) {
            if (VoiceHandler.hasAccepted) return
        } else if (HiGameKit.getInstance().currentUserSex == "2") return
        if (!VoiceHandler.isAutoHangup) return
        ApiHelper.getApiService().checkCallTimeGift(VoiceHandler.callType, AppConstants.callTraceId, 0).compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult()).subscribe({ checkCallGiftBean: CheckCallGiftBean ->
            if (checkCallGiftBean.sendStatus == 1) sendVoiceGift(checkCallGiftBean.category, checkCallGiftBean.productId, checkCallGiftBean.count)
        }) { throwable: Throwable -> throwable.printStackTrace() }
    }

    inner class RoomChangeObserver : HnObserver() {

        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            pollDisposable = d
        }

        override fun onHnNext(o: Any) {
            // An empty room id stops polling for good, since nothing restarts it.
            if (TextUtils.isEmpty(VoiceHandler.nickname)) {
                disposePoll()
                return
            }
            val params: MutableMap<String, Any> = HashMap()
            params["roomId"] = VoiceHandler.nickname!!
            // Results are passed to onRoomInfoResult and errors to onRoomInfoError.
            ApiHelper.getApiService().userRoomInfo(params).compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult()).subscribe({ onRoomInfoResult(it) }) { onRoomInfoError(it) }
        }
    }

    // Runs once a second: keeps the animation playing and checks for the timed call gift.
    private fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            if (svgaView != null && !svgaView!!.isAnimating) svgaView!!.startSVGAAnim("voice_call_float.svga", -1)
            // Elapsed whole seconds modulo 60 must equal 55. For example, 115 000 ms gives 115 s,
            // and 115 % 60 = 55, so the gift check runs.
            if ((System.currentTimeMillis() - VoiceHandler.startTime) / 1000 % 60 == 55L) checkCallTimeGift2()
            // Rescheduling inside the handler keeps the one-second loop going until
            // onDetachedFromWindow removes message 1.
            scheduleTick()
        }
        return true
    }

    private fun scheduleTick() {
        handler.sendEmptyMessageDelayed(1, 1000L)
    }

    private fun handleRemoteHangUp(data: String?) {
        var callTime = 0L
        // Releases the call before anything else, so the room is muted and released even if the
        // parse below fails.
        releaseCallResources()
        disposePoll()
        ToastUtil.show("对方已挂断,通话结束")
        try {
            // callTime stays 0 if data is empty or if the JSON or the number fails to parse, and
            // the exception is caught.
            if (StringUtils.isNotEmpty(data)) callTime =
                NumberUtil.parseLong(JSONObject(data).optString("callTime"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The two calls swap the current user and callType in the first two arguments depending on
        // hasAccepted. The text is the same.
        if (!VoiceHandler.hasAccepted) {
            MessageUtils.addChatMessage(
                HiGameKit.getInstance().currentUserHiID,
                VoiceHandler.callType,
                "语音通话：" + formatCallTime(callTime)
            )
        } else {
            MessageUtils.addChatMessage(
                VoiceHandler.callType,
                HiGameKit.getInstance().currentUserHiID,
                "语音通话：" + formatCallTime(callTime)
            )
        }
        // Dismisses through the manager with true, while onFloatViewClick passes false.
        VoiceCallFloatManager.dismiss(context, true)
    }

    // Formats seconds as mm:ss.
    private fun formatCallTime(seconds: Long): String {
        // For example, 125 gives "02:05". Minutes are not capped, so 6000 gives "100:00".
        val minutes = seconds / 60
        val remainder = seconds % 60
        val builder = StringBuilder()
        if (minutes < 10L) builder.append("0")
        builder.append(minutes)
        builder.append(":")
        if (remainder < 10L) builder.append("0")
        builder.append(remainder)
        return builder.toString()
    }

    fun releaseCallResources() {
        // Each step checks room again before muting, setting volume 0 and releasing, in that
        // order.
        if (VoiceHandler.room != null) {
            VoiceHandler.room!!.setMute(true)
        }
        if (VoiceHandler.room != null) {
            VoiceHandler.room!!.setVolume(0)
        }
        if (VoiceHandler.room != null) {
            VoiceHandler.room!!.release()
        }
        // The IM room state is cleared even when no room was set.
        RoomImManager.getInstance().clearRoom()
    }
}
