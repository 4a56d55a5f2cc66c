package com.pelrotia.matchmaker.hongniang.im;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cosmos.photon.im.PhotonIMClient;
import com.cosmos.photon.im.PhotonIMMessage;
import com.cosmos.photon.im.messagebody.PhotonIMTextBody;
import com.google.gson.Gson;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.bean.SpamBean;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder;
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance;
import com.pelrotia.matchmaker.net.Exception.ApiException;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MessageUtils {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_TIP = 13;
    public static final int TYPE_CALL = 17;
    public static final int TYPE_CARD = 111;

    private static final long UNREAD_REFRESH_DELAY = 300;

    public static ChatMessageListener listener;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Runnable unreadRefresh = new Runnable() {
        @Override
        public void run() {
            notifyUnread(countUnread());
        }
    };

    public interface ChatMessageListener {
        void onMessageAdded(MomMessage message);

        void onMessageUpdated(MomMessage message);

        void onChatAction();

        void onRefresh2();

        void onInputStateChanged(int state);
    }

    public interface MessageListener extends ChatMessageListener {
    }

    public interface OnMessageListener extends ChatMessageListener {
    }

    public interface SendResultCallback {
        void onResult(int code, String msg);
    }

    public interface SendSuccessListener {
        void onSuccess();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static String currentUid() {
        return HiGameKit.getInstance().getCurrentUserHiID();
    }

    static MomMessage buildLocalMessage(String from, String to, String text, int type) {
        MomMessage message = new MomMessage();
        message.setAction("msg");
        message.setMsgId(UUID.randomUUID().toString());
        message.setFrom(from);
        message.setTo(to);
        boolean mine = TextUtils.equals(from, currentUid());
        message.setReceive(mine ? 0 : 1);
        message.setRemoteId(mine ? to : from);
        message.setSessionType("msg");
        message.setGoApiCheck(true);
        RoomMessageEvent event = new RoomMessageEvent();
        event.setText(text);
        message.setEvent(event);
        message.setContent(text);
        message.setTime(System.currentTimeMillis());
        message.setType(type);
        return message;
    }

    private static void store(MomMessage message) {
        MessageDistributor distributor = MessageDistributor.getInstance();
        if (distributor != null) {
            distributor.sendMessage(message);
        }
        final ChatMessageListener current = listener;
        if (current != null) {
            final MomMessage added = message;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    current.onMessageAdded(added);
                }
            });
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void addChatMessage(String from, String to, String text) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return;
        }
        store(buildLocalMessage(from, to, text, TYPE_TIP));
    }

    public static void insertSessionMessage(String from, String to, String text) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return;
        }
        store(buildLocalMessage(from, to, text, TYPE_CALL));
    }

    public static void addVideoChatMessage(String from, String to, String text, String ext) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return;
        }
        MomMessage message = buildLocalMessage(from, to, text, TYPE_CALL);
        message.getEvent().setExt(ext);
        store(message);
    }

    public static void addVideoChatMessageByGender(String from, String to, String text, String ext) {
        if (!HiGameKit.getInstance().getCurrentUserIsMan() && TextUtils.equals(from, currentUid())) {
            addVideoChatMessage(to, from, text, ext);
        } else {
            addVideoChatMessage(from, to, text, ext);
        }
    }

    private static Map<String, Object> baseExtras(String to, String text, String kind) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("_", kind);
        extras.put("text", text);
        extras.put("avatar", HiGameKit.getInstance().getCurrentUserAvatar());
        extras.put("sex", HiGameKit.getInstance().getCurrentUserSex());
        extras.put("username", HiGameKit.getInstance().getCurrentUserName());
        extras.put("age", HiGameKit.getInstance().getCurrentUserAge());
        extras.put("clientTime", "" + System.currentTimeMillis());
        return extras;
    }

    static void sendToIm(String to, boolean group, Map<String, Object> extras, int type, final SendResultCallback callback) {
        String from = currentUid();
        PhotonIMMessage imMessage = ChatMessageBuilder.createChatMessage(from, to);
        if (group) {
            imMessage.chatType = 3;
        }
        extras.put("type", type);
        PhotonIMTextBody body = new PhotonIMTextBody();
        body.content = new Gson().toJson(extras);
        imMessage.body = body;
        if (!group) {
            MomMessage local = buildLocalMessage(from, to, String.valueOf(extras.get("text")), type);
            local.setMsgId(imMessage.id);
            local.setData(body.content);
            store(local);
        }
        HnSendMessageInstance.Companion.getInstance().sendMessage(imMessage, new PhotonIMClient.PhotonIMSendCallback() {
            @Override
            public void onSent(final int code, final String msg, long retTime) {
                if (callback == null) {
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(code, code == PhotonIMClient.CODE_OK ? "发送成功" : msg);
                    }
                });
            }
        });
    }

    private static SendResultCallback toResult(final SendAccostMessageCallBack callBack) {
        return new SendResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                if (callBack == null) {
                    return;
                }
                if (code == PhotonIMClient.CODE_OK) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(new ApiException(code, msg));
                }
                callBack.onFinish();
            }
        };
    }

    private static SendResultCallback toResult(final SendSuccessListener success) {
        return new SendResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                if (code == PhotonIMClient.CODE_OK && success != null) {
                    success.onSuccess();
                }
            }
        };
    }

    private static Map<String, Object> helloExtras(String uid, String text, String innerSource, String innerSourceV2) {
        Map<String, Object> extras = baseExtras(uid, text, "msg");
        extras.put("apiInnerSource", innerSource);
        extras.put("innerSourceV2", innerSourceV2);
        return extras;
    }

    public static void sendAccostGift(Activity activity, String uid, String isMatchMaker, String name, String sex, String avatar,
                                      String innerSource, String innerSourceV2, String discoverType, boolean needInChat,
                                      SendAccostMessageCallBack callBack) {
        Map<String, Object> extras = helloExtras(uid, "你好", innerSource, innerSourceV2);
        extras.put("discoverType", discoverType);
        extras.put("isMatchMaker", isMatchMaker);
        sendToIm(uid, false, extras, TYPE_TEXT, toResult(callBack));
    }

    public static void sendAccostGiftWithoutExtra(Activity activity, String uid, String isMatchMaker, String name, String sex,
                                                  String avatar, String innerSource, String innerSourceV2, boolean needInChat,
                                                  SendAccostMessageCallBack callBack) {
        Map<String, Object> extras = helloExtras(uid, "你好", innerSource, innerSourceV2);
        extras.put("isMatchMaker", isMatchMaker);
        sendToIm(uid, false, extras, TYPE_TEXT, toResult(callBack));
    }

    public static void sendLikeWithDefaultSource(Activity activity, String uid, String name, String sex, String avatar,
                                                 String innerSource, String fromPage, String fromSource, boolean free,
                                                 boolean needInChat, int likeType, SendAccostMessageCallBack callBack) {
        Map<String, Object> extras = helloExtras(uid, "你好", innerSource, fromPage);
        extras.put("fromSource", fromSource);
        extras.put("likeType", likeType);
        sendToIm(uid, false, extras, TYPE_TEXT, toResult(callBack));
    }

    public static void sendHello(Activity activity, String uid, String isMatchMaker, String name, String sex, String avatar,
                                 String innerSource, String innerSourceV2, String helloType, boolean needInChat,
                                 SendSuccessListener success) {
        Map<String, Object> extras = helloExtras(uid, "你好", innerSource, innerSourceV2);
        extras.put("helloType", helloType);
        sendToIm(uid, false, extras, TYPE_TEXT, toResult(success));
    }

    public static void startCall(Activity activity, String uid, String name, String sex, String avatar, String innerSource,
                                 String innerSourceV2, String callType, boolean free, boolean needInChat, int likeType,
                                 SendSuccessListener success) {
        Map<String, Object> extras = helloExtras(uid, "你好", innerSource, innerSourceV2);
        extras.put("callType", callType);
        extras.put("likeType", likeType);
        sendToIm(uid, false, extras, TYPE_TEXT, toResult(success));
    }

    public static void sendChatTypeMessage(String uid, String name, String sex, String avatar, String text,
                                           String contentSource, String msgType, SendSuccessListener success) {
        Map<String, Object> extras = baseExtras(uid, text, "msg");
        extras.put("contentSource", contentSource);
        extras.put("BUSI_type", msgType);
        sendToIm(uid, false, extras, TYPE_TEXT, toResult(success));
    }

    public static void sendGiftMessage(String uid, String name, String sex, String avatar, String text, String giftId,
                                       boolean free, String isVoiceCoin, String msgType, String chatImNum,
                                       SendSuccessListener success) {
        Map<String, Object> extras = baseExtras(uid, text, "msg");
        extras.put("giftId", giftId);
        extras.put("isVoiceCoin", isVoiceCoin);
        extras.put("BUSI_type", msgType);
        extras.put("chatImNum", chatImNum);
        sendToIm(uid, false, extras, TYPE_TEXT, toResult(success));
    }

    public static void sendGiftCardMessage(String productId, String giftName, String giveDesc, String price, String image,
                                           String cardType, String uid, String name, String sex, String avatar) {
        Map<String, Object> extras = baseExtras(uid, giveDesc, "card");
        extras.put("cardType", cardType);
        extras.put("giftId", productId);
        extras.put("cardName", giftName);
        extras.put("cardDes", giveDesc);
        extras.put("cardPrice", price);
        extras.put("cardIcon", image);
        sendToIm(uid, false, extras, TYPE_CARD, null);
    }

    public static void sendAgreeWxChangeMessage(String uid) {
        sendToIm(uid, false, baseExtras(uid, "我已同意交换微信", "msg"), TYPE_TEXT, null);
    }

    public static void sendEventMessage(String eventId, String uid) {
        Map<String, Object> extras = baseExtras(uid, "", "event");
        extras.put("eventid", eventId);
        sendToIm(uid, false, extras, TYPE_TIP, null);
    }

    public static void sendGroupCardMessage(String uid, String text, Map<?, ?> card) {
        Map<String, Object> extras = baseExtras(uid, text, "card");
        putAll(extras, card);
        sendToIm(uid, false, extras, TYPE_CARD, null);
    }

    public static void sendGroupModeMessage(String groupId, String name, String sex, String age, String avatar, String text,
                                            Map<?, ?> card, SendResultCallback callback) {
        Map<String, Object> extras = baseExtras(groupId, text, "card");
        extras.put("name", name);
        extras.put("sex", sex);
        extras.put("age", age);
        extras.put("avatar", avatar);
        putAll(extras, card);
        sendToIm(groupId, true, extras, TYPE_CARD, callback);
    }

    public static void sendGroupUserCard(int type, String uid, String name, String sex, String age, String avatar, String text,
                                         Map<?, ?> card) {
        Map<String, Object> extras = baseExtras(uid, text, "card");
        extras.put("cardType", type);
        extras.put("cardName", name);
        extras.put("cardSex", sex);
        extras.put("cardAge", age);
        extras.put("cardIcon", avatar);
        putAll(extras, card);
        sendToIm(uid, false, extras, type, null);
    }

    private static void putAll(Map<String, Object> extras, Map<?, ?> card) {
        if (card == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : card.entrySet()) {
            extras.put(String.valueOf(entry.getKey()), entry.getValue());
        }
    }

    public static void parseMessageExt(MomMessage message) {
        if (message == null || message.getEvent() == null || TextUtils.isEmpty(message.getEvent().getExt())) {
            return;
        }
        try {
            fillMessageFromExt(message, new JSONObject(message.getEvent().getExt()), message.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void fillMessageFromExt(MomMessage message, JSONObject ext, int type) {
        if (message == null || ext == null) {
            return;
        }
        message.setType(type);
        message.cardTitle = ext.optString("cardTitle", message.cardTitle);
        message.cardName = ext.optString("cardName", message.cardName);
        message.cardGoto = ext.optString("cardGoto", message.cardGoto);
        message.cardIcon = ext.optString("cardIcon", message.cardIcon);
        message.cardDes = ext.optString("cardDes", message.cardDes);
        message.cardPrice = ext.optString("cardPrice", message.cardPrice);
        message.giftId = ext.optString("giftId", message.giftId);
        message.giftUrl = ext.optString("giftUrl", message.giftUrl);
        message.giftImage = ext.optString("giftImage", message.giftImage);
        message.giftName = ext.optString("giftName", message.giftName);
        message.giftCount = ext.optString("giftCount", message.giftCount);
        message.extraLink = ext.optString("extraLink", message.extraLink);
        message.extraText = ext.optString("extraText", message.extraText);
        message.extraImage = ext.optString("extraImage", message.extraImage);
        message.actionUrl = ext.optString("actionUrl", message.actionUrl);
        message.imageSmall = ext.optString("imageSmall", message.imageSmall);
        message.imageBig = ext.optString("imageBig", message.imageBig);
        message.audioUrl = ext.optString("audioUrl", message.audioUrl);
        message.audioTime = ext.optString("audioTime", message.audioTime);
    }

    public static void clearExpiredBubbleType(Session session) {
        if (session == null || TextUtils.isEmpty(session.msgBubbleType)) {
            return;
        }
        if (session.guideEndMill > 0 && session.guideEndMill < System.currentTimeMillis()) {
            session.msgBubbleType = "";
        }
    }

    public static void sortSessionsByTimestamp(List<Session> sessions) {
        if (sessions == null) {
            return;
        }
        Collections.sort(sessions, new Comparator<Session>() {
            @Override
            public int compare(Session o1, Session o2) {
                return Long.compare(o2.timestamp, o1.timestamp);
            }
        });
    }

    public static void ensureSessionCached(String type, String uid) {
        if (HiGameKit.getInstance().getSession(Session.getSessionID(type, uid)) == null
                && MessageDistributor.getInstance() != null) {
            MessageDistributor.getInstance().loadSession(type, uid);
        }
    }

    public static void deleteSession(String type, String uid) {
        String sessionId = Session.getSessionID(type, uid);
        HiGameKit.getInstance().removeSession(sessionId);
        if (MessageDistributor.getInstance() != null) {
            MessageDistributor.getInstance().updateSessionId(sessionId);
        }
        scheduleUnreadRefresh();
    }

    public static void deleteSpamSessions(String type, List<SpamBean.UsersBean> users) {
        if (users == null || users.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (SpamBean.UsersBean user : users) {
            String sessionId = Session.getSessionID(type, user.getUid());
            ids.add(sessionId);
            HiGameKit.getInstance().removeSession(sessionId);
        }
        if (MessageDistributor.getInstance() != null) {
            MessageDistributor.getInstance().deleteSessions(ids);
        }
        scheduleUnreadRefresh();
    }

    public static void markSessionRead(String type, String uid) {
        String sessionId = Session.getSessionID(type, uid);
        Session session = HiGameKit.getInstance().getSession(sessionId);
        if (session == null) {
            session = new Session(sessionId);
        }
        session.unreadCount = 0;
        if (MessageDistributor.getInstance() != null) {
            MessageDistributor.getInstance().updateSessionSub(session);
        }
        scheduleUnreadRefresh();
    }

    public static void markAllSessionsRead() {
        for (Session session : HiGameKit.getInstance().getNormalSessionMap().values()) {
            if (session.unreadCount == 0) {
                continue;
            }
            session.unreadCount = 0;
            if (MessageDistributor.getInstance() != null) {
                MessageDistributor.getInstance().updateSessionSub(session);
            }
        }
        scheduleUnreadRefresh();
    }

    public static void refreshSessions() {
        if (MessageDistributor.getInstance() != null) {
            MessageDistributor.getInstance().requestSessionSync();
        }
    }

    public static void scheduleUnreadRefresh() {
        mainHandler.removeCallbacks(unreadRefresh);
        mainHandler.postDelayed(unreadRefresh, UNREAD_REFRESH_DELAY);
    }

    static int countUnread() {
        int total = 0;
        for (Session session : HiGameKit.getInstance().getNormalSessionMap().values()) {
            total += Math.max(0, session.unreadCount);
        }
        return total;
    }

    private static void notifyUnread(int total) {
        MessageDistributor distributor = MessageDistributor.getInstance();
        if (distributor == null || distributor.getListeners() == null) {
            return;
        }
        for (MessageDistributor.MessageListener messageListener : new ArrayList<>(distributor.getListeners())) {
            messageListener.onUnreadChanged(total);
        }
    }
}
