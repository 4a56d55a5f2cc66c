/*
 * Runs a sweet-room screen: it enters and leaves the room through RoomManager, keeps the room info
 * and seat map that the view draws, switches audio between speaker and earpiece, and exchanges IM
 * events with the remote user. Construction reuses the session's RoomManager when RoomSession
 * holds one, registers on EventBus and starts a 30 s heartbeat handled by RoomHeartbeatObserver,
 * so release() must be called to unregister. The room id is set through sendMessage before
 * start(). start() enters the room and loads extra info, then applyRoomState() fills the view and
 * connects media. EventBus messages update seats, show gifts, refresh the channel, extend the
 * timer or mirror mic state.
 */
package com.pelrotia.matchmaker.hongniang.activity.sweetroom

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import com.cosmos.mdlog.MDLog
import com.cosmos.photon.im.messagebody.PhotonIMTextBody
import com.google.gson.Gson
import com.talvetra.baseroom.RoomManager
import com.talvetra.baseroom.RoomContextHolder
import com.talvetra.baseroom.callback.RoomHttpCallback
import com.talvetra.baseroom.gift.bean.GiftReceiver
import com.talvetra.baseroom.gift.bean.GiftSenderBean
import com.talvetra.baseroom.gift.bean.SendGiftInfoBean
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.ChannelInfoBean
import com.pelrotia.matchmaker.bean.ChatItemTagBean
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.mvp.presenter.contract.SweetRoomContract
import com.pelrotia.matchmaker.hongniang.singleton.RoomSession
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.socket.room.HnImRoomManager
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager
import com.pelrotia.matchmaker.hongniang.utils.UserUtils
import com.pelrotia.matchmaker.hongniang.utils.RoomMediaAdapter
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.httpimpl.IBaseRoomHttp
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.NumberUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * The RoomMediaAdapter built in init receives this instance, and the overrides near the end of the
 * class implement its MediaCallback interface.
 */
class RoomSweetPresenter(private var view: SweetRoomContract.IMarchRoomView) : SweetRoomContract.MarchRoomPresenter, RoomMediaAdapter.MediaCallback {

    private val logTag: String = RoomSweetPresenter::class.java.name
    /**
     * Empty until sendMessage() sets it, and cleared again by release(). fetchChannelInfo,
     * leaveRoom and the heartbeat observer all treat an empty id as "no room".
     */
    private var roomId: String = ""
    private var roomInfo: RoomResponse? = null
    /**
     * Maps seat id to occupant. It is linked, so refreshSeatInfo sees seats in insertion order.
     * buildSeatMap and event 501 add or overwrite entries, but nothing in this class removes them.
     */
    private val seatInfoMap = linkedMapOf<String, RoomResponse.RoomSeatInfosBean>()
    /**
     * True when init reused an existing session RoomManager; both isInRoom() and isConnected()
     * return it.
     */
    private var roomJoined = false
    private var micMuted = false
    private var audioManager: AudioManager? = null
    /**
     * True while audio should go to the earpiece; switchAudioRoute always sets it to the inverse
     * of its useSpeaker argument.
     */
    private var earpieceMode = false
    /**
     * A one-shot flag set after a channel switch, so that the next reportAudioVolumeSpeakers call
     * re-applies the audio route.
     */
    private var audioRouteChanged = false
    /**
     * Set before the first mini-card request and never cleared, so sendTag asks at most once per
     * presenter.
     */
    private var chatCardRequested = false
    /**
     * Time of the last local poor-network toast, or 0 before any toast; used with the remote field
     * below for a separate 30 s throttle per side.
     */
    private var lastLocalNetworkWarnTime: Long = 0
    private var lastRemoteNetworkWarnTime: Long = 0
    private var roomManager: RoomManager
    private var timerDisposable: Disposable? = null
    private var heartbeatDisposable: Disposable? = null
    /**
     * Shared with RoomHeartbeatObserver: counts consecutive 103 errors and is reset to 0 by any
     * successful heartbeat reply.
     */
    private var retryCount: Int = 0

    init {
        roomManager = RoomManager()
        // Reusing the session's manager keeps an already joined room. Here resetRoomState gets
        // false, while a fresh manager gets the one-argument call. An occupied seat (isSeatFree
        // false) starts in earpiece mode.
        if (RoomSession.getInstance().roomView != null) {
            roomManager = RoomSession.getInstance().roomView!!
            RoomSession.getInstance().resetRoomState(roomManager, false)
            earpieceMode = !RoomSession.getInstance().isSeatFree
            roomJoined = true
        } else {
            RoomSession.getInstance().resetRoomState(roomManager)
            roomJoined = false
        }
        RoomContextHolder.getInstance().setHttp(IBaseRoomHttp())
        // Null when the view has no activity; setSpeakerphone then fails inside its own catch and
        // only logs.
        audioManager = view.activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        EventBus.getDefault().register(this)
        // The first tick comes 30 s after construction, so roomId must be set through sendMessage
        // by then, or RoomHeartbeatObserver disposes the polling.
        startHeartbeat()
        roomManager.setMediaCallback(RoomMediaAdapter(this))
    }

    @SuppressLint("CheckResult")
    private fun startHeartbeat() {
        // Ticks every 30 s, starting 30 s after subscription. The result is not kept here because
        // the observer stores its Disposable through setHeartbeatDisposable.
        Observable.interval(30000, TimeUnit.MILLISECONDS)
            .compose(TheadHelper.applySchedulers())
            .subscribe(RoomHeartbeatObserver(this))
    }

    /**
     * Only quality values 4, 5 and 6 count as poor; every other value never causes a toast.
     */
    private fun isPoorNetwork(quality: Int): Boolean {
        return quality == 4 || quality == 5 || quality == 6
    }

    /**
     * Copies a gift IM event into the base room's gift beans and passes them to showGift. An empty
     * sender or receiver avatar is replaced by a fixed default image.
     */
    private fun handleGiftEvent(roomMessageEvent: RoomMessageEvent) {
        val sendGiftInfoBean = SendGiftInfoBean()
        sendGiftInfoBean.videoGiftInfo = roomMessageEvent.vgift_info
        sendGiftInfoBean.gift_color = roomMessageEvent.gift_color
        sendGiftInfoBean.giftNum = roomMessageEvent.num
        sendGiftInfoBean.id = roomMessageEvent.id
        val giftReceiverBean = GiftReceiver()
        if (StringUtils2.isNotEmpty(roomMessageEvent.receiver.avatar)) {
            giftReceiverBean.avatar = roomMessageEvent.receiver.avatar
        } else {
            giftReceiverBean.avatar = "https://static.example/default_avatar.png"
        }
        giftReceiverBean.id = roomMessageEvent.receiver.uid
        giftReceiverBean.name = roomMessageEvent.receiver.name
        sendGiftInfoBean.receiver = giftReceiverBean
        sendGiftInfoBean.pagInfo = roomMessageEvent.luckyGiftEffect
        val giftSenderBean = GiftSenderBean()
        if (StringUtils2.isNotEmpty(roomMessageEvent.sender.avatar)) {
            giftSenderBean.avatar = roomMessageEvent.sender.avatar
        } else {
            giftSenderBean.avatar = "https://static.example/default_avatar.png"
        }
        // A gift event on seat "0" also records the event's uid as the session's sceneId.
        if (roomMessageEvent.seatid == "0") {
            RoomSession.getInstance().sceneId = roomMessageEvent.uid
        }
        giftSenderBean.momoid = roomMessageEvent.sender.uid
        giftSenderBean.name = roomMessageEvent.sender.name
        sendGiftInfoBean.sender = giftSenderBean
        sendGiftInfoBean.effectNum = roomMessageEvent.vgift_info.effectNum
        roomManager.showGift(sendGiftInfoBean)
    }

    /**
     * Called when the heartbeat sees a new serverType and on events 476 and 523; does nothing
     * without a room id.
     */
    internal fun fetchChannelInfo() {
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        ApiHelper.getApiService().refreshChannelInfo("refreshChannelInfo", roomId)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({ t -> onChannelInfoLoaded(t) }, { e -> onChannelInfoError(e) })
    }

    /**
     * Only a serverType that differs from the manager's causes a switch: the IM service is saved
     * again, the channel info replaced, the heartbeat restarted and media reconnected with the
     * current mute state. For example, with the manager on "1", a reply of "2" switches, while a
     * reply of "1" returns at once.
     */
    private fun onChannelInfoLoaded(response: ChannelInfoBean?) {
        if (response == null) {
            return
        }
        if (TextUtils.equals(response.serverType, roomManager.serverType)) {
            return
        }
        RoomImManager.getInstance().savePhotonService(roomId, NumberUtil.parseInt(response.serverType))
        roomManager.updateChannelInfo(response)
        roomManager.startHeartbeat()
        roomManager.connectMedia(true, micMuted)
        // Makes the next reportAudioVolumeSpeakers call re-apply speaker or earpiece on the new
        // connection.
        audioRouteChanged = true
    }

    private fun onChannelInfoError(error: Throwable) {
    }

    private fun logImCallback(code: Int, msg: String, retTime: Long) {
        MDLog.i("match_maker_im", "code->$code:msg->$msg:retTime->$retTime")
    }

    /**
     * Counts seconds from 0 into view.updateTimer on the main thread, and disposes itself once the
     * activity is gone or finishing. It is only started when parentMod contains superAuction.
     */
    private fun startCountdownTimer() {
        Observable.interval(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(disposable: Disposable) {
                    MDLog.d(logTag, "onSubscribe")
                    timerDisposable = disposable
                }

                override fun onNext(aLong: Long) {
                    MDLog.d(logTag, "starTimer$aLong")
                    if (view.activity == null) {
                        disposeTimer()
                        return
                    }
                    if (!view.activity!!.isFinishing) {
                        view.updateTimer(aLong)
                    } else {
                        disposeTimer()
                    }
                }

                override fun onError(throwable: Throwable) {}

                override fun onComplete() {}
            })
    }

    internal fun getView() = view

    internal fun setHeartbeatDisposable(disposable: Disposable?) {
        heartbeatDisposable = disposable
    }

    internal fun getRetryCount() = retryCount

    internal fun setRetryCount(retry: Int) {
        retryCount = retry
    }

    internal fun getRoomId() = roomId

    /**
     * Does nothing when no subscription was stored or the stored one is already disposed.
     */
    fun disposeHeartbeat() {
        if (heartbeatDisposable != null && !heartbeatDisposable!!.isDisposed) {
            heartbeatDisposable!!.dispose()
        }
    }

    private fun disposeTimer() {
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
    }

    /**
     * Only stores the room id, which every later room operation reads.
     */
    override fun sendMessage(roomId: String) {
        this.roomId = roomId
    }

    fun isInRoom(): Boolean {
        return roomJoined
    }

    fun joinRoom(roomId: String) {
    }

    @SuppressLint("CheckResult")
    override fun sendTag(remoteUid: String) {
        // The mini card is fetched only for uids that pass UserUtils.isAboveMillion, and only
        // once, because the flag is set before the request and stays set even when the request
        // fails.
        if (!UserUtils.isAboveMillion(remoteUid)) {
            return
        }
        if (chatCardRequested) {
            return
        }
        chatCardRequested = true
        ApiHelper.getApiService().getUserChatMiniCard("getUserChatMiniCard", remoteUid)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({ response -> onChatCardLoaded(response) }, { throwable -> onChatCardError(throwable) })
    }

    /**
     * optBoolean yields false when "pop" is missing, so the view is told to hide the gift pop.
     */
    private fun onGiftPopInfo(responseBody: String) {
        val ott = JSONObject(responseBody)
        val data = ott.optJSONObject("data")
        val pop = data.optBoolean("pop")
        view.setGiftPopVisible(pop)
    }

    private fun onGiftPopError(throwable: Throwable?) {
        ToastUtil.showToast(throwable?.message)
    }

    /**
     * The reply is a raw String with no ResponseTransformer, so onGiftPopInfo parses the JSON
     * itself.
     */
    override fun onChatOpen() {
        ApiHelper.getApiService().getGiftPopInfo("11024")
            .compose(TheadHelper.applySchedulers<String>())
            .subscribe({ responseBody -> onGiftPopInfo(responseBody) }, { throwable -> onGiftPopError(throwable) })
    }

    override fun leaveRoom(type: String) {
        MDLog.d(logTag, "disConnect$type")
        // With no room id, including after release(), nothing is sent and the view is never closed
        // from here.
        if (StringUtils2.isEmpty(roomId)) {
            return
        }
        val params = HashMap<String, String>()
        params["roomId"] = roomId
        params["reason"] = type
        roomManager.exitRoom(params, object : RoomHttpCallback {
            override fun callback(i: Int, s: String, map: Map<String, Any>) {}

            override fun callbackOb(errcode: Int, errmsg: String, callback: String) {
                MDLog.e(logTag, "exitRoom---callback$callback")
                MDLog.e(logTag, "exitRoom---errmsg$errmsg")
                MDLog.e(logTag, "exitRoom---errcode$errcode")
                // When the activity is gone or finishing, exitRoomResponse is skipped, so on this
                // path the timer is not disposed and releaseRoom is not called.
                if (view.activity == null) {
                    return
                }
                if (!view.activity!!.isFinishing) {
                    // The reply is handled on the UI thread because exitRoomResponse calls into
                    // the view.
                    view.activity!!.runOnUiThread { exitRoomResponse(callback) }
                }
            }

            // Timer and room are released before the reply is parsed, so they go even when the
            // JSON is malformed. A reply with sweetModelExit closes through closeSellRoom, any
            // other reply through closeRoom.
            private fun exitRoomResponse(callback: String) {
                try {
                    disposeTimer()
                    roomManager.releaseRoom()
                    if (StringUtils2.isNotEmpty(callback)) {
                        val jsonObject = JSONObject(callback)
                        val sweetModelExit = jsonObject.optJSONObject("sweetModelExit")
                        if (sweetModelExit != null) {
                            val datingGiftMoney = sweetModelExit.optString("datingGiftMoney")
                            val datingGiftMoneyIntegral = sweetModelExit.optString("datingGiftMoneyIntegral")
                            val datingTimeInterval = sweetModelExit.optString("datingTimeInterval")
                            view.closeSellRoom(datingGiftMoney, datingGiftMoneyIntegral, datingTimeInterval)
                        } else {
                            view.closeRoom()
                        }
                    } else {
                        view.closeRoom()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun getRoomManager(): RoomManager? {
        return roomManager
    }

    override fun isConnected(): Boolean {
        return roomJoined
    }

    fun setTag(tag: String) {
    }

    /**
     * Toggles the local mic. When micMuted is true it calls openMic and the flag becomes false;
     * otherwise it calls closeMic and the flag becomes true. updateMicState then mutes local
     * audio, updates the view and notifies the remote user.
     */
    override fun clearChat() {
        val map = HashMap<String, String>()
        map["remoteUid"] = HiGameKit.getInstance().currentUserHiID
        if (micMuted) {
            roomManager.openMic(map, null)
        } else {
            roomManager.closeMic(map, null)
        }
        micMuted = !micMuted
        updateMicState(micMuted)
    }

    fun sendMsg() {
    }

    override fun loadHistory() {
        // Speaker only when no wired or bluetooth headset is attached and the earpiece is in use
        switchAudioRoute(!isWiredHeadsetOn() && !isBluetoothHeadsetConnected() && earpieceMode)
    }

    /**
     * The event ids sent here are the same ones onMessageEvent maps to setRemoteMicStatus, so the
     * remote side mirrors this state.
     */
    fun updateMicState(muted: Boolean) {
        roomManager.muteLocalAudio(muted)
        view.toggleMute(muted)
        if (muted) {
            sendImEvent(ImEvent.CALL_REMOTE_CLOSE_MIC.eventId)
        } else {
            sendImEvent(ImEvent.CALL_REMOTE_OPEN_MIC.eventId)
        }
    }

    /**
     * earpieceMode is updated first, even if the switch then fails. Server type 3 uses the room
     * manager's own speaker switch; other types set AudioManager directly. The hands-free toggle
     * in the view changes only while the activity is alive, and exceptions are logged, not thrown.
     */
    fun switchAudioRoute(useSpeaker: Boolean) {
        earpieceMode = !useSpeaker
        try {
            if (NumberUtil.parseInt(roomManager.serverType) == 3) {
                roomManager.setSpeakerOn(useSpeaker)
            } else {
                setSpeakerphone(useSpeaker)
            }
            try {
                if (view.activity == null) {
                    return
                }
                if (view.activity!!.isFinishing) {
                    return
                }
                view.toggleHandsFree(useSpeaker)
            } catch (e: Exception) {
                MDLog.d(logTag, e.message)
            }
        } catch (e: Exception) {
            MDLog.d(logTag, e.message)
        }
    }

    /**
     * Replaces the room info and redraws seats, then starts the manager heartbeat and media
     * connection again with the mic unmuted.
     */
    fun setRoomInfoAndRefresh(response: RoomResponse?) {
        roomInfo = response
        applyRoomState()
    }

    /**
     * Only seats with a non-empty uid are added, keyed by seatid. A null room or an empty seat
     * list leaves the map as it was.
     */
    private fun buildSeatMap() {
        if (roomInfo == null) {
            return
        }
        if (!ListUtil.isNotEmpty(roomInfo!!.roomSeatInfos)) {
            return
        }
        for (bean in roomInfo!!.roomSeatInfos) {
            if (bean != null && StringUtils2.isNotEmpty(bean.uid)) {
                seatInfoMap[bean.seatid] = bean
            }
        }
    }

    /**
     * Speaker on selects normal mode and stops bluetooth SCO. Speaker off selects communication
     * mode, and starts SCO only when a bluetooth headset is connected. Any Throwable, including
     * one from a null audioManager, is only logged.
     */
    fun setSpeakerphone(on: Boolean) {
        try {
            audioManager!!.isSpeakerphoneOn = on
            if (on) {
                audioManager!!.mode = AudioManager.MODE_NORMAL
                audioManager!!.isBluetoothScoOn = false
                audioManager!!.stopBluetoothSco()
            } else {
                audioManager!!.mode = AudioManager.MODE_IN_COMMUNICATION
                if (!isBluetoothHeadsetConnected()) {
                    return
                }
                audioManager!!.isBluetoothScoOn = true
                audioManager!!.startBluetoothSco()
            }
        } catch (t: Throwable) {
            MDLog.d(logTag, t.message)
        }
    }

    private fun isBluetoothHeadsetConnected(): Boolean {
        // A device with no default bluetooth adapter counts as having no headset.
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        return adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
    }

    private fun isWiredHeadsetOn(): Boolean {
        return audioManager?.isWiredHeadsetOn!!
    }

    /**
     * Runs on the main thread, so the view calls below need no thread hop; events are told apart
     * by their eventid string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(roomMessageEvent: RoomMessageEvent?) {
        if (roomMessageEvent == null) {
            return
        }
        val eventid = roomMessageEvent.eventid
        if (eventid == "501") {
            // Event 501 seats a user: the seat map entry is replaced, the bean is appended to
            // roomInfo's list and seats are redrawn. An event without a seat id is ignored.
            if (StringUtils2.isEmpty(roomMessageEvent.seatid)) {
                return
            }
            val bean = RoomResponse.RoomSeatInfosBean()
            bean.seatid = roomMessageEvent.seatid
            bean.uid = roomMessageEvent.uid
            bean.sex = roomMessageEvent.sex
            bean.avatar = roomMessageEvent.avatar
            bean.name = roomMessageEvent.name
            bean.location = roomMessageEvent.city
            bean.age = roomMessageEvent.age.toInt()
            bean.iconBorder = roomMessageEvent.iconBorder
            bean.iconUrl = roomMessageEvent.iconUrl
            seatInfoMap[roomMessageEvent.seatid] = bean
            if (roomInfo != null) {
                roomInfo!!.roomSeatInfos?.add(bean)
            }
            view.refreshSeatInfo(seatInfoMap)
        } else if (eventid == "1514") {
            leaveRoom("13")
        } else if (eventid == "1527") {
            handleGiftEvent(roomMessageEvent)
        } else {
            // Events 476 and 523 check the channel again, the same way a serverType change seen by
            // the heartbeat does.
            val isHightChanged = eventid == "476" || eventid == "523"
            if (isHightChanged) {
                fetchChannelInfo()
            } else if (eventid == "527") {
                view.increaseTime(roomMessageEvent.seconds.toLong(), roomMessageEvent.uid, seatInfoMap)
            } else if (eventid == ImEvent.CALL_REMOTE_CLOSE_MIC.eventId.toString()) {
                view.setRemoteMicStatus(false)
            } else if (eventid == ImEvent.CALL_REMOTE_OPEN_MIC.eventId.toString()) {
                view.setRemoteMicStatus(true)
            }
        }
    }

    /**
     * Sends a JSON event to view.remoteUid as a Photon text message. Without a logged-in user
     * profile it only logs an analytics event and sends nothing.
     */
    fun sendImEvent(eventId: Int) {
        if (HiGameKit.getInstance().user == null || HiGameKit.getInstance().user.userProfile == null) {
            LogEventUtils.logEventWithInner("sweetroom_send_msg", "profile null")
            return
        }
        val senderId = HiGameKit.getInstance().currentUserHiID
        val chatMessage = ChatMessageBuilder.createChatMessage(senderId, view.remoteUid)
        val textBody = PhotonIMTextBody()
        val descTag = view.remoteUid
        // The base params come from ChatMessageBuilder; the keys set below add to or overwrite
        // them, and "_" marks the message as an event.
        val paramsMap = ChatMessageBuilder.buildMessageParams(senderId, descTag, "", 1, "", "", "2", false, "", "") as HashMap<String, Any?>
        paramsMap["_"] = "event"
        paramsMap["eventid"] = eventId
        paramsMap["callTraceId"] = AppConstants.callTraceId
        paramsMap["avatar"] = HiGameKit.getInstance().currentUserAvatar
        paramsMap["sex"] = HiGameKit.getInstance().user.userProfile.sex
        paramsMap["name"] = HiGameKit.getInstance().user.userProfile.userName
        paramsMap["age"] = HiGameKit.getInstance().user.userProfile.age
        paramsMap["clientTime"] = System.currentTimeMillis().toString()
        paramsMap["senderID"] = senderId
        textBody.content = Gson().toJson(paramsMap)
        chatMessage.body = textBody
        // The send result is only logged and is not retried.
        HnSendMessageInstance.instance.sendMessage(chatMessage) { i, s, l -> logImCallback(i, s, l) }
    }

    fun setRoomJoined(r: Boolean) {
        roomJoined = r
    }

    /**
     * An i of 0 is the local side and any other value the remote side. Each side toasts at most
     * once per 30 s, and its timestamp moves only when a toast is shown. For example, local
     * quality 5 at 0 s toasts, again at 10 s is suppressed, and at 31 s toasts again.
     */
    override fun onNetworkQuality(i: Int, quality: Int, qualityDesc: Int) {
        if (i == 0) {
            if (lastLocalNetworkWarnTime > 0 && System.currentTimeMillis() - lastLocalNetworkWarnTime < 30000) {
                return
            }
            if (!isPoorNetwork(quality)) {
                return
            }
            ToastUtil.showToast("当前网络不佳")
            lastLocalNetworkWarnTime = System.currentTimeMillis()
        } else {
            if (lastRemoteNetworkWarnTime > 0 && System.currentTimeMillis() - lastRemoteNetworkWarnTime < 30000) {
                return
            }
            if (!isPoorNetwork(quality)) {
                return
            }
            ToastUtil.showToast("对方网络不佳")
            lastRemoteNetworkWarnTime = System.currentTimeMillis()
        }
    }

    override fun currentUserJoinMediaSuccess(error: String?, code: Long) {}

    override fun firstRemoteVideoDecodedOfUid(uid: Long) {}

    /**
     * Acts as a one-shot hook after onChannelInfoLoaded: the first volume report on the new
     * connection re-applies the route from earpieceMode, then clears the flag so later reports do
     * nothing.
     */
    override fun reportAudioVolumeSpeakers(activeUids: Map<String, String>?) {
        if (!audioRouteChanged) {
            return
        }
        if (NumberUtil.parseInt(roomManager.serverType) == 3) {
            roomManager.setSpeakerOn(!earpieceMode)
        } else {
            setSpeakerphone(!earpieceMode)
        }
        audioRouteChanged = false
    }

    override fun faceDetectd(i: Int) {}

    /**
     * Media connects with mute false regardless of micMuted, unlike onChannelInfoLoaded, which
     * passes the current state.
     */
    private fun applyRoomState() {
        view.setData(roomInfo)
        buildSeatMap()
        view.refreshSeatInfo(seatInfoMap)
        roomManager.startHeartbeat()
        roomManager.connectMedia(true, false)
    }

    private fun onChatCardLoaded(data: ChatItemTagBean?) {
        if (data != null) {
            view.setCardData(data)
        }
    }

    private fun onChatCardError(throwable: Throwable) {
    }

    /**
     * Clearing roomId makes the next heartbeat tick dispose the polling and turns leaveRoom and
     * fetchChannelInfo into no-ops. The countdown timer stops by itself once the activity
     * finishes.
     */
    override fun release() {
        EventBus.getDefault().unregister(this)
        roomId = ""
    }

    /**
     * Requires roomId to be set first. enterRoom runs, and on errcode 0 the room JSON is parsed
     * and the extra info is queried. Both outcomes of that query end in setRoomInfoAndRefresh.
     */
    override fun start() {
        view.showProgressView()
        val roamMap = HashMap<String, Any?>()
        roamMap["roomId"] = roomId
        roamMap["clientTime"] = System.currentTimeMillis().toString() + ""
        roamMap["outerSource"] = HiGameKit.getInstance().mainTab
        roomManager.setUserId(HiGameKit.getInstance().currentUserHiID)
        roomManager.enterRoom(roamMap, HnImRoomManager(), object : RoomHttpCallback {
            override fun callback(errcode: Int, errmsg: String, map: Map<String, Any>) {
                MDLog.d(logTag, "enterRoom-----$map, errmsg-----$errmsg, errcode-----$errcode")
            }

            @SuppressLint("CheckResult")
            override fun callbackOb(errcode: Int, errmsg: String, callback: String) {
                // A reply that arrives when the activity is gone or finishing is dropped, and the
                // progress view is left as it is.
                if (view.activity == null) {
                    return
                }
                if (!view.activity!!.isFinishing) {
                    if (errcode == 0) {
                        roomInfo = Gson().fromJson(callback, RoomResponse::class.java)
                        ApiHelper.getApiService().queryRoomExtInfo("queryRoomExtInfo", roomId)
                            .compose(TheadHelper.applySchedulers())
                            .compose(ResponseTransformer.handleNoToast())
                            .subscribe({ t -> onEnterExt(errcode, errmsg, t) }, { e -> onEnterExtError(e) })
                    } else {
                        ToastUtil.showToast(errmsg)
                        view.dismissProgressView()
                    }
                }
            }
        })
    }

    /**
     * Copies only isOpenPackageGift from the reply, and only when roomInfo has an ext object. It
     * then refreshes the room, loads the gift pop info and starts the auction timer when needed.
     */
    private fun onEnterExt(errcode: Int, errmsg: String, response: RoomResponse.ExtBean) {
        view.dismissProgressView()
        if (errcode == 0) {
            roomInfo?.ext?.isOpenPackageGift = response.isOpenPackageGift
            setRoomInfoAndRefresh(roomInfo)
            onChatOpen()
            if (StringUtils2.contains(view.parentMod, "superAuction")) {
                startCountdownTimer()
            }
        } else {
            view.dismissProgressView()
            ToastUtil.showToast(errmsg)
        }
    }

    /**
     * Falls back to the entered room info as it is, so the screen still opens without the ext flag
     * when the query fails.
     */
    private fun onEnterExtError(throwable: Throwable) {
        view.dismissProgressView()
        setRoomInfoAndRefresh(roomInfo)
        onChatOpen()
        if (StringUtils2.contains(view.parentMod, "superAuction")) {
            startCountdownTimer()
        }
    }
}
