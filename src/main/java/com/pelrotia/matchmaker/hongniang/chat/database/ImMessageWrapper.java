/*
 * Maps a PhotonIMMessage onto a new MomMessage. Ids, direction, type and send state are copied;
 * session type and remote id depend on chat type and direction; text bodies fill both the raw data
 * and the display content. create and wrap are plain aliases of convert.
 */
package com.pelrotia.matchmaker.hongniang.chat.database;

import com.cosmos.photon.im.PhotonIMMessage;
import com.cosmos.photon.im.messagebody.PhotonIMTextBody;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;

import org.json.JSONObject;

public final class ImMessageWrapper {

    private static final int CHAT_TYPE_GROUP = 3;

    private ImMessageWrapper() {
    }

    public static MomMessage convert(PhotonIMMessage message, int receive, int type, int sendState) {
        MomMessage momMessage = new MomMessage();
        momMessage.setAction("msg");
        momMessage.setMsgId(message.id);
        momMessage.setFrom(message.from);
        momMessage.setTo(message.to);
        momMessage.setReceive(receive);
        momMessage.setType(type);
        momMessage.setSendState(sendState);
        // A missing or non-positive time is replaced by the current clock.
        momMessage.setTime(message.time > 0 ? message.time : System.currentTimeMillis());
        // In one-to-one chats the other party is the sender when receive is 1 and the recipient
        // otherwise.
        String remote = receive == 1 ? message.from : message.to;
        // Group chats use the to field as both group id and remote id, whatever the direction.
        if (message.chatType == CHAT_TYPE_GROUP) {
            momMessage.setSessionType("gmsg");
            momMessage.setGroupId(message.to);
            momMessage.setRemoteId(message.to);
        } else {
            momMessage.setSessionType("msg");
            momMessage.setRemoteId(remote);
        }
        if (message.body instanceof PhotonIMTextBody) {
            String content = ((PhotonIMTextBody) message.body).content;
            momMessage.setData(content);
            // Non-text bodies leave data and content unset.
            momMessage.setContent(textOf(content));
        }
        return momMessage;
    }

    public static MomMessage create(PhotonIMMessage message, int receive, int type, int sendState) {
        return convert(message, receive, type, sendState);
    }

    public static MomMessage wrap(PhotonIMMessage message, int receive, int type, int sendState) {
        return convert(message, receive, type, sendState);
    }

    private static String textOf(String content) {
        if (content == null) {
            return null;
        }
        try {
            // Content such as {"text":"hi"} yields hi. Plain text that fails to parse, and JSON
            // without a text key, are kept whole.
            return new JSONObject(content).optString("text", content);
        } catch (Exception e) {
            return content;
        }
    }
}
