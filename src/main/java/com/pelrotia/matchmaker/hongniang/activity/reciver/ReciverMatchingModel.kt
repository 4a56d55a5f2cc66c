/*
 * Drives the receiving side of a voice-match call: it counts down the answer window, lets the user
 * accept or refuse, and reacts to call-room events from the event bus. Accepting calls
 * confirmCall; on success it sends an accept event to the caller over IM, and a later enter-room
 * event carries gift and income data into the chat screen, where this screen finishes. Refusing, a
 * failed confirm or a caller cancel all finish the screen; a refusal also clears the shared
 * callTraceId. Gift and balance events reuse the roomId, giftId, giftNum and categoryId fields,
 * which several handlers overwrite, so the most recent event wins.
 */
package com.pelrotia.matchmaker.hongniang.activity.reciver

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.cosmos.mdlog.MDLog
import com.cosmos.photon.im.messagebody.PhotonIMTextBody
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.GiftSendResponse
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.matchvoice.MatchVoiceChatActivity
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.MULog
import com.pelrotia.matchmaker.util.TimeUtil

import io.reactivex.Observable

import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Registers itself on the default EventBus in init and unregisters in onCleared. Call
 * initViewModel before receive, reject, sendMsg or sendRealGift, because remoteUid is lateinit and
 * reading it unset throws UninitializedPropertyAccessException.
 */
class ReciverMatchingModel : BaseViewModel() {

    val leftTitle = MutableLiveData<String>()
    val random = Random()
    /**
     * Seconds left to answer; the countdown decrements it and initViewModel replaces it. The start
     * value 8 matches the initial leftTitle text.
     */
    private var time = 8
    var content = MutableLiveData<String>()
    var freeExtAward = MutableLiveData<String>()
    var extAwardContent = MutableLiveData<String>()
    var timeData: MutableLiveData<Unit> = MutableLiveData()
    var dialogData: MutableLiveData<Unit> = MutableLiveData()
    var ageAddress = MutableLiveData<String>()
    var real = MutableLiveData<Int>()
    var realPerson = MutableLiveData<Int>()
    var title = MutableLiveData<String>()
    private lateinit var remoteUid: String
    var roomId: String? = null
    private var roomMode: String? = null
    private var roomServiceType: String? = null
    private var roomSeatId: String? = null
    private var giftId: String? = null
    private var giftNum: Int = 0
    var freeCount: Int = 0
    var categoryId: String = "0"
    /**
     * The initializer writes the backing field directly without running this setter, so content
     * keeps the price set in init until minIncome is assigned, e.g. by the enter-room event. Each
     * assignment then replaces content with the server income per minute.
     */
    var minIncome: Double = 0.0
        set(value) {
            field = value
            content.value = "接听收益：${value}元/分钟"
        }

    init {
        leftTitle.value = "立即接听8s"
        EventBus.getDefault().register(this)
        // The interval starts before initViewModel can set time. With answerTime 10, the label
        // keeps showing 8s until the first tick, then shows 9s.
        addDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .compose(TheadHelper.applySchedulers())
                .subscribe({ onCountdownTick(it) }))
        // Uses the configured female voice-match price when dataConfigBean and its conf exist;
        // otherwise it shows the fixed 0.36 fallback.
        val price = HiGameKit.getInstance().dataConfigBean?.conf?.let { "${it.voiceMatchPriceFemale}元" }
                ?: "0.36元"
        content.value = "接听收益：$price/分钟"
    }

    private fun onCountdownTick(time: Long?) {
        // Counts down once per second. The label stops changing at 0s, but the interval keeps
        // running, so each tick from zero onward posts timeData again.
        this@ReciverMatchingModel.time--
        if (this@ReciverMatchingModel.time >= 0) {
            leftTitle.value = "立即接听" + this@ReciverMatchingModel.time + "s"
        }
        if (this@ReciverMatchingModel.time <= 0) {
            timeData.value = Unit
        }
    }

    /**
     * Only starts the request. handleConfirmCall reads the raw JSON reply, and a transport or API
     * error goes to handleConfirmCallError.
     */
    fun receive() {
        val params = HashMap<String, String>()
        params["action"] = "confirmCall"
        params["callTraceId"] = AppConstants.callTraceId
        params["remoteUid"] = remoteUid
        params["callType"] = "1"
        addDisposable(ApiHelper.getApiService().confirmCall(params)
                .compose(TheadHelper.applySchedulers())
                .subscribe({ handleConfirmCall(it) }, { handleConfirmCallError(it) })
        )
    }

    private fun handleConfirmCall(response: String) {
        val jo = JSONObject(response)
        val code = jo.optInt("ec")
        val msg = jo.optString("em")
        val data = jo.optJSONObject("data")
        // ec 0 means the call was accepted. The freeCount from the reply is stored before the
        // accept event goes to the caller, and start later forwards it to the chat screen.
        if (code == 0) {
            ToastUtil.show("正在接通中，请稍后~")
            freeCount = data.optInt("freeCount")
            sendMsg(ImEvent.VOICCE_MATCHING_RECIVER_RECIVE_CAL.getEventId())
        } else {
            ToastUtil.show(msg)
            // Any non-zero ec shows the server's em text, then refuses with source "1", which also
            // finishes this screen.
            reject("1")
        }
    }

    /**
     * Shows a toast only for ApiException. Every error, of any type, still leads to a refusal with
     * source "1".
     */
    private fun handleConfirmCallError(e: Throwable) {
        if (e is ApiException) {
            ToastUtil.show((e as ApiException?)!!.displayMessage)
        }
        reject("1")
    }

    /**
     * finish() runs right after the request is subscribed, without waiting for the reply. Both
     * result handlers clear callTraceId, so a later call starts with a fresh id whether the
     * refusal succeeds or fails.
     */
    fun reject(source: String) {
        val params = HashMap<String, String>()
        params["action"] = "refuseCall"
        params["callTraceId"] = AppConstants.callTraceId
        params["remoteUid"] = remoteUid
        params["callType"] = "1"
        params["source"] = source
        params["reason"] = "1"
        addDisposable(ApiHelper.getApiService().refuseCall(params)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ r -> onRefuseCallSuccess(r) }, { e -> onRefuseCallError(e) }))
        finish()
    }

    private fun onRefuseCallSuccess(r: Any?) {
        AppConstants.callTraceId = ""
    }

    private fun onRefuseCallError(e: Throwable) {
        AppConstants.callTraceId = ""
        if (e is ApiException) {
            ToastUtil.show((e as ApiException?)!!.displayMessage)
        }
    }

    /**
     * Sends a control event to remoteUid as an IM text message. The body is the JSON form of the
     * built params map with event fields added on top.
     */
    fun sendMsg(eventId: Int) {
        val uid = HiGameKit.getInstance().user.userAccount.uid
        val message = ChatMessageBuilder.createChatMessage(uid, remoteUid)
        val body = PhotonIMTextBody()
        // The cast requires buildMessageParams to return a java.util.HashMap; any other map type
        // would throw ClassCastException here.
        val map = ChatMessageBuilder.buildMessageParams(
                uid, remoteUid, "",
                1, "", "", "2", false, "", ""
        ) as HashMap<String, Any?>
        // The entries below overwrite any keys of the same name in the built map. The caller tells
        // events apart by eventid, and callTraceId ties each one to the current call.
        map["_"] = "event"
        map["eventid"] = eventId
        map["callTraceId"] = AppConstants.callTraceId
        map["avatar"] = HiGameKit.getInstance().currentUserAvatar
        map["sex"] = HiGameKit.getInstance().user.userProfile.sex
        map["name"] = HiGameKit.getInstance().user.userProfile.userName
        map["age"] = HiGameKit.getInstance().user.userProfile.age
        map["clientTime"] = System.currentTimeMillis().toString() + ""
        body.content = Gson().toJson(map)
        message.body = body
        val imInstance = HnSendMessageInstance.instance
        // The send result only goes to the log. This method never retries or reports a failure to
        // the UI.
        imInstance!!.sendMessage(
                message
        ) { code, msg, rettimestamp -> logImResult(code, msg, rettimestamp) }
    }

    /**
     * Logs every send result, not only failures, with the code, message and server timestamp
     * joined by ':'.
     */
    private fun logImResult(Code: Int, msg: String?, rettimestamp: Long) {
        val tag = "match_maker_im"
        val failedInfo = "11111111111111111" +
                "code->" + Code + ":" +
                "msg->" + msg + ":" +
                "retTime->" + rettimestamp
        MDLog.i(tag, failedInfo)
    }

    /**
     * Uses the roomId, giftId, giftNum and categoryId left by the latest gift or balance event.
     * roomId and giftId must be non-null here or the !! throws NullPointerException.
     */
    private fun sendRealGift() {
        MDLog.i("---------->", "sendRealGift start")
        // A fast repeat call is dropped silently, so a second gift event in quick succession sends
        // no request.
        if (SingleClickUtil.isFastClick()) {
            return
        }
        val requestParamsData = HashMap<String, Any?>()
        val mapExt = java.util.HashMap<String, Any?>()
        mapExt["callTraceId"] = AppConstants.callTraceId
        mapExt["sceneType"] = 2
        mapExt["innerSource"] = "from_voicce"
        // A fresh random id from 0 to 999,999,999 is generated for each request.
        mapExt["generate_id"] = Random().nextInt(1000000000)
        mapExt["channelKey"] = ApiHelper.channel_key
        val cachedConfig = MomoKit.cachedConfig
        if (cachedConfig != null) {
            val abStrategy = cachedConfig["ab_strategy"]
            // Adds the A/B strategy only when the cached config holds a non-empty String under
            // ab_strategy; other types are ignored.
            if (abStrategy != null && abStrategy is String) {
                val abStrategyStr = abStrategy
                if (StringUtils.isNotEmpty(abStrategyStr)) {
                    mapExt["_ab_strategy_"] = abStrategyStr
                }
            }
        }

        requestParamsData["scene_id"] = roomId!!
        requestParamsData["remote_id"] = remoteUid
        requestParamsData["category"] = categoryId
        requestParamsData["gift_id"] = giftId!!
        requestParamsData["num"] = giftNum
        requestParamsData["ext"] = Gson().toJson(mapExt)
        // handleNoToast leaves error display to onSendGiftError, which shows a toast only for
        // codes other than 508.
        addDisposable(ApiHelper.getGiftService()
                .sendGift(requestParamsData)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleNoToast())
                .subscribe({ response -> this.onSendGiftSuccess(response) }, { e -> onSendGiftError(e) }))
    }

    private fun onSendGiftSuccess(bean: GiftSendResponse) {
        val left = bean.balance
        // balance must parse as a long. For example, balance "3" with giftNum 5 gives 3 < 5, so
        // the caller is told there is not enough money.
        if (java.lang.Long.parseLong(left) < giftNum) {
            sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.getEventId())
        }
    }

    private fun onSendGiftError(e: Throwable) {
        MDLog.i("---------->", "sendRealGift failed")
        val exception = e as ApiException
        // Code 508 starts the balance polling and sends the no-money event; other codes show the
        // message. Any error that is not an ApiException fails the cast and throws
        // ClassCastException.
        if (exception.code == 508) {
            AutoPollingInstance.getInstance().scheduleBalanceCheck()
            sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.getEventId())
        } else {
            ToastUtil.show(e.message)
            e.printStackTrace()
        }
    }

    private fun twiceConfirmCall() {
        // Skips the request when remoteUid is empty. A stats event is logged before the request is
        // sent.
        if (remoteUid.isEmpty()) return
        StatsReporter.logEventWithInner("remoteKongtwice2", "xxx+$remoteUid")
        val map = HashMap<String, String>()
        map["action"] = "twiceConfirmCall"
        map["callTraceId"] = AppConstants.callTraceId
        map["remoteUid"] = remoteUid
        map["callType"] = "1"
        // This screen always sends status 0. Success is ignored, and a failure is only logged.
        map["twiceConfirmStatus"] = "0"
        val disposable = ApiHelper.getApiService().twiceConfirmCall(map)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(
                        { r -> onTwiceConfirmSuccess(r) },
                        { e -> onTwiceConfirmError(e) })


        addDisposable(disposable)
    }

    private fun onTwiceConfirmSuccess(r: Any?) {
    }

    private fun onTwiceConfirmError(e: Throwable) {
        MDLog.i("Matching", e.message)
    }

    /**
     * Must run before any method that reads remoteUid. answerTime replaces the countdown seconds,
     * counted from the next tick.
     */
    fun initViewModel(uid: String, answerTime: Int) {
        this.remoteUid = uid
        this.time = answerTime
    }

    /**
     * Pairs with the register call in init, so the bus no longer delivers events to a cleared
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so LiveData.value can be set directly. eventid must be numeric or
     * parseInt throws NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RoomMessageEvent) {
        MDLog.e("messageSingle", event.toString())
        val eventId = Integer.parseInt(event.eventid)
        // Fields are stored before start because start copies them into the bundle for the chat
        // screen.
        if (eventId == ImEvent.VOICCE_VOICE_ENTER_ROOM.getEventId()) {
            roomId = event.roomid
            roomMode = event.mode
            roomServiceType = event.serviceType
            roomSeatId = event.seatId
            val jsonObject = JSONObject(event.dataString)
            giftId = jsonObject.optString("giftID")
            giftNum = jsonObject.optInt("giftNum")
            freeCount = jsonObject.optInt("freeCount")
            categoryId = jsonObject.optString("categoryID")
            // Assigning minIncome runs its setter, which replaces the income text in content.
            minIncome = jsonObject.optDouble("minIncome", 0.0)
            start(event)
            if (!HiGameKit.isMan()) {
                StatsReporter.logEventWithGuildAndSource("c_intive01_on", "0")
            }
        } else if (eventId == ImEvent.VOICCE_MATCHING_RECIVER_REFUSE_CALL.getEventId() || eventId == ImEvent.VOICCE_VOICE_TIME_OUT.getEventId()) {
            if (HiGameKit.isMan()) {
                StatsReporter.logEventSimple("c_voicematch02_overtime")
            } else {
                StatsReporter.logEventWithGuild("c_intive01_overtime")
            }
        } else if (eventId == ImEvent.VOICCE_MATCHING_SEND_CANCEL_CALL.getEventId()) {
            ToastUtil.show("对方已取消")
            finish()
        } else if (eventId == ImEvent.VOICCE_MATCHING_RECIVER_RECIVE_CAL.getEventId()) { //确认通话
            // Reacts to the accept event id, the same id that handleConfirmCall sends after a
            // successful confirm.
            twiceConfirmCall()
        } else if (eventId == ImEvent.CALL_BALANCE_NOT_ENOUGH.getEventId()) {
            val jsonObject = JSONObject(event.dataString)
            val enoughToRenewal = jsonObject.optString("enoughToRenewal")
            val roomId = jsonObject.optString("roomId")
            if (StringUtils.isNotEmpty(roomId)) {
                this.roomId = roomId
            }
            val categoryId = jsonObject.optString("category")
            if (StringUtils.isNotEmpty(categoryId)) {
                this.categoryId = categoryId
            }
            val giftId = jsonObject.optString("productId")
            if (StringUtils.isNotEmpty(giftId)) {
                this.giftId = giftId
            }
            // Each field changes only when the payload has a non-empty value, or for count a
            // non-null one, so missing keys keep the values from earlier events.
            if (!jsonObject.isNull("count")) {
                giftNum = jsonObject.optInt("count")
            }
            // Only the exact value "0" sends the no-money event; any other value or a missing key
            // does nothing more.
            if (StringUtils.isEqual(enoughToRenewal, "0")) {
                sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.getEventId())
            }
        } else if (eventId == ImEvent.CALL_BALANCE_NEED_RECHARGE.getEventId()) {
            // Updates the same fields as the balance-not-enough branch. Balance polling starts
            // whatever the recharge value is, and "1" also sends the no-money event and shows
            // errorMsg.
            val jsonObject = JSONObject(event.dataString)
            val recharge = jsonObject.optString("recharge")
            val errorMsg = jsonObject.optString("errorMsg")
            val roomId = jsonObject.optString("roomId")
            if (StringUtils.isNotEmpty(roomId)) {
                this.roomId = roomId
            }
            val categoryId = jsonObject.optString("category")
            if (StringUtils.isNotEmpty(categoryId)) {
                this.categoryId = categoryId
            }
            val giftId = jsonObject.optString("productId")
            if (StringUtils.isNotEmpty(giftId)) {
                this.giftId = giftId
            }
            if (!jsonObject.isNull("count")) {
                giftNum = jsonObject.optInt("count")
            }
            if (StringUtils.isEqual(recharge, "1")) {
                sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.getEventId())
                ToastUtil.show(errorMsg)
            }
            //开启自动轮询
            AutoPollingInstance.getInstance().scheduleBalanceCheck()
        } else if (eventId == ImEvent.VIDEO_SEND_GIFT.getEventId()) { //发送礼物
            MULog.logImMessage("---------->", "receive sendgift event" + "  本地时间：" + TimeUtil.currentTimestamp() + " roomId:" + event.roomId + " eventId：" + event.eventid, "imCost", false)
            val jsonObject = JSONObject(event.dataString)
            // Unlike the balance branches, this one overwrites the fields with no checks. A
            // missing key gives an empty string, or 0 for count, before sendRealGift reads them.
            roomId = jsonObject.optString("roomid")
            categoryId = jsonObject.optString("category")
            giftId = jsonObject.optString("productId")
            giftNum = jsonObject.optInt("count")
            MULog.logInfo("---------->", "sendgift json parse end" + "  本地时间：" + TimeUtil.currentTimestamp() +
                    " 数据： " + event.eventid)
            sendRealGift()
        }
    }

    /**
     * Runs only from the enter-room event, after the gift and income fields are set.
     */
    fun start(event: RoomMessageEvent) {
        val bundle = Bundle()
        bundle.putString("roomMessageEvent", event.dataString)
        // Only `chatBundle` is passed on. It carries the room payload together with the gift and
        // income state gathered from the enter-room event. This screen finishes once the chat
        // screen is started.
        val chatBundle = Bundle()
        chatBundle.putString("roomMessageEvent", event.dataString)
        chatBundle.putString("remoteUid", remoteUid)
        chatBundle.putInt("giftNum", giftNum)
        chatBundle.putString("categoryId", categoryId)
        chatBundle.putString("giftId", giftId)
        chatBundle.putDouble("minIncome", minIncome)
        chatBundle.putInt("freeCount", freeCount)
        // freeExtAward is never set in the code shown, so the chat screen may receive null for it.
        chatBundle.putString("freeExtAward", freeExtAward.value)
        startActivity(MatchVoiceChatActivity::class.java, chatBundle)
        finish()
    }
}
