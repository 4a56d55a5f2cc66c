/*
 * Sends a paid gift along with a chat message, after deciding whether a gift is needed at all.
 * dispatchGift is the entry point. With verifyType 1 it makes a single beforeSendImCheck call.
 * Otherwise it may first query the first pickup user, then calls getImChatType, which either
 * reports a chat type and stops or continues through loadGiftList to sendGiftRequest. Results go
 * back through one RemoteInfoCallback: onSuccess with a chat type or null, or onFailure with null
 * or a response whose code is set. The steps share state through the ChatPresenter, reading and
 * writing its giftId, giftNum, firstPickUpUser and passSendGift.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat

import android.annotation.SuppressLint
import com.cosmos.mdlog.MDLog
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.AppContextHolder
import com.pelrotia.matchmaker.bean.GiftListResponse
import com.pelrotia.matchmaker.bean.GiftSendResponse
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatCallbacks.RemoteInfoCallback
import com.pelrotia.matchmaker.hongniang.bean.ImChatTypeBean
import com.pelrotia.matchmaker.hongniang.bean.MsgBeforeCheckBean
import com.pelrotia.matchmaker.hongniang.db.distribute.ChatMessageDao
import com.pelrotia.matchmaker.hongniang.utils.ChatExtUtils
import com.pelrotia.matchmaker.hongniang.utils.ChatUtils
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.BaseResponse
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ChatInfoUpdater
import com.pelrotia.matchmaker.util.LogHelper
import com.pelrotia.matchmaker.util.StatisticsUtil
import com.pelrotia.matchmaker.util.StringUtil
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import com.pelrotia.matchmaker.net.ApiHelper

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import java.util.Random

import org.json.JSONObject

/**
 * Keeps no gift state of its own beyond the random source. Every step reads and writes the
 * presenter passed in, so calls should run while that presenter describes the current chat.
 */
class PayMessage(private val chatParameter: ChatPresenter) {
    /**
     * Source of generate_id in the gift ext; nextInt(1000000000) yields values from 0 to
     * 999,999,999.
     */
    private val random = Random()

    @SuppressLint("CheckResult")
    fun dispatchGift(callBack: RemoteInfoCallback, roomId: String? = "", gid: Int? = 0) {
        // verifyType 0 only adds an event record; after that it takes the same path as any other
        // value except 1.
        if (chatParameter.verifyType == 0) {
            StatisticsUtil.recordEvent("serveSendGift","verify 0")
        }
        // With verifyType 1, one beforeSendImCheck call replaces the whole chain below, and the
        // chat type it returns goes straight to onSuccess.
        if (chatParameter.verifyType == 1) {
            checkBeforeSend(roomId, gid, callBack)
            return
        } else{
            if (chatParameter.isInGame) {
                callBack.onSuccess(null)
                return
            }
            // A gift count of "0" reports success without any request. An empty giftNum skips this
            // check and continues.
            if (StringUtil.isNotEmpty(chatParameter.giftNum) && chatParameter.giftNum!!.toInt() == 0) {
                callBack.onSuccess(null)
                return
            }
            // The empty test reads the presenter's roomId, not the roomId argument, which is only
            // passed on to getImChatType.
            if (StringUtil.isEmpty(chatParameter.roomId)) {
                // 先查询首个接收用户，再获取会话类型
                val params: HashMap<String, String> = java.util.HashMap()
                params["action"] = "queryFirstPickUpUser"
                params["remoteId"] = chatParameter.remoteUid
                // choicenessGreat is sent only when it equals "1", so the !! below never sees
                // null.
                if (StringUtil.isEqual(chatParameter.choicenessGreat, "1")) {
                    params["choicenessGreat"] = chatParameter.choicenessGreat!!
                }
                ApiHelper.getApiService().queryFirstPickUpUser(params)
                        .compose(TheadHelper.applySchedulers<String>())
                        .subscribe({ s: String ->
                            val jsonObject = JSONObject(s)
                            // org.json's optInt returns 0 when ec is absent, so a missing ec
                            // counts as 0. In every case getImChatType runs next; ec only decides
                            // whether firstPickUpUser is stored.
                            if (jsonObject.optInt("ec") == 0) {
                                val dataObj = jsonObject.optJSONObject("data")
                                chatParameter.firstPickUpUser = dataObj.optString("pickUpFirst")
                            }
                            getImChatType(callBack, roomId, gid)
                        }) { throwable: Throwable ->
                            if (throwable is UnknownHostException) {
                            } else if (throwable is SocketTimeoutException) {
                            } else if (throwable is ApiException) {
                                ToastUtil.show(throwable.displayMessage)
                                StatisticsUtil.recordEvent("msg_send_fail", "FirstPickUp " + throwable.displayMessage)
                                callBack.onFailure(null)
                                return@subscribe
                            } else if (StringUtil.isNotEmpty(throwable.message)) {
                                ToastUtil.show(throwable.message)
                                StatisticsUtil.recordEvent("msg_send_fail", "FirstPickUp " + throwable.message)
                                callBack.onFailure(null)
                                return@subscribe
                            } else {
                                ToastUtil.show(throwable.message)
                                StatisticsUtil.recordEvent("msg_send_fail", "FirstPickUp " + throwable)
                                callBack.onFailure(null)
                                return@subscribe
                            }
                            // Only UnknownHostException and SocketTimeoutException reach this
                            // point, because their empty branches fall through. Every other error
                            // has already returned with onFailure(null), so only these two give
                            // the callback a response with code -100001.
                            ToastUtil.show("当前无网络，请检查网络连接")
                            val response = BaseResponse<GiftSendResponse>()
                            response.code = -100001
                            callBack.onFailure(response)
                        }
            } else {
                // When the presenter already has a room id, the pickup-user query is skipped.
                getImChatType(callBack, roomId, gid)
            }
        }
    }

    /**
     * Asks the server for the chat type before paying. Types 1, 2, 4 and 6 end the chain with
     * onSuccess(type). Any other type continues to loadGiftList and then to the gift send itself.
     */
    @SuppressLint("CheckResult")
    fun getImChatType(callBack: RemoteInfoCallback, roomId: String? = "", gid: Int? = 0) {
        // When canSendGift is false, no request is made and the caller gets onSuccess(null), the
        // same result as the in-game case in dispatchGift.
        if (!canSendGift()) {
            callBack.onSuccess(null)
            return
        }

        // An empty or null roomId is sent as "" and a null gid as "0". handleResult unwraps the
        // BaseResponse, so the success lambda receives the ImChatTypeBean itself.
        ApiHelper.getApiService().getImChatType(
                chatParameter.remoteUid,
                if (StringUtil.isEmpty(roomId)) "" else roomId,
                gid?.toString() ?: "0",
                chatParameter.innerSource
        )
                .compose(TheadHelper.applySchedulers<BaseResponse<ImChatTypeBean>>())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ getImChatTypeBean: ImChatTypeBean ->
                    if (getImChatTypeBean!!.type == "1" || getImChatTypeBean.type == "2" || getImChatTypeBean.type == "4" || getImChatTypeBean.type == "6") {
                        callBack.onSuccess(getImChatTypeBean.type)
                        return@subscribe
                    } else {
                        loadGiftList(callBack, roomId)
                    }

                }) { throwable: Throwable ->
                    if (throwable is UnknownHostException) {
                    } else if (throwable is SocketTimeoutException) {
                    } else {
                        if (throwable is ApiException) {
                            // Code 100406 goes to onFailure as a response carrying that code, with
                            // no toast. Other ApiException codes show a toast and pass null.
                            if (throwable.code == 100406){
                                val response = BaseResponse<GiftSendResponse>()
                                response.code = 100406
                                callBack.onFailure(response)
                                return@subscribe
                            }
                        }
                        if (throwable is ApiException) {
                            ToastUtil.show(throwable.displayMessage)
                            StatisticsUtil.recordEvent("msg_send_fail", "getImChatType " + throwable.displayMessage)
                            callBack.onFailure(null)
                            return@subscribe
                        } else if (StringUtil.isNotEmpty(throwable!!.message)) {
                            ToastUtil.show(throwable.message)
                            StatisticsUtil.recordEvent("msg_send_fail", "getImChatType " + throwable.message)
                            callBack.onFailure(null)
                            return@subscribe
                        } else {
                            StatisticsUtil.recordEvent("msg_send_fail", "getImChatType " + throwable)
                            callBack.onFailure(null)
                            return@subscribe
                        }
                    }
                    // As in dispatchGift, only the two network exception types reach here and get
                    // code -100001.
                    ToastUtil.show("当前无网络，请检查网络连接")
                    val response = BaseResponse<GiftSendResponse>()
                    response.code = -100001
                    callBack.onFailure(response)
                }
    }

    /**
     * Example: with roomId "123" and remoteUid "123" this returns false. With roomId "" it returns
     * true unless the remote user is blocked or the chat is in a game.
     */
    fun canSendGift(): Boolean {
        return if (ChatUtils.isBlocked(chatParameter.remoteUid)) {
            false
        } else if (chatParameter.isInGame) {
            false
        } else {
            StringUtil.isEmpty(chatParameter.roomId) ||
                    !StringUtil.isEqual(chatParameter.roomId, chatParameter.remoteUid)
        }
    }

    /**
     * Builds and posts the gift send. handleResult is not applied here, so server codes stay
     * inside the BaseResponse and are matched in the success handler rather than the error
     * handler.
     */
    @SuppressLint("CheckResult")
    fun sendGiftRequest(id: String?, callBack: RemoteInfoCallback, roomId: String? = "") {
        // params is the request body. hashMap becomes its ext field, serialized to a JSON string
        // by Gson.
        val params: MutableMap<String, Any> = HashMap()
        val hashMap = HashMap<String, Any>()
        hashMap["innerSource"] = "from_chat"
        hashMap["channelKey"] = ApiHelper.channel_key
        hashMap["sceneType"] = 2
        // fillExt may add more keys to the same map before it is serialized, so it has to run
        // before the Gson call.
        ChatExtUtils.fillExt(hashMap)
        val realAppConfigBean = AppContextHolder.appConfig
        if (realAppConfigBean != null) {
            // as? yields null when the config value is missing or not a String, and an empty
            // string is also left out, so _ab_strategy_ is sent only when it is non-empty text.
            val ab_strategy = realAppConfigBean["ab_strategy"] as? String
            if (ab_strategy != null) {
                if (StringUtil.isNotEmpty(ab_strategy)) {
                    hashMap["_ab_strategy_"] = ab_strategy
                }
            }
        }
        hashMap["generate_id"] = random.nextInt(1000000000)
        params["remote_id"] = chatParameter.remoteUid
        params["category"] = 11007
        // A non-empty id is sent as a package gift. Otherwise the presenter's giftId is used,
        // which loadGiftList fills when it was empty. giftId and giftNum are both read with !!, so
        // they have to be set before this call.
        if (StringUtil.isNotEmpty(id)) { // 传入的 id 按背包礼物发送
            params["gift_id"] = id!!
            params["is_package"] = "1"
        } else {
            params["gift_id"] = chatParameter.giftId!!
            params["is_package"] = "0"
        }
        params["num"] = chatParameter.giftNum!!
        val msExt = Gson().toJson(hashMap)
        params["ext"] = msExt
        // The cost toast is shown once: after it appears, chat_consume_toast is stored as true and
        // later sends skip it. When giftNum is empty, no toast is shown and the flag stays false.
        val isChatConsume =
                LogHelper.getBoolean(HiGameKit.getTopActivity(), "chat_consume_toast", false)
        if (!isChatConsume) {
            if (StringUtil.isNotEmpty(chatParameter.giftNum)) {
                ToastUtil.show("此功能为付费功能，每条消息将消耗" + chatParameter.giftNum + "爱心。")
                LogHelper.putBoolean(HiGameKit.getTopActivity(), "chat_consume_toast", true)
            }
        }
        // Room ids longer than ten characters are cut for the event record, so "abcdefghijkl" is
        // logged as "abcdefghij". An empty or null roomId is logged as it is.
        if (!StringUtil.isNotEmpty(roomId)) {
            StatisticsUtil.recordEvent("msg_send_gift", "start send $roomId")
        } else {
            if (roomId!!.length > 10) {
                StatisticsUtil.recordEvent("msg_send_gift", "start send " + roomId.subSequence(0, 10))
            } else {
                StatisticsUtil.recordEvent("msg_send_gift", "start send $roomId")
            }
        }
        ApiHelper.getGiftService().sendGift(params)
                .compose(TheadHelper.applySchedulers<BaseResponse<GiftSendResponse>>())
                .subscribe({ giftSendResponse: BaseResponse<GiftSendResponse>? ->
                    if (!StringUtil.isNotEmpty(roomId)) {
                        StatisticsUtil.recordEvent("msg_send_gift", "end send $roomId")
                    } else {
                        if (roomId!!.length > 10) {
                            StatisticsUtil.recordEvent("msg_send_gift", "end send " + roomId.subSequence(0, 10))
                        } else {
                            StatisticsUtil.recordEvent("msg_send_gift", "end send $roomId")
                        }
                    }
                    // 0 reports success. 10505 and 508 hand the response to onFailure. 10530 shows
                    // the server message and passes the callback on to loadRemoteInfo. Any other
                    // code only shows the server message.
                    when (giftSendResponse!!.code) {
                        0 -> callBack.onSuccess(null)
                        10505 -> callBack.onFailure(giftSendResponse)
                        10530 -> {
                            chatParameter.activity?.loadRemoteInfo(true, callBack)
                            ToastUtil.show(giftSendResponse.msg)
                        }
                        508 -> {
                            // When isHideRechargeEnter is true, a toast replaces the recharge
                            // dialog. In both cases onFailure follows.
                            if (YoungModeUtil.isHideRechargeEnter()) {
                                ToastUtil.show("余额不足")
                            } else {
                                ChatInfoUpdater.showRechargeDialog(
                                        chatParameter.activity,
                                        chatParameter.remoteUid,
                                        2,
                                        11007,
                                        null,
                                        "paysource002"
                                )
                            }
                            callBack.onFailure(giftSendResponse)
                            // markGiftPaid runs for the remote user only under code 508, after the
                            // callback has been told of the failure.
                            ChatMessageDao.getInstance().markGiftPaid(chatParameter.remoteUid)
                        }
                        else -> ToastUtil.show(giftSendResponse.msg)
                    }
                }) { throwable: Throwable ->
                    StatisticsUtil.recordEvent("msg_send_gift", "end send fail $roomId")
                    // NullPointerException falls through here together with the two network
                    // exceptions and ends in the -100001 response. Other errors record an event
                    // and call onFailure(null) without a toast.
                    if (throwable is NullPointerException) {
                    } else if (throwable is UnknownHostException) {
                    } else if (throwable is SocketTimeoutException) {
                    } else if (throwable is ApiException) {
                        StatisticsUtil.recordEvent("msg_send_fail", "sendgift " + throwable.displayMessage)
                        callBack.onFailure(null)
                        return@subscribe
                    } else if (throwable == null) {
                        StatisticsUtil.recordEvent("msg_send_fail", "sendgift $throwable")
                        callBack.onFailure(null)
                        return@subscribe
                    } else if (StringUtil.isNotEmpty(throwable.message)) {
                        StatisticsUtil.recordEvent("msg_send_fail", "sendgift " + throwable.message)
                        callBack.onFailure(null)
                        return@subscribe
                    } else {
                        StatisticsUtil.recordEvent("msg_send_fail", "sendgift $throwable")
                        callBack.onFailure(null)
                        return@subscribe
                    }
                    ToastUtil.show("当前无网络，请检查网络连接")
                    MDLog.i("---------->", "sendgift fail")
                    val response = BaseResponse<GiftSendResponse>()
                    response.code = -100001
                    callBack.onFailure(response)
                }
    }

    // 未设置礼物 id 时先拉取礼物列表，取第一个礼物发送
    @SuppressLint("CheckResult")
    fun loadGiftList(callBack: RemoteInfoCallback, roomId: String? = "") {
        // The list is fetched only when giftId is empty. The first entry of the first group
        // becomes the presenter's giftId, so later sends in the same chat reuse it without another
        // list request.
        if (StringUtil.isEmpty(chatParameter.giftId)) {
            ApiHelper.getGiftV2Service().getGiftList(11007)
                    .compose(TheadHelper.applySchedulers<BaseResponse<GiftListResponse>>())
                    .subscribe({ giftListResponse: BaseResponse<GiftListResponse> ->
                        chatParameter.giftId = giftListResponse.data.gift_list[0].list[0].id
                        // A null id makes sendGiftRequest send the stored giftId as a non-package
                        // gift with is_package "0".
                        sendGiftRequest(null, callBack, roomId)
                    }) { throwable: Throwable? ->
                        if (throwable is NullPointerException) {
                        } else if (throwable is UnknownHostException) {
                        } else if (throwable is SocketTimeoutException) {
                        } else if (throwable is ApiException) {
                            StatisticsUtil.recordEvent("msg_send_fail", "getGiftList " + throwable.displayMessage)
                            callBack.onFailure(null)
                            return@subscribe
                        } else if (throwable == null) {
                            StatisticsUtil.recordEvent("msg_send_fail", "getGiftList $throwable")
                            callBack.onFailure(null)
                            return@subscribe
                        } else if (StringUtil.isNotEmpty(throwable.message)) {
                            StatisticsUtil.recordEvent("msg_send_fail", "getGiftList " + throwable.message)
                            callBack.onFailure(null)
                            return@subscribe
                        } else {
                            StatisticsUtil.recordEvent("msg_send_fail", "getGiftList $throwable")
                            callBack.onFailure(null)
                            return@subscribe
                        }
                        // NullPointerException and the two network exception types end here with
                        // code -100001. Every other error has already called onFailure(null).
                        ToastUtil.show("当前无网络，请检查网络连接")
                        val response = BaseResponse<GiftSendResponse>()
                        response.code = -100001
                        callBack.onFailure(response)
                    }
        } else {
            sendGiftRequest(null, callBack, roomId)
        }
    }

    //下发消息前调用校验接口
    private fun checkBeforeSend(roomId: String?, gid: Int?, callBack: RemoteInfoCallback) {

        // Arguments are passed as given, including a null roomId, gid or choicenessGreat.
        // getImChatType, by contrast, replaces a null roomId with "" and a null gid with "0".
        ApiHelper.getApiService().beforeSendImCheck(
                chatParameter.remoteUid,
                roomId,
                gid,
                "2", chatParameter.choicenessGreat
        )
                .compose(TheadHelper.applySchedulers<BaseResponse<MsgBeforeCheckBean>>())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ msgBeforeCheckBean: MsgBeforeCheckBean ->
                    if (com.pelrotia.matchmaker.util.StringUtil.isNotEmpty(msgBeforeCheckBean.firstPickUpUser)) {
                        // firstPickUpUser is overwritten only by a non-empty value, while
                        // passSendGift is replaced on every success.
                        chatParameter.firstPickUpUser = msgBeforeCheckBean.firstPickUpUser
                    }
                    chatParameter.passSendGift = msgBeforeCheckBean.passSendGift
                    // The imChatType is passed to onSuccess without a check. Unlike getImChatType,
                    // no gift list is loaded and no gift is sent from here.
                    callBack.onSuccess(msgBeforeCheckBean.imChatType)
                }) { throwable: Throwable? ->
                    StatisticsUtil.recordEvent("msg_send_gift", "end send fail $roomId")
                    if (throwable is NullPointerException) {
                    } else if (throwable is UnknownHostException) {
                    } else if (throwable is SocketTimeoutException) {
                    } else if (throwable is ApiException) {
                        // Because handleResult is applied, server codes arrive here as
                        // ApiException.code. This block repeats the 10530 and 508 handling of
                        // sendGiftRequest and adds 14000 to 14002, 14007 and 100406, each returned
                        // as a response carrying its own code.
                        when (throwable.code) {
                            14000, 14001, 14002 -> {
                                val response = BaseResponse<GiftSendResponse>()
                                response.code = throwable.code
                                callBack.onFailure(response)
                            }
                            14007 -> {
                                val response = BaseResponse<GiftSendResponse>()
                                response.code = throwable.code
                                callBack.onFailure(response)
                            }
                            10505 -> {
                                val response = BaseResponse<GiftSendResponse>()
                                response.code = 10505
                                callBack.onFailure(response)
                            }
                            10530 -> {
                                chatParameter.activity?.loadRemoteInfo(true, callBack)
                                ToastUtil.show(throwable.displayMessage)
                            }
                            508 -> {
                                if (YoungModeUtil.isHideRechargeEnter()) {
                                    ToastUtil.show("余额不足")
                                } else {
                                    ChatInfoUpdater.showRechargeDialog(
                                            chatParameter.activity,
                                            chatParameter.remoteUid,
                                            2,
                                            11007,
                                            null,
                                            "paysource002"
                                    )
                                }
                                val response = BaseResponse<GiftSendResponse>()
                                response.code = 508
                                callBack.onFailure(response)
                                ChatMessageDao.getInstance().markGiftPaid(chatParameter.remoteUid)
                            }
                            100406 -> {
                                val response = BaseResponse<GiftSendResponse>()
                                response.code = 100406
                                callBack.onFailure(response)
                            }
                            else -> {
                                ToastUtil.show(throwable.displayMessage)
                                callBack.onFailure(null)
                            }
                        }
                        // The event is recorded after every ApiException case, including those
                        // already reported through onFailure.
                        StatisticsUtil.recordEvent("msg_send_fail", "sendgift " + throwable.displayMessage)
                        return@subscribe
                    } else if (throwable == null) {
                        // A null throwable and other non-ApiException errors only record an event
                        // and return at this point.
                        StatisticsUtil.recordEvent("msg_send_fail", "sendgift $throwable")
                        return@subscribe
                    } else if (com.pelrotia.matchmaker.util.StringUtil.isNotEmpty(throwable.message)) {
                        StatisticsUtil.recordEvent("msg_send_fail", "sendgift " + throwable.message)
                        return@subscribe
                    } else {
                        StatisticsUtil.recordEvent("msg_send_fail", "sendgift $throwable")
                        return@subscribe
                    }
                    // Only NullPointerException and the two network exception types reach the
                    // -100001 response.
                    ToastUtil.show("当前无网络，请检查网络连接")
                    MDLog.i("---------->", "sendgift fail")
                    val response = BaseResponse<GiftSendResponse>()
                    response.code = -100001
                    callBack.onFailure(response)
                }
    }
}
