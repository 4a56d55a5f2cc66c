package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.text.TextUtils;

import com.cosmos.photon.im.PhotonIMClient;
import com.cosmos.photon.im.PhotonIMMessage;
import com.cosmos.photon.im.messagebody.PhotonIMTextBody;
import com.google.gson.Gson;
import com.pelrotia.matchmaker.bean.GiftSendResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.dialogfragment.FristPayRewardDialogFragment;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder;
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.InputPanel;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.hotgrid.InputCallBackAdapter;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.util.FirstRechargeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Builds the one-to-one chat's outgoing messages, hands them to the MessageDistributor and shows
 * them in the chat at once.
 */
public class ChatSender {

    public abstract static class ChatCallback extends com.pelrotia.matchmaker.hongniang.activity.chat.v1.ChatCallback {

        public void onFail(BaseResponse<GiftSendResponse> response) {
            onFailed(response);
        }
    }

    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMAGE = 110;
    private static final int TYPE_AUDIO = 107;
    private static final int TYPE_GIFT = 105;
    private static final int STATUS_FAILED = 3;

    private final ChatActivity chatActivity;
    private final Map<String, MomMessage> pending = new HashMap<>();
    private final InputPanel.InputCallBack inputCallback = new InputCallBackAdapter() {
        @Override
        public void onSendClick() {
            chatActivity.sendMessage(null, null, null);
        }

        @Override
        public void onGiftSent(GiftSendResponse data, String img, String present, String name, String priceLabel,
                               String giftId, String receiverId, String receiverName, String avatar,
                               String avatarSource, String count) {
            sendGiftCardMessage(img, name, priceLabel, giftId, count);
        }

        @Override
        public void sendShortCut(String content, String anchor, String referer) {
            chatActivity.sendMessage(null, anchor, content);
        }

        @Override
        public void dismiss() {
            chatActivity.dismissInputPanel();
        }

        @Override
        public void onVoiceClick() {
            chatActivity.onVoiceClick();
        }

        @Override
        public void onAlbumClick() {
            chatActivity.onImageSendClick();
        }

        @Override
        public void onAudioTelephoneClick() {
            chatActivity.requestCallInfo("6");
        }

        @Override
        public void onFirstRechargeClick() {
            FirstRechargeUtil.checkFirstRecharge((showFirst, item) -> {
                if (showFirst && item != null) {
                    FristPayRewardDialogFragment.newInstance(item.product_id, item.price, item.coin)
                            .show(chatActivity.getSupportFragmentManager());
                }
            });
        }
    };

    public ChatSender(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    public void sendTextMessage(String msgId, String content, String extra) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        final MomMessage message = buildMessage(msgId, TYPE_TEXT);
        message.setContent(content);
        message.getEvent().setText(content);
        message.getEvent().setContentSource(extra);
        chatActivity.chatInputHelper.checkFirstPickUp(new ChatCallback() {
            @Override
            public void onSuccess(String result) {
                send(message);
            }

            @Override
            public void onFailed(BaseResponse<GiftSendResponse> response) {
                message.setStatus(STATUS_FAILED);
                pending.put(message.getMsgId(), message);
                chatActivity.appendMessage(message);
            }
        }, content, content.length());
    }

    public boolean canSendMessage(String msgId, String audioUrl, String audioTime, String contentSource) {
        if (TextUtils.isEmpty(audioUrl) || HiGameKit.getInstance().getUser() == null) {
            return false;
        }
        MomMessage message = buildMessage(msgId, TYPE_AUDIO);
        message.audioUrl = audioUrl;
        message.audioTime = audioTime;
        message.setContent(audioUrl);
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("audioUrl", audioUrl);
        attrs.put("audioTime", audioTime);
        message.getEvent().setExt(new Gson().toJson(attrs));
        message.getEvent().setContentSource(contentSource);
        send(message);
        return true;
    }

    public void sendGiftMessage(String msgId, String imageHeight, String imageWidth, String smallUrl, String bigUrl) {
        MomMessage message = buildMessage(msgId, TYPE_IMAGE);
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("imageWidth", imageWidth);
        attrs.put("imageHeight", imageHeight);
        attrs.put("imageSmall", smallUrl);
        attrs.put("imageBig", bigUrl);
        message.getEvent().setText("");
        message.getEvent().setContentSource("-1");
        message.getEvent().setExt(new Gson().toJson(attrs));
        message.getEvent().setDisplayType(String.valueOf(TYPE_IMAGE));
        message.setContent("");
        message.imageSmall = smallUrl;
        message.imageBig = bigUrl;
        send(message, false);
    }

    public void sendGiftCardMessage(String img, String name, String price, String giftId, String count) {
        Map<String, Object> card = new HashMap<>();
        card.put("cardTitle", count + "个" + name);
        card.put("cardIcon", img);
        card.put("cardPrice", price);
        card.put("cardDes", name);
        card.put("giftId", giftId);
        MomMessage message = buildMessage(null, TYPE_GIFT);
        message.setContent(count + "个" + name);
        message.getEvent().setText(message.getContent());
        message.getEvent().setContentSource("-1");
        message.getEvent().setDisplayType(String.valueOf(TYPE_GIFT));
        message.getEvent().setExt(new Gson().toJson(card));
        send(message);
    }

    public void cancelMessage(String msgId) {
        MomMessage message = pending.remove(msgId);
        if (message != null) {
            MessageDistributor.getInstance().deleteMessage(message);
            chatActivity.refreshMessageList();
        }
    }

    public void updateMessageStatus(String content, String msgId) {
        MomMessage message = pending.get(msgId);
        if (message == null) {
            message = buildMessage(msgId, TYPE_TEXT);
            message.setContent(content);
        }
        message.setStatus(STATUS_FAILED);
        MessageDistributor.getInstance().updateMessage(message);
        chatActivity.updateMessage(message.getMsgId(), message);
    }

    public InputPanel.InputCallBack getInputCallback() {
        return inputCallback;
    }

    public InputPanel.InputCallBack getPanelListener() {
        return inputCallback;
    }

    private MomMessage buildMessage(String msgId, int type) {
        MomMessage message = new MomMessage();
        message.setMsgId(TextUtils.isEmpty(msgId) ? UUID.randomUUID().toString() : msgId);
        message.setAction(MomMessage.MSG_ACTION);
        message.setFrom(HiGameKit.getInstance().getCurrentUserHiID());
        message.setTo(chatActivity.remoteUid);
        message.setSessionType("msg");
        message.setRemoteId(chatActivity.remoteUid);
        message.setReceive(0);
        message.setGoApiCheck(true);
        message.setType(type);
        message.setTime(System.currentTimeMillis());
        message.setEvent(new RoomMessageEvent());
        return message;
    }

    private void send(MomMessage message) {
        send(message, true);
    }

    private void send(MomMessage message, boolean append) {
        pending.put(message.getMsgId(), message);
        final PhotonIMMessage imMessage = ChatMessageBuilder.createChatMessage(message.getFrom(), message.getTo());
        imMessage.id = message.getMsgId();
        PhotonIMTextBody body = new PhotonIMTextBody();
        Map<String, Object> params = ChatMessageBuilder.buildMessageParams(message.getFrom(), message.getTo(),
                message.getContent(), message.getType(), message.getEvent().getContentSource(), "", "1", false, "", "");
        params.put("displayType", message.getEvent().getDisplayType());
        params.put("ext", message.getEvent().getExt());
        body.content = new Gson().toJson(params);
        imMessage.body = body;
        message.setData(body.content);
        MessageDistributor.getInstance().sendMessage(message);
        if (append) {
            chatActivity.appendMessage(message);
        } else {
            chatActivity.updateMessage(message.getMsgId(), message);
        }
        HnSendMessageInstance.getInstance().sendMessage(imMessage, new PhotonIMClient.PhotonIMSendCallback() {
            @Override
            public void onSent(int code, String msg, long retTime) {
                chatActivity.onSendResult(code, msg, retTime, imMessage);
            }
        });
    }
}
