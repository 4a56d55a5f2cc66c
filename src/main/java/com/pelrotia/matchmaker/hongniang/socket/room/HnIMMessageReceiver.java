/*
 * Receives each incoming Photon IM message and routes it. Text bodies are parsed twice, as a
 * JSONObject for routing keys and with Gson into a RoomMessageEvent, and the "_" field picks the
 * path. Event messages may open a call or upgrade screen on the top activity before being posted
 * on EventBus; room messages go to the live room's handler or to EventBus; all others become a
 * PhotoMomMessage for MessageDistributor.
 */
package com.pelrotia.matchmaker.hongniang.socket.room;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.cosmos.photon.im.PhotonIMClient;
import com.cosmos.photon.im.PhotonIMMessage;
import com.cosmos.photon.im.messagebody.PhotonIMTextBody;
import com.google.gson.Gson;
import com.pelrotia.matchmaker.bean.ConfirmCallEvent;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.reciver.ReciverMatchingActivity;
import com.pelrotia.matchmaker.hongniang.activity.reciverman.ReceiveVideoActivity;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RedManUpdateDialog;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.PhotoMomMessage;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;
import com.pelrotia.matchmaker.util.NumberUtils;
import com.pelrotia.matchmaker.util.logupload.LogUploader;
import com.talvetra.baseroom.RoomManager;
import com.talvetra.baseroom.im.event.RoomEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class HnIMMessageReceiver implements PhotonIMClient.PhotonIMMessageReceiver {

    private static final int CHAT_TYPE_GROUP = 3;

    @Override
    public void onRecvMessage(PhotonIMMessage message) {
        if (message == null || !(message.body instanceof PhotonIMTextBody)) {
            return;
        }
        String content = ((PhotonIMTextBody) message.body).content;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        JSONObject extras;
        RoomMessageEvent event;
        // Both parses share one try, so if either fails both are replaced: the empty JSONObject
        // makes every "_" test fail, and raw non-JSON text reaches the chat path as plain text.
        try {
            extras = new JSONObject(content);
            event = new Gson().fromJson(content, RoomMessageEvent.class);
        } catch (Exception e) {
            extras = new JSONObject();
            event = new RoomMessageEvent();
            event.setText(content);
        }
        // The sender id always comes from the transport, overriding any fromId in the JSON.
        event.setFromId(message.from);
        // Event path: the checks below are not exclusive, each compares eventid as text to an
        // ImEvent id, and every event message is posted on EventBus and returns before the chat
        // path.
        if ("event".equals(extras.optString("_"))) {
            if (String.valueOf(ImEvent.VOICCE_MATCH_SEND_CALL.eventId).equals(event.getEventid())
                    && HiGameKit.getTopActivity() instanceof AppCompatActivity) {
                // The trace id is stored globally only when the top activity is an
                // AppCompatActivity; otherwise no matching screen opens and the stored id is left
                // as it was.
                AppConstants.callTraceId = event.callTraceId;
                ReciverMatchingActivity.Companion.start((AppCompatActivity) HiGameKit.getTopActivity(), message.from,
                        event.frAvatar, event.getName(), event.frSex, event.frAge, event.frProvince, event.frCity,
                        event.frRealStatus, event.frRealPersonStatus, event.answerTime, event.title, event.minIncome,
                        event.freeCount, event.freeExtAward);
            }
            if (String.valueOf(ImEvent.VIDEO_MATCHING_RECIVE_CAL_ROOM_VIDEO.eventId).equals(event.getEventid())
                    && HiGameKit.getTopActivity() != null) {
                // Age arrives as text and goes through NumberUtils.toInt; the free flag is true
                // only when freeCount is positive, so 0 gives false.
                ReceiveVideoActivity.Companion.start(HiGameKit.getTopActivity(), message.from, event.getCity(), event.getAvatar(),
                        event.getName(), NumberUtils.toInt(event.getAge()), event.freeCount > 0, event.callTraceId);
            }
            if (String.valueOf(ImEvent.VIDEO_MATCHING_RECIVE_CAL_VIDEO.eventId).equals(event.getEventid())) {
                EventBus.getDefault().post(new ConfirmCallEvent(message.from));
            }
            // The upgrade dialog is skipped when the global break flag is set, when the top screen
            // is not a FragmentActivity, or when it is a CommonRoomActivity.
            if (String.valueOf(ImEvent.RED_MAN_LEVEL_UPGRADE.eventId).equals(event.getEventid()) && !HiGameKit.isBreakRedManUpDialog
                    && HiGameKit.getTopActivity() instanceof FragmentActivity && !(HiGameKit.getTopActivity() instanceof CommonRoomActivity)) {
                // dataString is parsed as its own JSON; a parse failure only prints the stack
                // trace, and the event is still posted below.
                try {
                    JSONObject data = new JSONObject(event.dataString);
                    RedManUpdateDialog.Companion.show((FragmentActivity) HiGameKit.getTopActivity(), data.optString("gotoUrl"),
                            data.optString("leveUpNoticeIcon"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (String.valueOf(ImEvent.LOG_UPDATE_FROM_DEBUG.eventId).equals(event.getEventid())) {
                MomMessage logEvent = new MomMessage();
                logEvent.setContent(event.getText());
                LogUploader.onLogUploadEvent(logEvent);
            }
            EventBus.getDefault().post(event);
            return;
        }
        // Room path: "_" must be msg, the message must be addressed to the room view's id, and the
        // handler must be a RoomEventHandler; then that room handles it directly.
        RoomManager room = VChatRoomHandlerInstance.getInstance().getRoomView();
        if ("msg".equals(extras.optString("_")) && room != null && TextUtils.equals(message.to, room.getRoomId())
                && room.getEventHandler() instanceof RoomEventHandler) {
            ((RoomEventHandler) room.getEventHandler()).onRoomMessage(message.to, event);
            return;
        }
        // When no room view takes it, a room message addressed to the room RoomSocketManager
        // joined goes to EventBus instead.
        if ("msg".equals(extras.optString("_")) && TextUtils.equals(message.to, RoomSocketManager.getInstance().getRoomId())) {
            EventBus.getDefault().post(event);
            return;
        }
        // Chat path: a received message (receive 1) built from the transport fields, keeping the
        // raw content as data and the parsed event attached.
        PhotoMomMessage momMessage = new PhotoMomMessage();
        momMessage.fromId = message.from;
        momMessage.setAction("msg");
        momMessage.setMsgId(message.id);
        momMessage.setFrom(message.from);
        momMessage.setTo(message.to);
        momMessage.setReceive(1);
        momMessage.setTime(message.time);
        // Type is displayType, else type, else 1; for example {"type":2} gives 2 and non-JSON text
        // gives 1.
        momMessage.setType(extras.optInt("displayType", extras.optInt("type", 1)));
        momMessage.setData(content);
        momMessage.setEvent(event);
        // Shown content is the JSON text field, or the whole raw content when that field is
        // absent, as for non-JSON text.
        momMessage.setContent(extras.optString("text", content));
        // Group messages are keyed by the receiving group id and one-to-one messages by the
        // sender; a BUSI_type equal to MomMessage.TYPE_2 turns it into an image whose small and
        // big image fields both hold the content.
        if (message.chatType == CHAT_TYPE_GROUP) {
            momMessage.setSessionType("gmsg");
            momMessage.setGroupId(message.to);
            momMessage.setRemoteId(message.to);
            if (extras.optInt("BUSI_type") == MomMessage.TYPE_2) {
                momMessage.setType(MomMessage.TYPE_2);
                momMessage.imageSmall = momMessage.getContent();
                momMessage.imageBig = momMessage.getContent();
            }
        } else {
            momMessage.setSessionType("msg");
            momMessage.setRemoteId(message.from);
        }
        MessageDistributor distributor = MessageDistributor.getInstance();
        if (distributor != null) {
            distributor.sendMessage(momMessage);
        }
    }
}
