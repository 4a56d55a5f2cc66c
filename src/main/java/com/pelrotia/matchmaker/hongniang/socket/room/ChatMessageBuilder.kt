package com.pelrotia.matchmaker.hongniang.socket.room

import com.cosmos.photon.im.PhotonIMMessage
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatParameter
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.util.StringUtils
import java.util.Random
import java.util.UUID

/**
 * Construct some IM relate messages bean.
 */
object ChatMessageBuilder {

    const val VALUE_ONE = "1"
    const val VALUE_TWO = "2"

    /**
     * Build message parameters.
     * @param fromId ID of message sender
     * @param chatParameter parameters of chatting
     * @param msg message content
     * @param contentSource content source
     * @param isCost whether to attach the message cost label
     * @param msgType business type (BUSI_type)
     * @param msgIndex message type index
     *
     */
    @JvmStatic
    fun buildChatParams(
        fromId: String?,
        chatParameter: ChatParameter,
        msg: String?,
        contentSource: String?,
        isCost: Boolean = false,
        msgType: String = VALUE_TWO,
        msgIndex: Int = 1
    ): Map<String, Any?> {
        // Forwards with msgIndex unchanged. isCost fills the isGroupChatRoom slot, so true adds
        // the cost label and cost type. Concatenating pageIndex always yields a non-empty string,
        // so realPersonStatus is always sent from here.
        return buildMessageParams(
            fromId,
            chatParameter.userProfileId,//目标用户的id
            msg,
            msgIndex,
            contentSource,
            chatParameter.extraId,
            msgType,
            isCost,
            chatParameter.fromPage,
            "" + chatParameter.pageIndex
        )
    }


    @JvmStatic
    fun buildMessageParams(
        fromId: String?,
        targetId: String?,
        msg: String?,
        contentSource: String?,
        giftNum: String?,
        msgType: String?,
        isGroupChatRoom: Boolean = false,
        fromPage: String?,
        curMatchIndex: String?
    ): Map<String, Any?> {
        return buildMessageParams(
            fromId,
            targetId,
            msg,
            1,
            contentSource,
            giftNum,
            msgType,
            isGroupChatRoom,
            fromPage,
            curMatchIndex
        )
    }

    /**
     * Build message parameters.
     * @param fromId ID of message sender
     * @param targetId ID of message recipient
     * @param msg message content
     * @param msgIndex message type index
     * @param contentSource content source
     * @param giftNum gift num
     * @param msgType business type (BUSI_type)
     */
    @JvmStatic
    fun buildMessageParams(
        fromId: String?,
        targetId: String?,
        msg: String?,
        msgIndex: Int = 1,
        contentSource: String?,
        giftNum: String?,
        msgType: String?,
        isGroupChatRoom: Boolean = false,
        fromPage: String?,
        curMatchIndex: String?
    ): MutableMap<String, Any?> {
        // A new map is built on every call, so callers such as buildGroupMessageParams can add
        // keys without touching other messages.
        val params: MutableMap<String, Any?> = HashMap()
        params["server_type"] = "1"
        params["BUSI_type"] = msgType
        params["osType"] = "android"
        // If curMatchIndex is null or empty, the realPersonStatus key is left out entirely rather
        // than sent empty.
        if (StringUtils.isNotEmpty(curMatchIndex)) params["realPersonStatus"] = curMatchIndex

        params["deviceId"] = ApiHelper.device_id
        params["channelKey"] = ApiHelper.channel_key
        params["innerVersion"] = "" + MomoKit.getKitBuildNumber()

        params["fr"] = fromId
        params["target_id"] = targetId
        params["text"] = msg
        params["avatar"] = HiGameKit.getInstance().currentUserAvatar
        // These read the current user's profile when the call runs. A null user or profile throws
        // here.
        params["sex"] = HiGameKit.getInstance().user.userProfile.sex
        params["username"] = HiGameKit.getInstance().user.userProfile.userName
        params["age"] = "" + HiGameKit.getInstance().user.userProfile.age
        params["contentSource"] = contentSource
        params["giftNum"] = giftNum
        // The "_" key always holds "msg" here, while buildMessageParamsWithId puts the caller's
        // uniqueId in this slot.
        params["_"] = "msg"
        params["type"] = msgIndex
        // The cost label and cost type are added only for group chat rooms. Otherwise both keys
        // are absent.
        if (isGroupChatRoom) {
            params["msgCostLabel"] = "1积分"
            params["msgCostType"] = "2"
        }

        params["innerSourceV2"] = fromPage
        return params
    }

    /**
     * This repeats buildMessageParams key for key, except that "_" holds uniqueId. Any key change
     * belongs in both methods.
     */
    @JvmStatic
    fun buildMessageParamsWithId(
        fromId: String?,
        targetId: String?,
        uniqueId: String?,
        msg: String?,
        msgIndex: Int = 1,
        contentSource: String?,
        giftNum: String?,
        msgType: String?,
        isGroupChatRoom: Boolean = false,
        fromPage: String?,
        curMatchIndex: String?
    ): MutableMap<String, Any?> {
        val params: MutableMap<String, Any?> = HashMap()
        params["server_type"] = "1"
        params["BUSI_type"] = msgType
        params["osType"] = "android"
        if (StringUtils.isNotEmpty(curMatchIndex)) params["realPersonStatus"] = curMatchIndex

        params["deviceId"] = ApiHelper.device_id
        params["channelKey"] = ApiHelper.channel_key
        params["innerVersion"] = "" + MomoKit.getKitBuildNumber()

        params["fr"] = fromId
        params["target_id"] = targetId
        params["text"] = msg
        params["avatar"] = HiGameKit.getInstance().currentUserAvatar
        params["sex"] = HiGameKit.getInstance().user.userProfile.sex
        params["username"] = HiGameKit.getInstance().user.userProfile.userName
        params["age"] = "" + HiGameKit.getInstance().user.userProfile.age
        params["contentSource"] = contentSource
        params["giftNum"] = giftNum
        // A null uniqueId still leaves the "_" key present, with a null value.
        params["_"] = uniqueId
        params["type"] = msgIndex
        if (isGroupChatRoom) {
            params["msgCostLabel"] = "1积分"
            params["msgCostType"] = "2"
        }

        params["innerSourceV2"] = fromPage
        return params
    }

    /**
     * Build group chat parameters
     * @param fromId ID of message sender
     * @param groupId ID of the group chat, used as targetId
     * @param msg message content
     * @param contentSource content source
     * @param groupMode group mode
     * @param giftNum gift num
     * @param msgType business type (BUSI_type)
     */
    @JvmStatic
    fun buildGroupMessageParams(
        fromId: String?,
        groupId: String?,
        msg: String?,
        contentSource: String?,
        groupMode: String?,
        giftNum: String?,
        msgType: String?,
        isGroupChatRoom: Boolean = false,
        fromPage: String?,
        curMatchIndex: String?
    ): Map<String, Any?> {
        // The group id becomes target_id, and the message type index is fixed at 1.
        val params = buildMessageParams(
            fromId,
            groupId,
            msg,
            1,
            contentSource,
            giftNum,
            msgType,
            isGroupChatRoom,
            fromPage,
            curMatchIndex
        )
        // This key is added after the shared build, which works because that overload returns a
        // mutable map.
        params["groupMode"] = groupMode
        return params
    }

    /**
     * 聊天消息
     */
    @JvmStatic
    fun createChatMessage(from: String?, to: String?): PhotonIMMessage {
        // Chat messages use chatType 1.
        return buildMessage(from, to, 1)
    }

    /**
     * 聊天关系消息
     */
    @JvmStatic
    fun createNoticeMessage(from: String?, to: String?): PhotonIMMessage {
        // Notice messages use chatType 2.
        return buildMessage(from, to, 2)
    }

    /**
     * 系统消息
     */
    @JvmStatic
    fun createSystemMessage(from: String?, to: String?): PhotonIMMessage {
        // This uses chatType 2, the same value as createNoticeMessage.
        return buildMessage(from, to, 2)
    }


    /**
     * Creates a random string whose length is the number of characters specified.
     * Characters will be chosen from a-z, A-Z and 0-9.
     * @param count the length of random string to create
     * @return the random string
     */
    @JvmStatic
    fun randomAlphanumeric(count: Int): String {
        val randomDigital = Random()
        val buffer = StringBuffer()
        for (i in 0 until count) {
            // nextInt(62) returns 0 to 61, which covers the 62-character alphabet (26 + 26 + 10)
            // exactly. A count of zero or less gives an empty string.
            val digitalFlag = randomDigital.nextInt(62)
            val alphabet: String = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
            buffer.append(alphabet[digitalFlag])
        }
        return buffer.toString()
    }

    /**
     * 活动消息
     */
    @JvmStatic
    fun createPromoMessage(from: String?, to: String?): PhotonIMMessage {
        // Promo messages use chatType 4.
        return buildMessage(from, to, 4)
    }

    /**
     * Build PhotonIMMessage
     */
    private fun buildMessage(from: String?, to: String?, chatType: Int): PhotonIMMessage {
        val message = PhotonIMMessage()
        // A random UUID gives each built message its own id.
        message.id = UUID.randomUUID().toString()
        message.from = from
        message.to = to
        message.time = System.currentTimeMillis()
        message.chatType = chatType
        // Every message built here has messageType 2; only chatType differs between the factory
        // methods.
        message.messageType = 2;
        return message
    }
}
