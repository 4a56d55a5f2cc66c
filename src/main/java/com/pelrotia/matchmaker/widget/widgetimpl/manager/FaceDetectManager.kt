/*
 * Tracks how long a video call goes without a detected face, and once that lasts over 20 seconds
 * asks the callback to show a dialog, may send an IM event to the remote user, and sets a
 * cooldown. Callers start with init, which resets all state through obtain, then pass each
 * detection result to faceDetected, and finish with release, which logs any open no-face stretch
 * before resetting. All state lives in this singleton, so it tracks one call at a time. The
 * cooldown length depends on how long ago the callback's timestamp was, measured against two
 * second limits read from a comma-separated config string, with defaults 180 and 600.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.manager

import com.cosmos.mdlog.MDLog
import com.cosmos.photon.im.messagebody.PhotonIMTextBody
import com.google.gson.Gson
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2

object FaceDetectManager {
    /**
     * No-face duration in milliseconds after which the dialog may appear.
     */
    private const val FACE_DETECT_TIME: Long = 20 * 1000
    /**
     * 0 means no cooldown yet, -1 means no further dialogs until obtain runs, and any other value
     * is the epoch millisecond after which the dialog may show again.
     */
    private var faceDetectNeedShowTimeStamp = 0L
    /**
     * Time a face was last seen, or of the first no-face report if none was seen yet; 0 means
     * unset.
     */
    private var faceDetectTimeStamp = 0L
    var isFirstShowDialog = true
    /**
     * Start of the current no-face stretch, used only for logging; 0 while no stretch is open.
     */
    private var eventFaceDetectTime = 0L

    private var remoteUid: String? = null
    private var startUid: String? = null
    private var targetUid: String? = null
    private var class1: String? = null

    private var mCallBack: CallBack? = null


    // num > 0: a face is present; otherwise the no-face time keeps running
    fun faceDetected(num: Int) {
        if (num > 0) {
            faceDetectTimeStamp = System.currentTimeMillis()
            updateLogEvent(faceDetectTimeStamp)
            eventFaceDetectTime = 0
        } else {
            // Only the first no-face report after a face sets this, so the logged stretch covers
            // the whole run.
            if (eventFaceDetectTime == 0L) {
                eventFaceDetectTime = System.currentTimeMillis()
            }
            // A session that starts without a face starts the clock here, so the dialog comes at
            // least 20 seconds later rather than at once.
            if (faceDetectTimeStamp == 0L) {
                faceDetectTimeStamp = System.currentTimeMillis()
                return
            }
            // Example: last face at t=0 and a report at t=21000 passes; faceDetectTimeStamp is not
            // reset afterwards, so only the cooldown spaces out repeated dialogs.
            if (System.currentTimeMillis() - faceDetectTimeStamp > FACE_DETECT_TIME) {
                // -1 is set by updateCallContinue once the callback timestamp is older than the
                // second limit, or when there is no callback.
                if (faceDetectNeedShowTimeStamp == -1L) {
                    return
                }
                if (faceDetectNeedShowTimeStamp == 0L || System.currentTimeMillis() > faceDetectNeedShowTimeStamp) {
                    mCallBack?.showFaceDetectdDialog()
                    if (mCallBack?.getIsFaceDetector() == true) {
                        sendMsg(ImEvent.VIDEO_FACE_IN_FORMATION.getEventId(), remoteUid)
                    }
                    // Without a new cooldown, every later no-face report would show the dialog
                    // again.
                    updateCallContinue()
                }
            }
        }

    }

    fun init(
        remoteUid: String?,
        startUid: String?,
        targetUid: String?,
        class1: String?,
        callBack: CallBack?
    ) {
        // obtain clears mCallBack too, so it must run before the new values are assigned.
        obtain()
        this.remoteUid = remoteUid
        this.startUid = startUid
        this.targetUid = targetUid
        this.class1 = class1
        this.mCallBack = callBack
    }

    fun obtain() {
        faceDetectTimeStamp = 0
        eventFaceDetectTime = 0
        faceDetectNeedShowTimeStamp = 0
        mCallBack = null
        remoteUid = null
        startUid = null
        targetUid = null
        class1 = null
        isFirstShowDialog = true
    }

    fun onCallContinue(){
        updateCallContinue()
    }

    /**
     * Example with defaults 180 and 600: a callback timestamp 100 s old gives now + 60 s, 300 s
     * old gives now + 3 min, and 700 s old or a null callback gives -1.
     */
    private fun updateCallContinue() {
        if (mCallBack != null && System.currentTimeMillis() - mCallBack!!.getTimeStamp()
                <= getCoolOneTime() * 1000
        ) {
            faceDetectNeedShowTimeStamp = System.currentTimeMillis() + 60 * 1000;
        } else if (mCallBack != null && System.currentTimeMillis() - mCallBack!!.getTimeStamp()
                > getCoolOneTime() * 1000 && System.currentTimeMillis() - mCallBack!!.getTimeStamp()
                <= getCoolTwoTime() * 1000
        ) {
            faceDetectNeedShowTimeStamp = System.currentTimeMillis() + 3 * 60 * 1000;
        } else {
            faceDetectNeedShowTimeStamp = -1
        }
        MDLog.i(
            "xxxx:",
            ("" + "冷却时间更新为" + faceDetectNeedShowTimeStamp)
        )
    }

    private fun updateLogEvent(currentTimeMills: Long) {
        // Only stretches over 5 seconds are logged; shorter ones are left open here and cleared by
        // faceDetected when a face appears.
        if (eventFaceDetectTime > 0 && currentTimeMills - eventFaceDetectTime > 5000) {
            // Returning here leaves the stretch open without logging it.
            if (mCallBack == null || !mCallBack!!.getIsFaceDetector()) {
                return
            }
            val map =
                HashMap<String, Any?>()
            map["reason"] = eventFaceDetectTime.toString() + ""
            map["state"] = currentTimeMills.toString() + ""
            map["interval"] = (currentTimeMills - eventFaceDetectTime).toString()
            map["news_id"] = if (startUid != null) startUid else ""
            map["to"] = if (targetUid != null) targetUid else ""
            map["class1"] = if (class1 != null) class1 else ""
            map["button_id"] = "video_noface_time"
            LogEventUtils.logEventWithExt(map)
            // Reset after logging. A shorter stretch is cleared by faceDetected() when a face appears.
            eventFaceDetectTime = 0
        }
    }

    fun release() {
        // Logs any open stretch measured up to now before obtain wipes the state and the callback.
        updateLogEvent(System.currentTimeMillis())
        obtain()
    }


    interface CallBack {
        fun getIsFaceDetector(): Boolean
        /**
         * Reference time in milliseconds that updateCallContinue compares with the two cooldown
         * limits.
         */
        fun getTimeStamp(): Long
        fun showFaceDetectdDialog()
    }

    /**
     * Builds an event message carrying the current user's profile fields, serializes the map to
     * JSON as the text body and sends it; the send result is only written to the log.
     */
    fun sendMsg(eventId: Int, remoteUid: String?) {
        val currentUserHiID = HiGameKit.getInstance().currentUserHiID

        // send IM
        val message = ChatMessageBuilder.createChatMessage(currentUserHiID, remoteUid)
        val textBody = PhotonIMTextBody()
        val map: MutableMap<String, Any?> =
            ChatMessageBuilder.buildMessageParams(currentUserHiID, remoteUid, "", 1, "", "", "2", false, "", "")
        map["_"] = "event"
        map["eventid"] = eventId
        map["callTraceId"] = AppConstants.callTraceId
        map["avatar"] = HiGameKit.getInstance().currentUserAvatar
        map["sex"] = HiGameKit.getInstance().user.userProfile.sex
        map["name"] = HiGameKit.getInstance().user.userProfile.userName
        map["age"] = HiGameKit.getInstance().user.userProfile.age
        map["clientTime"] = "" + System.currentTimeMillis()

        textBody.content = Gson().toJson(map)
        message.body = textBody
        // Logged before sending, so it does not mean delivery.
        MDLog.i("---------->", "send IM success $eventId")
        HnSendMessageInstance.getInstance2().sendMessage(message) { i, s, l ->
            MDLog.i("match_maker_im", "code->$i:msg->$s:retTime->$l")
        }
    }

    /**
     * Returns the first entry of the setting, for example "120,480" gives 120; toInt throws on a
     * non-numeric entry.
     */
    private fun getCoolOneTime(): Int {
        var coolTime: Int
        if (null != HiGameKit.getInstance().dataConfigBean.conf) {
            coolTime = if (StringUtils2.isNotEmpty(
                    HiGameKit.getInstance().dataConfigBean.conf.facialRecognitionCallTimeSetting
                )
            ) {
                val coolTimeStr: String =
                    HiGameKit.getInstance().dataConfigBean.conf.facialRecognitionCallTimeSetting
                val coolTimeArr: List<String> = coolTimeStr.split(",")
                // A setting with fewer than two parts uses the default even if the first part is
                // present, so "120" gives 180.
                if (coolTimeArr.size >= 2 && StringUtils2.isNotEmpty(coolTimeArr[0])) {
                    coolTimeArr[0].toInt()
                } else {
                    180
                }
            } else {
                180
            }
        } else {
            coolTime = 180
        }
        return coolTime
    }

    private fun getCoolTwoTime(): Int {
        var coolTime: Int
        if (null != HiGameKit.getInstance().dataConfigBean.conf) {
            coolTime = if (StringUtils2.isNotEmpty(
                    HiGameKit.getInstance().dataConfigBean.conf.facialRecognitionCallTimeSetting
                )
            ) {
                val coolTimeStr: String =
                    HiGameKit.getInstance().dataConfigBean.conf.facialRecognitionCallTimeSetting
                val coolTimeArr: List<String> = coolTimeStr.split(",")
                // "120," splits into "120" and an empty string, so this returns 600.
                if (coolTimeArr.size >= 2 && StringUtils2.isNotEmpty(coolTimeArr[1])) {
                    coolTimeArr[1].toInt()
                } else {
                    600
                }
            } else {
                600
            }
        } else {
            coolTime = 600
        }
        return coolTime
    }

    /**
     * Swaps the callback without resetting any timing state, unlike init.
     */
    fun updateCallBack(callBack: CallBack?) {
        mCallBack = callBack
    }
}
