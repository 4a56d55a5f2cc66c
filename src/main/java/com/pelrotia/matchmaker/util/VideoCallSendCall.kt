/*
 * Places, confirms and answers video calls through the API service, and sends call event messages
 * over the IM channel. sendCall posts the call request; when ec is 0 it stores the returned
 * callTraceId in AppConstants.videoCallTraceId and only then calls sendImMessage, whose payload
 * reads that stored id. confirmCall and answerCall2 post their own requests, and each branch on
 * the server's ec code does some mix of toast, stats event, dialog and IRequestCallBack report.
 * sendEventMessage builds the same event payload for any event id. The state shared across calls
 * is AppConstants.videoCallTraceId and HiGameKit.isCallStart.
 */
package com.pelrotia.matchmaker.util

import androidx.appcompat.app.AppCompatActivity
import com.cosmos.mdlog.MDLog
import com.cosmos.photon.im.PhotonIMMessage
import com.cosmos.photon.im.messagebody.PhotonIMTextBody
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.ConfirmCallV2Bean
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonAuthDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import org.json.JSONObject

/**
 * desc   : 呼叫/确认呼叫/清除呼叫状态
 */
object VideoCallSendCall {

    @JvmField
    val instance: VideoCallSendCall = this

    /**
     * The response arrives as a raw JSON string and is parsed here rather than by
     * ResponseTransformer, so every ec branch can read its own "data" and "em" fields. callback
     * may be null; every report goes through a safe call.
     */
    fun confirmCall(targetUid: String, traceId: String?, fromSource: String?, callback: IRequestCallBack<ConfirmCallV2Bean>?) {
        // Set before the request and never reset in this method, so it stays true whatever the
        // outcome.
        HiGameKit.isCallStart = true
        ApiHelper.getApiService().confirmCallV2(
                targetUid,
                3,
                traceId
        ).compose(TheadHelper.applySchedulers()).subscribe({
            MDLog.i("---------->", "confirmcall success")
            val respObj = JSONObject(it)
            // optInt returns 0 when "ec" is absent, so a body without that key takes the success
            // branch below.
            val callResult = respObj.optInt("ec")
            val dataResult = respObj.optJSONObject("data")
            val callMessage = respObj.optString("em")
            when (callResult) {
                0 -> {
                    val sender = dataResult?.optString("sender")
                    // The !! makes a missing "data" object or response throw at this point, before
                    // the callback is reached.
                    val count = dataResult?.optInt("count")!!
                    // freeCount defaults to 0 through optInt if absent, while sender is forced
                    // non-null with !!.
                    callback?.onSuccess(
                            ConfirmCallV2Bean(
                                    dataResult.optInt("freeCount"),
                                    count,
                                    sender!!
                            )
                    )
                }
                // Unlike the 50150 branch, this one logs stat value "2" and leaves call state
                // untouched.
                50164 -> {
                    StatsReporter.logEventValue("c_videochat_request_fail", "2")
                    callback?.onFailed()
                    ToastUtil.show(callMessage)
                }
                // Reports failure and shows the server message, then calls clearCallState, without
                // logging a stats event.
                50150 -> {
                    callback?.onFailed()
                    ToastUtil.show(callMessage)
                    clearCallState()
                }
                50146 -> {
                    // Requested before the dialog opens, so the balance check starts whichever way
                    // the dialog is used.
                    AutoPollingInstance.getInstance().scheduleBalanceCheck()

                    StatsReporter.logEventValue("c_videochat_request_fail", "5")
                    // 埋点-唤起充值
                    StatsReporter.logEventSimple("c_match_video_recharge");
                    // In this mode the method returns early after callback?.onFailed(), so the
                    // recharge dialog does not open.
                    if (YoungModeUtil.isHideRechargeEnter()) {
                        ToastUtil.show("余额不足")
                        callback?.onFailed()
                        return@subscribe
                    } else {
                        // The "count" value fills the %s in the dialog text; for example a count
                        // of 12 yields "当前余额不足12爱心".
                        val balance = dataResult.optInt("count")
                        RechargeNewDialog(HiGameKit.getTopActivity(),
                                String.format("当前余额不足%s爱心", balance),
                                "p_quickmatch_videochat", fromSource, "3",
                                targetUid, RechargeNewDialog.RechargeType.VideoBefor, object : RechargeNewDialog.RechargeListener {
                            // A completed payment only calls clearCallState; the caller has
                            // already received onFailed, so it must start the confirm again.
                            override fun paySuccess() {
                                clearCallState()
                            }

                            override fun close(rechargeStatus: Int) {

                            }
                        }).show()
                        // onFailed fires right after show(), without waiting for the dialog, so
                        // the caller learns of the failure while the dialog is still open.
                        callback?.onFailed()
                    }
                }
                else -> {
                    // Any ec not matched above lands here with stat value "0" and the server's em
                    // text.
                    StatsReporter.logEventValue("c_videochat_request_fail", "0")
                    callback?.onFailed()
                    ToastUtil.show(callMessage)
                }
            }
        }, {
            // Transport errors are logged and reported through onFailed.
            it?.printStackTrace()
            MDLog.i("---------->", "confirmcall faild $it");
            callback?.onFailed()
        }
        )
    }

    /**
     * Accepts the remote user's uid through deviceId; the !! below throws before any request is
     * sent if it is null. Success is shown as a toast only; nothing is returned to the caller.
     */
    fun answerCall2(deviceId: String?) {
        val params: HashMap<String, String> = HashMap()
        params["remoteUid"] = deviceId!!
        params["type"] = "2"
        params["answerType"] = "1"
        // Here ResponseTransformer.handleResult is applied, so server errors reach the error
        // lambda as an ApiException, not as a parsed body.
        ApiHelper.getApiService().answerCall(params)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({
                MDLog.i("---------->", "answerMatch success")
                ToastUtil.show("通话连接中")
            }) {
                MDLog.i("---------->", "answerMatch fail")
                it.printStackTrace()
                // Errors that are not an ApiException are only printed; the user sees no toast for
                // them.
                if (it is ApiException) {
                    // Code 11073 gets a fixed toast and stat value "1"; any other ApiException
                    // shows its displayMessage and logs "2".
                    if (it.code == 11073) {
                        StatsReporter.logInviteEvent("c_intive_video", "1")
                        ToastUtil.show("手慢了，下次要快一些哦")
                    } else {
                        StatsReporter.logInviteEvent("c_intive_video", "2")
                        ToastUtil.show(it.displayMessage)
                    }
                }
            }
    }

    fun clearCallState() {
    }

    /**
     * Builds an IM event message addressed by the current user's uid, while sendImMessage
     * addresses by currentUserHiID. Nothing is sent when extraContent is null or empty.
     */
    fun sendEventMessage(eventId: Int, extraContent: String?) {
        val myTargetID = HiGameKit.getInstance().user.userAccount.uid
        if (extraContent.isNullOrEmpty()) {
            return
        }
        val message: PhotonIMMessage =
                ChatMessageBuilder.createChatMessage(myTargetID, extraContent)
        val photonIMContent = PhotonIMTextBody()
        // The positional arguments match those in sendImMessage; the map is then cast so the event
        // fields below can be added to it.
        val param = ChatMessageBuilder.buildMessageParams(
                myTargetID,
                extraContent,
                "",
                1,
                "",
                "",
                "2",
                false,
                "",
                "",
        ) as HashMap<String, Any>
        param["_"] = "event"
        param["eventid"] = eventId
        // Reads whatever trace id the last successful sendCall stored, so before any call it holds
        // that field's previous value.
        param["callTraceId"] = AppConstants.videoCallTraceId
        param["avatar"] = HiGameKit.getInstance().currentUserAvatar
        param["sex"] = HiGameKit.getInstance().user.userProfile.sex
        param["name"] = HiGameKit.getInstance().user.userProfile.userName
        param["age"] = HiGameKit.getInstance().user.userProfile.age
        // Sent as a string of epoch milliseconds, not as a number.
        param["clientTime"] = "" + System.currentTimeMillis()
        // The whole map travels as JSON text in a text body, which the receiving side must parse
        // back.
        photonIMContent.content = Gson().toJson(param)
        message.body = photonIMContent
        HnSendMessageInstance.getInstance()
                .sendMessage(message) { code, msg, retTime ->
                    logEventImSendResult(
                            code,
                            msg,
                            retTime
                    )
                }
    }

    /**
     * jsonObject is the "data" object from a sendCall response; its sender, price, newbieText and
     * wealthLv are copied into the payload. With a null jsonObject those four values are null.
     */
    fun sendImMessage(eventId: Int, extraContent: String?, jsonObject: JSONObject?, callback: IRequestCallBack<JSONObject?>?) {
        val sender = jsonObject?.optString("sender")
        // optDouble yields NaN when "price" is missing, not null.
        val price = jsonObject?.optDouble("price")
        val newbieText = jsonObject?.optString("newbieText")
        val wealthLv = jsonObject?.optString("wealthLv")
        val myHiID = HiGameKit.getInstance().currentUserHiID
        val message: PhotonIMMessage =
                ChatMessageBuilder.createChatMessage(myHiID, extraContent)
        val photonIMContent = PhotonIMTextBody()
        val param = ChatMessageBuilder.buildMessageParams(
                myHiID,
                extraContent,
                "",
                1,
                "",
                "",
                "2",
                false,
                "",
                ""
        ) as HashMap<String, Any?>
        param["_"] = "event"
        param["eventid"] = eventId
        // sendCall writes this field just before calling here, so the payload carries the trace id
        // of the call just placed.
        param["callTraceId"] = AppConstants.videoCallTraceId
        param["avatar"] = HiGameKit.getInstance().currentUserAvatar
        param["sex"] = HiGameKit.getInstance().user.userProfile.sex
        param["name"] = HiGameKit.getInstance().user.userProfile.userName
        param["age"] = HiGameKit.getInstance().user.userProfile.age
        param["clientTime"] = "" + System.currentTimeMillis()
        param["price"] = price
        // entranceType and fromSource are fixed in this method; the fromSource given to sendCall
        // is not used here.
        param["entranceType"] = 2
        param["senderID"] = sender
        param["newbieText"] = newbieText
        param["wealthLv"] = wealthLv
        param["fromSource"] = "3"

        photonIMContent.content = Gson().toJson(param)
        message.body = photonIMContent
        // Logged before the send result is known; the actual result only reaches
        // logRoomImSendResult.
        MDLog.i("---------->", "send IM success $eventId");
        HnSendMessageInstance.getInstance()
                .sendMessage(message) { code, msg, retTime ->
                    logRoomImSendResult(
                            code,
                            msg,
                            retTime
                    )
                }
        // onSuccess runs as soon as the message is handed to the sender, without waiting for its
        // result, and gets back the same jsonObject.
        callback?.onSuccess(jsonObject)
    }

    /**
     * Unlike answerCall2, the raw JSON string is parsed here so each ec code can use "data" and
     * "em". On ec 0 the callback is finished by sendImMessage; every other path ends in onFailed,
     * some of them only later, from a dialog.
     */
    fun sendCall(targetUid: String?, traceId: String?, fromSource: String?, callback: IRequestCallBack<JSONObject?>?) {
        /** 呼叫 */
        ApiHelper.getApiService().sendCallV2(
                targetUid,
                "callVideo",
                4,
                2,
                traceId
        ).compose(TheadHelper.applySchedulers())
                .subscribe({
                    // The catch only rethrows, so parse errors leave the success lambda exactly as
                    // they would without it.
                    try {
                        val respObj = JSONObject(it)
                        val callResult = respObj.optInt("ec")
                        val dataResult = respObj.optJSONObject("data")
                        val callMessage = respObj.optString("em")

                        when (callResult) {
                            0 -> {
                                // Stored globally before sendImMessage runs, because that method
                                // reads the trace id from AppConstants instead of taking it as an
                                // argument.
                                val callTraceId = dataResult.optString("callTraceId")
                                AppConstants.videoCallTraceId = callTraceId

                                StatsReporter.logSourceResult(
                                        "video_match_innersource_result",
                                        "3", "", callTraceId, HiGameKit.getInstance().currentUserHiID,
                                        targetUid
                                )
                                sendImMessage(
                                        ImEvent.VIDEO_MATCHING_RECIVE_CAL_ROOM_VIDEO.eventId,
                                        targetUid, dataResult, callback
                                )
                            }
                            50207 -> {
                                StatsReporter.logEventValue("c_msg_videochat_fail", "3")

                                // Takes the fragment manager of the current top activity and casts
                                // it to AppCompatActivity to get it.
                                val fragmentManager = (HiGameKit.getTopActivity() as AppCompatActivity).supportFragmentManager
                                // Failure is reported only when the auth dialog is dismissed, not
                                // when it opens.
                                RealPersonAuthDialog.newInstance(6).apply { setOnDismissCallBack { callback?.onFailed() } }.show(fragmentManager)
                            }
                            50150, 50211 -> {
                                StatsReporter.logEventValue("c_msg_videochat_fail", "0")
                                ToastUtil.show(callMessage)
                                callback?.onFailed()
                                clearCallState()
                            }
                            50146 -> {
                                StatsReporter.logEventValue("c_msg_videochat_fail", "5")
                                // Read before the branch, although only the dialog text uses it.
                                val balance = dataResult.optInt("count")

                                if (YoungModeUtil.isHideRechargeEnter()) {
                                    ToastUtil.show("余额不足")
                                    callback?.onFailed()
                                    return@subscribe
                                } else {
                                    RechargeNewDialog(HiGameKit.getTopActivity(),
                                            String.format("当前余额不足%s爱心", balance),
                                            "p_quickmatch_videochat", fromSource, "3",
                                            targetUid, RechargeNewDialog.RechargeType.VideoBefor, object : RechargeNewDialog.RechargeListener {
                                        // Both listener paths end in onFailed, so even a completed
                                        // payment needs a new sendCall from the caller.
                                        override fun paySuccess() {
                                            callback?.onFailed()
                                            clearCallState()
                                        }

                                        override fun close(rechargeStatus: Int) {
                                            callback?.onFailed()
                                        }
                                    }).show()
                                }
                            }
                            // Same handling as 50164 except for the stat value, "1" here and "2"
                            // there.
                            50156, 50157 -> {
                                ToastUtil.show(callMessage)
                                callback?.onFailed()
                                clearCallState()
                                StatsReporter.logEventValue("c_msg_videochat_fail", "1")
                            }
                            50164 -> {
                                ToastUtil.show(callMessage)
                                callback?.onFailed()
                                clearCallState()
                                StatsReporter.logEventValue("c_msg_videochat_fail", "2")
                            }
                            else -> {
                                StatsReporter.logEventValue("c_msg_videochat_fail", "0")
                                ToastUtil.show(callMessage)
                                callback?.onFailed()
                                clearCallState()
                            }
                        }
                    } catch (e: Exception) {
                        throw e
                    }
                }, {
                    // Any transport or stream error ends in onFailed and clearCallState; only an
                    // ApiException gets its stack trace printed.
                    MDLog.i("---------->", "sendcall faild")
                    callback?.onFailed()
                    clearCallState()
                    if (it is ApiException) {
                        it.printStackTrace()
                    }
                }
                )
    }

    /**
     * Logs the send result of call messages from sendImMessage under the "match_maker_im" tag.
     */
    private fun logRoomImSendResult(code: Int, msg: String?, retTime: Long) {
        MDLog.i("match_maker_im", "code->$code:msg->$msg:retTime->$retTime")
    }

    /**
     * Uses the same tag and format as logRoomImSendResult; it receives results for
     * sendEventMessage.
     */
    private fun logEventImSendResult(code: Int, msEvent: String?, retTime: Long) {
        MDLog.i("match_maker_im", "code->$code:msg->$msEvent:retTime->$retTime")
    }
}
