/*
 * Runs the chat database's work on a Handler, choosing a job by each Message's what code: stores
 * and updates messages, sessions, users and interactions through the store singletons. Query
 * results go back as new Messages, tagged with the request's what code, to the reply handler given
 * to setReplyHandler; user lookups instead answer through callbacks held by ChatMessageDao.
 * Session writes are followed by calls to ChatMessageDao's DistributeListeners and CostListeners.
 * A received message (what 1) fills in text templates, adjusts cost type, is stored and dispatched
 * by action key, then passes through SessionMessageUtil's session steps. The reply handler and one
 * pending listener are the only state shared between calls.
 */
package com.pelrotia.matchmaker.hongniang.db.distribute;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.pelrotia.matchmaker.bean.eventbean.ChatGiftEvent;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.debug.DebugLog;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.bean.ExecuteMainBackgroundEvent;
import com.pelrotia.matchmaker.hongniang.db.dao.ChatDbManager;
import com.pelrotia.matchmaker.hongniang.db.dao.InteractStore;
import com.pelrotia.matchmaker.hongniang.db.dao.MessageStore;
import com.pelrotia.matchmaker.hongniang.db.dao.UserStore;
import com.pelrotia.matchmaker.hongniang.im.ActionDispatcher;
import com.pelrotia.matchmaker.hongniang.im.ImListener;
import com.pelrotia.matchmaker.hongniang.im.SessionBatch;
import com.pelrotia.matchmaker.hongniang.im.beans.ChatMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.InteractBean;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal;
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil;
import com.pelrotia.matchmaker.hongniang.utils.SessionMessageUtil;
import com.pelrotia.matchmaker.hongniang.utils.ChatUtils;
import com.pelrotia.matchmaker.util.ChatRefresher;
import com.pelrotia.matchmaker.util.PrefUtil;
import com.pelrotia.matchmaker.util.ListUtils;
import com.pelrotia.matchmaker.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All work happens inside dispatchMessage, so it runs on the Looper this handler was built with;
 * callers pick an operation by setting what and pass data in obj, arg1 or the Bundle.
 */
public class DistributeHandler extends Handler {
    /**
     * Null until setReplyHandler is called; every reply site checks it, so without it query
     * results are computed and then dropped.
     */
    private Handler handler;//关联的外部线程

    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch runs first (a posted Runnable or handleMessage); the switch below then
        // acts on what, and a what code not listed has no further effect.
        super.dispatchMessage(msg);
        switch (msg.what) {
            // Codes 1 to 23 work on messages, 100 to 119 on sessions, 201 to 203 on listener
            // refreshes, 301 to 306 on users and 401 to 405 on interactions and startup work.
            case 1:
                handleReceivedMessage(msg);
                break;
            case 2:
                updateMessageAttr(msg);
                break;
            case 3:
                queryPage(msg);
                break;
            case 4:
                updateStatusByKey(msg);
                break;
            case 5:
                handleDeleteByKey(msg);
                break;
            case 6:
                replaceMessage(msg);
                break;
            case 7:
                updateMessageStatus(msg);
                break;
            case 8:
                queryByPage(msg);
                break;
            case 9:
                queryUnread(msg);
                break;
            case 10:
                updateMessageState(msg);
                break;
            case 11:
                hasMessages(msg);
                break;
            case 12:
                hasSession(msg);
                break;
            case 13:
                // Order matters: the message row is written before the session row is ensured and
                // listeners are told the session is new.
                insertMessage(msg);
                ensureSession(msg);
                break;
            case 14:
                updateMessageSuccess(msg);
                break;
            case 15:
                // Deletes directly, with no helper and no listener call.
                MessageStore.getInstance().deleteMessage((ChatMessage) msg.obj);
                break;
            case 16:
                hasFlag(msg);
                break;
            case 17:
                updateMessage(msg);
                break;
            case 18:
                updateByBundle(msg);
                break;
            case 19:
                updateByType(msg);
                break;
            case 20:
                queryMissedCall(msg);
                break;
            case 21:
                insertWithSubTextAlert(msg);
                break;
            case 22:
                handleInsertMessages(msg);
                break;
            case 23:
                updateReadStatus(msg);
                break;
            case 100:
                addSession(msg);
                break;
            case 101:
                saveSession(msg);
                break;
            case 102:
                clearSessions();
                break;
            case 103:
                removeSession(msg);
                break;
            case 104:
                updateSessionUnreadNum(msg);
                break;
            case 105:
                deleteSessionById(msg);
                break;
            case 107:
                updateSessionInfo(msg);
                break;
            case 108:
                updateSessionReply(msg);
                break;
            case 109:
                updateSessionDisplayType(msg);
                break;
            case 110:
                updateSessionCostType(msg);
                break;
            case 111:
                clearCache();
                break;
            case 112:
                updateSessionArg(msg);
                break;
            case 113: {
                Session session = (Session) msg.obj;
                // Codes 113, 114 and 119 each write one extra column of the session row by name,
                // with no listener call.
                ChatDbManager.getInstance().updateExtra(session.sessionid, "extra3", session.isShowReply);
                break;
            }
            case 114: {
                Session session = (Session) msg.obj;
                // The timestamp is written as text by concatenation, so 1500 becomes "1500".
                ChatDbManager.getInstance().updateExtra(session.sessionid, "guideEndMill", session.guideEndMill + "");
                break;
            }
            case 115:
                updateSessionTimestamp(msg);
                break;
            case 116:
                removeSessions(msg);
                break;
            case 117:
                batchDeleteSession(msg);
                break;
            case 118:
                updateSessionsRead(msg);
                break;
            case 119: {
                Session session = (Session) msg.obj;
                ChatDbManager.getInstance().updateExtra(session.sessionid, "extra2", session.ext);
                break;
            }
            case 201:
                // A negative arg1 is raised to 0; arg1 = -3 gives onRangeChanged(-1, 0) here and
                // onRangeChanged(0, 0) for code 202.
                notifyRangeChanged(-1, msg.arg1 >= 0 ? msg.arg1 : 0);
                break;
            case 202:
                notifyRangeChanged(0, msg.arg1 >= 0 ? msg.arg1 : 0);
                break;
            case 203:
                refreshSessions();
                break;
            case 301:
                UserStore.getInstance().saveUser((UsersBean) msg.obj);
                break;
            case 302: {
                // obj must be a String array of user ids; a non-empty result goes to onSuccess, an
                // empty or null one to onFailure, and nothing happens when no callback is set.
                List<UsersBean> usersMulti = UserStore.getInstance().getUsersByIds((String[]) msg.obj);
                if (ChatMessageDao.getInstance().getUserCallback() != null) {
                    if (ListUtils.isNotEmpty(usersMulti)) {
                        ChatMessageDao.getInstance().getUserCallback().onSuccess(usersMulti);
                    } else {
                        ChatMessageDao.getInstance().getUserCallback().onFailure();
                    }
                }
                break;
            }
            case 303: {
                // Unlike code 302, an empty result makes no callback call at all.
                List<UsersBean> allUsers = UserStore.getInstance().getAllUsers();
                if (ChatMessageDao.getInstance().getUserCallback() != null) {
                    if (ListUtils.isNotEmpty(allUsers)) {
                        ChatMessageDao.getInstance().getUserCallback().onSuccess(allUsers);
                    }
                }
                break;
            }
            case 304:
                UserStore.getInstance().deleteUser((String) msg.obj);
                break;
            case 305: {
                UsersBean user = UserStore.getInstance().getUser((String) msg.obj);
                if (ChatMessageDao.getInstance().getUserCallback() != null) {
                    // A missing user is reported as onSuccess(null), not as onFailure.
                    ChatMessageDao.getInstance().getUserCallback().onSuccess(user != null ? Arrays.asList(user) : null);
                }
                break;
            }
            case 306: {
                // Callbacks here are kept per user id, so each one is answered once and then
                // removed; an empty id, or no callback under that id, leaves the map unchanged.
                String userId = (String) msg.obj;
                UsersBean cacheUser = UserStore.getInstance().getUser(userId);
                if (ChatMessageDao.getInstance().getUserCallbacks() != null) {
                    if (StringUtil.isNotEmpty(userId)) {
                        UserListener userListener = (UserListener) ChatMessageDao.getInstance().getUserCallbacks().get(userId);
                        if (userListener == null) {
                            break;
                        }
                        userListener.onSuccess(cacheUser != null ? Arrays.asList(cacheUser) : null);
                        ChatMessageDao.getInstance().getUserCallbacks().remove(userId);
                    }
                }
                break;
            }
            case 401:
                InteractStore.getInstance().save((InteractBean) msg.obj);
                break;
            case 402: {
                Bundle data = msg.getData();
                // Page and size come from the Bundle under MessageKeys; the page number travels
                // back in arg1 so the receiver can tell replies apart.
                int page = data.getInt(MessageKeys.pageKey);
                int pageSize = data.getInt(MessageKeys.pageSizeKey);
                List<InteractBean> list = InteractStore.getInstance().getPage(page, pageSize);
                if (handler != null) {
                    Message message = new Message();
                    message.arg1 = page;
                    message.what = msg.what;
                    message.obj = list;
                    handler.sendMessage(message);
                }
                break;
            }
            case 403:
                InteractStore.getInstance().deleteInteract(String.valueOf(msg.obj));
                break;
            case 404: {
                // If the session for this id already exists the background event is posted at
                // once; otherwise a listener waits until the three system sessions have each been
                // reported.
                String remoteId = (String) msg.obj;
                if (ChatDbManager.getInstance().findSession(remoteId) != null) {
                    EventBus.getDefault().post(new ExecuteMainBackgroundEvent());
                } else {
                    // 三个系统会话都到达后再通知主页后台任务
                    listener = new ChatMessageDao.DistributeListener() {
                        // count rises only for the three system session ids, and seen drops
                        // repeats, so official, official, friend-apply, who-sees-me gives 1, 1, 2,
                        // 3 and fires on the fourth call.
                        private int count = 0;
                        private final Set<String> seen = new HashSet<>();

                        @Override
                        public void onTotalCount(int count) {
                        }

                        @Override
                        public void onSessionChanged(boolean isNew, Session session) {
                            if (!seen.add(session.sessionid)) {
                                return;
                            }
                            if (session.sessionid.equals("msg_" + EventLocal.OfficalMessage.eventId)) {
                                count++;
                            } else if (session.sessionid.equals("msg_" + EventLocal.FriendApplyMessage.eventId)) {
                                count++;
                            } else if (session.sessionid.equals("msg_" + EventLocal.WhoSeeMeMessage.eventId)) {
                                count++;
                            }
                            // On the third match the event is posted sticky, so a subscriber that
                            // registers later still receives it, and the listener then unregisters
                            // through the shared field.
                            if (count == 3) {
                                EventBus.getDefault().postSticky(new ExecuteMainBackgroundEvent());
                                ChatMessageDao.getInstance().removeDistributeListener(listener);
                            }
                        }

                        @Override
                        public void onSessionRemoved(String remoteId, String sessionType) {
                        }

                        @Override
                        public void onUnreadChanged(String sessionId, int unreadNum) {
                        }
                    };
                    // The listener is registered before the cache reset is called.
                    ChatMessageDao.getInstance().addDistributeListener(listener);
                    SessionCacheUtil.reset();
                }
                break;
            }
            case 405:
                DistributeTask.Companion.execute();
                break;
        }

    }

    /**
     * Holds the listener made by the latest code 404 so that listener can remove itself; a later
     * 404 replaces it.
     */
    private ChatMessageDao.DistributeListener listener;

    /**
     * Writes the read state for all ids in one batch, then reports each id to listeners with an
     * unread count of 0.
     */
    private void updateSessionsRead(Message msg) {
        List<String> sessionIds = (List<String>) msg.obj;
        ChatDbManager.getInstance().batchUpdateSessions(sessionIds);
        notifyMessagesRead(sessionIds);
    }

    private void clearSessions() {
        // Listeners are told the total is 0 only after the table is cleared.
        ChatDbManager.getInstance().clearAll();
        notifyTotalCount(0);
    }

    private void handleReceivedMessage(Message msg) {
        ChatMessage chatMessage = (ChatMessage) msg.obj;
        // For msgType 3 a second message of type 4 is built from the sender, group, remote id and
        // session type, saved through ChatMessageDao rather than the store, and the incoming
        // message itself is not stored.
        if (chatMessage.getMsgType() == 3)
        {

            ChatMessage pictureFailedMsg = new ChatMessage();
            pictureFailedMsg.setSenderId(chatMessage.getSenderId());
            pictureFailedMsg.setGroupId(chatMessage.getGroupId());
            pictureFailedMsg.setRemoteId(chatMessage.getRemoteId());
            pictureFailedMsg.setMsgType(4);
            pictureFailedMsg.setSessionType(chatMessage.getSessionType());
            //将是否已读状态返回状态 改为未读
            pictureFailedMsg.setReadState(0);
            ChatMessageDao.getInstance().saveMessage(pictureFailedMsg);

            // The action key ends in the group id for session type "gmsg" and in the remote id
            // otherwise, so type "msg" with remote id "42" gives "receive_action_42".
            ActionDispatcher.getInstance().dispatch(String.format("receive_action_%s", chatMessage.getSessionType().equals("gmsg") ? chatMessage.getGroupId() : chatMessage.getRemoteId()), chatMessage);
        } else {
            // Listeners are told and the stored content is updated before prepareMessage and the
            // template steps below change the message.
            ImListener.onMessageReceived(chatMessage);
            notifyMessage(chatMessage);
            SessionMessageUtil.prepareMessage(chatMessage);
            if (chatMessage.getMsgType() != 111) {
            } else {
                // Type 111 with bizType "15" fills templates; the first-unlock preference branch
                // runs only while the preference is still true, because it is then set to false.
                if (ChatRefresher.matches(chatMessage.bizType, "15")) {
                    boolean isTips = false;
                    if (StringUtil.equals("2", HiGameKit.getInstance().getCurrentUserSex())) {//女性
                        if (PrefUtil.getBoolean("duidui_is_first_unlock_audio_telephone", true)) {
                            chatMessage.setContentType(26);
                            if (chatMessage.getSession() != null) {
                                chatMessage.getSession().setDisplayType("26");
                                if (StringUtil.isNotEmpty(chatMessage.specialTitle)) {
                                    if (HiGameKit.getInstance().getDataConfigBean() != null && HiGameKit.getInstance().getDataConfigBean().conf != null) {
                                        // Only the {0} placeholder is filled here, and the
                                        // finished title is also copied into the session ext JSON
                                        // under "specialTitle".
                                        chatMessage.specialTitle = chatMessage.specialTitle.replace("{0}", HiGameKit.getInstance().getDataConfigBean().conf.femaleVoiceReward);
                                        // Gson returns null for a null ext string, so an empty map
                                        // is used and the title still gets stored.
                                        Map map = new Gson().fromJson(chatMessage.getSession().getExt(), Map.class);
                                        if (map == null) {
                                            map = new HashMap();
                                        }
                                        map.put("specialTitle", chatMessage.specialTitle);
                                        chatMessage.getSession().setExt(new Gson().toJson(map));
                                    }
                                }
                            }
                            PrefUtil.putBoolean("duidui_is_first_unlock_audio_telephone", false);
                            // When the session is in the cache a tips event is posted and isTips
                            // is set, which stops the second event below.
                            if (SessionCacheUtil.isCached((Session.getSessionID("msg", chatMessage.getRemoteId())))) {
                                isTips = true;
                                EventBus.getDefault().post(new ChatGiftEvent("-10006", "5"));
                            }
                        }

                        // Placeholders come from the server config when present, otherwise from
                        // fixed defaults, so "earn {0} or {1}" with no config becomes "earn 0.12
                        // or 0.25".
                        if (StringUtil.isNotEmpty(chatMessage.text)) {
                            if (HiGameKit.getInstance().getDataConfigBean() != null && HiGameKit.getInstance().getDataConfigBean().conf != null) {
                                chatMessage.text = chatMessage.text.replace("{0}", HiGameKit.getInstance().getDataConfigBean().conf.voiceIncome);
                                chatMessage.text = chatMessage.text.replace("{1}", HiGameKit.getInstance().getDataConfigBean().conf.realPersonVoiceIncome);
                            } else {
                                chatMessage.text = chatMessage.text.replace("{0}", "0.12");
                                chatMessage.text = chatMessage.text.replace("{1}", "0.25");
                            }
                            chatMessage.setText(chatMessage.text);
                            // The filled text is written into the session ext under "text" only
                            // when ext already holds something.
                            if (chatMessage.getSession() != null && StringUtil.isNotEmpty(chatMessage.getSession().getExt())) {
                                if (StringUtil.isNotEmpty(chatMessage.text)) {
                                    Map map = new Gson().fromJson(chatMessage.getSession().getExt(), Map.class);
                                    map.put("text", chatMessage.text);
                                    chatMessage.getSession().setExt(new Gson().toJson(map));
                                }
                            }
                        }
                    } else {
                        if (StringUtil.isNotEmpty(chatMessage.text)) {
                            chatMessage.setText(chatMessage.text);
                        }
                    }
                    // Only one -10006 event goes out per message: the tips form if it was posted
                    // above, else the plain form when the session is cached.
                    if (isTips) {
                    } else if (SessionCacheUtil.isCached(Session.getSessionID("msg", chatMessage.getRemoteId()))) {
                        EventBus.getDefault().post(new ChatGiftEvent("-10006", ""));
                    }
                }
            }

            if (chatMessage.getMsgType() != 111) {
            } else {
                // bizType "17" and "18" below differ only in the event code posted for a cached
                // session.
                if (ChatRefresher.matches(chatMessage.bizType, "17")) {
                    if (StringUtil.isNotEmpty(chatMessage.text)) {
                        chatMessage.setText(chatMessage.text);
                    }
                    if (SessionCacheUtil.isCached(Session.getSessionID("msg", chatMessage.getRemoteId()))) {
                        EventBus.getDefault().post(new ChatGiftEvent("-10007"));
                    }
                }
            }
            if (chatMessage.getMsgType() != 111) {
            } else {
                if (ChatRefresher.matches(chatMessage.bizType, "18")) {
                    if (StringUtil.isNotEmpty(chatMessage.text)) {
                        chatMessage.setText(chatMessage.text);
                    }

                    if (SessionCacheUtil.isCached(Session.getSessionID("msg", chatMessage.getRemoteId()))) {
                        EventBus.getDefault().post(new ChatGiftEvent("-10008"));
                    }
                }
            }
            // optString gives "" for a missing key, so an extra without isFree leaves cost type as
            // it is; a parse failure is logged and isFreeStr stays null.
            String isFreeStr = null;
            try {
                if (StringUtil.isNotEmpty(chatMessage.getExtra())) {
                    JSONObject json = new JSONObject(chatMessage.getExtra());
                    isFreeStr = json.optString("isFree");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With no session the cost type is 0, so no free-message change happens; with cost
            // type 1 and isFree "2" the session's cost type becomes 0 before the insert.
            int costType = chatMessage.getSession() != null ? chatMessage.getSession().getMsgCostType() : 0;
            if (costType == 1 && StringUtil.isNotEmpty(isFreeStr) && Integer.parseInt(isFreeStr) > 0) {
                chatMessage.getSession().setMsgCostType(0);
            }
            // The message is stored before dispatch, so listeners on the action key can read it
            // back.
            MessageStore.getInstance().insertOrUpdate(chatMessage);
            // Type 144 uses the group id key whatever the session type is.
            if (chatMessage.getMsgType() == 144) {
                ActionDispatcher.getInstance().dispatch(String.format("receive_action_%s", chatMessage.getGroupId()), chatMessage);
            } else {
                ActionDispatcher.getInstance().dispatch(String.format("receive_action_%s", chatMessage.getSessionType().equals("gmsg") ? chatMessage.getGroupId() : chatMessage.getRemoteId()), chatMessage);
            }

            // The early returns below come after the store and the dispatch, so they skip only the
            // session updates.
            if (StringUtil.isEmpty(chatMessage.getRemoteId())) {
                return;
            }
            if (chatMessage.getSession() == null) {//无Session不处理
                return;
            }
            if (ChatUtils.shouldSkip(chatMessage)) {
                return;
            }
            // A non-empty subText hands the whole session update to handleSubText and skips the
            // cost, info, reply and attribute steps.
            if (chatMessage.getSession() == null) {
            } else if (!StringUtil.isEmpty(chatMessage.getSession().subText)) {
                SessionMessageUtil.handleSubText(chatMessage);
                return;
            }
            // costType is the value read before the isFree change, so a free message still passes
            // 1 to these steps.
            SessionMessageUtil.handleCost(chatMessage, costType);
            SessionMessageUtil.handleFreeCost(chatMessage, costType);
            SessionMessageUtil.handleSessionInfo(chatMessage);
            SessionMessageUtil.handleReply(chatMessage);
            SessionMessageUtil.handleAttrs(chatMessage);
        }
    }

    /**
     * A null session or one with an empty id is ignored; listeners get isNew false even though
     * this adds the row.
     */
    private void addSession(Message msg) {
        Session session = (Session) msg.obj;
        if (session == null || StringUtil.isEmpty(session.sessionid)) {
            return;
        }
        MDLog.i("match_maker_im", "TYPE_SESSION_ADD");
        // ImListener is told before the database insert, and refresh runs last, after the
        // listeners.
        ImListener.onSessionAdded(session);
        ChatDbManager.getInstance().insertSession(session);
        notifySessionChanged(false, session);
        ImListener.refresh();
    }

    private void insertMessage(Message msg) {
        ChatMessage chatMessage = (ChatMessage) msg.obj;
        MessageStore.getInstance().insertMessage(chatMessage);
    }

    private void refreshSessions() {
        ImListener.refresh();
    }


    private void updateSessionDisplayType(Message msg) {
        Session session = (Session) msg.obj;
        // Changes only the stored display type; no listener is told.
        ChatDbManager.getInstance().updateDisplayType(session.sessionid, session.displayType);

    }

    private void removeSession(Message msg) {
        Session session = (Session) msg.obj;
        // The session type is passed as "", and listeners are also told "" in
        // notifySessionRemoved.
        ChatDbManager.getInstance().removeSession(session.sessionid, "");
        notifySessionRemoved(session);
    }

    private void updateSessionCostType(Message msg) {
        Session session = (Session) msg.obj;
        // The cost type is stored as text, so 1 becomes "1".
        ChatDbManager.getInstance().updateCostType(session.sessionid, session.msgCostType + "");
        notifySessionChanged(false, session);
    }


    private void updateSessionUnreadNum(Message msg) {
        Session session = (Session) msg.obj;
        MDLog.i("match_maker_im", "updateDBSessionUnreadNum:" + session.sessionid + "::count:" + session.unreadCount);
        // The database is written before listeners get the new count.
        ChatDbManager.getInstance().updateUnreadCount(session.sessionid, session.unreadCount);
        notifyUnreadChanged(session);
    }

    private void updateMessage(Message msg) {
        ChatMessage message = (ChatMessage) msg.obj;
        MessageStore.getInstance().updateMessage(message);
    }

    /**
     * Writes the whole list in one store call.
     */
    public void handleInsertMessages(Message msg) {
        List<ChatMessage> messages = (List<ChatMessage>) msg.obj;
        MessageStore.getInstance().insertAll(messages);

    }

    private void clearCache() {
        ChatDbManager.getInstance().clearCache();
    }

    private void saveSession(Message msg) {
        Session session = (Session) msg.obj;
        ChatDbManager.getInstance().saveSession(session);
    }

    /**
     * Times the batch delete for the debug log; the logged count is 0 when the batch or its id
     * list is null.
     */
    private void batchDeleteSession(Message msg) {
        long time = System.currentTimeMillis();
        SessionBatch remove = (SessionBatch) msg.obj;
        ChatDbManager.getInstance().deleteBatch(remove);
        DebugLog.log("TestSession batchDeleteSession costTime=" + (System.currentTimeMillis() - time) + " count=" + (remove == null ? 0 : remove.sessionIds != null ? remove.sessionIds.size() : 0));
    }

    private void deleteSessionById(Message msg) {
        String sessionId = (String) msg.obj;
        ChatDbManager.getInstance().deleteSessionById(sessionId);
    }

    private void removeSessions(Message msg) {
        List<String> list = (List<String>) msg.obj;
        ChatDbManager.getInstance().removeSessions(list);
    }

    public void handleDeleteByKey(Message msg) {
        String messageId = (String) msg.obj;
        MessageStore.getInstance().deleteById(messageId);
    }


    private void replaceMessage(Message msg) {
        // A missing oldID becomes "" rather than null.
        String oldID = msg.getData().getString("oldID", "");
        ChatMessage chatMessage = (ChatMessage) msg.obj;
        MessageStore.getInstance().replaceMessage(oldID, chatMessage);
    }

    private void updateMessageStatus(Message msg) {
        ChatMessage chatMessage = (ChatMessage) msg.obj;
        MessageStore.getInstance().updateStatus(chatMessage);
    }


    private void updateMessageState(Message msg) {
        ChatMessage chatMessage = (ChatMessage) msg.obj;
        MessageStore.getInstance().updateState(chatMessage);
    }

    private void updateMessageAttr(Message msg) {
        ChatMessage message = (ChatMessage) msg.obj;
        MessageStore.getInstance().updateAttr(message);
    }

    private void updateReadStatus(Message msg) {
        // The map must hold sessionType, remoteId, messageIdList and an Integer under
        // updateStatus, which is unboxed to int.
        Map params = (Map) msg.obj;
        String sessionType = (String) params.get("sessionType");
        String remoteId = (String) params.get("remoteId");
        int updateStatus = (Integer) params.get("updateStatus");
        List<String> messageIdList = (List<String>) params.get("messageIdList");
        MessageStore.getInstance().updateReadStatus(sessionType, remoteId, updateStatus, messageIdList);
    }

    /**
     * Finds messages of the given type, further narrowed by content_des when constantDes is
     * non-empty, and sets each match's content_des to updateConstantDes.
     */
    private void updateByType(Message msg) {
        Bundle data = msg.getData();
        String sessionType = data.getString(MessageKeys.sessionTypeKey);
        String remoteId = data.getString(MessageKeys.remoteIdKey);
        String messageType = data.getString(MessageKeys.messageTypeKey);
        String constantDes = data.getString(MessageKeys.constantDesKey);
        String updateConstantDes = data.getString(MessageKeys.updateConstantDesKey);
        List<ChatMessage> messages = null;
        if (StringUtil.isEmpty(constantDes)) {
            messages = MessageStore.getInstance().queryByFields(sessionType, remoteId, new String[]{"type"}, new String[]{messageType});
        } else {
            messages = MessageStore.getInstance().queryByFields(sessionType, remoteId, new String[]{"type", "content_des"}, new String[]{messageType, constantDes});
        }
        if (ListUtils.isNotEmpty(messages)) {
            for (ChatMessage chatMessage : messages) {
                // A fresh Bundle is built per match because updateByBundle reads the message id
                // from it; setData leaves the incoming message holding the last one.
                Bundle bundle = new Bundle();
                bundle.putString("messageId", chatMessage.getMessageId());
                bundle.putStringArray("keys", new String[]{"content_des"});
                bundle.putStringArray("values", new String[]{updateConstantDes});
                bundle.putString(MessageKeys.sessionTypeKey, sessionType);
                bundle.putString(MessageKeys.remoteIdKey, remoteId);
                msg.setData(bundle);
                MessageStore.getInstance().updateByBundle(bundle);
            }
        }
    }

    /**
     * Passes the caller's Bundle through unchanged, so it must carry the keys updateByBundle
     * expects.
     */
    private void updateByBundle(Message msg) {
        Bundle data = msg.getData();
        MessageStore.getInstance().updateByBundle(data);
    }

    //此处接收数据
    private void updateStatusByKey(Message msg) {
        // The key is split on underscores and only the first two parts are used: "msg_123" gives
        // "msg" and "123", and "msg_1_2" drops "2"; a key with no underscore is ignored.
        String key = (String) msg.obj;
        if (key == null) {
            return;
        }
        if (!key.contains("_")) {
            return;
        }
        String[] split = key.split("_");
        int status = msg.arg1;
        MessageStore.getInstance().updateStatusByKey(split[0], split[1], status);
    }

    /**
     * Writes the message's content to the store; no listener is called.
     */
    private void notifyMessage(ChatMessage chatMessage) {
        MessageStore.getInstance().updateContent(chatMessage);
    }

    private void updateSessionInfo(Message msg) {
        Session session = (Session) msg.obj;
        // The database row is updated first, then the in-memory session held by HiGameKit, if one
        // exists, gets the same name, avatar and sex.
        ChatDbManager.getInstance().updateSessionInfo(session.sessionid, session.name, session.avatar, session.sex);
        if (HiGameKit.getInstance().getSession(session.sessionid) == null) {
        } else {
            HiGameKit.getInstance().getSession(session.sessionid).name = session.name;
            HiGameKit.getInstance().getSession(session.sessionid).avatar = session.avatar;
            HiGameKit.getInstance().getSession(session.sessionid).sex = session.sex;
        }
    }

    private void updateSessionArg(Message msg) {
        Session session = (Session) msg.obj;
        // The new value comes from arg1, not from the session object.
        ChatDbManager.getInstance().updateSessionArg(session.sessionid, msg.arg1);
    }

    private void updateSessionReply(Message msg) {
        Session session = (Session) msg.obj;
        ChatDbManager.getInstance().updateReply(session.sessionid, session.isReply);
    }

    /**
     * The session id is built with type "msg" from the remote id whatever the message's own
     * session type is, and listeners get a new Session holding only that id, with isNew true.
     */
    private void ensureSession(Message msg) {
        ChatMessage chatMessage = (ChatMessage) msg.obj;
        String remoteId = chatMessage.getRemoteId();
        String localSessionId = Session.getSessionID("msg", remoteId);
        ChatDbManager.getInstance().ensureSession(localSessionId);
        Session session = new Session(localSessionId);
        notifySessionChanged(true, session);
    }

    /**
     * Writes only the timestamp; no listener is told.
     */
    private void updateSessionTimestamp(Message msg) {
        Session session = (Session) msg.obj;
        //更新聊天时间数据
        ChatDbManager.getInstance().updateTimestamp(session.sessionid, session.timestamp);
    }

    /**
     * A null session is skipped. Any exception is caught and printed, so one failing listener
     * stops the rest for that call without stopping the handler.
     */
    private void notifySessionChanged(boolean isNew, Session session) {
        try {
            Set<ChatMessageDao.DistributeListener> listeners = ChatMessageDao.getInstance().getDistributeListeners();
            if (listeners == null || session == null || listeners.isEmpty())
                return;
            for (ChatMessageDao.DistributeListener listener : listeners) {
                listener.onSessionChanged(isNew, session);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Unlike notifySessionChanged, this has no try/catch, so a listener's exception reaches
     * dispatchMessage.
     */
    private void notifySessionRemoved(Session session) {
        //实现多监听中转分发
        Set<ChatMessageDao.DistributeListener> listeners = ChatMessageDao.getInstance().getDistributeListeners();
        if (listeners == null || listeners.isEmpty()) return;
        for (ChatMessageDao.DistributeListener listener : listeners) {
            listener.onSessionRemoved(session.sessionid, "");
        }
    }

    /**
     * 未读数变化的通知
     *
     * @param session
     */
    private void notifyUnreadChanged(Session session) {
        //实现多监听中转分发
        Set<ChatMessageDao.DistributeListener> listeners = ChatMessageDao.getInstance().getDistributeListeners();
        // Sends the session's own unreadCount, the value just written to the database.
        if (listeners == null || listeners.isEmpty()) return;
        for (ChatMessageDao.DistributeListener listener : listeners) {
            listener.onUnreadChanged(session.sessionid, session.unreadCount);
        }
    }

    /**
     * Used only by clearSessions, with 0.
     */
    private void notifyTotalCount(int count) {
        //实现多监听中转分发
        Set<ChatMessageDao.DistributeListener> listeners = ChatMessageDao.getInstance().getDistributeListeners();
        if (listeners == null || listeners.isEmpty()) return;
        for (ChatMessageDao.DistributeListener listener : listeners) {
            listener.onTotalCount(count);
        }
    }

    /**
     * Every id goes to every listener, so 2 ids and 3 listeners make 6 onUnreadChanged calls, all
     * with 0.
     */
    private void notifyMessagesRead(List<String> list) {
        //实现多监听中转分发
        Set<ChatMessageDao.DistributeListener> listeners = ChatMessageDao.getInstance().getDistributeListeners();
        if (listeners == null || listeners.isEmpty()) return;
        if (list == null || list.isEmpty()) return;
        for (String sessionId : list) {
            for (ChatMessageDao.DistributeListener listener : listeners) {
                listener.onUnreadChanged(sessionId, 0);
            }
        }
    }

    /**
     * Reaches CostListeners, a set kept apart from the DistributeListeners the other notify
     * methods use.
     */
    private void notifyRangeChanged(int from, int to) {
        //实现多监听中转分发
        Set<ChatMessageDao.CostListener> costListeners = ChatMessageDao.getInstance().getCostListeners();
        if (costListeners == null || costListeners.isEmpty()) return;
        for (ChatMessageDao.CostListener costListener : costListeners) {
            costListener.onRangeChanged(from, to);
        }
    }

    /**
     * Stores the prepared message, then adds an alert message when the session ext JSON has a
     * non-empty subText.
     */
    private void insertWithSubTextAlert(Message msg) {
        ChatMessage chatMessage = (ChatMessage) msg.obj;
        SessionMessageUtil.prepareMessage(chatMessage);
        MessageStore.getInstance().insertOrUpdate(chatMessage);

        try {
            JSONObject object = new JSONObject(chatMessage.getSession().getExt());
            String textContent = object.optString("subText");
            if (StringUtil.isNotEmpty(textContent)) {
                ChatMessage message = new ChatMessage();
                message.setSessionType(chatMessage.getSessionType());
                // The alert is stored as read, and its sender id is the source message id plus
                // "alert", so "m1" gives "m1alert", which keeps one alert per source message.
                message.setReadState(1);
                message.setSenderId(chatMessage.getMessageId() + "alert");
                message.setGroupId(chatMessage.getGroupId());
                RoomMessageEvent roomMessageEvent = new RoomMessageEvent();
                roomMessageEvent.setText(textContent);
                // The payload's ext is the session ext with "text" set to the subText, and content
                // type 13 with source "-11" marks it as an alert.
                object.put("text", textContent);
                roomMessageEvent.setExt(object.toString());
                roomMessageEvent.setContentSource("-11");
                message.setText(textContent);
                message.setTime(System.currentTimeMillis());
                message.setPayload(roomMessageEvent);
                message.setContentType(13);
                MessageStore.getInstance().insertOrUpdate(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is sent before the official-session branch, which then sets msgType 1 on each
     * unread message and writes that back.
     */
    private void queryUnread(Message msg) {
        Bundle bundle = msg.getData();
        String sessionType = bundle.getString(MessageKeys.sessionTypeKey);
        String remoteId = bundle.getString(MessageKeys.remoteIdKey);
        List<ChatMessage> messages = MessageStore.getInstance().queryUnread(sessionType, remoteId);
        if (handler != null) {
            Message message = new Message();
            message.what = msg.what;
            message.obj = messages;
            handler.sendMessage(message);
        }
        // The two ids are compared after both go through getSessionID, so only the official system
        // session enters the branch.
        if (!StringUtil.equals(Session.getSessionID(sessionType, remoteId), Session.getSessionID("msg", EventLocal.OfficalMessage.eventId))) {
        } else {
            if (ListUtils.isNotEmpty(messages)) {
                for (int i = 0; i < messages.size(); i++) {
                    messages.get(i).setMsgType(1);
                    MessageStore.getInstance().updateAttr(messages.get(i));
                }
            }
        }
    }

    private void updateMessageSuccess(Message msg) {
        ChatMessage chatMessage = (ChatMessage) msg.obj;
        // The store's boolean result goes back as obj.
        boolean b = MessageStore.getInstance().updateMessageSuccess(chatMessage);
        if (handler != null) {
            Message message = new Message();
            message.what = msg.what;
            message.obj = b;
            handler.sendMessage(message);
        }
    }

    private void queryPage(Message msg) {
        Bundle bundle = msg.getData();
        String sessionType = bundle.getString(MessageKeys.sessionTypeKey);
        String remoteId = bundle.getString(MessageKeys.remoteIdKey);
        int page = bundle.getInt(MessageKeys.pageKey);
        int pageSize = bundle.getInt(MessageKeys.pageSizeKey);
        List<ChatMessage> messages = MessageStore.getInstance().queryPage(sessionType, remoteId, page, pageSize);
        if (ListUtils.isNotEmpty(messages)) {
            // Messages whose session has unShow "1" are removed; going from the end means a
            // removal never shifts an index not yet checked.
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (!StringUtil.equals(messages.get(i).getSession().getUnShow(), "1")) {
                } else {
                    messages.remove(i);
                }
            }
        }
        if (handler != null) {
            Message message = new Message();
            // The reply carries the page in arg1 and the remote id in its Bundle under "remoteId".
            message.arg1 = page;
            message.what = msg.what;
            message.obj = messages;
            Bundle b = new Bundle();
            b.putString("remoteId", remoteId);
            message.setData(b);
            handler.sendMessage(message);
        }
    }

    private void queryMissedCall(Message msg) {
        Bundle bundle = msg.getData();
        String sessionType = bundle.getString(MessageKeys.sessionTypeKey);
        String remoteId = bundle.getString(MessageKeys.remoteIdKey);

        // Two queries for received messages whose content equals one of two fixed strings; a match
        // in either makes the reply true.
        List<ChatMessage> arrayList = MessageStore.getInstance().queryByFields(sessionType, remoteId, new String[]{"receive", "content"}, new String[]{"1", "未接听"});
        List<ChatMessage> arrayList2 = MessageStore.getInstance().queryByFields(sessionType, remoteId, new String[]{"receive", "content"}, new String[]{"1", "对方已取消"});
        boolean b = false;
        if (ListUtils.isNotEmpty(arrayList)) {
            b = true;
        } else if (ListUtils.isNotEmpty(arrayList2)) {
            b = true;
        }
        if (handler != null) {
            Message message = new Message();
            message.what = msg.what;
            message.obj = b;
            handler.sendMessage(message);
        }
    }

    private void hasMessages(Message msg) {
        Bundle bundle = msg.getData();
        String sessionType = bundle.getString(MessageKeys.sessionTypeKey);
        String remoteId = bundle.getString(MessageKeys.remoteIdKey);
        // The reply obj is a Boolean; code 11 checks messages, code 16 a flag and code 12 a
        // session, all keyed by session type and remote id.
        boolean b = MessageStore.getInstance().hasMessages(sessionType, remoteId);
        if (handler != null) {
            Message message = new Message();
            message.what = msg.what;
            message.obj = b;
            handler.sendMessage(message);
        }
    }

    private void hasFlag(Message msg) {
        Bundle bundle = msg.getData();
        String sessionType = bundle.getString(MessageKeys.sessionTypeKey);
        String remoteId = bundle.getString(MessageKeys.remoteIdKey);
        boolean b = MessageStore.getInstance().hasFlag(sessionType, remoteId);
        if (handler != null) {
            Message message = new Message();
            message.what = msg.what;
            message.obj = b;
            handler.sendMessage(message);
        }
    }


    private void hasSession(Message msg) {
        Bundle bundle = msg.getData();
        String sessionType = bundle.getString(MessageKeys.sessionTypeKey);
        String remoteId = bundle.getString(MessageKeys.remoteIdKey);
        boolean b = MessageStore.getInstance().hasSession(sessionType, remoteId);
        if (handler != null) {
            Message message = new Message();
            message.what = msg.what;
            message.obj = b;
            handler.sendMessage(message);
        }
    }

    private void queryByPage(Message msg) {
        Bundle bundle = msg.getData();
        String sessionType = bundle.getString(MessageKeys.sessionTypeKey);
        String remoteId = bundle.getString(MessageKeys.remoteIdKey);
        int page = bundle.getInt(MessageKeys.pageKey);
        // Takes no page size, unlike queryPage, and sends no page number back.
        List<ChatMessage> messages = MessageStore.getInstance().queryByPage(sessionType, remoteId, page);
        if (handler != null) {
            Message message = new Message();
            message.what = msg.what;
            message.obj = messages;
            handler.sendMessage(message);
        }
    }

    /**
     * Replaces the reply target for every later query; passing null stops replies.
     */
    public void setReplyHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Bundle keys shared with senders; a sender must use these same constants or the reads here
     * get null or 0.
     */
    public interface MessageKeys {
        String messageIdKey = "MESSAGE_ID";
        String remoteIdKey = "REMOTE_ID";
        String pageKey = "PAGE";
        String pageSizeKey = "PAGE_SIZE";
        String sessionTypeKey = "SESSION_TYPE";
        String messageTypeKey = "messageType";
        String constantDesKey = "constantDes";
        String updateConstantDesKey = "updateConstantDes";
    }
}
