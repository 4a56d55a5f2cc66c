/*
 * Runs the server requests and IM messages that set up a voice call. sendCall requests a call and,
 * when it succeeds, stores the returned callTraceId in AppConstants. twiceConfirmCall3,
 * sendWaitingCallIm and sendCallSuccessIm read that shared value, so they carry the trace id of
 * the latest successful sendCall. Raw responses are parsed as JSON: ec is the result code, em the
 * message shown in toasts, and data the payload. Outcomes reach callers through IRequestCallBack
 * or IRequestCallBackV2 listeners.
 */
package com.pelrotia.matchmaker.util

import android.text.TextUtils
import com.cosmos.mdlog.MDLog
import com.cosmos.photon.im.messagebody.PhotonIMTextBody
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.ConfirmCallV2Bean
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBackV2
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import io.reactivex.functions.Consumer
import org.json.JSONObject

object VoiceCallRequest {

    /**业务（视频语音）发送call,准备建立连接
     * @param receiverId 接收者ID，参数需要携带
     */
    fun sendCall(receiverId: String?, callBack: IRequestCallBackV2<JSONObject>) {
        // The success Consumer receives the raw String body and checks ec itself, because this
        // chain has no ResponseTransformer.
        ApiHelper.getApiService().sendCall("sendCall", receiverId, "callVoice", 1)
            .compose(TheadHelper.applySchedulers<String?>())
            .subscribe(
                Consumer { s ->
                    val jsonObject = JSONObject(s)
                    // optInt returns 0 when ec is absent, so a body without ec counts as success
                    // and moves on to the callTraceId check.
                    val ec = jsonObject.optInt("ec")
                    val data = jsonObject.optJSONObject("data")
                    val em = jsonObject.optString("em")
                    if (ec == 0) {
                        // optJSONObject gives null when data is missing. callTraceId is then null,
                        // which TextUtils.isEmpty treats as empty, so the call lands in the
                        // failure branch.
                        val callTraceId = data?.optString("callTraceId")
                        if (!TextUtils.isEmpty(callTraceId)) {
                            // The id is saved globally before the callback runs, so anything the
                            // caller starts from onSuccess already sees the new trace id.
                            AppConstants.callTraceId = callTraceId
                            callBack.onSuccess(data)
                        } else {
                            ToastUtil.show(em)
                            // ec was 0 here, so failure is reported with code 0 and the payload is
                            // still passed along.
                            callBack.onFailed(0, data)
                        }
                    } else {
                        ToastUtil.show(em)
                        // The server's nonzero ec and any data it returned are forwarded
                        // unchanged.
                        callBack.onFailed(ec, data)
                    }
                },
                Consumer { throwable ->
                    if (throwable is ApiException) {
                        ToastUtil.show(throwable.displayMessage)
                        callBack.onFailed(throwable.code, null)
                    } else {
                        // Errors that are not ApiException show no toast and report code 0 with no
                        // data.
                        callBack.onFailed(0, null)
                    }
                }
            )
    }

    /**
     * 进房前二次确认呼叫状态
     *
     * @param remoteUid
     * @param listener
     */
    fun twiceConfirmCall3(remoteUid: String?, listener: IRequestCallBack<JSONObject?>?) {
        // A null or empty id returns at once, and the listener is not called.
        if (remoteUid == null || remoteUid.isEmpty()) {
            return
        }
        val map = HashMap<String, String>()
        map["action"] = "twiceConfirmCall"
        map["callTraceId"] = AppConstants.callTraceId
        map["remoteUid"] = remoteUid
        map["callType"] = "1"
        map["twiceConfirmStatus"] = "0"
        // Unlike sendCall, this chain runs the body through ResponseTransformer.handleResult, so
        // its result goes to the first Consumer and its errors arrive as throwables in the second.
        ApiHelper.getApiService().twiceConfirmCall(map)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe(
                Consumer { entity -> onTwiceConfirmed(entity) },
                Consumer<Throwable> { throwable ->
                    if (throwable is ApiException) {
                        ToastUtil.show(throwable.displayMessage)
                    }
                    // The listener is optional. It is called after any toast, for every error
                    // type.
                    listener?.onFailed()
                }
            )
    }

    /**
     * 通话开始前二次确认
     */
    private fun onTwiceConfirmed(responseEntity: Any?) {}

    /**
     * 发送语音来电等待接听IM
     */
    fun sendWaitingCallIm(
        receiver: Int,
        receiverId: String?,
        freeExtAward: String?,
        freeCount: Int?,
        minIncome: String?
    ) {
        val uid =
            HiGameKit.getInstance().getUser().userAccount.uid
        // uid is already read before this check, but no message is built or sent without a
        // receiver.
        if (receiverId == null || receiverId.isEmpty()) return
        val message =
            ChatMessageBuilder.createChatMessage(uid, receiverId)
        val body = PhotonIMTextBody()
        // The cast lets extra keys be added. It throws ClassCastException if buildMessageParams
        // returns any Map other than a HashMap.
        val extMap =
            ChatMessageBuilder.buildMessageParams(
                uid, receiverId, "", 1,
                "", "", "2", false, "", ""
            ) as HashMap<String, Any?>
        // The keys below are put on top of the base params, so a put replaces any same key that
        // buildMessageParams already set.
        extMap["_"] = "event"
        extMap["eventid"] = receiver
        extMap["callTraceId"] = AppConstants.callTraceId
        // Award and income are added only when non-empty, while freeCount is put even when it is
        // null.
        if (StringUtils2.isNotEmpty(freeExtAward)) {
            extMap["freeExtAward"] = freeExtAward
        }
        extMap["freeCount"] = freeCount
        if (StringUtils2.isNotEmpty(minIncome)) {
            extMap["minIncome"] = minIncome
        }
        // The sender's own profile and approval status go under fr-prefixed keys, all read from
        // HiGameKit's current user.
        extMap["frAvatar"] = HiGameKit.getInstance().getCurrentUserAvatar()
        extMap["frSex"] = HiGameKit.getInstance().getUser().userProfile.sex
        extMap["name"] = HiGameKit.getInstance().getUser().userProfile.userName
        extMap["frAge"] = HiGameKit.getInstance().getUser().userProfile.age
        extMap["title"] = "语音来电等待接听"
        extMap["frCity"] = HiGameKit.getInstance().getUser().userProfile.cityName
        extMap["frProvince"] = HiGameKit.getInstance().getUser().userProfile.provinceName
        extMap["frRealStatus"] =
            HiGameKit.getInstance().getUser().userApproveInfo.realStatus
        extMap["frRealPersonStatus"] =
            HiGameKit.getInstance().getUser().userApproveInfo.realPersonStatus
        extMap["answerTime"] = 8
        // The client time is milliseconds since the epoch, sent as a decimal string.
        extMap["clientTime"] = System.currentTimeMillis().toString()

        // The whole map is serialized to JSON and becomes the text body that the receiver parses.
        body.content = Gson().toJson(extMap)
        message.body = body
        // The send result is only logged, and nothing is reported back to the caller.
        HnSendMessageInstance.getInstance().sendMessage(message) { code, msg, retTime ->
            MDLog.i(
                "match_maker_im",
                "code->$code:msg->$msg:retTime->$retTime"
            )
        }
    }

    /**
     * 发送呼叫成功IM
     */
    fun sendCallSuccessIm(
        receiver: Int,
        receiverId: String?,
        extData: JSONObject?,
        callBack: IRequestCallBack<JSONObject>?
    ) {
        // A null extData makes every one of these values null. When extData is present but has no
        // price, optDouble gives NaN.
        val senderId = extData?.optString("sender")
        val price = extData?.optDouble("price")
        val newbieText = extData?.optString("newbieText")
        val wealthLv = extData?.optString("wealthLv")
        // Unlike sendWaitingCallIm, uid comes from getCurrentUserHiID, and receiverId is used
        // without an empty check.
        val uid = HiGameKit.getInstance().getCurrentUserHiID()
        val message =
            ChatMessageBuilder.createChatMessage(uid, receiverId)
        val body = PhotonIMTextBody()
        val extMap =
            ChatMessageBuilder.buildMessageParams(
                uid, receiverId, "", 1,
                "", "", "2", false, "", ""
            ) as HashMap<String, Any?>
        // The profile keys here have no prefix (avatar, sex, name, age), unlike the fr-prefixed
        // keys in the waiting message.
        extMap["_"] = "event"
        extMap["eventid"] = receiver
        extMap["callTraceId"] = AppConstants.callTraceId
        extMap["avatar"] = HiGameKit.getInstance().getCurrentUserAvatar()
        extMap["sex"] = HiGameKit.getInstance().getUser().userProfile.sex
        extMap["name"] = HiGameKit.getInstance().getUser().userProfile.userName
        extMap["age"] = HiGameKit.getInstance().getUser().userProfile.age
        extMap["clientTime"] = System.currentTimeMillis().toString()
        extMap["price"] = price
        extMap["entranceType"] = 2
        extMap["senderID"] = senderId
        extMap["newbieText"] = newbieText
        extMap["wealthLv"] = wealthLv
        extMap["fromSource"] = "3"
        body.content = Gson().toJson(extMap)
        message.body = body
        MDLog.i("---------->", "send IM success $receiver")
        HnSendMessageInstance.getInstance().sendMessage(message) { code, msg, retTime ->
            MDLog.i(
                "match_maker_im",
                "code->$code:msg->$msg:retTime->$retTime"
            )
        }
        // The callback fires right after sendMessage is invoked, not from its result, and it gets
        // back the same extData it was given.
        callBack?.onSuccess(extData)
    }

    /**
     * 发起确认接电，发送房卡
     *
     * @param remoteUid
     * @param roomType
     * @param enterType
     * @param listener
     */
    fun confirmCall(
        remoteUid: String,
        roomType: String?,
        enterType: String?,
        listener: IRequestCallBack<ConfirmCallV2Bean>?
    ) {

        // The flag is set before the request goes out, and no branch below changes it.
        HiGameKit.isCallStart = true
        ApiHelper.getApiService().confirmCallV2(remoteUid, 3, roomType)
            .compose(TheadHelper.applySchedulers<String?>())
            .subscribe(
                Consumer { response ->
                    MDLog.i("---------->", "confirmcall success")
                    val respObj = JSONObject(response)
                    // A body without ec reads as 0 and takes the success path.
                    val code = respObj.optInt("ec")
                    val data = respObj.optJSONObject("data")
                    val msg = respObj.optString("em")
                    when (code) {
                        0 -> {
                            // optInt and optString fall back to 0 and an empty string when a key
                            // is missing.
                            val freeCount = data.optInt("freeCount")
                            val count = data.optInt("count")
                            val sender = data.optString("sender")
                            listener?.onSuccess(ConfirmCallV2Bean(freeCount, count, sender))
                        }
                        50150 -> {
                            listener?.onFailed()
                            ToastUtil.show(msg)
                            onRechargeDone()
                        }
                        // The balance check and both log events run before the young-mode test, so
                        // they happen in either mode.
                        50146 -> {
                            AutoPollingInstance.getInstance().scheduleBalanceCheck()
                            LogEventUtils.logEventWithInner("c_videochat_request_fail", "5")
                            LogEventUtils.logEventSimple("c_match_video_recharge")
                            // In this mode only a fixed toast is shown. return@Consumer leaves the
                            // lambda before listener.onFailed, so the listener gets no call.
                            if (YoungModeUtil.isHideRechargeEnter()) {
                                ToastUtil.show("余额不足")
                                return@Consumer
                            }
                            // The count fills the %s in the title. For example, a count of 5 gives
                            // 当前余额不足5爱心.
                            val balance = data.optInt("count")
                            val title = String.format("当前余额不足%s爱心", balance)
                            // The dialog opens over HiGameKit's top activity. Its paySuccess calls
                            // onRechargeDone, and close does nothing.
                            val recharge = RechargeNewDialog(
                                HiGameKit.getTopActivity(),
                                title,
                                "p_quickmatch_videochat",
                                enterType,
                                "3",
                                remoteUid,
                                RechargeNewDialog.RechargeType.VideoBefor,
                                object : RechargeNewDialog.RechargeListener {

                                    override fun paySuccess() {
                                        onRechargeDone()
                                    }

                                    override fun close(style: Int) {
                                    }

                                }
                            )

                            recharge.show()
                            // The listener is told of failure as soon as the dialog is shown,
                            // without waiting for a payment.
                            listener?.onFailed()
                        }
                        // This code and the else branch act the same way, except for the inner
                        // value logged: 2 here, 0 there.
                        50164 -> {
                            LogEventUtils.logEventWithInner("c_videochat_request_fail", "2")
                            listener?.onFailed()
                            ToastUtil.show(msg)
                        }
                        else -> {
                            LogEventUtils.logEventWithInner("c_videochat_request_fail", "0")
                            listener?.onFailed()
                            ToastUtil.show(msg)
                        }
                    }
                },
                Consumer { throwable ->
                    throwable?.printStackTrace()
                    // Request errors are logged here, and listener is told of the failure.
                    MDLog.i("---------->", "confirmcall faild $throwable")
                    listener?.onFailed()
                }
            )
    }

    fun onRechargeDone() {}
}
