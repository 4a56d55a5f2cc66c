/*
 * Kotlin entry points, callable as statics from Java, that forward unchanged to
 * ChatMessageBuilder: one builds a PhotonIMMessage from sender and receiver ids, the other the
 * extras map for a message with a unique id.
 */
package com.pelrotia.matchmaker.hongniang.socket.room

import com.cosmos.photon.im.PhotonIMMessage

object ImMessageFactory {
    @JvmStatic
    fun createMessage(from: String?, to: String?): PhotonIMMessage = ChatMessageBuilder.createChatMessage(from, to)

    @JvmStatic
    fun createMessageExtra(
        fromId: String?,
        targetId: String?,
        uniqueId: String?,
        msg: String?,
        msgIndex: Int,
        contentSource: String?,
        giftNum: String?,
        msgType: String?,
        isGroupChatRoom: Boolean,
        fromPage: String?,
        curMatchIndex: String?
    ): MutableMap<String, Any?> = ChatMessageBuilder.buildMessageParamsWithId(
        fromId, targetId, uniqueId, msg, msgIndex, contentSource, giftNum, msgType, isGroupChatRoom, fromPage, curMatchIndex
    )
}
