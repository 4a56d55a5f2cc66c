/*
 * Holds one call screen's state as LiveData and plain fields that its widgets read and write, and
 * drives the call through the server and the media room. initModel starts it: it fetches the
 * roulette switch, starts the local preview unless the screen is restored, then has a caller
 * confirm or send the call. videoCallStatus starts at WAIT, moves to START when a side's
 * confirmation succeeds, and moves to END on hang-up, failure or release. joinMedia only acts once
 * roomId is known, from a server reply or a room event. Every request goes into one
 * CompositeDisposable, which release and onCleared clear.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.pelrotia.matchmaker.bean.ConfirmCallV2Bean
import com.pelrotia.matchmaker.bean.RouletteSwitchBean
import com.pelrotia.matchmaker.bean.TaskDate
import com.pelrotia.matchmaker.bean.User
import com.pelrotia.matchmaker.bean.VideoCallStatus
import com.pelrotia.matchmaker.bean.VideoCallTaskBean
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyEffectStore
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.VideoCallSendCall
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack
import com.pelrotia.matchmaker.widget.base.viewmodel.BaseViewModel
import com.talvetra.baseroom.BaseRoomManager
import com.talvetra.baseroom.RoomManager
import com.talvetra.mmutil.toast.ToastUtil
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * State of one voice or video call screen, shared by its widgets.
 */
class VideoCallViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Clearing this disposes pending requests, so their callbacks can no longer write LiveData
     * after the screen is gone; the container stays usable after clear.
     */
    private val disposables = CompositeDisposable()

    val callType = MutableLiveData(0)
    /**
     * Starts at WAIT; twiceConfirmCall acts only while it is still WAIT, and closeCall and release
     * set END.
     */
    val videoCallStatus = MutableLiveData(VideoCallStatus.VIDEO_CALL_STATUS_WAIT)
    val isCallerData = MutableLiveData(false)
    val isPayer = MutableLiveData(false)
    /**
     * Returns the very same LiveData as isPayer, so both names observe and write one value.
     */
    val isPayerData: MutableLiveData<Boolean>
        get() = isPayer
    val freeCount = MutableLiveData(0)
    val freeCountData: MutableLiveData<Int>
        get() = freeCount
    val lovePrice = MutableLiveData(0f)
    val payerPrice = MutableLiveData(0.0)

    /**
     * Exposed as a Java field while isCameraOpen() returns the same object.
     */
    @JvmField
    val isCameraOpen = MutableLiveData(true)

    @JvmField
    val isMicOpen = MutableLiveData(true)

    @JvmField
    val isOtherCameraOpen = MutableLiveData(true)
    val isCameraFront = MutableLiveData(true)
    val remoteMicStatus = MutableLiveData(true)
    /**
     * otherView and selfView are swapped by VideoSurfaceWidget; selfView first gets the local
     * preview in startMedia.
     */
    val otherView = MutableLiveData<View?>()
    val selfView = MutableLiveData<View?>()
    /**
     * When true, initModel neither starts media nor sends or confirms the call, and
     * BottomButtonWidget posts START straight away.
     */
    val isRestore = MutableLiveData(false)
    val isFaceMatch = MutableLiveData(false)
    val isVideoMatchRoom = MutableLiveData(false)
    val newbieText = MutableLiveData("")
    val videoDesc = MutableLiveData<String>()
    val otherInfo = MutableLiveData<User>()
    val carnieInfo = MutableLiveData<RouletteSwitchBean?>()

    @JvmField
    val taskInfo = MutableLiveData<VideoCallTaskBean?>()
    val taskDate = MutableLiveData<TaskDate>()
    val weekIntimacyVal = MutableLiveData<Int>()
    val isLackBalance = MutableLiveData<Boolean>()
    val isShowNoEnough = MutableLiveData<Boolean>()
    /**
     * Set true only by closeCall, after the status has moved to END.
     */
    val roomCloseEd = MutableLiveData(false)

    /**
     * Compared with the sender in twiceConfirmCall and onRoomEvent, so events from other users are
     * ignored.
     */
    var remoteId: String? = ""
    /**
     * Empty until known; joinMedia returns while it is empty, and twiceConfirmCall or onRoomEvent
     * fill it.
     */
    var roomId: String = ""
    var roomMode: String = ""
    var categoryId: String? = ""
    var timeStamp: Long = 0
    var officialSubsidy: String = ""
    /**
     * A value of 2 for a caller with a non-empty callTraceId makes initModel confirm the call
     * rather than send it.
     */
    var mEntranceType: Int = 0
    var answerTime: Int = 0
    var from: String = ""
    var fromSource: String = ""
    /**
     * Filled by refuseCall with the server's reply as JSON, only when that reply is a non-empty
     * map.
     */
    var callSummary: String? = null
    var openCameraStart: String = "0"
    var sendCallWaitTimeStamp: Long = 0
    var receiveCallWaitTimeStamp: Long = 0

    @JvmField
    var isChangeView = false

    @JvmField
    var isFaceDetector = false
    var skipPrompt = false
    var reciveRemoteLive = false
    var checkSendGift = false

    private var sourceValue = ""
    private var cameraStateSeen = false
    /**
     * Set by disableDestroyStop and read by release.
     */
    private var destroyStopDisabled = false

    val source: String
        get() = sourceValue

    val isCaller: Boolean
        /**
         * Without its own JVM name, this getter would clash with the isCaller() function below on
         * the JVM; both return the same value.
         */
        @JvmName("isCallerValue") get() = isCallerData.value == true

    val viewCallType: Int
        get() = callType.value ?: 0

    fun setSource(source: String) {
        sourceValue = source
    }

    fun isCaller(): Boolean = isCallerData.value == true

    fun isCameraOpen(): MutableLiveData<Boolean> = isCameraOpen

    fun isMicOpen(): MutableLiveData<Boolean> = isMicOpen

    fun isOtherCameraOpen(): MutableLiveData<Boolean> = isOtherCameraOpen

    fun isChangeView(): Boolean = isChangeView

    fun isFaceDetector(): Boolean = isFaceDetector

    fun isNoneFaceSkipPrompt(): Boolean = skipPrompt

    fun isReciveRemoteLive(): Boolean = reciveRemoteLive

    fun isCheckSendGift(): Boolean = checkSendGift

    /**
     * False for the first camera state shown on the screen, true for every later one.
     */
    fun isCameraOpenToast(): Boolean {
        // The first call returns false and sets the flag, so every later call returns true.
        val toast = cameraStateSeen
        cameraStateSeen = true
        return toast
    }

    /**
     * Example: a caller with entrance type 2 and a trace id confirms; a caller with type 0 sends
     * the call; a receiver only starts media here.
     */
    fun initModel() {
        getRouletteSwitch()
        if (isRestore.value != true) {
            startMedia()
        }
        if (isCaller() && isRestore.value != true && mEntranceType == 2 && StringUtils2.isNotEmpty(AppConstants.callTraceId)) {
            VideoCallSendCall.confirmCall(remoteId ?: "", AppConstants.callTraceId, fromSource, object : IRequestCallBack<ConfirmCallV2Bean> {
                // A failed confirmation ends the screen through closeCall without telling the
                // server.
                override fun onFailed() = closeCall()

                override fun onSuccess(result: ConfirmCallV2Bean?) {
                    onCallConfirmed()
                    // The status is set before the post, so LiveData observers and EventBus
                    // subscribers both see START.
                    videoCallStatus.value = VideoCallStatus.VIDEO_CALL_STATUS_START
                    EventBus.getDefault().post(VideoCallStatus.VIDEO_CALL_STATUS_START)
                }
            })
        } else if (isCaller() && isRestore.value != true) {
            VideoCallSendCall.sendCall(remoteId, AppConstants.callTraceId, fromSource, object : IRequestCallBack<JSONObject?> {
                override fun onFailed() = closeCall()

                // Nothing happens on success: the status stays WAIT until twiceConfirmCall moves
                // the caller on.
                override fun onSuccess(result: JSONObject?) {
                }
            })
        }
    }

    private fun startMedia() {
        BaseRoomManager.getInstance().init(getApplication<Application>())
        val room = RoomManager()
        room.userId = HiGameKit.getInstance().currentUserHiID
        // joinMedia later looks up the room through this singleton's roomView.
        VChatRoomHandlerInstance.instance.bindRoomManager(room)
        room.initMedia()
        room.startPreview()
        BeautyEffectStore.setRoomManager(room)
        selfView.value = room.localVideoView
        // A caller tries to join at once, but joinMedia returns while roomId is empty; a receiver
        // joins through its answer or a room event.
        if (isCaller()) {
            joinMedia()
        }
    }

    /**
     * Joins the engine to the call's room once the room is known.
     */
    fun joinMedia() {
        // Safe to reach from several paths: it returns until both a room and a roomId exist.
        val room = VChatRoomHandlerInstance.instance.roomView ?: return
        if (StringUtils2.isEmpty(roomId)) {
            return
        }
        room.setRoomId(roomId)
        // The second argument is true whenever isMicOpen is false or unset.
        room.connectMedia(true, isMicOpen.value != true)
    }

    /**
     * Tells the caller that this side confirmed the call.
     */
    fun onCallConfirmed() {
        VideoCallSendCall.instance.sendEventMessage(ImEvent.VIDEO_MATCHING_RECIVE_CAL_VIDEO.eventId, remoteId)
        ToastUtil.show("通话连接中")
    }

    /**
     * The other side confirmed this side's call: the second confirmation gives the call's room.
     */
    fun twiceConfirmCall(fr: String) {
        // Example: a confirmation arriving after START, or from a user other than remoteId, is
        // ignored.
        if (!isCaller() || videoCallStatus.value != VideoCallStatus.VIDEO_CALL_STATUS_WAIT || fr != remoteId) {
            return
        }
        disposables.add(ApiHelper.getApiService().twiceConfirmCallV2(remoteId, 3, AppConstants.videoCallTraceId)
            .compose(ResponseTransformer.handleNoToast())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                // Keeps the earlier roomId when the reply carries none.
                roomId = it.roomId ?: roomId
                // Joins before the status becomes START, so observers of START find the room
                // already connecting.
                joinMedia()
                videoCallStatus.value = VideoCallStatus.VIDEO_CALL_STATUS_START
                EventBus.getDefault().post(VideoCallStatus.VIDEO_CALL_STATUS_START)
            }, { refuseCall() }))
    }

    /**
     * The server's enter-room event gives the confirming side the call's room.
     */
    fun onRoomEvent(event: RoomMessageEvent) {
        // All three must hold: the event id matches the enter-room id as a string, the sender is
        // remoteId, and the room id is not empty.
        if (event.eventid != ImEvent.VOICCE_VOICE_ENTER_ROOM.eventId.toString() || event.fromId != remoteId
            || StringUtils2.isEmpty(event.roomid)) {
            return
        }
        roomId = event.roomid
        joinMedia()
    }

    @SuppressLint("CheckResult")
    fun requestOtherInfo() {
        val uid = remoteId
        if (StringUtils2.isEmpty(uid)) {
            return
        }
        disposables.add(ApiHelper.getApiService().getUserProfile("getUserProfile", uid, "1")
            .compose(ResponseTransformer.handleNoToast())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ otherInfo.value = it }, { }))
    }

    fun getRouletteSwitch() {
        // Uses remoteId and roomId as they are now; from initModel, roomId may still be empty.
        disposables.add(ApiHelper.getApiService().getRouletteSwitch("getRouletteSwitch", remoteId, roomId)
            .compose(ResponseTransformer.handleNoToast())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ carnieInfo.value = it }, { }))
    }

    fun getTaskInfo() {
    }

    fun loadTaskDate() {
    }

    fun sendTaskDate() {
        LogEventUtils.logEventWithInner("videochat_speed_task", remoteId)
    }

    fun disposLight() {
    }

    fun checkCallSendGift() {
        checkSendGift = true
    }

    fun switchCamera() {
        // Only logs the current side; isCameraFront is not changed here.
        LogEventUtils.logEventSimple(if (isCameraFront.value == true) "c_videochat_camera_front" else "c_videochat_camera_back")
    }

    fun muteCamera(mute: Boolean) {
        // Example: mute true with the camera open (true) sets false; mute true with it already
        // false changes nothing and wakes no observer.
        if (isCameraOpen.value == mute) {
            isCameraOpen.value = !mute
        }
    }

    /**
     * Hangs up: tells the server with the call's user and room, then closes the screen.
     */
    fun refuseCall() {
        val params = HashMap<String, String>()
        // A null remoteId is sent as an empty string.
        params["remoteUid"] = remoteId ?: ""
        params["roomId"] = roomId
        disposables.add(ApiHelper.getApiService().refuseCall(params)
            .compose(ResponseTransformer.handleNoToast())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                if (it is Map<*, *> && it.isNotEmpty()) callSummary = Gson().toJson(it)
                // Success and error both reach closeCall, so the screen closes even when the
                // server call fails.
                closeCall()
            }, { closeCall() }))
    }

    fun ignoreMatch() {
        // Closes locally without telling the server, unlike onCallTimeOut, which goes through
        // refuseCall.
        closeCall()
    }

    fun onCallTimeOut() {
        refuseCall()
    }

    fun logEvent() {
        LogEventUtils.logEventWithInner("c_videochat_hangup", "caller")
    }

    fun receiveLogEvent() {
        LogEventUtils.logEventWithInner("c_videochat_hangup", "receiver")
    }

    fun showFaceDetectdDialog() {
    }

    /**
     * The call moves on in a floating window, so release() must keep it running.
     */
    fun disableDestroyStop() {
        destroyStopDisabled = true
    }

    private fun closeCall() {
        // END is set before roomCloseEd, so observers of roomCloseEd already see the final status.
        videoCallStatus.value = VideoCallStatus.VIDEO_CALL_STATUS_END
        roomCloseEd.value = true
    }

    fun release() {
        disposables.clear()
        if (!destroyStopDisabled) {
            // Unlike closeCall, roomCloseEd is not set here.
            videoCallStatus.value = VideoCallStatus.VIDEO_CALL_STATUS_END
        }
    }

    override fun onCleared() {
        // Clears again in case release was never called.
        disposables.clear()
        super.onCleared()
    }
}
