/*
 * Keeps a floating bubble alive while a voice-match call runs. Construction registers with
 * EventBus, starts a ten-second room-info poll and begins a one-second handler tick that keeps the
 * SVGA animation playing and, once a minute, asks the server whether a timed gift must be sent.
 * Room IM events, hang-up and mode-change events and failing polls all lead to exitRoom, which
 * disconnects through VoiceHandler.chatHandler and, when the callback returns data, runs onHangUp
 * to leave the room, write a session message and dismiss the float. Call state is read from and
 * written to the shared VoiceHandler and AppConstants objects rather than kept here. Detaching
 * from the window stops the tick, disposes the poll and unregisters from EventBus.
 */
package com.pelrotia.matchmaker.hongniang.view.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.cosmos.mdlog.MDLog
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.baseroom.callback.RoomHttpCallback
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.CheckCallGiftBean
import com.pelrotia.matchmaker.bean.GiftSendResponse
import com.pelrotia.matchmaker.bean.HangUpBean
import com.pelrotia.matchmaker.bean.eventbean.CheckRoomMode
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.matchvoice.MatchVoiceChatActivity
import com.pelrotia.matchmaker.hongniang.activity.matchvoice.MatchVoiceChatRoomHandler
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceHandler
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.FormatUtils
import com.pelrotia.matchmaker.util.HnObserver
import com.pelrotia.matchmaker.util.MULog
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.TimeUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class VoiceMatchFloatView constructor(context: Context) : BaseFloatView(context, R.layout.layout_voicecall_suspend) {
    /**
     * Counts ApiException failures of the room-info poll and is reset to 0 by a successful Map
     * result; a 103 error ends the call once it is at least 2, e.g. errors 500, 500, then 103.
     */
    private var failCount = 0
    /**
     * Only message 1 does any work: handling it posts another message 1 a second later through
     * scheduleSuspendAnim, so the tick keeps going until onDetachedFromWindow removes pending
     * messages; returning true marks every message as handled.
     */
    private val handler: Handler = Handler(Handler.Callback { msg: Message ->
        if (msg.what == 1) {
            // The animation is restarted only when it has stopped, so the one-second tick never
            // cuts into a playback that is already running.
            if (svgaView != null && !svgaView!!.isAnimating) {
                svgaView!!.startSVGAAnim("voice_call_float.svga", -1)
            }
            // Elapsed milliseconds are turned into seconds, so the gift check runs once a minute,
            // on the tick at second 55.
            if ((System.currentTimeMillis() - VoiceHandler.startTime) / 1000 % 60 == 55L) {
                checkCallGift()
            }
            scheduleSuspendAnim()
        }
        true
    })
    private var svgaView: MomoSVGAImageView? = null

    @SuppressLint("CheckResult")
    private fun sendVoiceGift(category: String, productId: String, num: Int) {
        val r = HashMap<String, Any>()
        val ext = HashMap<String, Any>()
        ext["callTraceId"] = AppConstants.callTraceId
        ext["sceneType"] = 1
        ext["innerSource"] = "from_voicce"
        // A random value in the range 0 to 999999999 is attached to each request.
        ext["generate_id"] = Random().nextInt(1000000000)
        ext["channelKey"] = ApiHelper.channel_key
        val appData = MomoKit.cachedConfig
        // The A/B strategy is added only when the cached config exists and holds a non-empty
        // String under that key; any other type is skipped.
        if (appData != null) {
            val abStrategyObj = appData["ab_strategy"]
            if (abStrategyObj is String) {
                val abStrategy: String = abStrategyObj
                if (StringUtils.isNotEmpty(abStrategy)) {
                    ext["_ab_strategy_"] = abStrategy
                }
            }
        }
        // Both values are force-unwrapped, so a null nickname or callType throws before any
        // request is made.
        r["scene_id"] = VoiceHandler.nickname!!
        r["remote_id"] = VoiceHandler.callType!!
        r["category"] = category
        r["gift_id"] = productId
        r["num"] = num
        r["ext"] = Gson().toJson(ext)
        val timeStr: String = TimeUtil.currentTimestamp()
        ApiHelper.getGiftService().sendGift(r)
          .compose(TheadHelper.applySchedulers())
          .compose(ResponseTransformer.handleNoToast())
          .subscribe({ response: GiftSendResponse ->
              val stringBuilder = StringBuilder()
              stringBuilder.append("sendVoiceGift success start: ")
              stringBuilder.append(timeStr)
              stringBuilder.append(" end: ")
              stringBuilder.append(TimeUtil.currentTimestamp())
              MULog.logImMessage("---------->", stringBuilder.toString(), "imCost", true)
              // The returned balance is compared with VoiceHandler.waitSeconds, e.g. a balance of
              // "30" against waitSeconds 60 shows the low-balance toast, while 90 shows nothing.
              if (NumberUtil.parseLong(response.balance) < VoiceHandler.waitSeconds) {
                  ToastUtil.show("余额不足，请及时充值")
              }
          }) { throwable: Throwable ->
              MDLog.i("---------->", "sendRealGift failed")
              ToastUtil.show(throwable.message)
              throwable.printStackTrace()
          }
    }

    /**
     * Disposes only a subscription that exists and is still live, so poll errors, hang-up,
     * launching the chat screen and detaching can all call it repeatedly.
     */
    private fun cancelPolling() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    /**
     * Returns early when callType is empty, when the user's sex equals genderCode and the call was
     * accepted, when the sex differs from genderCode and is "2", or when isAutoHangup is false; &&
     * binds tighter than ||, so each pair is one case. Otherwise a gift is sent only when the
     * server reports sendStatus 1, using the category, product and count it supplies.
     */
    private fun checkCallGift() {
        if (StringUtils.isEmpty(VoiceHandler.callType)
            || HiGameKit.getInstance().getCurrentUserSex() == VoiceHandler.genderCode && VoiceHandler.hasAccepted
            || HiGameKit.getInstance().getCurrentUserSex() != VoiceHandler.genderCode && HiGameKit.getInstance().getCurrentUserSex() == "2"
            || !VoiceHandler.isAutoHangup
        ) {
            return
        }
        ApiHelper.getApiService().checkCallTimeGift(VoiceHandler.callType, AppConstants.callTraceId, 1)
          .compose(TheadHelper.applySchedulers())
          .compose(ResponseTransformer.handleResult())
          .subscribe(Consumer { any: CheckCallGiftBean ->
              if (any.getSendStatus() == 1) {
                  sendVoiceGift(any.getCategory(), any.getProductId(), any.getCount())
              }
          }, Consumer { throwable: Throwable -> throwable.printStackTrace() })
    }

    private fun scheduleSuspendAnim() {
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    /**
     * callTime falls back to 0 when missing; the room and poll are torn down before the session
     * message is written and the float is dismissed.
     */
    private fun onHangUp(json: JSONObject) {
        val callTime = json.optInt("callTime", 0)
        endCallState()
        cancelPolling()
        ToastUtil.show("对方已挂断,通话结束")
        // Sender and receiver are swapped depending on whether the current user is a man, so the
        // message always sits in the session with the peer held in callType.
        if (!HiGameKit.getInstance().getCurrentUserIsMan()) {
            MessageUtils.insertSessionMessage(HiGameKit.getInstance().getCurrentUserHiID(), VoiceHandler.callType, "语音速配：" + FormatUtils.formatHmsFromSeconds(callTime))
        } else {
            MessageUtils.insertSessionMessage(VoiceHandler.callType, HiGameKit.getInstance().getCurrentUserHiID(), "语音速配：" + FormatUtils.formatHmsFromSeconds(callTime))
        }
        AppConstants.callTraceId = ""
        VoiceMatchFloatManager.dismiss(getContext(), true)
    }

    /**
     * The room is marked exiting and set to state 0 before leave; with no room the safe calls do
     * nothing, yet the matching flag and the IM room are still cleared.
     */
    fun endCallState() {
        VoiceHandler.room?.setExiting(true)
        VoiceHandler.room?.setState(0)
        VoiceHandler.room?.leave()
        HiGameKit.getInstance().isInMatching = false
        RoomImManager.getInstance().clearRoom()
    }

    /**
     * With a top activity, the float is dismissed and the chat screen is started from it with the
     * VoiceHandler fields packed into a Bundle under bundleKey; without one only the dismiss runs.
     * Polling is cancelled in both cases.
     */
    override fun launchChatActivity() {
        super.launchChatActivity()
        var isInCall = 0
        if (HiGameKit.getTopActivity() != null) {
            VoiceMatchFloatManager.dismiss(HiGameKit.getTopActivity(), false)
            val intent = Intent(HiGameKit.getTopActivity(), MatchVoiceChatActivity::class.java)
            val extras = Bundle()
            extras.putString("roomMessageEvent", VoiceHandler.peerId)
            extras.putString("remoteUid", VoiceHandler.callType)
            extras.putInt("giftNum", VoiceHandler.status)
            extras.putString("categoryId", VoiceHandler.targetId)
            extras.putString("giftId", VoiceHandler.extraInfo)
            extras.putDouble("minIncome", VoiceHandler.rate)
            if (VoiceHandler.isInCall) {
                isInCall = 1
            }
            // Carries 1 when VoiceHandler.isInCall is true and 0 otherwise.
            extras.putInt("freeCount", isInCall)
            intent.putExtra(BaseMVVMActivity.bundleKey, extras)
            HiGameKit.getTopActivity()!!.startActivity(intent)
        } else {
            VoiceMatchFloatManager.dismiss(getContext(), false)
        }
        cancelPolling()
    }

    /**
     * Stops the animation tick, the poll and event delivery, so no callback runs once the view has
     * left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeMessages(1)
        cancelPolling()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HangUpBean) {
        exitRoom("4")
    }

    /**
     * Counts consecutive CheckRoomMode events whose roomMode is not "callVoice"; the sixth in a
     * row calls exitRoom("4"), every further one calls it again, and a "callVoice" event resets
     * the count to 0.
     */
    private var mismatchCount = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeChanged(mode: CheckRoomMode) {
        if (!StringUtils.isEqual(mode.roomMode, "callVoice")) {
            mismatchCount++
            if (mismatchCount > 5) {
                exitRoom("4")
            }
        } else {
            mismatchCount = 0
        }
    }

    /**
     * Does nothing when chatHandler is null; only callbackOb with non-null data goes on to
     * onHangUp, parsing that data as a JSON object, while callback is left empty.
     */
    fun exitRoom(reason: String) {
        val map = HashMap<String, Any>()
        map["reason"] = reason
        map["callTraceId"] = AppConstants.callTraceId
        map["roomId"] = VoiceHandler.nickname!!
        if (VoiceHandler.chatHandler != null) {
            VoiceHandler.chatHandler!!.disconnect(MatchVoiceChatRoomHandler.DisConnectReason.TYPE_2, object : RoomHttpCallback {
                override fun callback(code: Int, msg: String?, data: Map<String, Any>?) {}
                override fun callbackOb(code: Int, msg: String?, data: String?) {
                    if (data != null) {
                        onHangUp(JSONObject(data))
                    }
                }
            })
        }
    }

    private var disposable: Disposable? = null

    @SuppressLint("CheckResult")
    fun startPolling() {
        // The first tick fires after 10 seconds and then every 10 seconds; RoomInfoSubscriber
        // stores the subscription so cancelPolling can stop it.
        Observable.interval(10000L, TimeUnit.MILLISECONDS)
          .compose(TheadHelper.applySchedulers())
          .subscribe(RoomInfoSubscriber())
    }

    private inner class RoomInfoSubscriber : HnObserver() {
        /**
         * Each tick fetches room info for VoiceHandler.nickname, and an empty nickname stops the
         * poll without a request.
         */
        override fun onHnNext(o: Any) {
            if (TextUtils.isEmpty(VoiceHandler.nickname)) {
                cancelPolling()
                return
            }
            val map: MutableMap<String, Any> = HashMap()
            map["roomId"] = VoiceHandler.nickname!!
            ApiHelper.getApiService().userRoomInfo(map)
              .compose(TheadHelper.applySchedulers())
              .compose(ResponseTransformer.handleResult())
              .subscribe(Consumer { any ->
                  if (any is Map<*, *>) {
                      failCount = 0
                  }
              }, Consumer { throwable: Throwable ->
                  if (throwable is ApiException) {
                      val apiException = throwable
                      val code = apiException.getCode()
                      // 404 and 408 end the call at once; the counter then grows after every
                      // ApiException, while other throwables are ignored.
                      if (code == 404 || code == 408) {
                          cancelPolling()
                          exitRoom("2")
                      } else if (code == 103 && failCount >= 2) {
                          cancelPolling()
                          exitRoom("2")
                      }
                      failCount++
                  }
              })
        }

        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            // Kept so that cancelPolling can dispose the interval from outside the subscriber.
            disposable = d
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RoomMessageEvent) {
        // Both gift event ids lead to the same sendVoiceGift call, with category, productId and
        // count read from dataString; missing keys give empty strings and a count of 0.
        val eventid = event.getEventid().toInt()
        val isSendGift =
            eventid == ImEvent.VIDEO_SEND_GIFT.getEventId() || eventid == ImEvent.VOICCE_VOICE_SEND_GIFT.getEventId()
        if (isSendGift) {
            MDLog.i("---------->", "receive sendgift event")
            val `object` = JSONObject(event.dataString)
            val category: String = `object`.optString("category")
            val productId: String = `object`.optString("productId")
            val num = `object`.optInt("count")
            sendVoiceGift(category, productId, num)
        } else if (eventid == 1514) { // 退出房间
            MDLog.i("---------->", "receive exitroom event")
            exitRoom("2")
        } else if (eventid == 50000008) {
            exitRoom("2")
        } else if (eventid == ImEvent.CALL_REMOTE_CLOSE_MIC.getEventId()) {
            // The remote side's mic state switches VoiceHandler.doubleEarnings off on close and on
            // on open.
            VoiceHandler.doubleEarnings = false
        } else if (eventid == ImEvent.CALL_REMOTE_OPEN_MIC.getEventId()) {
            VoiceHandler.doubleEarnings = true
        }
    }

    init {
        // Registration comes first so events are delivered from construction on; svgaView is
        // looked up before the first tick so the handler finds it on its first run.
        EventBus.getDefault().register(this)
        setStickyEdge(false)
        startPolling()
        svgaView = findViewById<View>(R.id.svg_voicecall) as MomoSVGAImageView?
        scheduleSuspendAnim()
    }
}
