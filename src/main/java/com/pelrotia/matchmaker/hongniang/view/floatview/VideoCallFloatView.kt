/*
 * Runs the floating window of an ongoing video call: it shows the remote video, bills call-time
 * gifts, watches that the room is still alive and tears the call down. The constructor registers
 * with EventBus, starts a one-second Handler tick for gift checks, starts a ten-second room poll
 * and installs a media adapter on the shared room view. Events from EventBus, the poll and the
 * tick all lead into exitCallRoom. That path then runs through exitRoom and reportCallEnd, which
 * releases media, writes a call-summary chat message and dismisses the window. The `exiting` flag
 * keeps that chain from starting twice, and onDetachedFromWindow stops both timers and unregisters
 * from EventBus.
 */
package com.pelrotia.matchmaker.hongniang.view.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.cosmos.mdlog.MDLog
import com.google.gson.Gson
import com.talvetra.baseroom.callback.RoomHttpCallback
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.CameraControlBean
import com.pelrotia.matchmaker.bean.CheckCallGiftBean
import com.pelrotia.matchmaker.bean.HangUpBean
import com.pelrotia.matchmaker.bean.SenderNoMoney
import com.pelrotia.matchmaker.bean.SenderSendGift
import com.pelrotia.matchmaker.bean.VideoCallRoomEntity
import com.pelrotia.matchmaker.bean.eventbean.CheckRoomMode
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.NeedRechargeDialog
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.utils.RoomMediaAdapter
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.HnObserver
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.widget.widgetimpl.manager.FaceDetectManager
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

/**
 * Holds no call data of its own: every call field is read from and written to
 * `VChatRoomHandlerInstance.getInstance().videoCallRoom`, so a room entity must be set before this
 * view is built.
 */
class VideoCallFloatView(context: Context) : BaseFloatView(context, R.layout.layout_videocall_suspend) {

    /**
     * Uses the Handler(Callback) constructor, so ticks run on the looper of the constructing
     * thread, which for a view is the main thread; message what=1 is the only one handled.
     */
    private val handler: Handler = Handler { msg -> handleCheckTimerMessage(msg) }

    var surfaceView: RelativeLayout? = null
    var layoutCloseCamera: LinearLayout? = null
    var ivBack: ImageView? = null
    /**
     * Holds the subscription of the ten-second room poll, captured in
     * RoomChangeObserver.onSubscribe; disposeTimer stops that poll only, not the one-second
     * Handler tick.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Counts consecutive CheckRoomMode events whose mode is not "callVideo"; any matching event
     * resets it to 0.
     */
    var count: Int = 0
    /**
     * Set while an exit request is in flight so that repeated hang-up triggers (events, poll
     * errors) start only one exit chain; cleared by resetCallState, by the leave callbacks and
     * before each retry.
     */
    private var exiting = false
    /**
     * Total failed exit requests; it is never reset in the shown code, so it counts across every
     * exitCallRoom call on this view.
     */
    private var exitRetryCount = 0
    /**
     * Number of ApiException poll failures since the last successful room-info response that
     * returned a Map.
     */
    private var roomInfoFailCount = 0

    init {
        EventBus.getDefault().register(this)
        surfaceView = findViewById(R.id.float_surface_view)
        layoutCloseCamera = findViewById(R.id.layout_close_camera)
        ivBack = findViewById(com.pelrotia.xinpei.R.id.iv_back)
        visibility = View.VISIBLE
        // The EventBus registration above needs the matching unregister in onDetachedFromWindow,
        // or the bus keeps a reference to this view after it leaves the window.
        this.startCheckTimer()
        stickyEdge = false
        canMultiClicked = true
        initRoomChangeListener()
        // Any adapter installed earlier on the shared room view is replaced here, and
        // resetCallState later sets it to null.
        VChatRoomHandlerInstance.getInstance().roomView?.setMediaAdapter(RoomMediaAdapter(object : RoomMediaAdapter.MediaCallback {
            override fun currentUserJoinMediaSuccess(channelId: String?, uid: Long) {}

            override fun firstRemoteVideoDecodedOfUid(uid: Long) {
                // The placeholder layout is visible only while no remote video is attached, so a
                // decoded frame replaces the surface content only in that state and is ignored
                // otherwise.
                if (!(layoutCloseCamera?.visibility == View.VISIBLE)) {
                    return
                }
                val remoteView = VChatRoomHandlerInstance.getInstance().roomView?.getRemoteView(uid)
                if (remoteView == null) {
                    return
                }
                surfaceView?.removeAllViews()
                attachRemoteView(remoteView)
                // Records on the shared entity that remote video now shows and which view it is,
                // so other code can read that state.
                VChatRoomHandlerInstance.getInstance().videoCallRoom?.receiveFirstView = false
                VChatRoomHandlerInstance.getInstance().videoCallRoom?.reciveRemoteLive = true
                VChatRoomHandlerInstance.getInstance().videoCallRoom?.otherView = remoteView
                layoutCloseCamera?.visibility = View.GONE
            }

            override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {}

            override fun reportAudioVolumeSpeakers(speakers: Map<String, String>?) {}

            // Face counts reach FaceDetectManager only when detection is on for this call and
            // noneFaceSkipPrompt is false.
            override fun faceDetectd(faceCount: Int) {
                if (VChatRoomHandlerInstance.getInstance().videoCallRoom?.isFaceDetector == true) {
                    if (VChatRoomHandlerInstance.getInstance().videoCallRoom?.noneFaceSkipPrompt == false) {
                        FaceDetectManager.faceDetected(faceCount)
                    }
                }
            }

        }))
        // The callback gets the entity as it is at construction time and reads its fields live; a
        // later replacement of videoCallRoom is not seen by it.
        val videoCallRoom = VChatRoomHandlerInstance.getInstance().videoCallRoom
        if (videoCallRoom != null) {
            FaceDetectManager.updateCallBack(VideoCallFaceDetectCallback(videoCallRoom))
        }
    }

    /**
     * Adapts a VideoCallRoomEntity to FaceDetectManager.CallBack by passing through its
     * face-detection flag and call start timestamp.
     */
    class VideoCallFaceDetectCallback(private val entity: VideoCallRoomEntity) : FaceDetectManager.CallBack {
        override fun getIsFaceDetector(): Boolean {
            return entity.isFaceDetector
        }

        override fun getTimeStamp(): Long {
            return entity.timeStamp
        }

        /**
         * Left empty, so a request from FaceDetectManager to show a dialog does nothing through
         * this callback.
         */
        override fun showFaceDetectdDialog() {
        }
    }

    /**
     * Each call schedules a single message one second ahead; handleCheckTimerMessage calls this
     * again after every tick, which keeps the loop running until removeMessages(1) runs.
     */
    private fun startCheckTimer() {
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    // Ticks every second; checks whether a call-time gift is due and reschedules itself
    private fun handleCheckTimerMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            val nowTimeStamp = System.currentTimeMillis()
            // Elapsed whole seconds modulo 60 must equal 55. For example, 115000 ms after
            // timeStamp gives 115 s, and 115 % 60 = 55, so a check fires. The `!!` requires
            // videoCallRoom to be set on every tick.
            if ((nowTimeStamp - VChatRoomHandlerInstance.getInstance().videoCallRoom!!.timeStamp) / 1000 % 60 == 55L) {
                requestCheckGift()
            }
            startCheckTimer()
        }
        return true
    }

    /**
     * Ends the call locally. An empty or unparsable callTimeString only dismisses the window;
     * otherwise a JSON summary is stored as a chat message first. The window is dismissed on every
     * path.
     */
    private fun reportCallEnd(payBy: String?, callTimeString: String?) {
        var msg = ""
        FaceDetectManager.release()
        // Media is released and `exiting` is cleared before anything is parsed, so a parse failure
        // below still leaves the room released.
        resetCallState()
        // exitRoom's plain callback passes "" here, so that path dismisses without writing a
        // summary message.
        if (StringUtils2.isEmpty(callTimeString)) {
            VideoCallFloatManager.dismiss(context, true)
            return
        }
        val map = HashMap<String, Any?>()
        var timeSecond = 0L
        var timeStr = ""
        try {
            val jsonObject = JSONObject(callTimeString)
            timeStr = jsonObject.optString("callTime")
            timeSecond = NumberUtil.parseLong(timeStr)
            map["callTime"] = jsonObject.optString("callTime", "")
            // Only reason "16" adds the reason and its noFaceCardTips text to the summary.
            if ("16" == payBy) {
                map["reason"] = payBy
                map["text"] = jsonObject.optString("noFaceCardTips")
            }
            val isPayer = VChatRoomHandlerInstance.getInstance().videoCallRoom?.isPayer == true
            // The payer's summary is built from callGiftTotal and callFreeCard; the other side's
            // summary is built from callMoneyIntegral and callGiftMoneyIntegral.
            if (isPayer) {
                val amount = jsonObject.optString("callGiftTotal")
                val freeCard = jsonObject.optString("callFreeCard")
                map["des1"] = "消费爱心：$amount"
                // A non-numeric callFreeCard throws here, so the catch runs and msg stays "",
                // which means the window is dismissed without a message.
                if (StringUtils2.isNotEmpty(freeCard) && freeCard.toInt() > 0) map["des2"] = "消费视频体验卡：${freeCard}张"
            } else {
                val callIncome = jsonObject.optString("callMoneyIntegral")
                val giftIncome = jsonObject.optString("callGiftMoneyIntegral")
                map["des1"] = "通话收益：${callIncome}积分"
                map["des2"] = "礼物收益：${giftIncome}积分"
            }

            msg = Gson().toJson(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // msg is empty only when JSON parsing or building failed above.
        if (StringUtils2.isEmpty(msg)) {
            VideoCallFloatManager.dismiss(context, true)
            return
        }
        // A callType of 1 uses the by-gender message variant. In every branch the caller's own ID
        // goes first and the callee's ID second, and formatDuration turns callTime into the
        // visible duration.
        if (VChatRoomHandlerInstance.getInstance().videoCallRoom?.callType == 1) {
            if (VChatRoomHandlerInstance.getInstance().videoCallRoom?.isCaller == true) {
                MessageUtils.addVideoChatMessageByGender(HiGameKit.getInstance().currentUserHiID, VChatRoomHandlerInstance.getInstance().videoCallRoom?.remoteId, "视频速配：" + formatDuration(timeSecond), msg)
            } else {
                MessageUtils.addVideoChatMessageByGender(VChatRoomHandlerInstance.getInstance().videoCallRoom?.remoteId, HiGameKit.getInstance().currentUserHiID, "视频速配：" + formatDuration(timeSecond), msg)
            }
        } else {
            if (VChatRoomHandlerInstance.getInstance().videoCallRoom?.isCaller == true) {
                MessageUtils.addVideoChatMessage(HiGameKit.getInstance().currentUserHiID, VChatRoomHandlerInstance.getInstance().videoCallRoom?.remoteId, "视频通话: " + formatDuration(timeSecond), msg)
            } else {
                MessageUtils.addVideoChatMessage(VChatRoomHandlerInstance.getInstance().videoCallRoom?.remoteId, HiGameKit.getInstance().currentUserHiID, "视频通话: " + formatDuration(timeSecond), msg)
            }
        }


        VideoCallFloatManager.dismiss(context, true)
    }

    /**
     * Sends one gift on behalf of this user for the current room and remote user; roomId and
     * remoteId must be non-null or the `!!` throws before the request is built.
     */
    @SuppressLint("CheckResult")
    private fun sendGift8(category: String, productId: String, count: Int) {
        val jsonMap = HashMap<String, Any>()
        val extMap = HashMap<String, Any>()
        extMap["callTraceId"] = AppConstants.callTraceId
        extMap["sceneType"] = 1
        extMap["innerSource"] = "from_voicce"
        val random = Random()
        // generate_id is random in the range 0 to 999999999 and differs on every send.
        val generateId = random.nextInt(1000000000)
        extMap["generate_id"] = generateId
        val channelKey = ApiHelper.channel_key
        extMap["channelKey"] = channelKey
        val configMap = MomoKit.configMap
        if (configMap != null) {
            val abstrategy = configMap["ab_strategy"]
            if (abstrategy is String && StringUtils2.isNotEmpty(abstrategy)) {
                extMap["_ab_strategy_"] = abstrategy
            }
        }
        extMap["pickUpType"] = "0"
        extMap["to_role"] = false
        extMap["class1"] = "12"
        jsonMap["is_package"] = "0"
        // The ext map is sent as a JSON string inside the request map, not as a nested object.
        jsonMap["scene_id"] = VChatRoomHandlerInstance.getInstance().videoCallRoom?.roomId!!
        jsonMap["remote_id"] = VChatRoomHandlerInstance.getInstance().videoCallRoom?.remoteId!!
        jsonMap["category"] = category
        jsonMap["gift_id"] = productId
        jsonMap["num"] = count
        jsonMap["ext"] = Gson().toJson(extMap)
        ApiHelper.getGiftService().sendGift(jsonMap)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleNoToast())
                .subscribe({ s ->
                    MDLog.i("---------->", "sendRealGift success")
                    // After a successful send, a balance below lovePrice opens the recharge
                    // dialog; this requires the view's context to be an AppCompatActivity.
                    if (NumberUtil.parseLong(s.balance) < VChatRoomHandlerInstance.getInstance().videoCallRoom!!.lovePrice) {
                        // The dialog gets the seconds into the current call minute, for example 0
                        // for 120 s elapsed or 55 for 115 s.
                        val second = (System.currentTimeMillis() - VChatRoomHandlerInstance.getInstance().videoCallRoom!!.timeStamp) / 1000 % 60
                        NeedRechargeDialog.show(context as AppCompatActivity, VChatRoomHandlerInstance.getInstance().videoCallRoom!!.remoteId!!, second.toInt(), NumberUtil.parseInt(category), if (VChatRoomHandlerInstance.getInstance().videoCallRoom?.callType == 1) "c_quickmatch_follow02" else "from_videochat_calling")
                    }
                }) { t ->
                    MDLog.i("---------->", "sendRealGift failed")
                    ToastUtil.showToast(t.message)
                    t.printStackTrace()
                }
    }

    /**
     * Formats seconds as zero-padded MM:SS, with minutes not capped: 125 gives "02:05", 600 gives
     * "10:00", 6000 gives "100:00", and 0 or any negative value gives "00:00".
     */
    private fun formatDuration(duration: Long): String {
        if (duration <= 0) {
            return "00:00"
        }
        val timeStr = StringBuilder()
        var minute: Long = 0
        minute = duration / 60L
        if (minute >= 10) {
            timeStr.append(minute)
            timeStr.append(":")
        } else {
            timeStr.append("0")
            timeStr.append(minute)
            timeStr.append(":")
        }

        val second: Long = duration % 60
        if (second >= 10) {
            timeStr.append(second)
        } else {
            timeStr.append("0")
            timeStr.append(second)
        }
        return timeStr.toString()
    }

    /**
     * Leaves the media side of the call in an off state: detaches the adapter, mutes the mic,
     * closes the camera, resets the seat, releases the room and clears the shared callTraceId.
     */
    fun resetCallState() {
        VChatRoomHandlerInstance.getInstance().roomView?.setMediaAdapter(null)
        VChatRoomHandlerInstance.getInstance().roomView?.setMicMuted(true)
        VChatRoomHandlerInstance.getInstance().roomView?.setCameraClosed(true)
        VChatRoomHandlerInstance.getInstance().roomView?.setSeatState(0)
        VChatRoomHandlerInstance.getInstance().roomView?.releaseRoom()
        AppConstants.callTraceId = ""
        // Clearing `exiting` here means a later exitCallRoom can run a fresh exit chain.
        exiting = false
    }

    fun clearSurfaceView() {
        surfaceView?.removeAllViews()
    }

    /**
     * Disposes only when a subscription exists and is still active, so calling it more than once
     * has no further effect.
     */
    private fun disposeTimer() {
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
    }

    /**
     * Asks the server whether a call-time gift is due. Nothing is sent without a room, a remoteId
     * or the isCheckSendGift flag, and a gift goes out only when the response's sendStatus is 1.
     */
    private fun requestCheckGift() {
        if (VChatRoomHandlerInstance.getInstance().videoCallRoom == null)
            return
        if (StringUtils2.isEmpty(VChatRoomHandlerInstance.getInstance().videoCallRoom?.remoteId) || VChatRoomHandlerInstance.getInstance().videoCallRoom?.isCheckSendGift == false)
            return

        // The last argument is 3 for callType 1 and 2 for any other call type.
        ApiHelper.getApiService().checkCallTimeGift(VChatRoomHandlerInstance.getInstance().videoCallRoom?.remoteId, AppConstants.callTraceId, if (VChatRoomHandlerInstance.getInstance().videoCallRoom?.callType == 1) 3 else 2)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(Consumer<CheckCallGiftBean> { checkCallGiftBean ->
                    if (checkCallGiftBean.sendStatus == 1) {
                        sendGift8(checkCallGiftBean.category.toString(), checkCallGiftBean.productId, checkCallGiftBean.count)
                    }
                }, Consumer<Throwable> { it.printStackTrace() })
    }

    /**
     * The listener is attached one second later, so taps in the first second after this call still
     * reach whatever listener the button had before.
     */
    fun setBackClickListener(listener: OnClickListener) {
        ivBack?.let { btnBack ->
            btnBack.postDelayed({
                btnBack.setOnClickListener(listener)
            }, 1000)
        }
    }

    /**
     * A null view shows the closed-camera placeholder instead. An Android view can have only one
     * parent, so a non-null view is removed from its old parent before it is added, or addView
     * would throw.
     */
    fun attachRemoteView(remoteView: View?) {
        if (remoteView == null) {
            setCloseLayoutVisible(false)
            return
        }
        (remoteView.parent as? ViewGroup)?.removeView(remoteView)
        surfaceView?.addView(remoteView)
    }

    /**
     * Passing false makes the placeholder visible, while true leaves it as it is; only
     * firstRemoteVideoDecodedOfUid hides it again.
     */
    fun setCloseLayoutVisible(show: Boolean) {
        if (!show) {
            layoutCloseCamera?.visibility = View.VISIBLE
        }
    }

    /**
     * First stage of hanging up: asks the server to exit the room, then runs exitRoom on success.
     * With no roomId it skips the network and goes straight to reportCallEnd.
     */
    fun exitCallRoom(payBy: String) {
        if (exiting) {
            return
        }

        // Every exit trigger reaches this point; the `exiting` guard above drops calls made while
        // a request is still pending.
        val roomId = VChatRoomHandlerInstance.getInstance().videoCallRoom?.roomId
        if (!TextUtils.isEmpty(roomId)) {
            exiting = true
            val params = HashMap<String, String>()
            params["reason"] = payBy
            params["callTraceId"] = AppConstants.callTraceId
            params["roomId"] = roomId!!
            // A failed result clears `exiting` and calls this method again. Because exitRetryCount
            // is counted across calls, the fourth failure in total goes on to exitRoom.
            VChatRoomHandlerInstance.getInstance().roomView?.exitRoomRequest(params, object : RoomHttpCallback {
                override fun callback(result: Int, message: String?, data: Map<String, Any>?) {
                    if (result == 0) {
                        exitRoom(payBy)
                    } else {
                        // retry the exit request up to three times, then leave anyway
                        exitRetryCount++
                        if (exitRetryCount > 3) {
                            exitRoom(payBy)
                        } else {
                            exiting = false
                            exitCallRoom(payBy)
                        }

                    }
                }

                override fun callbackOb(result: Int, roomId: String?, message: String?) {}
            })
            return
        }

        LogEventUtils.logEventWithInner("callback", "4")
        reportCallEnd(payBy, null)
    }

    /**
     * Second stage: disposes the room poll and sends the leave request. Both callback methods
     * clear `exiting` and end in reportCallEnd; with no roomId it reports the end directly.
     */
    fun exitRoom(payBy: String?) {
        val roomId = VChatRoomHandlerInstance.getInstance().videoCallRoom?.roomId
        if (!TextUtils.isEmpty(roomId)) {
            disposeTimer()
            val params = HashMap<String, String>()
            // A null payBy is sent as reason "2".
            params["reason"] = payBy ?: "2"
            params["callTraceId"] = AppConstants.callTraceId
            params["roomId"] = roomId!!
            VChatRoomHandlerInstance.getInstance().roomView?.leaveRoomRequest(params, object : RoomHttpCallback {
                override fun callback(result: Int, message: String?, data: Map<String, Any>?) {
                    exiting = false
                    LogEventUtils.logEventWithInner("callback", "1 $message")
                    // Passes "" as the call time, so this path dismisses without a summary
                    // message.
                    reportCallEnd(payBy, "")
                }

                override fun callbackOb(result: Int, roomId: String?, message: String?) {
                    exiting = false
                    LogEventUtils.logEventWithInner("callback", "2")
                    MDLog.i("---------->", "exitroom success")
                    // The message is passed on as the call-time JSON that reportCallEnd parses
                    // into the summary.
                    reportCallEnd(payBy, message)
                }
            })
            return
        }

        LogEventUtils.logEventWithInner("callback", "3")
        reportCallEnd(payBy, null)
    }

    /**
     * Starts the ten-second room poll; the subscription is captured by
     * RoomChangeObserver.onSubscribe and stopped through disposeTimer.
     */
    @SuppressLint("CheckResult")
    fun initRoomChangeListener() {
        Observable.interval(10000, TimeUnit.MILLISECONDS).compose(TheadHelper.applySchedulers()).subscribe(RoomChangeObserver())
    }

    /**
     * A HangUpBean event always starts an exit with reason "4".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HangUpBean) {
        LogEventUtils.logEventWithInner("exitRoom", "f HangUp")
        exitCallRoom("4")
    }

    /**
     * Exits only on the sixth consecutive event whose mode is not "callVideo" (count goes from 5
     * to 6); a "callVideo" event in between restarts the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeChanged(event: CheckRoomMode) {
        if (!StringUtils2.equals(event.roomMode, "callVideo")) {
            count++
            if (count > 5) {
                LogEventUtils.logEventWithInner("exitRoom", "f CheckRoomMode")
                exitCallRoom("4")
                return
            }
        } else {
            count = 0
        }
    }

    /**
     * Adds each gift price to the payer's running payerPrice on the shared entity; the event is
     * ignored when no call room is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SenderSendGift) {
        if (VChatRoomHandlerInstance.getInstance().videoCallRoom != null) {
            val payerPrice = VChatRoomHandlerInstance.getInstance().videoCallRoom?.payerPrice!! + event.price
            VChatRoomHandlerInstance.getInstance().videoCallRoom?.payerPrice = payerPrice
        }
    }

    /**
     * Only informs the user that the other side's balance is low; the dialog's listener reacts to
     * neither button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SenderNoMoney) {
        AlertUtil.showOneButtonDialog(HiGameKit.getTopActivity(), "对方余额不足，可能导致通话结束，可以提醒一下对方充值哦~", "我知道了", NoMoneyDialogListener())
    }

    /**
     * Both button handlers are empty, so closing the dialog has no effect on the call.
     */
    class NoMoneyDialogListener : AlertUtil.DialogListener {
        override fun negativeClick() {

        }

        override fun positiveClick() {

        }

    }

    /**
     * Dispatches room IM events by numeric ID: gift events, exit events, face-detection
     * continuation and remote mic changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(roomMessageEvent: RoomMessageEvent) {
        // Integer.parseInt throws on an eventid that is not numeric, and nothing here catches
        // that.
        val eventid = Integer.parseInt(roomMessageEvent.eventid)
        if (eventid == ImEvent.VIDEO_SEND_GIFT.eventId || eventid == ImEvent.VOICCE_VOICE_SEND_GIFT.eventId) {
            MDLog.i("---------->", "receive sendgift event")
            val jsonObject = JSONObject(roomMessageEvent.dataString)
            val category = jsonObject.optString("category")
            val productId = jsonObject.optString("productId")
            val count = jsonObject.optInt("count")
            // A gift event received here makes this side send the same category, product and count
            // through sendGift8.
            sendGift8(category, productId, count)
        } else if (eventid == 1514) {
            MDLog.i("---------->", "receive exitroom event")
            val jsonObject = JSONObject(roomMessageEvent.dataString)
            // Event 1514 exits with the reason given in its data, or "2" when the data has none.
            val payBy = jsonObject.optString("reason", "2")
            LogEventUtils.logEventWithInner("exitRoom", "f SEND_DISSOLVE_ROOM")
            exitCallRoom(payBy)
        } else if (eventid == 50000008) {
            // Event 50000008 exits with reason "2".
            LogEventUtils.logEventWithInner("exitRoom", "f HEARD_BRING_END")
            exitCallRoom("2")
        } else if (eventid == ImEvent.VIDEO_FACE_CONTINUE_FORMATION.eventId) {
            FaceDetectManager.onCallContinue()
        } else if (eventid == ImEvent.CALL_REMOTE_CLOSE_MIC.eventId) {
            // The two mic events only update remoteMicStatus on the entity; nothing in this view
            // changes because of them.
            VChatRoomHandlerInstance.getInstance().videoCallRoom?.remoteMicStatus = false
        } else if (eventid == ImEvent.CALL_REMOTE_OPEN_MIC.eventId) {
            VChatRoomHandlerInstance.getInstance().videoCallRoom?.remoteMicStatus = true
        }
    }

    /**
     * A camera-closed event shows the placeholder; a camera-open event leaves it visible until a
     * remote frame is decoded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(cameraControlBean: CameraControlBean) {
        MDLog.i("---------->", "receive cameraEvent " + cameraControlBean.isOpen)
        setCloseLayoutVisible(cameraControlBean.isOpen)
        VChatRoomHandlerInstance.getInstance().videoCallRoom?.otherCameraOpen = cameraControlBean.isOpen
    }

    /**
     * Stops the gift tick (message 1), the room poll and EventBus delivery, so no timer or event
     * reaches a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler?.removeMessages(1)
        disposeTimer()
        EventBus.getDefault().unregister(this)

    }

    /**
     * Inner class so that its callbacks can update roomInfoFailCount, timerDisposable and the exit
     * flow of the enclosing view.
     */
    inner class RoomChangeObserver : HnObserver() {
        /**
         * Runs on each ten-second tick. With a roomId it requests the room info; without one it
         * stops polling.
         */
        override fun onHnNext(t: Any) {
            val roomId = VChatRoomHandlerInstance.getInstance().videoCallRoom?.roomId
            if (!TextUtils.isEmpty(roomId)) {
                val params = HashMap<String, Any>()
                params["roomId"] = roomId!!
                ApiHelper.getApiService().userRoomInfo(params)
                        .compose(TheadHelper.applySchedulers())
                        .compose(ResponseTransformer.handleResult())
                        .subscribe(Consumer<Any> { onRoomInfoSuccess(it) }, Consumer<Throwable> { onRoomInfoError(it) })
                return
            }
            disposeTimer()
        }

        /**
         * Only a Map result counts as success and resets the failure counter.
         */
        private fun onRoomInfoSuccess(result: Any?) {
            if (result is Map<*, *>) {
                roomInfoFailCount = 0
            }
        }

        /**
         * Errors other than ApiException are ignored and do not count as failures.
         */
        private fun onRoomInfoError(error: Any?) {
            if (error is ApiException) {
                // Codes 404 and 408 end the call at once with reason "2".
                if (error.code == 404 || error.code == 408) {
                    disposeTimer()
                    exitCallRoom("2")
                } else if (error.code == 103) {
                    // Code 103 ends the call only after two earlier ApiException failures with no
                    // Map success in between. Example: two failed polls bring the counter to 2, so
                    // a 103 on the next poll exits.
                    if (roomInfoFailCount >= 2) {
                        disposeTimer()
                        exitCallRoom("2")
                    }
                }
                // The counter rises for every ApiException, including the failure that triggered
                // an exit.
                roomInfoFailCount++
            }
        }

        /**
         * Stores the interval's Disposable so that disposeTimer can stop polling from anywhere in
         * the view.
         */
        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            timerDisposable = d
        }
    }

}
