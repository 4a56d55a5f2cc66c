/*
 * Decides, before a chat message goes to a remote user, whether it can go as ordinary chat or must
 * be paid for by sending a gift, and sends that gift when needed. checkFirstPickUp is the entry
 * point: position 1 runs the beforeSendImCheck request, while other cases may fill
 * chatParameter.source from queryFirstPickUpUser and continue into fetchImChatType.
 * fetchImChatType either returns a chat type or falls through to prepareAndSendGift and sendGift5.
 * The shared ChatParameter carries state between these steps, since source, guarded and the cached
 * gift id in tag are written here and read later. Results reach the caller through ChatCallback,
 * as onSuccess with a type or null, or as onFail with a coded BaseResponse or null.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat

import android.annotation.SuppressLint

import com.cosmos.mdlog.MDLog
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.GiftListResponse
import com.pelrotia.matchmaker.bean.GiftSendResponse
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatSender.ChatCallback
import com.pelrotia.matchmaker.hongniang.bean.ImChatTypeBean
import com.pelrotia.matchmaker.hongniang.bean.MsgBeforeCheckBean
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor
import com.pelrotia.matchmaker.hongniang.utils.PathGiftUtil
import com.pelrotia.matchmaker.hongniang.utils.UserUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.BaseResponse
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.RechargeUtil
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil

import org.json.JSONObject

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import java.util.Random

/**
 * Keeps no per-chat state of its own; everything lives in the ChatParameter passed in, which
 * several methods here read and overwrite.
 */
class ChatGiftSender(private val chatParameter: ChatParameter) {
    /**
     * Used only to produce the generate_id value written into each gift request's ext data.
     */
    private val random = Random()

    /**
     * 检查是否是首次接触
     */
    @SuppressLint("CheckResult")
    fun checkFirstPickUp(callBack: ChatCallback, txt: String? = "", size: Int? = 0) {
        // A position of 1 sends the request to beforeSendImCheck instead of running the pick-up
        // query and chat-type steps, so that check alone decides the callback.
        val isFromChatItemClick =
            chatParameter.position == 1
        if (isFromChatItemClick) {
            this.checkBeforeSendIm(txt, size, callBack)
        } else if (chatParameter.isAccosted) {
            // An accosted chat reports success with no type and makes no request.
            callBack.onSuccess(null)
        } else {
            // chatImNum is parsed with toInt, so a non-numeric value throws NumberFormatException
            // here. A value that parses to zero reports success with a null type and makes no
            // request.
            if (StringUtils2.isNotEmpty(chatParameter.chatImNum) && chatParameter.chatImNum!!.toInt() == 0) {
                callBack.onSuccess(null)
            } else if (StringUtils2.isEmpty(chatParameter.source)) {
                // The query runs only while source is empty; once source is set, later calls go
                // straight to fetchImChatType through the final else branch.
                val mutableMap = mutableMapOf<String, Any?>("action" to "queryFirstPickUpUser", "remoteId" to chatParameter.userProfileId)
                // choicenessGreat is sent only when entrySource is exactly "1", and it carries
                // that same value.
                if (StringUtils2.isEqual(chatParameter.entrySource, "1")) {
                    mutableMap["choicenessGreat"] = chatParameter.entrySource!!
                }
                // mutableMapOf returns a LinkedHashMap, which is a subclass of HashMap, so this
                // cast succeeds.
                ApiHelper.getApiService().queryFirstPickUpUser(mutableMap as HashMap<String, Any?>)
                    .compose(TheadHelper.applySchedulers())
                    .subscribe({ jsonStr: String? ->
                        val json = JSONObject(jsonStr)
                        // When ec is non-zero, source stays empty, yet the flow still continues.
                        // For accounts that are not special or accosted, isChatAllowed then
                        // returns true.
                        if (json.optInt("ec") == 0) {
                            val `object` = json.optJSONObject("data")
                            chatParameter.source = `object`.optString("pickUpFirst")
                        }
                        this.fetchImChatType(callBack, txt, size)
                    }) { e ->
                        if (e is UnknownHostException || e is SocketTimeoutException) {
                            ToastUtil.show("当前无网络，请检查网络连接")
                            val errorResponse = BaseResponse<GiftSendResponse>()
                            // -100001 is the code this class gives to no-network failures, which
                            // lets the caller tell them apart from server codes.
                            errorResponse.code =
                                -100001
                            callBack.onFail(errorResponse)
                        } else if (e is ApiException) {
                            ToastUtil.show(e.displayMessage)
                            LogEventUtils.logEventWithInner(
                                "msg_send_fail",
                                "FirstPickUp " + e.displayMessage
                            )
                            // Server errors report failure with a null response, so the caller
                            // gets no code on this path.
                            callBack.onFail(null)
                        } else if (StringUtils2.isNotEmpty(e.message)) {
                            ToastUtil.show(e.message)
                            LogEventUtils.logEventWithInner(
                                "msg_send_fail",
                                "FirstPickUp " + e.message
                            )
                            callBack.onFail(null)
                        } else {
                            // Reached when the message is null or empty, so the log falls back to
                            // the exception's string form.
                            ToastUtil.show(e.message)
                            LogEventUtils.logEventWithInner("msg_send_fail", "FirstPickUp $e")
                            callBack.onFail(null)
                        }
                    }
            } else {
                this.fetchImChatType(callBack, txt, size)
            }
        }
    }

    // ==================== beforeSendImCheck 接口 ====================
    private fun checkBeforeSendIm(
        txt: String?,
        size: Int?,
        callBack: ChatCallback
    ) {
        // Sends the user id, the message text and size, the constant "2" and entrySource; the
        // result carries the chat type directly.
        ApiHelper.getApiService().beforeSendImCheck(
            chatParameter.userProfileId,
            txt,
            size,
            "2",
            chatParameter.entrySource
        )
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult<MsgBeforeCheckBean>())
            .subscribe({ result: MsgBeforeCheckBean ->
                if (StringUtils2.isNotEmpty(result.firstPickUpUser)) {
                    // An empty firstPickUpUser leaves any earlier source in place.
                    chatParameter.source = result.firstPickUpUser
                }
                // guarded is overwritten on each successful check, whatever value passSendGift
                // holds.
                chatParameter.guarded = result.passSendGift

                // The type is passed on unchanged; unlike in fetchImChatType, no gift is sent on
                // this path.
                callBack.onSuccess(result.imChatType)
            }) { e ->
                LogEventUtils.logEventWithInner("msg_send_gift", "end send fail $txt")
                // A NullPointerException is grouped with network errors here, so it also shows the
                // no-network toast and yields -100001.
                if (e is NullPointerException || e is UnknownHostException || e is SocketTimeoutException) {
                    ToastUtil.show("当前无网络，请检查网络连接")
                    MDLog.i("---------->", "sendgift fail")
                    val errorResponse = BaseResponse<GiftSendResponse>()
                    errorResponse.code =
                        -100001
                    callBack.onFail(errorResponse)
                } else if (e is ApiException) {
                    when (e.code) {
                        // On code 508, a toast is shown if the recharge entry is hidden; otherwise
                        // the pay dialog opens for category 11007. Failure is then reported with
                        // code 508, and a draft is saved for this user.
                        508 -> {
                            // 余额不足
                            if (YoungModeUtil.isHideRechargeEnter()) {
                                ToastUtil.show("余额不足")
                            } else {
                                RechargeUtil.showPayDialog(
                                    chatParameter.activity,
                                    chatParameter.userProfileId,
                                    2,
                                    11007,
                                    null,
                                    "paysource002"
                                )
                            }
                            val errorResponse = BaseResponse<GiftSendResponse>()
                            errorResponse.code = 508
                            callBack.onFail(errorResponse)
                            // The draft is saved after onFail returns, so the callback runs first.
                            MessageDistributor.getInstance().saveDraft(chatParameter.userProfileId)
                        }
                        10505 -> {
                            val errorResponse = BaseResponse<GiftSendResponse>()
                            errorResponse.code = 10505
                            callBack.onFail(errorResponse)
                        }
                        10530 -> {
                            // The callback is handed to loadRemoteInfo rather than called here. If
                            // activity is null, neither success nor failure is reported.
                            chatParameter.activity?.loadRemoteInfo(
                                true,
                                callBack
                            )
                            ToastUtil.show(e.displayMessage)
                        }
                        // These codes, like 10505 and 100406, go back without a toast, carrying
                        // their code so the caller can react. Only the else branch shows the
                        // server message.
                        14000, 14001, 14002, 14007 -> {
                            val errorResponse = BaseResponse<GiftSendResponse>()
                            errorResponse.code = e.code
                            callBack.onFail(errorResponse)
                        }
                        100406 -> {
                            val errorResponse = BaseResponse<GiftSendResponse>()
                            errorResponse.code = 100406
                            callBack.onFail(errorResponse)
                        }
                        else -> {
                            ToastUtil.show(e.displayMessage)
                            callBack.onFail(null)
                        }
                    }
                    // Runs after every ApiException branch, including the ones that show no toast.
                    LogEventUtils.logEventWithInner(
                        "msg_send_fail",
                        "sendgift " + e.displayMessage
                    )
                } else if (e == null) {
                    // The remaining branches only write a log event and do not invoke the
                    // callback.
                    LogEventUtils.logEventWithInner("msg_send_fail", "sendgift $e")
                } else if (StringUtils2.isNotEmpty(e.message)) {
                    LogEventUtils.logEventWithInner("msg_send_fail", "sendgift " + e.message)
                } else {
                    LogEventUtils.logEventWithInner("msg_send_fail", "sendgift $e")
                }
            }
    }

    /**
     * Asks the server for the chat type and chooses between passing that type on and paying with a
     * gift. checkFirstPickUp calls it directly when source is already set.
     */
    @SuppressLint("CheckResult")
    fun fetchImChatType(callBack: ChatCallback, txt: String? = "", size: Int? = 0) {
        // 特殊账号、搭讪用户等直接回调成功
        if (!isChatAllowed()) {
            // When isChatAllowed is false, for example when source equals userProfileId, success
            // with a null type is reported and no request is made.
            callBack.onSuccess(null)
            return
        }

        // A null or empty txt is sent as "", and a null size as "0". With txt "hi" and size 2, the
        // request carries "hi" and "2".
        ApiHelper.getApiService().getImChatType(
            chatParameter.userProfileId,
            if (StringUtils2.isEmpty(txt)) "" else txt,
            size?.toString() ?: "0",
            chatParameter.fromSquare
        )
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult<ImChatTypeBean>())
            .subscribe({ result: ImChatTypeBean ->
                if (result.type == "1" || result.type == "2" || result.type == "4" || result.type == "6") {
                    callBack.onSuccess(result.type)
                } else {
                    // The outcome of the gift send then completes this callback.
                    prepareAndSendGift(callBack, txt)
                }
            }) { e ->
                if (e is UnknownHostException || e is SocketTimeoutException) {
                    ToastUtil.show("当前无网络，请检查网络连接")
                    val errorResponse = BaseResponse<GiftSendResponse>()
                    errorResponse.code = -100001
                    callBack.onFail(errorResponse)
                } else if (e is ApiException && e.code == 100406) {
                    val errorResponse = BaseResponse<GiftSendResponse>()
                    errorResponse.code = 100406
                    callBack.onFail(errorResponse)
                } else if (e is ApiException) {
                    ToastUtil.show(e.displayMessage)
                    LogEventUtils.logEventWithInner(
                        "msg_send_fail",
                        "getImChatType " + e.displayMessage
                    )
                    callBack.onFail(null)
                } else if (StringUtils2.isNotEmpty(e?.message)) {
                    ToastUtil.show(e?.message)
                    LogEventUtils.logEventWithInner(
                        "msg_send_fail",
                        "getImChatType " + e?.message
                    )
                    callBack.onFail(null)
                } else {
                    LogEventUtils.logEventWithInner("msg_send_fail", "getImChatType $e")
                    callBack.onFail(null)
                }
            }
    }

    /**
     * 检查是否允许聊天
     */
    fun isChatAllowed(): Boolean {
        // Checks run in order: special account first, then accosted, then source.
        if (UserUtils.isSpecialAccountId(chatParameter.userProfileId)) {
            return false  // 特殊账号
        }

        if (chatParameter.isAccosted) {
            return false  // 搭讪用户
        }

        // Example: source "" or "55" with userProfileId "88" returns true, while source "88" with
        // userProfileId "88" falls through to false.
        if (StringUtils2.isEmpty(chatParameter.source) || !StringUtils2.isEqual(
                chatParameter.source,
                chatParameter.userProfileId
            )
        ) {
            return true
        }

        return false
    }

    /**
     * 准备并发送礼物
     */
    @SuppressLint("CheckResult")
    fun prepareAndSendGift(callBack: ChatCallback, txt: String? = "") {
        // tag caches the gift id, so once it is set, later sends reuse it and skip the list
        // request.
        if (StringUtils2.isEmpty(chatParameter.tag)) {
            // 需要先获取礼物列表
            ApiHelper.getGiftV2Service().getGiftList(11007).compose(
                TheadHelper.applySchedulers()
            ).subscribe({ response ->
                val listResponse = response.data as GiftListResponse
                // Takes the id of the first gift in the first group of category 11007. This relies
                // on the list having at least one group holding at least one gift.
                chatParameter.tag = listResponse.gift_list[0].list[0].id
                // A null tag makes sendGift5 use the id cached in chatParameter.tag, sent with
                // is_package "0".
                sendGift5(null, callBack, txt)
            }) { e ->
                onGiftListError(callBack, e)
            }
        } else {
            sendGift5(null, callBack, txt)
        }
    }

    /**
     * 处理获取礼物列表错误
     */
    private fun onGiftListError(callBack: ChatCallback, e: Throwable?) {
        // Network-type failures get the toast and -100001. Other errors are only logged and
        // reported as failure with a null response and no toast.
        if (e is NullPointerException || e is UnknownHostException || e is SocketTimeoutException) {
            ToastUtil.show("当前无网络，请检查网络连接")
            val errorResponse = BaseResponse<GiftSendResponse>()
            errorResponse.code = -100001
            callBack.onFail(errorResponse)
        } else if (e is ApiException) {
            LogEventUtils.logEventWithInner("msg_send_fail", "getGiftList " + e.displayMessage)
            callBack.onFail(null)
        } else if (e == null) {
            LogEventUtils.logEventWithInner("msg_send_fail", "getGiftList $e")
            callBack.onFail(null)
        } else if (StringUtils2.isNotEmpty(e.message)) {
            LogEventUtils.logEventWithInner("msg_send_fail", "getGiftList " + e.message)
            callBack.onFail(null)
        } else {
            LogEventUtils.logEventWithInner("msg_send_fail", "getGiftList $e")
            callBack.onFail(null)
        }
    }

    // ==================== sendGift 接口 ====================
    @SuppressLint("CheckResult")
    fun sendGift5(tag: String?, callBack: ChatCallback, txt: String? = "") {

        // map holds the request fields, while mapExt is serialized into the single ext field.
        val map = hashMapOf<String, Any>()
        val mapExt = hashMapOf<String, Any>()
        mapExt["innerSource"] = "from_chat"
        mapExt["channelKey"] = ApiHelper.channel_key
        mapExt["sceneType"] = 2
        // collectClassNames adds its entries before the A/B strategy and generate_id keys are
        // written.
        PathGiftUtil.collectClassNames(mapExt)

        // 嵌入当前 AB 策略标识
        if (MomoKit.cachedConfig != null) {
            val abStrategy = MomoKit.cachedConfig["ab_strategy"]
            // Only a non-empty string value is copied; values of other types are ignored.
            if (abStrategy is String && StringUtils2.isNotEmpty(abStrategy)) {
                mapExt["_ab_strategy_"] = abStrategy
            }
        }

        // nextInt(1000000000) yields a value from 0 to 999999999, drawn fresh on each send.
        mapExt["generate_id"] = random.nextInt(1000000000)

        map["remote_id"] = chatParameter.userProfileId
        map["category"] = 11007

        // A non-empty tag argument is sent as a package gift with is_package "1". Otherwise
        // chatParameter.tag must be non-null, which prepareAndSendGift ensures before calling.
        if (StringUtils2.isNotEmpty(tag)) {
            map["gift_id"] = tag!!
            map["is_package"] = "1"
        } else {
            map["gift_id"] = chatParameter.tag!!
            map["is_package"] = "0"
        }
        // chatImNum must be non-null, since it is used as the gift count.
        map["num"] = chatParameter.chatImNum!!


        // Gson keeps numeric entries such as sceneType 2 and generate_id as JSON numbers inside
        // this string.
        var json: String = Gson().toJson(mapExt)
        map["ext"] = json

        // The paid-message toast shows once, until the "chat_consume_toast" preference is set.
        // With chatImNum "10" it reads "...每条消息将消耗10爱心。".
        val boo: Boolean =
            SpUtil.getBoolean(HiGameKit.getTopActivity(), "chat_consume_toast", false)
        if (!boo && StringUtils2.isNotEmpty(chatParameter.chatImNum)
        ) {
            ToastUtil.show(
                "此功能为付费功能，每条消息将消耗" + chatParameter.chatImNum + "爱心。"
            )
            SpUtil.putBoolean3(
                HiGameKit.getTopActivity(),
                "chat_consume_toast",
                true
            )
        }

        // Logs at most the first 10 characters, so "hello world!" is logged as "start send hello
        // worl". Null or empty text is logged as it is.
        if (!StringUtils2.isNotEmpty(txt)) {
            LogEventUtils.logEventWithInner("msg_send_gift", "start send $txt")
        } else if (txt!!.length > 10) {
            LogEventUtils.logEventWithInner(
                "msg_send_gift",
                "start send " + txt.subSequence(0, 10)
            )
        } else {
            LogEventUtils.logEventWithInner("msg_send_gift", "start send $txt")
        }

        // A delivered response goes to onSendGiftSuccess, and a thrown error goes to
        // onSendGiftError.
        ApiHelper.getGiftService().sendGift(map)
            .compose(TheadHelper.applySchedulers())
            .subscribe({ response ->
                this.onSendGiftSuccess(txt, callBack, response)
            }) { e ->
                this.onSendGiftError(txt, callBack, e)
            }
    }

    /**
     * A delivered response is still checked by code, and only code 0 counts as success.
     */
    private fun onSendGiftSuccess(
        txt: String?,
        callBack: ChatCallback,
        response: BaseResponse<GiftSendResponse?>
    ) {
        if (!StringUtils2.isNotEmpty(txt)) {
            LogEventUtils.logEventWithInner("msg_send_gift", "end send $txt")
        } else if (txt!!.length > 10) {
            LogEventUtils.logEventWithInner("msg_send_gift", "end send " + txt.subSequence(0, 10))
        } else {
            LogEventUtils.logEventWithInner("msg_send_gift", "end send $txt")
        }
        when (response.code) {
            0 -> callBack.onSuccess(null)

            // Handles low balance as checkBeforeSendIm does, but passes the server response itself
            // to onFail.
            508 -> {
                // 余额不足
                if (YoungModeUtil.isHideRechargeEnter()) {
                    ToastUtil.show("余额不足")
                } else {
                    RechargeUtil.showPayDialog(
                        chatParameter.activity,
                        chatParameter.userProfileId,
                        2,
                        11007,
                        null,
                        "paysource002"
                    )
                }
                callBack.onFail(response)
                MessageDistributor.getInstance().saveDraft(chatParameter.userProfileId)
            }

            // 10505 fails quietly with the response. Codes not listed here, including 14000 to
            // 14007, show the server message before failing.
            10505 -> callBack.onFail(response)
            10530 -> {
                // As in checkBeforeSendIm, the callback goes to loadRemoteInfo, and nothing is
                // reported when activity is null.
                chatParameter.activity?.loadRemoteInfo(true, callBack)
                ToastUtil.show(response.msg)
            }
            else -> {
                ToastUtil.show(response.msg)
                callBack.onFail(response)
            }
        }
    }

    private fun onSendGiftError(
        txt: String?,
        callBack: ChatCallback,
        e: Throwable?
    ) {
        // Logs the full text, unlike the start and end logs, which keep only 10 characters.
        LogEventUtils.logEventWithInner("msg_send_gift", "end send fail $txt")
        // Only network-type failures show a toast. Any other error fails with a null response
        // after a log event.
        if (e is NullPointerException || e is UnknownHostException || e is SocketTimeoutException) {
            ToastUtil.show("当前无网络，请检查网络连接")
            MDLog.i("---------->", "sendgift fail")
            val errorResponse = BaseResponse<GiftSendResponse>()
            errorResponse.code = -100001
            callBack.onFail(errorResponse)
        } else if (e is ApiException) {
            LogEventUtils.logEventWithInner("msg_send_fail", "sendgift " + e.displayMessage)
            callBack.onFail(null)
        } else if (e == null) {
            LogEventUtils.logEventWithInner("msg_send_fail", "sendgift $e")
            callBack.onFail(null)
        } else if (StringUtils2.isNotEmpty(e.message)) {
            LogEventUtils.logEventWithInner("msg_send_fail", "sendgift " + e.message)
            callBack.onFail(null)
        } else {
            LogEventUtils.logEventWithInner("msg_send_fail", "sendgift $e")
            callBack.onFail(null)
        }
    }
}
