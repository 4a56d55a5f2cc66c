package com.pelrotia.matchmaker.hongniang.callback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.collection.ArraySet;

import com.cosmos.photon.im.PhotonIMClient;
import com.pelrotia.matchmaker.hongniang.im.CallInfo2;
import com.pelrotia.matchmaker.hongniang.im.beans.InteractBean;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.eventlog.EventLogUtil;
import com.pelrotia.matchmaker.util.MULog;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Desc:消息分发
 */
@SuppressLint("LogUse")
public class MessageDistributor extends Thread {

    /**
     * This stays null until launch() runs, so getInstance() returns null before that. Each
     * launch() call builds and starts a new thread and replaces this reference.
     */
    private static MessageDistributor INSTANCE;
 /** ------------------------- 信息接收区 ------------------------- */
    /** 发送消息 */
    public static final int MSG_SEND_MESSAGE = 1;
    /** 重试消息 */
    public static final int MSG_RETRY_MESSAGE = 2;
    /** 加载会话消息 */
    public static final int MSG_LOAD_MESSAGE_PAGE = 3;
    /** 设置会话状态 */
    public static final int MSG_SET_SESSION_STATUS = 4;
    /** 删除会话 */
    public static final int MSG_DELETE_SESSION_BY_ID = 5;
    /** 替换信息 */
    public static final int MSG_REPLACE_MESSAGE = 6;
    /** 删除某条信息 */
    public static final int MSG_DELETE_MESSAGE = 7;
    /** 加载更多历史消息 */
    public static final int MSG_LOAD_MESSAGE_HISTORY = 8;
    /** 加载当前会话 */
    public static final int MSG_LOAD_SESSION = 9;
    /** 发送失败的消息 */
    public static final int MSG_SEND_FAILED_MESSAGE = 10;
    /** 标记信息已读 */
    public static final int MSG_MARK_READ = 11;
    /** 清空未读 */
    public static final int MSG_CLEAR_UNREAD = 12;
    /** 更新消息 */
    public static final int MSG_UPDATE_MESSAGE = 13;
    /** 保存草稿 */
    public static final int MSG_SAVE_DRAFT = 14;
    /** 删除消息的信息 */
    public static final int MSG_DELETE_MESSAGE_INFO = 15;
    /** 后退清除会话 */
    public static final int MSG_REMOVE_SESSION = 16;
    /** 单条插入消息 */
    public static final int MSG_INSERT_MESSAGE = 17;
    /** 保存消息扩展字段 */
    public static final int MSG_SAVE_MESSAGE_EXTRAS = 18;
    /** 修改消息的状态描述字段 */
    public static final int MSG_UPDATE_MESSAGE_CONSTANT = 19;
    /** 清空会话消息 */
    public static final int MSG_CLEAR_SESSION_MESSAGES = 20;
    /** 保存信息 */
    public static final int MSG_SAVE_MESSAGE = 21;
    /** 删除消息 */
    public static final int MSG_DELETE_MESSAGE_IDS = 22;
    /** 更新消息状态 */
    public static final int MSG_UPDATE_MESSAGE_STATUS = 23;

 /** ------------------------- 会话接收区 ------------------------- */
    /** 刷新会话 */
    public static final int MSG_UPDATE_SESSION = 110;
    /** 添加会话 */
    public static final int MSG_ADD_SESSION = 100;
    /** 更新会话未读 */
    public static final int MSG_UPDATE_SESSION_UNREAD = 101;
    /** 清除会话 */
    public static final int MSG_CLEAR_SESSION_CACHE = 102;
    /** 重置会话 */
    public static final int MSG_RESET_SESSION = 103;
    /** 订阅会话 */
    public static final int MSG_UPDATE_SESSION_SUB = 104;
    /** 设置当前会话 */
    public static final int MSG_UPDATE_SESSION_ID = 105;
    /** 更新会话条目 */
    public static final int MSG_UPDATE_SESSION_NAME = 107;
    /** 更改免打扰状态 */
    public static final int MSG_UPDATE_SESSION_MUTE = 108;
    /** 置顶 */
    public static final int MSG_PIN_SESSION = 109;
    /** 清除所有会话 */
    public static final int MSG_CLEAR_ALL = 111;
    /** 设置会话状态 */
    public static final int MSG_SET_SESSION_FLAG = 112;
    /** 更新会话头像 */
    public static final int MSG_UPDATE_SESSION_AVATAR = 113;
    /** 刷新会话 */
    public static final int MSG_REFRESH_SESSION = 114;
    /** 标记会话已读 */
    public static final int MSG_UPDATE_SESSION_READ = 115;
    /** 删除对应的账号会话 */
    public static final int MSG_DELETE_REMOTE_IDS = 116;
    /** 更新群信息 */
    public static final int MSG_UPDATE_SESSION_INFO = 117;
    /** 删除会话们 */
    public static final int MSG_DELETE_SESSIONS = 118;
    /** 更新会话的最后一条消息 */
    public static final int MSG_UPDATE_SESSION_LAST_MSG = 119;
    /** 会话接收区结束 */

 /** ------------------------- 未读接收区 ------------------------- */
    /** 设置总未读数量 */
    public static final int MSG_SET_TOTAL_UNREAD = 201;
    /** 设置会话未读数量 */
    public static final int MSG_SET_UNREAD_COUNT = 202;
    /** 同步会话 */
    public static final int MSG_SYNC_SESSIONS = 203;
    /** 未读接收区结束 */

 /** ------------------------- 用户接收区 ------------------------- */
    /** 用户 */
    public static final int MSG_UPDATE_USER = 301;
    /** 删除信息 */
    public static final int MSG_DELETE_MESSAGES = 302;
    /** 同步所有 */
    public static final int MSG_SYNC_ALL = 303;
    /** 更新群名 */
    public static final int MSG_UPDATE_GROUP_NAME = 304;
    /** 更新自己名字 */
    public static final int MSG_UPDATE_NAME = 305;
    /**
     * This is queued by updateNotice(). The notice text travels in obj.
     */
    public static final int MSG_UPDATE_NOTICE = 306;
    /** 用户接收区结束 */

    /** ------------------------- 互动接收区 ------------------------- */
    /** 添加互动 */
    public static final int MSG_ADD_INTERACT = 401;
    /** 加载会话列表分頁 */
    public static final int MSG_LOAD_SESSION_PAGE = 402;
    /** 互动接收区结束 */
    public static final int MSG_UPDATE_REMOTE_INFO = 403;

    /**
     * Callers read this flag from other threads. Because handler is assigned before the volatile
     * write to true, a caller that sees true also sees the non-null handler. Keep that order in
     * run().
     */
    private volatile boolean ready = false;

    /**
     * This is created on the distributor thread in run() and is null until then. All requests are
     * queued to it and handled in order on that one thread.
     */
    DistributeHandler handler;

    protected HashMap<String, UserListListener> contacts;
    protected UserListListener contact;
    protected Set<MessageListener> listeners;
    protected Set<PageListener> pageListeners;

    private MessageDistributor() {
    }

    /**
     * This creates the singleton and starts its thread. Requests made before run() has built the
     * handler are dropped by the guarded methods.
     */
    public static void launch() {
        INSTANCE = new MessageDistributor();
        INSTANCE.start();
    }

    public static MessageDistributor getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        // The thread was built without a Runnable, so Thread.run() does nothing here.
        super.run();
        // The Looper must be prepared before the handler is built and before loop() starts. loop()
        // blocks for the life of this thread, so nothing placed after it runs until the looper
        // quits.
        Looper.prepare();
        handler = new DistributeHandler();
        // This is set only after handler exists, so a passed ready check never meets a null
        // handler.
        ready = true;
        Looper.loop();
    }

    public void setHandler(Handler replyHandler) {
        setReplyHandler(replyHandler);
    }

    public void setReplyHandler(Handler replyHandler) {
        // Before the thread is ready the reply handler is silently not set. Nothing retries it
        // later.
        if (!ready) {
            return;
        }
        handler.setReplyHandler(replyHandler);
    }


    public void consumeImPacket(String jsonData, long receiveTime) {

        // Null or empty packets are ignored and never reach the IM client.
        if (StringUtils2.isEmpty(jsonData)) {
            return;
        }

        // This runs on the caller's thread, not through the handler queue. Failures are logged and
        // swallowed, so the caller never sees them.
        try {
            PhotonIMClient.getInstance().consumePacket(jsonData, receiveTime);
        } catch (Exception e) {
            MULog.INSTANCE.logImMessage("---------->", "consumePacket fail " + e.getMessage(), "imCost",
                    true);
        }
    }

    /**
     * Like the other guarded senders, this silently drops the request until the thread is ready.
     * Nothing is queued for later.
     */
    public void sendMessage(MomMessage message) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_SEND_MESSAGE;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    public void retryMessage(MomMessage message) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_RETRY_MESSAGE;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    public void updateMessageStatus(String sessionType,String sessionid, List<String> messageIdList) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_MESSAGE_STATUS;
        // The handler reads these map keys by name. Note that the session id goes under
        // "remoteId", and the status is always 4.
        Map<String, Object> map = new HashMap<>();
        map.put("sessionType", sessionType);
        map.put("remoteId", sessionid);
        map.put("updateStatus", 4);
        map.put("messageIdList", messageIdList);
        msg.obj = map;
        handler.sendMessage(msg);
    }


    /**
     * 注入消息
     */
    public void addMessageWithPriority(MomMessage message, int priority) {
        // This logs before the ready check, so dropped messages still appear in the log. Because
        // toString() is called on message here, message must be non-null.
        EventLogUtil.log("存消息：DistributeDAO$$addMessage:isInit{" + ready + "}||" + message.toString());
        if (!ready) {
            return;
        }
        // This reuses MSG_SEND_MESSAGE and carries the priority in arg1. sendMessage sends the
        // same code with arg1 left at 0 by obtain().
        Message msg = Message.obtain();
        msg.what = MSG_SEND_MESSAGE;
        msg.arg1 = priority;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    /**
     * 更新消息状态
     */
    public void updateMessageConstant(String sessionType, String remoteId, String messageType, String constantDesField, String constantDes) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        // Bundle keys differ from parameter names: constantDesField goes under "constantDes" and
        // constantDes under "updateConstantDes". The receiving side must read these exact keys.
        Bundle bundle = new Bundle();
        bundle.putString("SESSION_TYPE", sessionType);
        bundle.putString("REMOTE_ID", remoteId);
        bundle.putString("messageType", messageType);
        bundle.putString("constantDes", constantDesField);
        bundle.putString("updateConstantDes", constantDes);
        msg.setData(bundle);
        msg.what = MSG_UPDATE_MESSAGE_CONSTANT;
        handler.sendMessage(msg);
    }


    public void saveMessage(MomMessage msgData) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_SAVE_MESSAGE;
        msg.obj = msgData;
        handler.sendMessage(msg);
    }

    public void saveMessageExtras(String messageid, String sessionType, String remoteId, String[] keys, String[] values) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("messageId", messageid);
        bundle.putStringArray("keys", keys);
        bundle.putStringArray("values", values);
        bundle.putString("SESSION_TYPE", sessionType);
        bundle.putString("REMOTE_ID", remoteId);
        msg.what = MSG_SAVE_MESSAGE_EXTRAS;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * The count travels in arg1. No range check is made here.
     */
    public void setUnreadCount(int unreadCount) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_SET_UNREAD_COUNT;
        msg.arg1 = unreadCount;
        handler.sendMessage(msg);
    }

    /**
     * The session id goes in obj and the status in arg1.
     */
    public void setSessionStatus(String sessionid, int sessionStatus) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_SET_SESSION_STATUS;
        msg.arg1 = sessionStatus;
        msg.obj = sessionid;
        handler.sendMessage(msg);
    }

    public void saveDraft(String draftText) {
        if (!ready) {
            return;
        }
        // The draft travels in the from field of a throwaway MomMessage with type 1 and action
        // "msg". It is not a real message.
        MomMessage momMessage = new MomMessage();
        momMessage.setType(1);
        momMessage.setFrom(draftText);
        momMessage.setAction("msg");
        Message msg = Message.obtain();
        msg.what = MSG_SAVE_DRAFT;
        msg.obj = momMessage;
        handler.sendMessage(msg);
    }

    public void loadSession(String sessionType, String remoteId) {
        // This has no ready check and uses handler directly. It must not be called before the
        // distributor thread has run, or handler is still null.
        Message msg = handler.obtainMessage(MessageDistributor.MSG_LOAD_SESSION);
        Bundle bundle = new Bundle();
        bundle.putString("SESSION_TYPE", sessionType);
        bundle.putString("REMOTE_ID", remoteId);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    public void loadMessagePage(String sessionType, String remoteId, int page, int pageSize) {
        // This has the same precondition as loadSession: handler must already exist. obtainMessage
        // sets the target, so sendToTarget needs no handler argument.
        Message msg = handler.obtainMessage(MessageDistributor.MSG_LOAD_MESSAGE_PAGE);
        Bundle bundle = new Bundle();
        bundle.putString("SESSION_TYPE", sessionType);
        bundle.putString("REMOTE_ID", remoteId);
        bundle.putInt("PAGE", page);
        bundle.putInt("PAGE_SIZE", pageSize);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    public void loadHistory(String sessionType, String remoteId, int page) {
        Message msg = handler.obtainMessage(MessageDistributor.MSG_LOAD_MESSAGE_HISTORY);
        Bundle bundle = new Bundle();
        bundle.putString("SESSION_TYPE", sessionType);
        bundle.putString("REMOTE_ID", remoteId);
        bundle.putInt("PAGE", page);
        msg.setData(bundle);
        msg.sendToTarget();
    }


    public void refreshSession(Session session) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_REFRESH_SESSION;
        msg.obj = session;
        handler.sendMessage(msg);
    }

    public void addSession(Session session) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_ADD_SESSION;
        msg.obj = session;
        handler.sendMessage(msg);
    }

    public void addInteract(InteractBean bean) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_ADD_INTERACT;
        msg.obj = bean;
        handler.sendMessage(msg);
    }



    public void updateRemoteInfo(String remoteId) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_REMOTE_INFO;
        msg.obj = remoteId;
        handler.sendMessage(msg);
    }

    public void updateSessionName(Session session) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_SESSION_NAME;
        msg.obj = session;
        handler.sendMessage(msg);
    }

    public void updateGroupName(String data) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_GROUP_NAME;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    public void updateName(String data) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_NAME;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    public void updateNotice(String data) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_NOTICE;
        msg.obj = data;
        handler.sendMessage(msg);
    }


    public void updateSession(Session session) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_SESSION;
        msg.obj = session;
        handler.sendMessage(msg);
    }

    public void updateSessionLastMsg(Session session) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_SESSION_LAST_MSG;
        msg.obj = session;
        handler.sendMessage(msg);
    }

    public void updateSessionAvatar(Session session) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_SESSION_AVATAR;
        msg.obj = session;
        handler.sendMessage(msg);
    }

    public void updateSessionId(String sessionId) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_SESSION_ID;
        msg.obj = sessionId;
        handler.sendMessage(msg);
    }

    /**
     * 更新会话未读
     */
    public void updateSessionUnread(Session session) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_SESSION_UNREAD;
        msg.obj = session;
        handler.sendMessage(msg);
    }

    public void updateSessionRead(Session session) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_SESSION_READ;
        msg.obj = session;
        handler.sendMessage(msg);
    }

    public void updateSessionMute(Session session) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_SESSION_MUTE;
        msg.obj = session;
        handler.sendMessage(msg);
    }

    public void pinSession(Session session) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_PIN_SESSION;
        msg.obj = session;
        handler.sendMessage(msg);
    }

    public void replaceMessage(String tempId, MomMessage momMessage) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_REPLACE_MESSAGE;
        msg.obj = momMessage;
        // The temporary id rides in the data bundle under "oldID", and the replacement message in
        // obj, so one Message carries both.
        Bundle bundle = new Bundle();
        bundle.putString("oldID", tempId);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public void deleteMessage(MomMessage momMessage) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_DELETE_MESSAGE;
        msg.obj = momMessage;
        handler.sendMessage(msg);
    }

    public void syncAll() {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_SYNC_ALL;
        handler.sendMessage(msg);
    }

    public void requestSessionSync() {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_SYNC_SESSIONS;
        handler.sendMessage(msg);
    }


    /**
     * 发送失败的消息
     */
    public void sendFailedMessage(MomMessage momMessage) {
        // Unlike most senders, this has no ready check. It dereferences handler, so it needs the
        // thread to be running already.
        Message msg = Message.obtain();
        msg.what = MSG_SEND_FAILED_MESSAGE;
        msg.obj = momMessage;
        handler.sendMessage(msg);

    }

    public void insertMessage(MomMessage message) {
        // This has no ready check either. It must only be called once handler has been created.
        Message msg = Message.obtain();
        msg.what = MSG_INSERT_MESSAGE;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    public interface MessageListener {
        void onMessageStatus(String oldMessageID, int sendStatus);

        void onSessionLoaded(boolean isCreated, Session session);

        void onSessionChanged(String sessionType, String sessionId);

        void onUnreadChanged(int unread);
    }

    /**
     * The set is created lazily on first add, so getListeners() returns null until then. As a set,
     * it ignores a listener added twice.
     */
    public void addListener(MessageListener listener) {
        if (listeners != null) {

        } else {
            listeners = new ArraySet<>();
        }
        listeners.add(listener);
    }

    public void removeListener(MessageListener listener) {
        // Removing before any add, or removing an unknown listener, is a no-op.
        if (listeners == null) {

        } else if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void setTotalUnread(int unread) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_SET_TOTAL_UNREAD;
        msg.arg1 = unread;
        handler.sendMessage(msg);
    }

    public void resetSession(Session session) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_RESET_SESSION;
        msg.obj = session;
        handler.sendMessage(msg);
    }

    public void updateGroup(CallInfo2 info) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_SESSION_INFO;
        msg.obj = info;
        handler.sendMessage(msg);
    }

    public void clearAll() {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_CLEAR_ALL;
        handler.sendMessage(msg);
    }

    public void setSessionFlag(String sessionid, int flag) {
        if (!ready) {
            return;
        }
        // Only sessionid is filled in. The flag travels separately in arg1.
        Session session = new Session();
        session.sessionid = sessionid;
        Message msg = Message.obtain();
        msg.what = MSG_SET_SESSION_FLAG;
        msg.obj = session;
        msg.arg1 = flag;
        handler.sendMessage(msg);
    }

    public void deleteRemoteIds(List<String> remoteIds) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_DELETE_REMOTE_IDS;
        msg.obj = remoteIds;
        handler.sendMessage(msg);
    }

    public void deleteSessions(List<String> remoteIds) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_DELETE_SESSIONS;
        msg.obj = remoteIds;
        handler.sendMessage(msg);
    }

    public void deleteSessionById(String remoteId) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_DELETE_SESSION_BY_ID;
        msg.obj = remoteId;
        handler.sendMessage(msg);
    }

    public void updateSessionSub(Session session) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_SESSION_SUB;
        msg.obj = session;
        handler.sendMessage(msg);
    }

    public void updateUser(UsersBean momHNUser) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_USER;
        msg.obj = momHNUser;
        handler.sendMessage(msg);
    }

    /**
     * The ids go as an array. deleteMessageIds sends a List under a different code.
     */
    public void deleteMessages(String[] ids) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_DELETE_MESSAGES;
        msg.obj = ids;
        handler.sendMessage(msg);
    }

    public void deleteMessageIds(List<String> ids) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_DELETE_MESSAGE_IDS;
        msg.obj = ids;
        handler.sendMessage(msg);
    }

    public void deleteMessageInfo(MomMessage message) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_DELETE_MESSAGE_INFO;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    public void loadSessionPage(int page, int pageSize) {
        // This has no ready check. The bundle carries only PAGE and PAGE_SIZE, with no session
        // keys.
        Message msg = handler.obtainMessage(MessageDistributor.MSG_LOAD_SESSION_PAGE);
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE", page);
        bundle.putInt("PAGE_SIZE", pageSize);
        msg.setData(bundle);
        msg.sendToTarget();
    }


    public interface PageListener {
        void onPageUpdated(int start, int size);
    }

    public void addPageListener(PageListener listener) {
        // The set is created lazily, so getPageListeners() returns null until the first add.
        // Duplicate adds are ignored.
        if (pageListeners != null) {

        } else {
            pageListeners = new ArraySet<>();
        }
        pageListeners.add(listener);
    }

    public void removePageListener(PageListener listener) {
        // Removing before any add, or removing an unknown listener, is a no-op.
        if (pageListeners == null) {

        } else if (pageListeners.contains(listener)) {
            pageListeners.remove(listener);
        }
    }

    public void markMessagesRead(String sessionType, String remoteId) {
        // This has no ready check. It needs handler to exist before the call.
        Message msg = handler.obtainMessage(MessageDistributor.MSG_MARK_READ);
        Bundle bundle = new Bundle();
        bundle.putString("SESSION_TYPE", sessionType);
        bundle.putString("REMOTE_ID", remoteId);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    public void clearUnread(String sessionType, String remoteId) {
        // This has no ready check. It needs handler to exist before the call.
        Message msg = handler.obtainMessage(MessageDistributor.MSG_CLEAR_UNREAD);
        Bundle bundle = new Bundle();
        bundle.putString("SESSION_TYPE", sessionType);
        bundle.putString("REMOTE_ID", remoteId);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    public void clearSessionMessages(String sessionType, String remoteId) {
        // This has no ready check. It needs handler to exist before the call.
        Message msg = handler.obtainMessage(MessageDistributor.MSG_CLEAR_SESSION_MESSAGES);
        Bundle bundle = new Bundle();
        bundle.putString("SESSION_TYPE", sessionType);
        bundle.putString("REMOTE_ID", remoteId);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    public HashMap<String, UserListListener> getContacts() {
        return contacts;
    }

    public UserListListener getContact() {
        return contact;
    }

    public Set<MessageListener> getListeners() {
        return listeners;
    }

    public Set<PageListener> getPageListeners() {
        return pageListeners;
    }

    public void putContact(String from, UserListListener contactBean) {
        // The map is created lazily on first put, so getContacts() returns null until then. A
        // second put with the same key replaces the earlier listener.
        if (null != contacts) {

        } else {
            contacts = new HashMap<>();
        }
        contacts.put(from,contactBean);
    }

    public void setContact(UserListListener contact) {
        this.contact = contact;
    }

    public void removeSession(String sessionType, String remoteId) {
        // This has no ready check. It needs handler to exist before the call.
        Message msg = handler.obtainMessage(MessageDistributor.MSG_REMOVE_SESSION);
        Bundle bundle = new Bundle();
        bundle.putString("SESSION_TYPE", sessionType);
        bundle.putString("REMOTE_ID", remoteId);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    public void updateMessage(MomMessage message) {
        if (!ready) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_MESSAGE;
        msg.obj = message;
        handler.sendMessage(msg);
    }
}
