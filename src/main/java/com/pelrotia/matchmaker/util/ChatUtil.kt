/*
 * Sends an event notice to another user as an IM text message. The message body is a JSON object
 * made of the standard message parameters plus the event id, the trace id and the current user's
 * avatar, sex, name and age. The send result is only logged and is never returned to the caller.
 */
package com.pelrotia.matchmaker.util

import com.cosmos.mdlog.MDLog
import com.cosmos.photon.im.messagebody.PhotonIMTextBody
import com.google.gson.Gson
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance

class ChatUtil {

    companion object {
        @JvmStatic
        fun sendChatEvent(
            remoteUid: String,
            eventId: Int
        ) {
            sendEventMessage(remoteUid, eventId)
        }

        private fun sendEventMessage(
            remoteUid: String,
            eventId: Int
        ) {
            // The sender is the logged-in user's uid from HiGameKit and the receiver is remoteUid;
            // the same pair is passed again to buildMessageParams below.
            val chatMessage = ChatMessageBuilder.createChatMessage(HiGameKit.getInstance().user.userAccount.uid, remoteUid)
            val textBody = PhotonIMTextBody()
            val extras = ChatMessageBuilder.buildMessageParams(
                HiGameKit.getInstance().user.userAccount.uid, remoteUid, "",
                1, "", "", "2", false, "", ""
            )
            // These keys are written on top of the map returned by buildMessageParams, so any key
            // of the same name from there is overwritten.
            extras["_"] = "event"
            extras["eventid"] = eventId
            extras["callTraceId"] = AppConstants.callTraceId
            extras["avatar"] = HiGameKit.getInstance().currentUserAvatar
            extras["sex"] = HiGameKit.getInstance().user.userProfile.sex
            extras["name"] = HiGameKit.getInstance().user.userProfile.userName
            extras["age"] = HiGameKit.getInstance().user.userProfile.age
            val currentTimeMillis = System.currentTimeMillis()
            // The time is stored as a decimal string rather than a number, so it comes out quoted
            // in the JSON, for example "12345".
            extras["clientTime"] = "$currentTimeMillis"
            val listener = { code: Int, msg: String?, retTime: Long ->
                logResult(code, msg, retTime)
            }
            // The map is serialized only after every key has been set, so any change to extras
            // after this line would not reach the message.
            textBody.content = Gson().toJson(extras)
            chatMessage.body = textBody
            HnSendMessageInstance.getInstance().sendMessage(chatMessage, listener)
        }

        private fun logResult(code: Int, msg: String?, retTime: Long) {
            MDLog.i("match_maker_im", "11111111111111111code->$code:msg->${msg}:retTime->$retTime")
        }
    }
}
