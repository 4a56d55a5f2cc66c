/*
 * Applies instant-messaging storage work and listener fan-out one request at a time on a Handler.
 * The dispatchMessage override switches on each Message's what code and hands it to a private
 * method. That method casts obj or reads the Bundle by the MessageKeys names, then writes through
 * ChatRecordRepository, SessionDBService, UsersDBService or InteractDBService. Query results go
 * back through replyHandler, tagged with the request's own what code, so setReplyHandler must be
 * called before such requests are sent. Session changes also update the HiGameKit session cache
 * and are pushed to the listener sets held by MessageDistributor.
 */
package com.pelrotia.matchmaker.hongniang.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.pelrotia.matchmaker.bean.eventbean.ChatGiftEvent;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.db.service.ChatRecordRepository;
import com.pelrotia.matchmaker.hongniang.db.service.InteractDBService;
import com.pelrotia.matchmaker.hongniang.db.service.SessionDBService;
import com.pelrotia.matchmaker.hongniang.db.service.UsersDBService;
import com.pelrotia.matchmaker.eventlog.EventLogUtil;
import com.pelrotia.matchmaker.hongniang.im.EventRegistry;
import com.pelrotia.matchmaker.hongniang.im.CallInfo2;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.beans.InteractBean;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal;
import com.pelrotia.matchmaker.hongniang.utils.MessageHelper;
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.util.SoloChatUtil;
import com.pelrotia.matchmaker.util.SpUserUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Work runs on the Looper this Handler was built with. Each case casts message.obj to the exact
 * type it expects, so a sender must attach the matching payload type for its what code, or the
 * cast throws ClassCastException on that thread.
 */
public class DistributeHandler extends Handler {

    /**
     * Target for every query reply. When it is null, queries still hit the database but the result
     * is dropped without notice.
     */
    private Handler replyHandler;

    /**
     * Bundle key names shared by the code that builds request Messages and the methods below. A
     * request must use these exact strings, or getString returns null and getInt returns 0.
     */
    public interface MessageKeys {
        String remoteIdKey = "REMOTE_ID";
        String pageKey = "PAGE";
        String pageSizeKey = "PAGE_SIZE";
        String sessionTypeKey = "SESSION_TYPE";
        String messageTypeKey = "messageType";
        String constantDesKey = "constantDes";
        String updateConstantDesKey = "updateConstantDes";
        String messageIdKey = "MESSAGE_ID";
    }

    /**
     * 清除会话提醒
     */
    private void clearAllMessages() {
        // Zeroes unread counts in the database first, then tells every listener that the total
        // unread is 0.
        SessionDBService.getInstance().clearUnreadCount();
        notifyUnreadCount(0);
    }

    /**
     * 保存消息
     */
    private void saveMessage(Message message) {
        MomMessage momMessage = (MomMessage) message.obj;
        ChatRecordRepository.getInstance().insertMessage(momMessage);
    }

    private void refreshSessions() {
        // Does no database work here. The refresh is only scheduled through MessageUtils.
        MessageUtils.scheduleUnreadRefresh();
    }

    private void updateSessionDisplayType(Message message) {
        Session session = (Session) message.obj;
        // The session's displayType is stored through updateExtra1, which is keyed by the session
        // id alone.
        SessionDBService.getInstance().updateExtra1(session.sessionid, session.displayType);
    }

    private void deleteSession(Message message) {
        Session session = (Session) message.obj;
        // Only the draft field is cleared to "". Listeners then get onSessionChanged with the id
        // and an empty string.
        SessionDBService.getInstance().updateDraft(session.sessionid, "");
        notifySessionDeleted(session);
    }

    /**
     * 更新会话的消息类型
     */
    private void updateSessionCostType(Message message) {
        Session session = (Session) message.obj;
        // The int msgCostType is turned into a String by concatenation, so 2 is stored as "2".
        // Listeners then get onSessionLoaded with isCreated false.
        SessionDBService.getInstance().updateCostType(session.sessionid, session.msgCostType + "");
        notifySessionUpdate(false, session);
    }

    /**
     * 更新会话未读数
     */
    private void updateSessionUnreadCount(Message message) {
        Session session = (Session) message.obj;
        // Logs the id and the new count, writes the count, then reports the same count to
        // listeners through onMessageStatus.
        MDLog.i("match_maker_im", "updateDBSessionUnreadNum:" + session.sessionid + "::count:" + session.unreadCount);
        SessionDBService.getInstance().updateUnreadCount(session.sessionid, session.unreadCount);
        notifyUnreadUpdated(session);
    }

    private void updateMessage(Message message) {
        MomMessage momMessage = (MomMessage) message.obj;
        // Same repository call as updateMessageInfo. Two what codes route to identical work.
        ChatRecordRepository.getInstance().updateMessageContent(momMessage);
    }


    private void replaceMessage(Message message) {
        Bundle bundle = message.getData();
        // The old temporary id comes from the "oldID" extra, defaulting to an empty string when
        // absent. obj carries the message with its final id.
        String tempId = bundle.getString("oldID", "");
        MomMessage momMessage = (MomMessage) message.obj;
        ChatRecordRepository.getInstance().updateMessageId(tempId, momMessage);
    }

    /**
     * 修改消息状态
     */
    private void updateMessageStatus(Message message) {
        MomMessage momMessage = (MomMessage) message.obj;
        // Hands the whole message to updateMessageInfo, so whichever fields it carries decide what
        // is written.
        ChatRecordRepository.getInstance().updateMessageInfo(momMessage);
    }

    /**
     * 设置消息已删除
     */
    private void deleteMessage(Message message) {
        MomMessage msg = (MomMessage) message.obj;
        // Passes the message to updateMessageStatus rather than to a removal call. The message's
        // own status field carries the new state.
        ChatRecordRepository.getInstance().updateMessageStatus(msg);
    }

    /**
     * 修改信息消息列表
     */
    private void updateMessageInfo(Message message) {
        MomMessage momMessage = (MomMessage) message.obj;
        ChatRecordRepository.getInstance().updateMessageContent(momMessage);
    }

    /**
     * 批量修改消息状态
     */
    private void updateMessageStatuses(Message message) {
        // obj must be a Map with keys sessionType, remoteId, updateStatus and messageIdList.
        // updateStatus must hold an Integer, because unboxing a missing entry to int throws
        // NullPointerException.
        Map<String, Object> params = (Map<String, Object>) message.obj;
        String sessionType = (String) params.get("sessionType");
        String remoteId = (String) params.get("remoteId");
        int updateStatus = (int) params.get("updateStatus");
        List<String> messageIdList = (List<String>) params.get("messageIdList");
        ChatRecordRepository.getInstance().updateMessageStatuses(sessionType, remoteId, updateStatus, messageIdList);
    }

    private void resendAlertMessages(Message message) {
        Bundle bundle = message.getData();
        String sessionType = bundle.getString(MessageKeys.sessionTypeKey);
        String remoteId = bundle.getString(MessageKeys.remoteIdKey);
        String messageType = bundle.getString(MessageKeys.messageTypeKey);
        String constantDes = bundle.getString(MessageKeys.constantDesKey);
        String updateConstantDes = bundle.getString(MessageKeys.updateConstantDesKey);
        List<MomMessage> messages;
        // When no constantDes is given, every message of the type is matched. Otherwise only those
        // whose content_des also equals constantDes are matched.
        if (StringUtils2.isEmpty(constantDes)) {
            messages = ChatRecordRepository.getInstance().queryMessages(sessionType, remoteId, new String[]{"type"}, new String[]{messageType});
        } else {
            messages = ChatRecordRepository.getInstance().queryMessages(sessionType, remoteId, new String[]{"type", "content_des"}, new String[]{messageType, constantDes});
        }
        if (ListUtil.isNotEmpty(messages)) {
            for (MomMessage mm : messages) {
                // Each match gets its own Bundle that names its message id and sets its
                // content_des column to updateConstantDes within the same session.
                Bundle newBundle = new Bundle();
                newBundle.putString("messageId", mm.getMessageId());
                newBundle.putStringArray("keys", new String[]{"content_des"});
                newBundle.putStringArray("values", new String[]{updateConstantDes});
                newBundle.putString(MessageKeys.sessionTypeKey, sessionType);
                newBundle.putString(MessageKeys.remoteIdKey, remoteId);
                // The request's data is replaced on every pass, so after the loop it holds the
                // bundle of the last matched message.
                message.setData(newBundle);
                ChatRecordRepository.getInstance().updateMessageFromBundle(newBundle);
            }
        }
    }

    private void saveMessageData(Message message) {
        Bundle bundle = message.getData();
        // The request Bundle is passed as-is, so the sender must fill the keys
        // updateMessageFromBundle reads, such as messageId, keys and values.
        ChatRecordRepository.getInstance().updateMessageFromBundle(bundle);
    }

    private void markMessageRead(Message message) {
        String ids = (String) message.obj;
        // obj is two ids joined by an underscore and arg1 is the flag value. For "msg_123" the
        // call gets "msg" and "123". For "a_b_c" only "a" and "b" are used. A null string, or one
        // without an underscore, is ignored.
        if (ids != null && ids.contains("_")) {
            String[] split = ids.split("_");
            ChatRecordRepository.getInstance().updateMessageFlag(split[0], split[1], message.arg1);
        }
    }

    private void insertGroupMessage(MomMessage message) {
        // Called for every received message that is not type 3, before the regular saveMessage.
        ChatRecordRepository.getInstance().insertGroupMessage(message);
    }

    private void updateSessionInfo(Message message) {
        Session session = (Session) message.obj;
        // The database row is updated first. The cached session is then patched only if HiGameKit
        // already holds one, so no cache entry is created here.
        SessionDBService.getInstance().updateInfo(session.sessionid, session.name, session.avatar, session.sex);
        if (HiGameKit.getInstance().getSession(session.sessionid) == null) return;
        Objects.requireNonNull(HiGameKit.getInstance().getSession(session.sessionid)).name = session.name;
        Objects.requireNonNull(HiGameKit.getInstance().getSession(session.sessionid)).avatar = session.avatar;
        Objects.requireNonNull(HiGameKit.getInstance().getSession(session.sessionid)).sex = session.sex;
    }

    private void updateSessionSetting(Message message) {
        Session session = (Session) message.obj;
        // arg1 carries the block state that is stored for the session.
        int status = message.arg1;
        SessionDBService.getInstance().updateBlockState(session.sessionid, status);
    }

    private void updateSessionReply(Message message) {
        Session session = (Session) message.obj;
        // Stores only the session's isReply value.
        SessionDBService.getInstance().updateIsReply(session.sessionid, session.isReply);
    }

    private void createSessionFromMessage(Message message) {
        MomMessage momMessage = (MomMessage) message.obj;
        // The session id is built from "msg" and the remote id. The existing row is marked read, and
        // listeners are told of a new session that holds only that id.
        String sessionId = Session.getSessionID("msg", momMessage.getRemoteId());
        SessionDBService.getInstance().markMsgRead(sessionId);
        Session session = new Session(sessionId);
        notifySessionUpdate(true, session);
    }

    private void updateSessionLastMessage(MomMessage momMessage) {
        // Group messages ("gmsg") never change a one-to-one session row.
        if ("gmsg".equals(momMessage.getSessionType())) {
            return;
        }
        String sessionId = Session.getSessionID("msg", momMessage.getRemoteId());
        // Lookup order is memory cache, then database, then a new "msg" session. exists records
        // whether either lookup found one, and becomes isCreated for listeners.
        Session session = HiGameKit.getInstance().getSession(sessionId);
        if (session == null) {
            session = SessionDBService.getInstance().getSession(sessionId);
        }
        boolean exists = session != null;
        if (!exists) {
            session = new Session(sessionId);
            session.type = "msg";
        }
        // Only received messages (receive == 1) refresh the name, avatar and sex, and only from
        // event fields that are not empty. Sent messages keep the stored values.
        if (momMessage.getReceive() == 1) {
            RoomMessageEvent event = momMessage.getEvent();
            if (StringUtils2.isNotEmpty(event.getUsername())) {
                session.name = event.getUsername();
            }
            if (StringUtils2.isNotEmpty(event.getAvatar())) {
                session.avatar = event.getAvatar();
            }
            if (StringUtils2.isNotEmpty(event.getSex())) {
                session.sex = event.getSex();
            }
        }
        // exists is passed on so updateLastMessage can treat a new session differently from one
        // that is already stored.
        session.updateLastMessage(momMessage, momMessage.getMsgId(), exists);
        // The unread count rises by one only for a received message whose session is not the one
        // currently open. With 2 unread and the chat closed it becomes 3; with the chat open it
        // stays 2.
        if (momMessage.getReceive() == 1 && !SessionCacheUtil.isCurrentSession(sessionId)) {
            session.unreadCount++;
        }
        // Saved to the database and put back into the cache before listeners hear of it, so a
        // listener that reads either store sees the new state.
        SessionDBService.getInstance().saveOrUpdate(session);
        HiGameKit.getInstance().putSession(sessionId, session);
        notifySessionUpdate(!exists, session);
    }

    private void updateSessionTimestamp(Message message) {
        Session session = (Session) message.obj;
        SessionDBService.getInstance().updateTimestamp(session.sessionid, session.timestamp);
    }

    /**
     * 接受到消息后，根据消息类型进行相应的处理
     */
    private void dispatchReceivedMessage(Message message) {
        MomMessage momMessage = (MomMessage) message.obj;
        // A type 3 message is not stored. A message reusing its source id with status 4, receive
        // 0, and the same group, remote and session type is handed to retryMessage. The receive
        // action is then fired and the method returns.
        if (momMessage.getType() == 3) {
            MomMessage locationAlertMessage = new MomMessage();
            locationAlertMessage.setMessageId(momMessage.getSourceId());
            locationAlertMessage.setGroupId(momMessage.getGroupId());
            locationAlertMessage.setRemoteId(momMessage.getRemoteId());
            locationAlertMessage.setStatus(4);
            locationAlertMessage.setSessionType(momMessage.getSessionType());
            locationAlertMessage.setReceive(0);
            MessageDistributor.getInstance().retryMessage(locationAlertMessage);
            // Action key is "receive_action_" plus the group id for "gmsg" sessions, otherwise
            // plus the remote id. A "msg" session with remote id u1 fires "receive_action_u1".
            EventRegistry.getInstance().dispatchAction(String.format("receive_action_%s", momMessage.getSessionType().equals("gmsg") ? momMessage.getGroupId() : momMessage.getRemoteId()),
                    momMessage);
            return;
        }
        // These three steps run in this order for every other type before any type-specific
        // rewriting. The group insert therefore happens before the content changes made below.
        MessageUtils.parseMessageExt(momMessage);
        insertGroupMessage(momMessage);
        MessageHelper.prepareMessage(momMessage);
        // Type 111 with extraLink "15" is rewritten for the local user. The content and ext
        // changes must happen before saveMessage further down, or the stored copy keeps the raw
        // card text.
        if (momMessage.getType() == 111 && SoloChatUtil.matches(momMessage.extraLink, "15")) {
            boolean isReset = false;
            // Only when the current user's sex is "2" are the first-unlock handling and the
            // placeholder filling applied. Otherwise the card name is only copied into the
            // content.
            if (StringUtils2.isEqual("2", HiGameKit.getInstance().getCurrentUserSex())) {

                // The preference defaults to true, so this block runs once per install until the
                // preference is set to false below.
                if (SpUserUtil.getBoolean("duidui_is_first_unlock_audio_telephone", true)) {
                    momMessage.setType(26);

                    if (momMessage.getEvent() != null) {
                        momMessage.getEvent().setDisplayType("26");
                        if (StringUtils2.isNotEmpty(momMessage.giftUrl)) {
                            if (HiGameKit.getInstance().getDataConfigBean() != null &&
                                    HiGameKit.getInstance().getDataConfigBean().conf != null) {
                                // {0} in giftUrl is replaced with the configured
                                // femaleVoiceReward, and the result is written into ext as
                                // specialTitle. This only happens when the config and its conf
                                // object are loaded.
                                momMessage.giftUrl = momMessage.giftUrl.replace("{0}", HiGameKit.getInstance().getDataConfigBean().conf.femaleVoiceReward);
                                Map map = new Gson().fromJson(momMessage.getEvent().getExt(), Map.class);
                                // Gson returns null for a null ext string, so an empty map is used
                                // and ext ends up holding only specialTitle.
                                if (map == null) map = new HashMap();
                                map.put("specialTitle", momMessage.giftUrl);
                                momMessage.getEvent().setExt(new Gson().toJson(map));
                            }
                        }
                    }

                    // Cleared even when the event or giftUrl was missing, so the first-unlock
                    // rewrite is never retried.
                    SpUserUtil.putBoolean("duidui_is_first_unlock_audio_telephone", false);
                    // When the chat is open, the event with second argument "5" is posted, and
                    // isReset suppresses the plain "-10006" post below so only one event goes out.
                    if (SessionCacheUtil.isCurrentSession(Session.getSessionID("msg", momMessage.getRemoteId()))) {
                        EventBus.getDefault().post(new ChatGiftEvent("-10006", "5"));
                        isReset = true;
                    }
                }

                // {0} and {1} in cardName are filled from the voiceIncome and
                // realPersonVoiceIncome config values when conf is loaded.
                if (StringUtils2.isNotEmpty(momMessage.cardName)) {
                    if(HiGameKit.getInstance().getDataConfigBean() != null &&
                            HiGameKit.getInstance().getDataConfigBean().conf != null){

                        momMessage.cardName = momMessage.cardName.replace("{0}", HiGameKit.getInstance().getDataConfigBean().conf.voiceIncome);
                        momMessage.cardName = momMessage.cardName.replace("{1}", HiGameKit.getInstance().getDataConfigBean().conf.realPersonVoiceIncome);
                    }else {
                        // Without a loaded config the fixed strings "0.12" and "0.25" fill the two
                        // placeholders.
                        momMessage.cardName = momMessage.cardName.replace("{0}", "0.12");
                        momMessage.cardName = momMessage.cardName.replace("{1}", "0.25");
                    }

                    // The filled card text becomes the visible content, and the ext text key is
                    // updated to match.
                    momMessage.setContent(momMessage.cardName);

                    if (momMessage.getEvent() != null &&
                            StringUtils2.isNotEmpty(momMessage.getEvent().getExt())) {
                        if (StringUtils2.isNotEmpty(momMessage.cardName)) {
                            // Guarded by the non-empty ext check above, so Gson has a string to
                            // parse here.
                            Map map = new Gson().fromJson(momMessage.getEvent().getExt(), Map.class);
                            map.put("text", momMessage.cardName);
                            momMessage.getEvent().setExt(new Gson().toJson(map));
                        }
                    }
                }
            } else {
                // For any other sex the card name is copied as-is, with no placeholder filling.
                if (StringUtils2.isNotEmpty(momMessage.cardName)) {
                    momMessage.setContent(momMessage.cardName);
                }
            }

            // Unless the first-unlock path already posted, an open chat gets the "-10006" event
            // with an empty second argument.
            if (!isReset) {
                if (SessionCacheUtil.isCurrentSession(Session.getSessionID("msg", momMessage.getRemoteId()))) {
                    EventBus.getDefault().post(new ChatGiftEvent("-10006", ""));
                }
            }

        }

        // Link "17" and link "18" work alike. The card name becomes the content, and an open chat
        // gets "-10007" or "-10008" respectively.
        if (momMessage.getType() == 111 && SoloChatUtil.matches(momMessage.extraLink, "17")) {
            if (StringUtils2.isNotEmpty(momMessage.cardName)) {
                momMessage.setContent(momMessage.cardName);
            }

            if (SessionCacheUtil.isCurrentSession(Session.getSessionID("msg", momMessage.getRemoteId()))) {
                EventBus.getDefault().post(new ChatGiftEvent("-10007"));
            }
        }
        if (momMessage.getType() == 111 && SoloChatUtil.matches(momMessage.extraLink, "18")) {
            if (StringUtils2.isNotEmpty(momMessage.cardName)) {
                momMessage.setContent(momMessage.cardName);
            }
            if (SessionCacheUtil.isCurrentSession(Session.getSessionID("msg", momMessage.getRemoteId()))) {
                EventBus.getDefault().post(new ChatGiftEvent("-10008"));
            }
        }
        // isFree is read from the raw extra JSON. Malformed JSON is logged and isFree stays null,
        // which leaves the cost type unchanged.
        String isFree = null;
        try {
            if (StringUtils2.isNotEmpty(momMessage.getExtra())) {
                JSONObject jsonObject = new JSONObject(momMessage.getExtra());
                isFree = jsonObject.optString("isFree");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // costType is captured before the override below, so later applyCostType and applyMsgCost
        // calls receive the value the event arrived with.
        int costType = momMessage.getEvent() != null ? momMessage.getEvent().getMsgCostType() : 0;
        if(costType == 1) {
            // A paid message (cost type 1) whose isFree parses to a positive integer is stored as
            // free. isFree "1" sets the event's cost type to 0, while "0" or "" keeps it at 1.
            if (StringUtils2.isNotEmpty(isFree) && Integer.parseInt(isFree) > 0) {
                momMessage.getEvent().setMsgCostType(0);//收费变免费
            }
        }
        // Saved only after all rewriting above, so the stored record matches what listeners
        // receive.
        ChatRecordRepository.getInstance().saveMessage(momMessage);
        // Type 144 always uses the group id in its action key, whatever the session type.
        if (momMessage.getType() == 144) {
            EventRegistry.getInstance().dispatchAction(String.format("receive_action_%s", momMessage.getGroupId()),
                    momMessage);
        } else {
            EventRegistry.getInstance().dispatchAction(String.format("receive_action_%s", momMessage.getSessionType().equals("gmsg") ? momMessage.getGroupId() : momMessage.getRemoteId()),
                    momMessage);
        }
        // Messages without a remote id or event, and those flagged by isSpecialAccount, stop here.
        // They stay saved and dispatched but leave the session list untouched.
        if (StringUtils2.isEmpty(momMessage.getRemoteId())) return;
        if (momMessage.getEvent() == null) return;
        if (UserUtils.isSpecialAccount(momMessage)) {
            return;
        }
        // The session row is updated before the MessageHelper steps below run.
        updateSessionLastMessage(momMessage);
        // A message with subText is handled only by handleSubText. All others go through the five
        // apply steps, each given the cost type captured earlier.
        if (momMessage.getEvent() != null && !StringUtils2.isEmpty(momMessage.getEvent().subText)) {

            MessageHelper.handleSubText(momMessage);
        } else {
            MessageHelper.applyCostType(momMessage, costType);
            MessageHelper.applyMsgCost(momMessage, costType);
            MessageHelper.applyGuideState(momMessage);
            MessageHelper.applyAtMeState(momMessage);
            MessageHelper.applyReplyState(momMessage);
        }
    }

    private void addSession(Message message) {
        Session session = (Session) message.obj;
        // A null session or an empty session id is ignored without logging.
        if (session == null || StringUtils2.isEmpty(session.sessionid)) {
            return;
        }
        MDLog.i("match_maker_im", "TYPE_SESSION_ADD");
        // Expired bubble types are cleared before the save, so the stored row and the listeners
        // both see the cleaned session.
        MessageUtils.clearExpiredBubbleType(session);
        SessionDBService.getInstance().saveOrUpdate(session);
        notifySessionUpdate(false, session);
        MessageUtils.scheduleUnreadRefresh();
    }

    private void clearAllSessions() {
        SessionDBService.getInstance().deleteAll();
    }

    private void removeSession(Message message) {
        Session session = (Session) message.obj;
        // Despite the method name, the session is passed to saveSession.
        SessionDBService.getInstance().saveSession(session);//保存
    }

    /**
     * 批量删除会话会话列表
     */
    private void batchDeleteSessions(Message message) {
        // The elapsed milliseconds and the id count are written to the event log. The count falls
        // back to 0 when callInfo2 or its sessionIds list is null.
        long begin = System.currentTimeMillis();
        CallInfo2 callInfo2 = (CallInfo2) message.obj;
        SessionDBService.getInstance().deleteSessions(callInfo2);
        EventLogUtil.log("TestSession batchDeleteSession costTime=" + (System.currentTimeMillis() - begin) + " count=" + (callInfo2 == null ? 0 : (callInfo2.sessionIds != null ? callInfo2.sessionIds.size() : 0)));
    }

    private void deleteSessionByKey(Message message) {
        String key = (String) message.obj;
        // obj is the session key string that is handed to deleteSessionById.
        SessionDBService.getInstance().deleteSessionById(key);
    }

    private void deleteSessionList(Message message) {
        List<String> sessionIds = (List<String>) message.obj;
        // obj is a List of session id strings passed to the database in one call.
        SessionDBService.getInstance().deleteBySessionIds(sessionIds);
    }

    /**
     * 通过回调方式，通知消息分发器更新session 数据
     */
    private void notifySessionUpdate(boolean isCreated, Session session) {
        // An exception from any listener ends the loop for the rest but is only printed, so the
        // caller carries on. A null session notifies no one.
        Set<MessageDistributor.MessageListener> listeners = MessageDistributor.getInstance().getListeners();
        try {
            if (listeners == null) return;
            if (session == null) return;
            if (!listeners.isEmpty()) {
                for (MessageDistributor.MessageListener listener : listeners) {
                    listener.onSessionLoaded(isCreated, session);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the session notices, this has no try block, so a listener exception reaches
     * dispatchMessage.
     */
    private void notifyRangeChanged(int startIndex, int endIndex) {
        Set<MessageDistributor.PageListener> listeners = MessageDistributor.getInstance().getPageListeners();
        if (listeners == null) return;
        if (!listeners.isEmpty()) {
            for (MessageDistributor.PageListener listener : listeners) {
                listener.onPageUpdated(startIndex, endIndex);
            }
        }
    }

    private void sendTipMessage(Message message) {
        MomMessage momMessage = (MomMessage) message.obj;
        // The original message is prepared and saved first. A second record is added only when ext
        // holds a non-empty subText.
        MessageHelper.prepareMessage(momMessage);
        ChatRecordRepository.getInstance().saveMessage(momMessage);
        try {
            JSONObject ext = new JSONObject(momMessage.getEvent().getExt());
            String subText = ext.optString("subText");
            if (StringUtils2.isNotEmpty(subText)) {
                // The companion is a received type-13 message with content source "-11", stamped
                // with the current time. Its ext is the original ext with text set to the subText.
                MomMessage resetMsg = new MomMessage();
                resetMsg.setSessionType(momMessage.getSessionType());
                resetMsg.setReceive(1);
                // The companion id is the original id plus "alert". For id "m42" it is "m42alert",
                // so sending the same tip again targets the same id.
                resetMsg.setMessageId(momMessage.getMessageId() + "alert");
                resetMsg.setGroupId(momMessage.getGroupId());
                RoomMessageEvent event = new RoomMessageEvent();
                event.setText(subText);
                ext.put("text", subText);
                event.setExt(ext.toString());
                event.setContentSource("-11");
                resetMsg.setContent(subText);
                resetMsg.setTimestamp(System.currentTimeMillis());
                resetMsg.setEvent(event);
                resetMsg.setType(13);
                ChatRecordRepository.getInstance().saveMessage(resetMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void queryMessagesAndSend(Message message) {
        Bundle data = message.getData();
        String sessionType = data.getString(MessageKeys.sessionTypeKey);
        String remoteId = data.getString(MessageKeys.remoteIdKey);
        // The full message list for the session is loaded in one query, and the reply carries the
        // request's what code.
        List<MomMessage> messages = ChatRecordRepository.getInstance().queryAllMessages(sessionType, remoteId);
        if (replyHandler != null) {
            Message reply = new Message();
            reply.what = message.what;
            reply.obj = messages;
            replyHandler.sendMessage(reply);
        }
        // 官方消息会话：全部标记为已读
        if (StringUtils2.isEqual(Session.getSessionID(sessionType, remoteId), Session.getSessionID("msg", EventLocal.OfficalMessage.eventId))) {
            // Reached only when the requested session id matches the one built from "msg" and the
            // official event id. Every loaded message then gets status 1 and is written back one
            // at a time.
            if (ListUtil.isNotEmpty(messages)) {
                for (int i = 0; i < messages.size(); i++) {
                    messages.get(i).setStatus(1);
                    ChatRecordRepository.getInstance().updateMessageContent(messages.get(i));
                }
            }
        }
    }

    private void checkMessageExists(Message message) {
        MomMessage momMessage = (MomMessage) message.obj;
        // Only the boolean result is sent back, boxed in reply.obj.
        boolean flag = ChatRecordRepository.getInstance().isMessageExists(momMessage);
        if (replyHandler != null) {
            Message reply = new Message();
            reply.what = message.what;
            reply.obj = flag;
            replyHandler.sendMessage(reply);
        }
    }

    private void queryPagedMessages(Message message) {
        Bundle data = message.getData();
        String sessionType = data.getString(MessageKeys.sessionTypeKey);
        String remoteId = data.getString(MessageKeys.remoteIdKey);
        int page = data.getInt(MessageKeys.pageKey);
        int size = data.getInt(MessageKeys.pageSizeKey);
        // Page and size come from the Bundle; missing keys read as 0.
        List<MomMessage> messages = ChatRecordRepository.getInstance().queryMessagePage(sessionType, remoteId, page, size);

        if (ListUtil.isNotEmpty(messages)) {
            // Messages whose event has unShow "1" are removed. Walking from the end means a
            // removal never shifts an index still to be checked.
            for (int a = messages.size()-1; a >=0; a-- ) {
                if (messages.get(a).getEvent() != null && StringUtils2.isEqual(messages.get(a).getEvent().getUnShow(), "1")) {
                    messages.remove(a);
                }
            }
        }
        if (replyHandler != null) {

            Message reply = new Message();
            // The reply echoes the page in arg1 and the remote id in its Bundle, so the receiver
            // can match it to the request.
            reply.arg1 = page;//相对page的位置
            reply.what = message.what;
            reply.obj = messages;
            Bundle bundle = new Bundle();
            bundle.putString("remoteId", remoteId);
            reply.setData(bundle);
            replyHandler.sendMessage(reply);
        }
    }

    /**
     * 查询对方是否有对我的消息未回复
     */
    private void queryUnansweredMessages(Message msg) {
        Bundle data = msg.getData();
        String sessionType = data.getString(MessageKeys.sessionTypeKey);
        String remoteId = data.getString(MessageKeys.remoteIdKey);
        // Looks for received messages whose content equals one of two fixed call-result strings. A
        // match in either list makes the reply true.
        List<MomMessage> acceptVideoHang = ChatRecordRepository.getInstance().queryMessages(sessionType, remoteId,
                new String[]{"receive","content"}, new String[]{"1","未接听"});

        List<MomMessage> messagesHang = ChatRecordRepository.getInstance().queryMessages(sessionType, remoteId,
                new String[]{"receive","content"}, new String[]{"1","对方已取消"});

        boolean has = false;
        if(ListUtil.isNotEmpty(acceptVideoHang)){
            has = true;
        }else if(ListUtil.isNotEmpty(messagesHang)){
            has = true;
        }
        if (replyHandler != null) {
            Message reply = new Message();
            reply.what = msg.what;
            reply.obj = has;
            replyHandler.sendMessage(reply);
        }
    }


    private void queryHasMessages(Message message) {
        Bundle data = message.getData();
        String sessionType = data.getString(MessageKeys.sessionTypeKey);
        String remoteId = data.getString(MessageKeys.remoteIdKey);
        // Answers through hasMessages, while the next two queries use hasMessageBySession and
        // hasRecord. All three reply with a Boolean under the request's what code.
        boolean flag = ChatRecordRepository.getInstance().hasMessages(sessionType, remoteId);
        if (replyHandler != null) {
            Message reply = new Message();
            reply.what = message.what;
            reply.obj = flag;
            replyHandler.sendMessage(reply);
        }
    }

    private void queryHasSession(Message message) {
        Bundle data = message.getData();
        String sessionType = data.getString(MessageKeys.sessionTypeKey);
        String remoteId = data.getString(MessageKeys.remoteIdKey);
        boolean flag = ChatRecordRepository.getInstance().hasMessageBySession(sessionType, remoteId);
        if (replyHandler != null) {
            Message reply = new Message();
            reply.what = message.what;
            reply.obj = flag;
            replyHandler.sendMessage(reply);
        }
    }

    private void queryHasMessage(Message message) {
        Bundle data = message.getData();
        String sessionType = data.getString(MessageKeys.sessionTypeKey);
        String remoteId = data.getString(MessageKeys.remoteIdKey);
        boolean flag = ChatRecordRepository.getInstance().hasRecord(sessionType, remoteId);
        if (replyHandler != null) {
            Message reply = new Message();
            reply.what = message.what;
            reply.obj = flag;
            replyHandler.sendMessage(reply);
        }
    }

    private void queryMessagePage(Message message) {
        Bundle data = message.getData();
        String sessionType = data.getString(MessageKeys.sessionTypeKey);
        String remoteId = data.getString(MessageKeys.remoteIdKey);
        int page = data.getInt(MessageKeys.pageKey);
        // Unlike queryPagedMessages, no page size is read, and unShow messages are not filtered
        // out.
        List<MomMessage> messages = ChatRecordRepository.getInstance().queryMessagesByPage(sessionType, remoteId, page);
        if (replyHandler != null) {
            Message reply = new Message();
            reply.what = message.what;
            reply.obj = messages;
            replyHandler.sendMessage(reply);
        }
    }

    private void replaceSessions(Message message) {
        List<String> sessionKeys = (List<String>) message.obj;
        // Unread counts are cleared in the database for every key before each listener hears 0 for
        // it.
        SessionDBService.getInstance().clearUnreadCounts(sessionKeys);
        notifyMessagesRead(sessionKeys);
    }

    private void notifySessionDeleted(Session session) {
        Set<MessageDistributor.MessageListener> listeners = MessageDistributor.getInstance().getListeners();
        if (listeners == null) return;
        if (!listeners.isEmpty()) {
            for (MessageDistributor.MessageListener listener : listeners) {
                // The session id is sent with an empty string as the second argument.
                listener.onSessionChanged(session.sessionid, "");
            }
        }
    }

    private void notifyUnreadCount(int count) {
        Set<MessageDistributor.MessageListener> listeners = MessageDistributor.getInstance().getListeners();
        if (listeners == null) return;
        if (!listeners.isEmpty()) {
            for (MessageDistributor.MessageListener listener : listeners) {
                // Called only from clearAllMessages, so every listener receives 0.
                listener.onUnreadChanged(count);
            }
        }
    }

    private void notifyUnreadUpdated(Session session) {
        Set<MessageDistributor.MessageListener> listeners = MessageDistributor.getInstance().getListeners();
        if (listeners == null) return;
        if (!listeners.isEmpty()) {
            for (MessageDistributor.MessageListener listener : listeners) {
                // Listeners receive the count that was just written, not a value reread from the
                // database.
                listener.onMessageStatus(session.sessionid, session.unreadCount);
            }
        }
    }

    private void notifyMessagesRead(List<String> sessionKeys) {
        Set<MessageDistributor.MessageListener> listeners = MessageDistributor.getInstance().getListeners();
        if (listeners == null) return;
        if (listeners.isEmpty()) return;
        if (sessionKeys == null) return;
        if (!sessionKeys.isEmpty()) {
            // Keys form the outer loop, so every listener hears about the first key before any
            // listener hears about the second.
            for (String key : sessionKeys) {
                for (MessageDistributor.MessageListener listener : listeners) {
                    listener.onMessageStatus(key, 0);
                }
            }
        }
    }

    @Override
    public void dispatchMessage(Message message) {
        // The base Handler runs first, so a Runnable posted with the message, or an overridden
        // handleMessage, still executes before the switch. Unknown what codes reach only that base
        // step.
        super.dispatchMessage(message);
        switch (message.what) {
            case MessageDistributor.MSG_SEND_MESSAGE:
                dispatchReceivedMessage(message);
                break;
            case MessageDistributor.MSG_RETRY_MESSAGE:
                updateMessageInfo(message);
                break;
            case MessageDistributor.MSG_LOAD_MESSAGE_PAGE:
                queryPagedMessages(message);
                break;
            case MessageDistributor.MSG_SET_SESSION_STATUS:
                markMessageRead(message);
                break;
            case MessageDistributor.MSG_DELETE_SESSION_BY_ID:
                // This code passes obj as a remote id to deleteSessionMessages.
                saveMessageText(message);
                break;
            case MessageDistributor.MSG_REPLACE_MESSAGE:
                replaceMessage(message);
                break;
            case MessageDistributor.MSG_DELETE_MESSAGE:
                updateMessageStatus(message);
                break;
            case MessageDistributor.MSG_LOAD_MESSAGE_HISTORY:
                queryMessagePage(message);
                break;
            case MessageDistributor.MSG_LOAD_SESSION:
                queryMessagesAndSend(message);
                break;
            case MessageDistributor.MSG_SEND_FAILED_MESSAGE:
                deleteMessage(message);
                break;
            case MessageDistributor.MSG_MARK_READ:
                // This code and the next answer Boolean queries through replyHandler.
                queryHasMessages(message);
                break;
            case MessageDistributor.MSG_CLEAR_UNREAD:
                queryHasMessage(message);
                break;
            case MessageDistributor.MSG_UPDATE_MESSAGE:
                // The message is saved before the session notice goes out, so listeners reacting
                // to it find the stored message.
                saveMessage(message);
                createSessionFromMessage(message);
                break;
            case MessageDistributor.MSG_SAVE_DRAFT:
                checkMessageExists(message);
                break;
            case MessageDistributor.MSG_DELETE_MESSAGE_INFO:
                MomMessage momMessage = (MomMessage) message.obj;
                // obj is stored through addMessage, not removed.
                ChatRecordRepository.getInstance().addMessage(momMessage);
                break;
            case MessageDistributor.MSG_REMOVE_SESSION:
                queryHasSession(message);
                break;
            case MessageDistributor.MSG_INSERT_MESSAGE:
                updateMessage(message);
                break;
            case MessageDistributor.MSG_SAVE_MESSAGE_EXTRAS:
                saveMessageData(message);
                break;
            case MessageDistributor.MSG_UPDATE_MESSAGE_CONSTANT:
                resendAlertMessages(message);
                break;
            case MessageDistributor.MSG_CLEAR_SESSION_MESSAGES:
                queryUnansweredMessages(message);
                break;
            case MessageDistributor.MSG_SAVE_MESSAGE:
                sendTipMessage(message);
                break;
            case MessageDistributor.MSG_DELETE_MESSAGE_IDS:
                // This code stores the whole list of messages in obj through saveMessages.
                saveMessageList(message);
                break;
            case MessageDistributor.MSG_UPDATE_MESSAGE_STATUS:
                updateMessageStatuses(message);
                break;

            case MessageDistributor.MSG_ADD_SESSION:
                addSession(message);
                break;
            case MessageDistributor.MSG_UPDATE_SESSION_READ:
                // Several session codes route to methods whose work differs from the code name.
                // The method called is what defines the behaviour.
                updateSessionTimestamp(message);
                break;
            case MessageDistributor.MSG_UPDATE_SESSION_UNREAD:
                removeSession(message);
                break;
            case MessageDistributor.MSG_DELETE_SESSIONS:
                replaceSessions(message);
                break;
            case MessageDistributor.MSG_UPDATE_SESSION_MUTE:
                updateSessionReply(message);
                break;
            case MessageDistributor.MSG_CLEAR_ALL:
                clearAllSessions();
                break;
            case MessageDistributor.MSG_UPDATE_SESSION_NAME:
                updateSessionInfo(message);
                break;
            case MessageDistributor.MSG_CLEAR_SESSION_CACHE:
                clearAllMessages();
                break;
            case MessageDistributor.MSG_UPDATE_SESSION:
                updateSessionCostType(message);
                break;
            case MessageDistributor.MSG_RESET_SESSION:
                deleteSession(message);
                break;
            case MessageDistributor.MSG_UPDATE_SESSION_SUB:
                updateSessionUnreadCount(message);
                break;
            case MessageDistributor.MSG_UPDATE_SESSION_ID:
                deleteSessionByKey(message);
                break;
            case MessageDistributor.MSG_UPDATE_SESSION_AVATAR:
                Session setting = (Session) message.obj;
                // Writes isShowReply into the extra3 column.
                SessionDBService.getInstance().updateColumn(setting.sessionid, "extra3", setting.isShowReply);
                break;
            case MessageDistributor.MSG_REFRESH_SESSION:
                Session guideFlag = (Session) message.obj;
                // guideEndMill is stored as its string form in a column of the same name.
                SessionDBService.getInstance().updateColumn(guideFlag.sessionid, "guideEndMill", guideFlag.guideEndMill + "");
                break;
            case MessageDistributor.MSG_UPDATE_SESSION_LAST_MSG:
                Session extSession = (Session) message.obj;
                // The session's ext is stored in the extra2 column.
                SessionDBService.getInstance().updateColumn(extSession.sessionid, "extra2", extSession.ext);
                break;
            case MessageDistributor.MSG_PIN_SESSION:
                updateSessionDisplayType(message);
                break;
            case MessageDistributor.MSG_SET_SESSION_FLAG:
                updateSessionSetting(message);
                break;
            case MessageDistributor.MSG_DELETE_REMOTE_IDS:
                deleteSessionList(message);
                break;
            case MessageDistributor.MSG_UPDATE_SESSION_INFO:
                batchDeleteSessions(message);
                break;

            case MessageDistributor.MSG_SET_TOTAL_UNREAD:
                // A negative arg1 is clamped to 0. This code reports the range from -1, and the
                // next one reports it from 0, using the same clamped end.
                int position = message.arg1 >= 0 ? message.arg1 : 0;
                notifyRangeChanged(-1, position);
                break;
            case MessageDistributor.MSG_SET_UNREAD_COUNT:
                int endPosition = message.arg1 >= 0 ? message.arg1 : 0;
                notifyRangeChanged(0, endPosition);
                break;
            case MessageDistributor.MSG_SYNC_SESSIONS:
                refreshSessions();
                break;

            case MessageDistributor.MSG_UPDATE_USER:
                UsersBean contact = (UsersBean) message.obj;
                UsersDBService.getInstance().saveOrUpdateUser(contact);
                break;
            case MessageDistributor.MSG_UPDATE_GROUP_NAME:
                String uid = (String) message.obj;
                UsersDBService.getInstance().deleteUser(uid);
                break;
            case MessageDistributor.MSG_UPDATE_NAME:
                String userid = (String) message.obj;
                UsersBean user = UsersDBService.getInstance().getUser(userid);
                if (MessageDistributor.getInstance().getContact() != null) {
                    // The single contact callback gets a one-item list, or null when the user is
                    // not stored.
                    MessageDistributor.getInstance().getContact().onSuccess(user != null ? Arrays.asList(user) : null);
                }
                break;
            case MessageDistributor.MSG_SYNC_ALL:
                List<UsersBean> contacts = UsersDBService.getInstance().getAllUsers();
                if (MessageDistributor.getInstance().getContact() != null) {
                    // With no stored users the callback is not called at all, unlike the lookup by
                    // several ids below, which reports onFailure.
                    if (ListUtil.isNotEmpty(contacts)) {
                        MessageDistributor.getInstance().getContact().onSuccess(contacts);
                    }
                }
                break;
            case MessageDistributor.MSG_UPDATE_NOTICE:
                String uId = (String) message.obj;
                UsersBean oneUser = UsersDBService.getInstance().getUser(uId);
                if (MessageDistributor.getInstance().getContacts() != null) {
                    if (StringUtils2.isNotEmpty(uId)) {
                        // Per-uid callbacks are one-shot. Each is called once and then removed
                        // from the map, so a second lookup for the same uid finds no listener.
                        UserListListener listener = MessageDistributor.getInstance().getContacts().get(uId);
                        if (listener != null) {
                            listener.onSuccess(oneUser != null ? Arrays.asList(oneUser) : null);
                            MessageDistributor.getInstance().getContacts().remove(uId);
                        }
                    }
                }
                break;
            case MessageDistributor.MSG_DELETE_MESSAGES:
                String[] userIds = (String[]) message.obj;
                List<UsersBean> users = UsersDBService.getInstance().getUsersByUids(userIds);
                if (MessageDistributor.getInstance().getContact() != null) {
                    if (ListUtil.isNotEmpty(users)) {
                        MessageDistributor.getInstance().getContact().onSuccess(users);
                    } else {
                        // onFailure fires when the database returns null or an empty list for the
                        // requested ids.
                        MessageDistributor.getInstance().getContact().onFailure();
                    }
                }
                break;

            case MessageDistributor.MSG_ADD_INTERACT:
                InteractBean interact = (InteractBean) message.obj;
                InteractDBService.getInstance().saveInteract(interact);
                break;
            case MessageDistributor.MSG_UPDATE_REMOTE_INFO:
                // String.valueOf accepts any obj type. A Long 42 becomes "42", and a null obj
                // becomes the text "null".
                String interactId = String.valueOf(message.obj);
                InteractDBService.getInstance().deleteInteract(interactId);
                break;
            case MessageDistributor.MSG_LOAD_SESSION_PAGE:
                Bundle data = message.getData();
                int page = data.getInt(MessageKeys.pageKey);
                int size = data.getInt(MessageKeys.pageSizeKey);
                // The reply echoes the page in arg1, like the paged message query.
                List<InteractBean> interacts = InteractDBService.getInstance().getInteracts(page, size);
                if (replyHandler != null) {
                    Message reply = new Message();
                    reply.arg1 = page;
                    reply.what = message.what;
                    reply.obj = interacts;
                    replyHandler.sendMessage(reply);
                }
                break;
        }
    }

    public void setReplyHandler(Handler replyHandler) {
        // Set this before sending query requests. Replies are read from this field when each
        // request is handled.
        this.replyHandler = replyHandler;
    }

    public void saveMessageList(Message message) {
        // obj must be a List of MomMessage, which is saved in one repository call.
        List<MomMessage> messages = (List<MomMessage>) message.obj;
        ChatRecordRepository.getInstance().saveMessages(messages);
    }

    public void saveMessageText(Message message) {
        String remoteId = (String) message.obj;
        // obj is the remote id whose stored messages are handed to deleteSessionMessages.
        ChatRecordRepository.getInstance().deleteSessionMessages(remoteId);
    }

}
