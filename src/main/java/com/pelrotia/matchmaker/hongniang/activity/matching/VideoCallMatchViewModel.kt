/*
 * A view model for the waiting screen of a video-call match. It runs a per-second countdown that
 * loads recommended videos after a few ticks. It also reacts to room events arriving over
 * EventBus, which are registered in init and unregistered in onCleared. Enter-room events store
 * the room, peer and gift settings that later gift sends and balance checks reuse. Gift sends,
 * balance events and request failures can all end in sendMsg, which pushes an IM event to the
 * remote user.
 */
package com.pelrotia.matchmaker.hongniang.activity.matching

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.cosmos.mdlog.MDLog
import com.cosmos.photon.im.messagebody.PhotonIMTextBody
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.bean.HomePageVideoGuideBean
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.eventlog.EventLogUtil
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class VideoCallMatchViewModel : BaseViewModel() {

    /**
     * Set from enter-room, send-gift and balance events; sendRealGift requires it to be non-null
     * when it builds the request.
     */
    private var roomId: String? = null
    private var roomMode: String? = null
    private var roomServiceType: String? = null
    private var roomSeatId: String? = null
    private var giftId: String? = null
    private var senderId: String = ""
    /**
     * Peer uid taken from the enter-room event; every no-money message is addressed to it.
     */
    private var remoteUid = ""
    private var newbieText = ""
    private var categoryId: String = "0"
    private var freeExtAward: String? = ""


    /**
     * Compared against the balance returned after a gift send; it starts at 0 and nothing in this
     * class assigns it.
     */
    private var loveCount: Int = 0
    /**
     * Tick counter for the countdown; it is only incremented, so the recommendation load runs
     * once.
     */
    private var countLoop: Int = 0
    private var giftNum: Int = 0
    private var minIncome: Double = 0.0
    var price: Double = 0.0
    var freeCount: Int = 0
    var uniValue: Long = 0
    /**
     * Holds the interval subscription so onNext can stop it after the final tick.
     */
    private var myDisposable: Disposable? = null

    var content = MutableLiveData<String>()
    /**
     * One-shot signal that the screen should close; the value carries no data.
     */
    var backData = MutableLiveData<Unit>()
    /**
     * Starts at true, so the first switchPlayer call turns it off.
     */
    var isPlayerOpen = MutableLiveData<Boolean>(true)
    /**
     * Always receives a value when a recommendation request succeeds, even when there are no
     * recommendations.
     */
    var recommendVideoData = MutableLiveData<HomePageVideoGuideBean>()
    /**
     * Empty for users where HiGameKit.isMan() is true; other users see the earnings text.
     */
    var avatar = MutableLiveData<String>().apply {
        value = if (HiGameKit.isMan()) {
            ""
        } else {
            "完成速配将获得收益"
        }
    }
    /**
     * Starts at 3 seconds and is rewritten by each countdown tick.
     */
    var timeTip = MutableLiveData<String>().apply {
        value = "预计3秒内匹配到缘分"
    }
    /**
     * Creation time of the view model; back() uses it to report how long the user waited.
     */
    var time = System.currentTimeMillis()

    /**
     * Registering here is paired with the unregister in onCleared, so events stop reaching a
     * cleared instance.
     */
    init {
        EventBus.getDefault().register(this)
        // Counts down the tip once per second, then loads recommended videos
        val observable = Observable.interval(1000, TimeUnit.MILLISECONDS)
        observable
            .compose(TheadHelper.applySchedulers())
            .subscribe(object : Observer<Long> {

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                // Ticks 1, 2 and 3 show 2, 1 and 0 seconds. On tick 4 countLoop is 4, which is
                // greater than 3, so recommendations load and the tip is cleared.
                override fun onNext(t: Long) {
                    countLoop++
                    if (countLoop > 3) {
                        videoRecommend()
                        timeTip.value = ""
                        // Disposing here stops further ticks; nulling the field prevents a second
                        // dispose through this reference.
                        myDisposable?.dispose()
                        myDisposable = null
                    } else {
                        timeTip.value = "预计${3 - countLoop}秒内匹配到缘分"
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    myDisposable = d
                }

            })
        // By this point, onSubscribe has already stored the subscription, so it is handed to the
        // base class for disposal with the view model.
        addDisposable(myDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Balances the register call in init.
        EventBus.getDefault().unregister(this)
    }

    fun switchPlayer() {
        val hash = HashMap<String, Any>()
        hash["button_name"] = "voice"
        LogEventUtils.logEventWithExtra("homepage_videocall_waitingpage_click", hash)
        // Inverts the current value; the non-null assertion relies on the true initial value.
        isPlayerOpen.value = !isPlayerOpen.value!!
    }

    fun back() {
        val hash = HashMap<String, Any>()
        hash["button_name"] = "close"
        // Whole seconds since creation by integer division; for example, 4500 ms is reported as
        // "4".
        hash["p_time"] = ((System.currentTimeMillis() - time) / 1000).toString()
        LogEventUtils.logEventWithExtra("homepage_videocall_waitingpage_click", hash)
        backData.value = Unit
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onMessageEvent(event: RoomMessageEvent) {
        // Each branch parses event.dataString as JSON, so a malformed payload throws JSONException
        // out of this handler.
        val eventid = event.eventid.toInt()
        if (eventid == ImEvent.VOICCE_VOICE_ENTER_ROOM.eventId) {
            // 语音房入房
            EventLogUtil.log("----------> : receive enterRoom event")
            // Room details and the peer who sent the event are reused by later gift and balance
            // events.
            roomId = event.roomid
            // A null sender keeps the previously known peer instead of clearing it.
            remoteUid = event.fromId ?: remoteUid
            roomMode = event.mode
            roomServiceType = event.serviceType
            roomSeatId = event.seatId
            HiGameKit.isCallStart = true
            val json = JSONObject(event.dataString)
            giftId = json.optString("giftID")
            // Stored globally so that sendRealGift can put it into the gift ext payload.
            AppConstants.callTraceId = json.optString("callTraceId")
            giftNum = json.optInt("giftNum")
            freeExtAward = json.optString("freeExtAward")
            categoryId = json.optString("categoryID")
            // The optX calls fall back to defaults when a key is missing: an empty string, 0 for
            // giftNum and 0.0 for minIncome.
            minIncome = json.optDouble("minIncome", 0.0)
        } else if (eventid == ImEvent.VIDEO_SEND_GIFT.eventId) {
            // 视频进入房间,发送真实的礼物
            EventLogUtil.log("----------> : receive sendgift event")
            val json = JSONObject(event.dataString)
            // optString yields an empty string rather than null for a missing key, so roomId is
            // non-null before sendRealGift reads it.
            roomId = json.optString("roomid")
            EventLogUtil.log("----------> : sendgift json parse end")
            val category = json.optString("category")
            val productId = json.optString("productId")
            val count = json.optInt("count")
            sendRealGift(category, productId, count)
        } else if (eventid == ImEvent.CALL_BALANCE_NOT_ENOUGH.eventId) {
            val json = JSONObject(event.dataString)
            val enoughToRenewal = json.optString("enoughToRenewal")
            val roomid = json.optString("roomId")
            // An empty roomId in the payload leaves the stored room untouched.
            if (StringUtils.isNotEmpty(roomid)) {
                this.roomId = roomid
            }
            if (freeCount > 0) {
                LogEventUtils.logEventWithGuild("c_quickmatch_video_paygift")
            }
            // 当前余额不足以续费, push取消接通
            if (StringUtils.equals(enoughToRenewal, "0")) {
                // An empty callTraceId is passed; the peer is the one stored at enter-room time.
                sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.eventId, remoteUid, "")
            }
        } else if (eventid == ImEvent.CALL_BALANCE_NEED_RECHARGE.eventId) {
            val json = JSONObject(event.dataString)
            val recharge = json.optString("recharge")
            val roomid = json.optString("roomId")
            if (StringUtils.isNotEmpty(roomid)) {
                this.roomId = roomid
            }
            // Only "1" triggers the no-money message, but a balance check is scheduled in every
            // case.
            if (StringUtils.equals(recharge, "1")) {
                sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.eventId, remoteUid, "")
            }
            AutoPollingInstance.getInstance().scheduleBalanceCheck()
        }
    }

    private fun videoRecommend() {
        uniValue = System.currentTimeMillis()
        // The current time is kept in uniValue and sent as a string with the request.
        ApiHelper.getApiService().videoRecommend("",uniValue.toString(),"1","1","1")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({
                if (it != null && ListUtil.isNotEmpty(it.recommends)) {
                    recommendVideoData.value = it
                }else{
                    // An empty placeholder bean is posted so observers still get a result when
                    // nothing is recommended.
                    recommendVideoData.value = HomePageVideoGuideBean(0,0,null)
                }
            }, {
                MDLog.i("---------->", "sendRealGift failed")
                val exception = it as ApiException
                // Code 508 is handled like low balance: a balance check is scheduled and the peer
                // is told. Any other failure is shown as a toast.
                if (exception.code == 508) {
                    AutoPollingInstance.getInstance().scheduleBalanceCheck()
                    sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.eventId, remoteUid, "")
                } else {
                    ToastUtil.show(it.message)
                    it.printStackTrace()
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun sendRealGift(category: String, productId: String, count: Int) {
        MDLog.i("---------->", "sendRealGift start")
        val params = hashMapOf<String, Any>()
        val ext = hashMapOf<String, Any>()
        ext["callTraceId"] = AppConstants.callTraceId
        ext["sceneType"] = 2
        ext["innerSource"] = "from_video"
        // A random value from 0 to 999999999 sent with each request.
        ext["generate_id"] = Random().nextInt(1000000000)
        ext["channelKey"] = ApiHelper.channel_key

        // The ab_strategy entry is copied into ext only when it is a non-empty String.
        if (MomoKit.cachedConfig != null) {
            val intent_config = MomoKit.cachedConfig?.get("ab_strategy")
            if (intent_config is String && StringUtils.isNotEmpty(intent_config)) {
                ext["_ab_strategy_"] = intent_config
            }
        }

        ext["pickUpType"] = "0"
        ext["to_role"] = false
        ext["class1"] = "12"
        params["is_package"] = "0"
        // Throws if no event has set roomId yet.
        params["scene_id"] = roomId!!
        params["remote_id"] = remoteUid
        params["category"] = category
        params["gift_id"] = productId
        params["num"] = count
        // ext is serialized into a JSON string and sent as a single parameter, not as nested
        // fields.
        params["ext"] = Gson().toJson(ext)
        ApiHelper.getGiftService().sendGift(params).compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({
                MDLog.i("---------->", "sendRealGift success")
                if (freeCount > 0) {
                    LogEventUtils.logEventWithGuild("c_quickmatch_video_paygift")
                }
                // The balance string is parsed to a long and compared with loveCount; a lower
                // balance sends the no-money event to the peer.
                if (NumberUtil.parseLong(it.balance) < loveCount) {
                    sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.eventId, remoteUid, "")
                }
            }, {
                MDLog.i("---------->", "sendRealGift failed")
                val exception = it as ApiException
                // Same 508 handling as in videoRecommend: a balance check is scheduled and the
                // peer is told there is no money.
                if (exception.code == 508) {
                    AutoPollingInstance.getInstance().scheduleBalanceCheck()
                    sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.eventId, remoteUid, "")
                } else {
                    ToastUtil.show(it.message)
                    it.printStackTrace()
                }
            })
    }

    fun sendMsg(eventId: Int, toUid: String?, callTraceId: String?) {
        val uid = HiGameKit.getInstance().user.userAccount.uid
        val message = ChatMessageBuilder.createChatMessage(uid, toUid)
        val body = PhotonIMTextBody()
        // The builder's map is cast to a HashMap so the event fields below can be added or
        // overwritten.
        val params = ChatMessageBuilder.buildMessageParams(
            uid,
            toUid,
            "",
            1,
            "",
            "",
            "2",
            false,
            "",
            ""
        ) as HashMap<String, Any?>
        // These keys mark the message as an event carrying eventId, plus the sender's profile and
        // the price, senderId and newbieText fields held by this view model.
        params["_"] = "event"
        params["eventid"] = eventId
        params["callTraceId"] = callTraceId
        params["avatar"] = HiGameKit.getInstance().currentUserAvatar
        params["sex"] = HiGameKit.getInstance().user.userProfile.sex
        params["name"] = HiGameKit.getInstance().user.userProfile.userName
        params["age"] = HiGameKit.getInstance().user.userProfile.age
        params["clientTime"] = "" + System.currentTimeMillis()
        params["price"] = price
        params["senderID"] = senderId
        params["newbieText"] = newbieText
        body.content = Gson().toJson(params)
        message.body = body
        MDLog.i("---------->", "send IM success")
        // The callback only logs the result code, message and returned time; it does not retry or
        // notify the UI.
        HnSendMessageInstance.instance.sendMessage(message
        ) { i, s, l ->
            MDLog.i(
                "match_maker_im",
                "code->$i:msg->$s:retTime->$l"
            )
        }
    }
}
