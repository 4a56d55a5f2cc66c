/*
 * Holds the screen state of a one-to-one voice call as LiveData and drives the call through server
 * requests, room engine calls and EventBus room events. The model registers on EventBus when
 * created. The enter-room event stores the room id, resumes the call, joins the media room and
 * starts the task and price requests; other events become toasts, mic state or recharge prompts.
 * State that must outlive the screen is mirrored into VoiceHandler, and setRoomLeft(true) hands
 * the model to VoiceCallSession. clearRoomState leaves the room, resets VoiceHandler and detaches
 * the session.
 */
package com.pelrotia.matchmaker.hongniang.activity.voice

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.talvetra.baseroom.RoomManager
import com.talvetra.baseroom.callback.ResultCallback
import com.google.gson.Gson
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.bean.ConfirmCallV2Bean
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.VoiceChatEndActivity
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.view.floatview.AudioHelper
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.VoiceCallRequest
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class VoiceViewModel : BaseViewModel() {

    val liveRoomState = MutableLiveData<Int>()
    val voiceIconVisible = MutableLiveData(false)
    val category = MutableLiveData<String>()
    val toastMessage = MutableLiveData<String>()
    val weekIntimacyVal = MutableLiveData(-1)
    /**
     * True while the call is being set up; resumeCall sets it to false, and isCallConnected needs
     * that false plus a room id.
     */
    val callState = MutableLiveData(true)
    val rechargeCount = MutableLiveData<Int>()
    val giftContainerVisible = MutableLiveData(false)
    val marqueeText = MutableLiveData<String>()
    val taskBanner = MutableLiveData<List<String>>()
    val taskUrl = MutableLiveData<Any?>()
    val micState = MutableLiveData(true)
    val price = MutableLiveData(0)
    val sender = MutableLiveData("")
    val minIncome = MutableLiveData(0.0)
    val newbieText = MutableLiveData<String>()
    val isFree = MutableLiveData(false)
    val fakeTip = MutableLiveData<String>()
    val avatarUrl = MutableLiveData<String>()
    val name = MutableLiveData<String>()
    val waitingText = MutableLiveData("正在等待对方接受邀请...")
    val hangupEnabled = MutableLiveData(true)

    val headerText = MutableLiveData<String>()
    val intimacyValue = MutableLiveData(0)
    val micEnabled = MutableLiveData(true)
    val voiceOpen = MutableLiveData(true)
    /**
     * newbieFlag, nickname, statusText and subtitle return the very LiveData object of the field
     * they read, so a write through either name is seen through both.
     */
    val newbieFlag: MutableLiveData<Boolean> get() = callState
    val muted = MutableLiveData(false)
    val coinCount = MutableLiveData(0)
    val hasHotGift = MutableLiveData(false)
    val warningText = MutableLiveData<String>()
    val canRecharge = MutableLiveData(false)

    val nickname: MutableLiveData<String> get() = name
    val statusText: MutableLiveData<String> get() = waitingText
    val subtitle: MutableLiveData<String> get() = sender

    var roomId: String? = ""
    var roomManager: RoomManager? = null
    /**
     * Reads true once the room was marked as left, even if the flag itself was never set;
     * exitRoomRequest sets the flag.
     */
    var isRoomClosing = false
        get() = field || roomLeft
    var isExiting = false
    var roomStatus = 0
    /**
     * While true, onDestroy and onCleared leave the model registered on EventBus, because
     * VoiceCallSession then holds it.
     */
    private var roomLeft = false
    private var checkSendGift = true
    private var callMode = 0
    private var remoteUid: String? = null
    private var receiver = false
    private var giftContainer: ViewGroup? = null

    init {
        // Registering in the constructor means each instance receives room events until
        // clearRoomState or a lifecycle hook unregisters it.
        EventBus.getDefault().register(this)
    }

    /**
     * The property already generates a getRoomManager getter with the same JVM signature, so this
     * function needs a different JVM name to compile.
     */
    @JvmName("currentRoomManager")
    fun getRoomManager(): RoomManager? = roomManager

    fun setRoomLeft(left: Boolean) {
        roomLeft = left
        if (left) {
            // Only the leave transition attaches; passing false keeps whatever VoiceCallSession
            // already holds.
            VoiceCallSession.attach(this)
        }
    }

    fun setCheckSendGift(check: Boolean) {
        checkSendGift = check
        // Mirrored into VoiceHandler so VoiceCallSession.isGiftCheckAllowed reads the same value
        // after the screen is gone.
        VoiceHandler.isAutoHangup = check
    }

    fun isGiftCheckAllowed(): Boolean = checkSendGift

    fun setCallMode(mode: Int) {
        callMode = mode
    }

    /**
     * Connected means setup has ended (callState exactly false, so null counts as not connected)
     * and a room id is known.
     */
    fun isCallConnected(): Boolean = callState.value == false && StringUtils2.isNotEmpty(roomId)

    fun initGiftPanel(activity: Activity, sex: String?, uid: String?, isReceiver: Boolean, container: ViewGroup?) {
        remoteUid = uid
        receiver = isReceiver
        giftContainer = container
        // Only the calling side may recharge. The receiver flag is also stored as hasAccepted,
        // which VoiceCallSession.isCaller negates.
        canRecharge.value = !isReceiver
        VoiceHandler.hasAccepted = isReceiver
        // Skipped when no room manager exists yet; joinMedia passes the stored container to any
        // room it creates later.
        roomManager?.setGiftContainer(container)
    }

    fun sendCall() {
        callState.value = true
        hangupEnabled.value = true
        VoiceHandler.status = 1
        // The receiver answers at once; the caller only shows the waiting text until the
        // enter-room event arrives.
        if (receiver) {
            answerCall()
        } else {
            waitingText.value = "正在等待对方接受邀请..."
        }
    }

    private fun answerCall() {
        VoiceHandler.updateInviteInfo(VoiceHandler.genderCode, true)
        waitingText.value = VoiceHandler.waitingText
        // A null remoteUid is sent as an empty string; success resumes the call, and failure only
        // posts a toast value.
        VoiceCallRequest.confirmCall(remoteUid ?: "", AppConstants.callTraceId, avatarUrl.value,
            object : IRequestCallBack<ConfirmCallV2Bean> {
                override fun onFailed() {
                    toastMessage.value = ""
                }

                override fun onSuccess(result: ConfirmCallV2Bean?) {
                    resumeCall()
                }
            })
    }

    fun resumeCall() {
        if (StringUtils2.isEmpty(roomId)) {
            // An empty id takes VoiceHandler.nickname, which holds the room id stored by the
            // enter-room event.
            roomId = VoiceHandler.nickname
        }
        // Keeps the current manager when VoiceHandler has none.
        roomManager = VoiceHandler.room ?: roomManager
        callState.value = false
        waitingText.value = ""
        // sendCall stores status 1 and this stores 2, so VoiceHandler records which of the two
        // steps ran last.
        VoiceHandler.status = 2
    }

    /**
     * Joins the engine to the call's room, audio only, once the room is known.
     */
    private fun joinMedia() {
        if (StringUtils2.isEmpty(roomId)) {
            return
        }
        // A new manager is built only when none exists. It is audio only, carries the current user
        // id and gift container, and is stored in both VoiceHandler and this model so later calls
        // reuse it.
        val room = roomManager ?: RoomManager().also {
            it.userId = HiGameKit.getInstance().currentUserHiID
            it.setLocalVideo(false)
            it.setGiftContainer(giftContainer)
            VoiceHandler.room = it
            roomManager = it
        }
        room.setRoomId(roomId)
        // The second argument is the inverse of micEnabled, with a null value counted as off.
        room.connectMedia(true, micEnabled.value != true)
    }

    fun toggleMic() {
        // A null value counts as open, so the first toggle from null closes the mic.
        val open = !(micEnabled.value ?: true)
        micEnabled.value = open
        voiceOpen.value = open
        // Both engine calls are skipped without a room manager, leaving only the LiveData changed.
        roomManager?.updateMicState(open, true)
        roomManager?.muteLocalAudio(!open)
    }

    fun toggleMute() {
        val mute = !(muted.value ?: false)
        muted.value = mute
        // Muting turns the speaker off: mute true passes on=false to switchSpeaker.
        switchSpeaker(roomManager, !mute)
    }

    fun getTaskInfo() {
        // Does nothing until initGiftPanel has stored the remote uid.
        val uid = remoteUid ?: return
        addDisposable(
            ApiHelper.getApiService().queryRandomTaskInfo(uid)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ data ->
                    if (data is Map<*, *>) {
                        // A missing or empty text leaves the banner unchanged, but gotoUrl is
                        // written even when absent, which sets null.
                        val text = data["text"]?.toString()
                        if (StringUtils2.isNotEmpty(text)) {
                            taskBanner.value = listOf(text!!)
                        }
                        taskUrl.value = data["gotoUrl"]
                    }
                }, { it.printStackTrace() })
        )
    }

    fun loadCallInfo() {
        val uid = remoteUid ?: return
        addDisposable(
            ApiHelper.getApiService().callInfo(uid, "2", "callVoice", 0)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ info ->
                    val audio = info?.audio ?: return@subscribe
                    // A missing price, or one that is not an integer, shows as 0; for example
                    // "12.5" gives 0.
                    coinCount.value = audio.price?.toIntOrNull() ?: 0
                    // Recharge is offered only when balanceEnough is the string "0"; any other
                    // value, including null, hides it.
                    canRecharge.value = audio.balanceEnough == "0"
                }, { it.printStackTrace() })
        )
    }

    fun refreshRoom() {
        val id = roomId
        if (StringUtils2.isEmpty(id)) {
            return
        }
        val params = HashMap<String, Any>()
        // The non-null assertion holds because the check above returned on a null id.
        params["roomId"] = id!!
        addDisposable(
            ApiHelper.getApiService().userRoomInfo(params)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ data ->
                    if (data is Map<*, *>) {
                        // Concatenating with an empty string turns a missing serverType into the
                        // text "null" rather than throwing.
                        roomManager?.setServerType("" + data["serverType"])
                    }
                }, { it.printStackTrace() })
        )
    }

    /**
     * "-1" closes without a message (the microphone was refused), "4" closes a room the server no
     * longer has.
     */
    fun updateState(state: String) {
        when (state) {
            "-1" -> {
                hangUp()
                toastMessage.value = ""
            }
            "4" -> {
                // Sets the exit flag and clears roomStatus; leaving the room itself happens in
                // clearRoomState.
                isExiting = true
                roomStatus = 0
                toastMessage.value = "通话已结束"
            }
            else -> liveRoomState.value = state.toIntOrNull() ?: 0
        }
    }

    private fun hangUp() {
        // Captured before the request, so the end screen gets the id as it was at hang-up, even if
        // roomId changes before the reply.
        val roomId = this.roomId
        val params = HashMap<String, String>()
        params["action"] = "refuseCall"
        params["remoteUid"] = remoteUid ?: ""
        params["callTraceId"] = AppConstants.callTraceId
        params["roomId"] = roomId ?: ""
        ApiHelper.getApiService().refuseCall(params)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleNoToast())
            .subscribe({
                // The end screen opens only for a non-empty map reply; request errors are ignored.
                if (it is Map<*, *> && it.isNotEmpty()) {
                    VoiceChatEndActivity.start(HiGameKit.getTopActivity(), HiGameKit.isMan(), roomId, remoteUid,
                        name.value, Gson().toJson(it), avatarUrl.value, false)
                }
            }, { })
    }

    fun clearRoomState() {
        // Leaves the room before VoiceHandler.reset, then detaches the session so the floating
        // window no longer reaches this model.
        roomStatus = 0
        roomManager?.leaveRoom()
        VoiceHandler.reset()
        VoiceCallSession.attach(null)
        // Guarded because onDestroy or onCleared may already have unregistered the model.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun exitRoomRequest(params: Map<String, String>, callback: ResultCallback) {
        // Set before the request, so isRoomClosing reads true while it runs and afterwards,
        // whatever the reply.
        isRoomClosing = true
        addDisposable(
            ApiHelper.getApiService().exitRoom(params)
                .compose(TheadHelper.applySchedulers())
                .subscribe({ response ->
                    callback.callback(response.code, response.msg, null)
                }, {
                    // A network error reaches the callback as code -1 with the exception message.
                    callback.callback(-1, it.message, null)
                })
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RoomMessageEvent) {
        // Events whose id is missing or not an integer are dropped.
        val eventId = event.eventid?.toIntOrNull() ?: return
        when (eventId) {
            // Stores the room id in both the model and VoiceHandler, updates the trace id when one
            // is sent, then runs the join sequence below.
            ImEvent.VOICCE_VOICE_ENTER_ROOM.eventId -> {
                if (StringUtils2.isNotEmpty(event.roomid)) {
                    roomId = event.roomid
                    VoiceHandler.nickname = event.roomid
                }
                if (StringUtils2.isNotEmpty(event.callTraceId)) {
                    AppConstants.callTraceId = event.callTraceId
                }
                // The call clock starts when the room is entered, not when the call was placed.
                VoiceHandler.startTime = System.currentTimeMillis()
                voiceIconVisible.value = true
                // resumeCall runs first so the room id and manager are settled; joinMedia returns
                // early if the id is still empty.
                resumeCall()
                joinMedia()
                getTaskInfo()
                loadCallInfo()
            }
            ImEvent.VOICCE_MATCHING_RECIVER_REFUSE_CALL.eventId -> toastMessage.value = "对方已拒绝"
            ImEvent.VOICCE_VOICE_TIME_OUT.eventId -> toastMessage.value = "对方无应答"
            ImEvent.VOICCE_SEND_CANCEL_CALL.eventId -> toastMessage.value = "对方已取消"
            ImEvent.CALL_REMOTE_CLOSE_MIC.eventId -> micState.value = false
            ImEvent.CALL_REMOTE_OPEN_MIC.eventId -> micState.value = true
            ImEvent.CALL_BALANCE_NOT_ENOUGH.eventId, ImEvent.CALL_BALANCE_NEED_RECHARGE.eventId -> {
                // A missing payload parses as an empty object, so category reads empty and count
                // 0.
                val json = if (TextUtils.isEmpty(event.dataString)) JSONObject() else JSONObject(event.dataString)
                category.value = json.optString("category")
                rechargeCount.value = json.optInt("count")
                giftContainerVisible.value = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A model handed to the floating window stays registered so room events keep arriving.
        if (!roomLeft) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (!roomLeft && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        /**
         * Routes a voice call's sound to the speaker or the earpiece: through the room on server type 3,
         * else through the phone's AudioManager, as the sweet room does.
         */
        @JvmStatic
        fun switchSpeaker(room: RoomManager?, on: Boolean) {
            // The choice is recorded in VoiceHandler before routing, even if no AudioManager is
            // available.
            VoiceHandler.speakerOn = on
            // Server type 3 routes through the room engine; any other type, or one that cannot be
            // parsed, uses the system AudioManager.
            if (NumberUtil.parseInt(room?.serverType) == 3) {
                room?.setSpeakerOn(on)
                return
            }
            val audioManager = MomoKit.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return
            audioManager.isSpeakerphoneOn = on
            if (on) {
                // Speaker output uses normal mode with Bluetooth SCO stopped; earpiece output uses
                // communication mode and opens the SCO link when a Bluetooth headset is connected.
                audioManager.mode = AudioManager.MODE_NORMAL
                audioManager.isBluetoothScoOn = false
                audioManager.stopBluetoothSco()
            } else {
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                if (AudioHelper.isBluetoothConnected()) {
                    audioManager.isBluetoothScoOn = true
                    audioManager.startBluetoothSco()
                }
            }
        }
    }
}
