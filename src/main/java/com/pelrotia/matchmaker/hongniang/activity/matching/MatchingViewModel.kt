/*
 * Runs a voice speed-matching wait screen and drives the call handshake from IM events that
 * EventBus delivers. A 500 ms ticker animates a waiting-user count and a progress tip, and gives
 * up after about 60 seconds. On a match the man's side calls sendCall and stores the callTraceId
 * in AppConstants. The woman's side answers with confirmCall, the man's side then runs
 * twiceConfirmCall2, and an enter-room event opens the chat activity. The two party ids, the trace
 * id and the gift fields are shared by sendMsg, reject and sendRealGift; a refused call or a voice
 * timeout re-enters matching through start.
 */
package com.pelrotia.matchmaker.hongniang.activity.matching

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.cosmos.mdlog.MDLog
import com.cosmos.photon.im.messagebody.PhotonIMTextBody
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.bean.eventbean.PhoneStop
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.matchvoice.MatchVoiceChatActivity
import com.pelrotia.matchmaker.hongniang.activity.matchvoice.MatchVoiceFailActivity
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.view.ProgressUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.Random
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Registers with EventBus in init and unregisters in onCleared, so events reach onMessageEvent
 * only while the view model is alive.
 */
class MatchingViewModel : BaseViewModel() {


    var avatar = MutableLiveData<String>()

    /**
     * Set to Unit only by cancel(true); this path does not call finish, so the observer decides
     * what happens next.
     */
    var backData = MutableLiveData<Unit>()

    /**
     * Set once in init: empty for men, and an income hint for everyone else.
     */
    var content = MutableLiveData<String>()
    var timeTip = MutableLiveData<String>()

    /**
     * Stays "0" until an enter-room, balance or gift event overwrites it.
     */
    private var categoryId = "0"
    /**
     * Counts start() requests that succeeded; start() stops and opens the fail screen once it
     * reaches 4.
     */
    var matchingCount = 0
    private val random = Random()
    /**
     * nextInt(6000) gives 0..5999, so the count starts between 11000 and 16999.
     */
    private var nowCount: Int = random.nextInt(6000) + 11000
    var tip = MutableLiveData<String>()

    /**
     * roomId and giftId must be non-null before sendRealGift runs, because it dereferences both
     * with !!.
     */
    var roomId: String? = null
    private var roomMode: String? = null
    private var roomServiceType: String? = null
    private var roomSeatId: String? = null
    private var giftId: String? = null

    private var giftNum = 0

    /**
     * Taken from the sendCall or confirmCall response and passed on to the chat activity.
     */
    private var freeCount = 0

    private var minIncome = 0.0

    /**
     * The two parties of the call. Both reject and sendMsg pick the id opposite to the current
     * user's sex and return early while it is empty.
     */
    var manId = ""
    var femenId = ""

    // Number of 500 ms ticks since matching started
    private var countLoop = 0

    /**
     * The ticker's subscription, captured in onSubscribe; init hands this field to addDisposable
     * right after subscribing, so the ticker is only registered if onSubscribe has already run.
     */
    private var myDisposable: Disposable? = null

    init {
        content.value = if (HiGameKit.isMan()) "" else "完成速配将获得1.20元/分钟的收益"

        timeTip.value = "$nowCount 名异性正在等待缘分匹配"
        tip.value = "预计10秒内匹配到缘分"
        EventBus.getDefault().register(this)

        // Each tick is one half second, so 120 ticks make up the 60 second limit checked below.
        Observable.interval(500, TimeUnit.MILLISECONDS).compose(
            TheadHelper.applySchedulers()
        ).subscribe(object : Observer<Long> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                myDisposable = d
            }

            override fun onNext(t: Long) {
                // nextInt(30) - 15 moves the count by -15..14 per tick, e.g. 12000 can become
                // 11985 up to 12014.
                nowCount += random.nextInt(30) - 15
                timeTip.value = "$nowCount 名异性正在等待缘分匹配"
                countLoop++


                val sss = countLoop / 2
                // sss converts ticks to whole seconds, e.g. countLoop 7 gives sss 3.
                MDLog.e("ssssssssss", "$sss")
                // Ranges: 0..10 counts down (sss 3 shows 7 seconds, sss 10 shows 0), 11..29 and
                // 30..59 show fixed tips, and 60 or more gives up.
                if (sss in 11..29) {
                    tip.value = "您已进入优先匹配通道"
                } else if (sss in 30..59) {
                    tip.value = "正在扩大匹配范围"
                } else if (sss <= 10) {
                    tip.value = "预计${10 - sss}秒内匹配到缘分"
                } else if (sss >= 60) {
                    // Disposing first stops the ticker, so the give-up steps below run once rather
                    // than on every later tick.
                    myDisposable?.dispose()
                    ToastUtil.show("很遗憾没有匹配到结果，请稍后再试")

                    // Tells the server matching is cancelled; both the result and any error are
                    // ignored.
                    ApiHelper.getApiService().cancleMatching(1).compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleNoToast()).subscribe({

                    }, {

                    })
                    // Only has an effect when a partner id and callTraceId already exist;
                    // otherwise reject returns at once.
                    reject("1", HiGameKit.getInstance().currentUserIsMan, 1)
                    sendMsg(ImEvent.VOICCE_MATCHING_SEND_CANCEL_CALL.eventId)
                    startActivity(MatchVoiceFailActivity::class.java, null)
                    finish()
                }
            }

            override fun onError(e: Throwable) {
            }
        })
        addDisposable(myDisposable)
    }

    /**
     * Asks the server to enter the matching pool again (type 1). The response is delayed 2 seconds
     * before either handler runs.
     */
    private fun start() {
        // Checked before the request, so after four successful re-entries the next call goes to
        // the fail screen instead.
        if (matchingCount == 4) {
            startActivity(MatchVoiceFailActivity::class.java, null)
            finish()
            return
        }
        val map = HashMap<String, Any>()
        map["type"] = 1

        val disposable = ApiHelper.getApiService().startEnterRoom(map).delay(2, TimeUnit.SECONDS).compose(
            TheadHelper.applySchedulers()
        ).compose(ResponseTransformer.handleNoToast()).subscribe( {
            matchingCount++
            MDLog.e("Matching","$it")
        },
            { ProgressUtils.dismiss() }
        )
        addDisposable(disposable)
    }

    /**
     * Refuses the current call. With isMan true the remote side is femenId, otherwise manId (the
     * default false picks manId).
     */
    private fun reject(reason: String, isMan: Boolean = false, source: Int = 0) {
        var remoteUid: String
        if (isMan) {
            remoteUid = femenId
        } else {
            remoteUid = manId
        }
        if (remoteUid.isEmpty()) {
            return
        }

        // The trace id is written to AppConstants by a successful sendCall; without it there is no
        // call to refuse, so the method returns silently.
        val traceId = AppConstants.callTraceId
        if (traceId.isNullOrEmpty()) {
            return
        }

        val map = HashMap<String, String>()
        map["action"] = "refuseCall"
        map["callTraceId"] = traceId
        map["remoteUid"] = remoteUid
        map["callType"] = "1"
        map["source"] = source.toString()
        map["reason"] = reason

        // On success the peer gets a refuse event and start() re-enters matching; errors are
        // swallowed.
        val disposable = ApiHelper.getApiService().refuseCall(map).compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult()).subscribe( {
            sendMsg(ImEvent.VOICCE_MATCHING_RECIVER_REFUSE_CALL.eventId)
            start()
        }, {
            if (it is ApiException) {
            }
        })
            addDisposable(disposable)
    }

    /**
     * Sends an IM event to the partner. The recipient is chosen from the current user's sex, and
     * nothing is sent while that id is empty.
     */
    fun sendMsg(event: Int) {
        var from = HiGameKit.getInstance().user.userAccount.uid
        var to = ""
        if (HiGameKit.isMan()) {
            to = femenId
        } else {
            to = manId
        }
        if (to.isEmpty()) {
            return
        }
        val message = ChatMessageBuilder.createChatMessage(from, to)
        val messageBody = PhotonIMTextBody()


        // The cast to a mutable HashMap lets the event fields below be added to the base
        // parameters.
        val map = ChatMessageBuilder.buildMessageParams(
            from, to, "", 1, "", "",
            "2", false, "", ""
        ) as HashMap<String, Any?>

        // The payload carries the event id, the shared trace id and the sender's profile, and is
        // serialized with Gson into the text body.
        map["_"] = "event"
        map["eventid"] = event
        map["callTraceId"] = AppConstants.callTraceId
        map["avatar"] = HiGameKit.getInstance().currentUserAvatar
        map["sex"] = HiGameKit.getInstance().user.userProfile.sex
        map["name"] = HiGameKit.getInstance().user.userProfile.userName
        map["age"] = HiGameKit.getInstance().user.userProfile.age
        map["clientTime"] = "" + System.currentTimeMillis();

        messageBody.content = Gson().toJson(map)
        message.body = messageBody

        // Only the send result is logged; a failed send is not retried.
        HnSendMessageInstance.instance.sendMessage(message) { code, msg, retTime ->
            MDLog.i("match_maker_im", "code->$code:msg->$msg:retTime->$retTime")
        }

    }

    /**
     * Set at construction and used as the start time for every duration stat logged on the way
     * out.
     */
    private var time = System.currentTimeMillis()

    /**
     * Runs on the main thread and dispatches on the numeric event id; a JSONException from parsing
     * dataString propagates to the caller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onMessageEvent(roomMessageEvent: RoomMessageEvent){
        MDLog.i("jordan-->2222---", roomMessageEvent.toString())

        when (roomMessageEvent.eventid.toInt()) {
            ImEvent.MATCHING_SUCCEED.eventId -> {
                // The sender of the success event is recorded as the man and the receiver as the
                // woman.
                manId = roomMessageEvent.frUid
                femenId = roomMessageEvent.toUid
                // Only the man places the call; the woman waits for the VOICCE_MATCHING_SEND_CALL
                // message.
                if (HiGameKit.isMan()) {

                    val disposable = ApiHelper.getApiService().sendCall("sendCall", femenId, "callVoice", 1).compose(TheadHelper.applySchedulers()).subscribe({ t ->
                        run {
                            val jsonObject = org.json.JSONObject(t)
                            val resultCode = jsonObject.optInt("ec")
                            val data = jsonObject.optJSONObject("data")
                            val em = jsonObject.optString("em")
                            // ec 0 is success, and a non-empty callTraceId is also required;
                            // otherwise the message em is shown and matching is cancelled.
                            if (resultCode == 0) {
                                val callTraceId = data.optString("callTraceId")
                                val versionText = data.optString("versionText")

                                if (StringUtils.isNotEmpty(versionText)) {
                                    ToastUtil.show(versionText)
                                }

                                if (!TextUtils.isEmpty(callTraceId)) {
                                    freeCount = data.optInt("freeCount")
                                    // Stored globally so that later sendMsg, reject,
                                    // twiceConfirmCall2 and gift calls all refer to the same call.
                                    AppConstants.callTraceId = data.optString("callTraceId")

                                    sendMsg(ImEvent.VOICCE_MATCHING_SEND_CALL.eventId)
                                } else {
                                    ToastUtil.show(em)
                                    cancel()
                                }
                            } else {
                                ToastUtil.show(em)
                                cancel()
                            }
                        }
                    }, { cancel() })
                    addDisposable(disposable)

                }
            }

            ImEvent.MATCHING_TIME_OUT.eventId -> {
                // The value 1 marks this outcome in the duration stat, next to 0 for back and 2
                // for entering a room.
                StatsReporter.logEventWithDuration("c_quickmatch_voice_over", 1, time)
                startActivity(MatchVoiceFailActivity::class.java, null)
                finish()
            }

            ImEvent.VOICCE_MATCHING_SEND_CALL.eventId -> {
                // The caller becomes manId and the current user femenId; these are assigned before
                // the empty check below.
                manId = roomMessageEvent.fr
                femenId = HiGameKit.getInstance().currentUserHiID
                if (roomMessageEvent.fr.isNullOrEmpty()) {
                    return
                }

                StatsReporter.logEventWithInner("remoteKong2", "xxx+" + roomMessageEvent.fr)
                val params = HashMap<String, String>()
                params["action"] = "confirmCall"
                params["callTraceId"] = AppConstants.callTraceId
                params["remoteUid"] = roomMessageEvent.fr
                params["callType"] = "1"

                // Accepts the incoming call. On ec 0 the woman's side replies with RECIVE_CAL; a
                // non-zero ec or an error refuses with isMan false, so the man is the remote side.
                val disposable = ApiHelper.getApiService().confirmCall(params).compose(TheadHelper.applySchedulers()).subscribe({ t ->
                    run {
                        val jsonObject = org.json.JSONObject(t)
                        val resultCode = jsonObject.optInt("ec")
                        val data = jsonObject.optJSONObject("data")

                        if (resultCode == 0) {
                            freeCount = data.optInt("freeCount")
                            val versionText = data.optString("versionText")
                            if (StringUtils.isNotEmpty(versionText)) {
                                ToastUtil.show(versionText)
                            }
                            sendMsg(ImEvent.VOICCE_MATCHING_RECIVER_RECIVE_CAL.eventId)
                        } else {
                            reject("1", false, 0)
                        }
                    }
                }, { reject("1", false, 0) })
                addDisposable(disposable)
            }

            ImEvent.VOICCE_MATCHING_RECIVER_RECIVE_CAL.eventId -> {
                // The man's side, on hearing that the woman accepted, sends the second
                // confirmation.
                twiceConfirmCall2()
            }

            ImEvent.VOICCE_VOICE_ENTER_ROOM.eventId -> {
                StatsReporter.logEventWithDuration("c_quickmatch_voice_over", 2, time)
                roomId = roomMessageEvent.roomid
                roomMode = roomMessageEvent.mode
                roomServiceType = roomMessageEvent.serviceType
                roomSeatId = roomMessageEvent.seatId
                // Gift fields come from dataString; a missing minIncome defaults to 0.0, and a
                // missing giftID becomes an empty string.
                val json = JSONObject(roomMessageEvent.dataString)

                giftId = json.optString("giftID")
                giftNum = json.optInt("giftNum")
                categoryId = json.optString("categoryID")
                minIncome = json.optDouble("minIncome", 0.0)

                enterVoiceChat(roomMessageEvent)
            }

            ImEvent.VOICCE_VOICE_TIME_OUT.eventId -> {
                // A voice timeout or a refusal by the peer both send the user back into matching.
                start()
            }

            ImEvent.VOICCE_MATCHING_RECIVER_REFUSE_CALL.eventId -> {
                start()
            }


            ImEvent.CALL_BALANCE_NOT_ENOUGH.eventId -> {
                // Each field is overwritten only when present (a non-empty string, or a non-null
                // count), so values from the enter-room event are kept otherwise.
                val json = JSONObject(roomMessageEvent.dataString)
                val enoughToRenewal = json.optString("enoughToRenewal")

                val roomIdJson = json.optString("roomId")
                if (StringUtils.isNotEmpty(roomIdJson)) {
                    roomId = roomIdJson
                }

                val categoryIdJson = json.optString("category")
                if (StringUtils.isNotEmpty(categoryIdJson)) {
                    categoryId = categoryIdJson
                }
                val giftIdJson = json.optString("productId")
                if (StringUtils.isNotEmpty(giftIdJson)) {
                    giftId = giftIdJson
                }

                if (!json.isNull("count")) {
                    giftNum = json.optInt("count")
                }

                // Only an enoughToRenewal of exactly "0" notifies the peer of missing money.
                if (StringUtils.isEqual(enoughToRenewal, "0")) {
                    sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.eventId)
                }
            }

            ImEvent.CALL_BALANCE_NEED_RECHARGE.eventId -> {
                val json = JSONObject(roomMessageEvent.dataString)
                val `recharge` = json.optString("recharge")
                val roomIdJson = json.optString("roomId")
                if (StringUtils.isNotEmpty(roomIdJson)) {
                    roomId = roomIdJson
                }

                val categoryIdJson = json.optString("category")
                if (StringUtils.isNotEmpty(categoryIdJson)) {
                    categoryId = categoryIdJson
                }
                val giftIdJson = json.optString("productId")
                if (StringUtils.isNotEmpty(giftIdJson)) {
                    giftId = giftIdJson
                }

                if (!json.isNull("count")) {
                    giftNum = json.optInt("count")
                }

                // The peer is notified only when recharge is "1", but the balance check is
                // scheduled in every case.
                if (StringUtils.isEqual(`recharge`, "1")) {
                    sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.eventId)
                }
                AutoPollingInstance.getInstance().scheduleBalanceCheck()
            }


            ImEvent.VIDEO_SEND_GIFT.eventId -> {
                // Unlike the balance cases, these fields are overwritten unconditionally;
                // optString yields an empty string for a missing key.
                val json = JSONObject(roomMessageEvent.dataString)
                roomId = json.optString("roomid")
                categoryId = json.optString("category")
                giftId = json.optString("productId")
                giftNum = json.optInt("count")
                sendRealGift()
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun onPhoneStop(phoneStop: PhoneStop) {
        // Going to the background cancels matching fully, including the server cancel and the
        // refusal.
        if (phoneStop.isBackground) {
            cancel()
        }
    }


    /**
     * Sends the gift read from the last event to the partner. Calls that SingleClickUtil reports
     * as too fast are dropped.
     */
    private fun sendRealGift() {
        MDLog.i("---------->", "sendRealGift start")
        if (SingleClickUtil.isFastClick()) {
            return
        }

        val params = java.util.HashMap<String, Any>()
        val extMap = HashMap<String, Any>()

        extMap["callTraceId"] = AppConstants.callTraceId
        extMap["sceneType"] = 2
        extMap["innerSource"] = "from_voicce"
        // nextInt gives a value in 0..999999999 for each send.
        extMap["generate_id"] = Random().nextInt(1000000000)
        extMap["channelKey"] = ApiHelper.channel_key

        var abTestStrategy: Any? = null
        // The strategy is added only when it is a non-empty String.
        if (MomoKit.abParams != null) {
            abTestStrategy = MomoKit.abParams["ab_strategy"]
            if (abTestStrategy is String && StringUtils.isNotEmpty(abTestStrategy)) {
                extMap["_ab_strategy_"] = abTestStrategy
            }
        }

        params["scene_id"] = roomId!!
        var remoteId: String
        if (HiGameKit.isMan()) {
            remoteId = femenId
        } else {
            remoteId = manId
        }
        params["remote_id"] = remoteId
        params["category"] = categoryId
        params["gift_id"] = giftId!!
        params["num"] = giftNum
        params["ext"] = Gson().toJson(extMap)

        ApiHelper.getGiftService().sendGift(params)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleNoToast()).subscribe({ t ->
                run {
                    val balance = t.balance
                    // A balance below giftNum, e.g. 3 against 5, tells the peer there is not
                    // enough money.
                    if (balance.toLong() >= giftNum) {
                    } else {
                        sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.eventId)
                    }
                }
            }, { t ->
                run {
                    MDLog.i("---------->", "sendRealGift failed")
                    val apiException = t as ApiException
                    // Error code 508 schedules a balance check and notifies the peer; any other
                    // error is shown as a toast.
                    if (apiException.code == 508) {
                        AutoPollingInstance.getInstance().scheduleBalanceCheck()
                        sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.eventId)
                    } else {
                        ToastUtil.show(t.message)
                        t.printStackTrace()
                    }
                }
            })
    }


    /**
     * Second confirmation of the call, made by the man's side; it needs the woman's id and sends
     * twiceConfirmStatus "0".
     */
    private fun twiceConfirmCall2() {
        if (femenId.isNullOrEmpty()) {
            return
        }

        StatsReporter.logEventWithInner("remoteKongtwice1", "xxx+" + femenId)

        val map = HashMap<String, String>()
        map["action"] = "twiceConfirmCall"
        map["callTraceId"] = AppConstants.callTraceId
        map["remoteUid"] = femenId
        map["callType"] = "1"
        map["twiceConfirmStatus"] = "0"

        // Success needs no action here, since the enter-room event drives the next step; any error
        // refuses the call.
        val disposable = ApiHelper.getApiService().twiceConfirmCall(map).compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult()).subscribe(
            { }, {
                MDLog.i("Matching", it.message)
                reject("1", HiGameKit.getInstance().currentUserIsMan, 0)
            })
        addDisposable(disposable)
    }


    /**
     * Backing out only logs and signals backData; it neither cancels on the server nor refuses the
     * call.
     */
    fun back() {
        cancel(true)
    }

    @SuppressLint("CheckResult")
    fun enterVoiceChat(event: RoomMessageEvent) {
        val remoteUid = if (HiGameKit.isMan()) femenId else manId
        val bundle = Bundle()
        bundle.putString("roomMessageEvent", event.dataString)
        bundle.putString("remoteUid", remoteUid)
        bundle.putInt("giftNum", giftNum)
        bundle.putString("categoryId", categoryId)
        bundle.putString("giftId", giftId)
        bundle.putDouble("minIncome", minIncome)
        bundle.putInt("freeCount", freeCount)
        startActivity(MatchVoiceChatActivity::class.java, bundle)

        finish()
    }

    /**
     * Without isBack it cancels on the server, refuses the call and notifies the peer, then
     * finishes. reject and sendMsg run before finish and read the stored ids and trace id.
     */
    fun cancel(isBack: Boolean = false) {
        if (isBack) {
            StatsReporter.logEventWithDuration("c_quickmatch_voice_over", 0, time)
            backData.value = Unit
        } else {
            ApiHelper.getApiService().cancleMatching(1).compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleNoToast()).subscribe({

            }, {

            })
            reject("1", HiGameKit.getInstance().currentUserIsMan, 1)
            sendMsg(ImEvent.VOICCE_MATCHING_SEND_CANCEL_CALL.eventId)
            finish()
            StatsReporter.logEventSimple("c_quickmatch_cancel01")
        }
    }

    /**
     * Matches the EventBus registration made in init.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
}
