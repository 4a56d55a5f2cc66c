/*
 * Models one chat conversation summary, keyed by a session id of the form type_peerId. It carries
 * the peer's profile, the latest message preview, unread and guide state, and the name of its
 * encrypted message table. Besides the empty and id-only constructors, it can be built from a
 * UsersBean, from a MomMessage whose event is decoded from JSON when absent, or from explicit
 * fields. updateLastMessage then folds each new message into it. The message constructor and the
 * update path both consult the SessionCacheService singleton; equality and hashing use sessionid
 * only, and clone gives a shallow copy.
 */
package com.pelrotia.matchmaker.hongniang.im.beans;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelrotia.matchmaker.bean.Medal;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.bean.PayMessageListBean;
import com.pelrotia.matchmaker.hongniang.chat.database.HexRc4Cipher;
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent;
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheService;
import com.pelrotia.matchmaker.util.HiGameKitInvoker;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Session implements Serializable, Cloneable {
    public static final String SHOW_AT_ME = "atMe";
    /**
     * Built by getSessionID as type, underscore, peer id, e.g. msg_12345; the static helpers read
     * the peer id back as its second underscore-separated segment.
     */
    public String sessionid;
    public String type;
    public String fromid;
    /**
     * 当前会话最新消息ID
     */
    public String msgid;
    /**
     * 显示的名字
     */
    public String name;
    /**
     * 头像
     */
    public String avatar;
    public String content;
    public String sex;
    public String age;
    public long timestamp;
    public long guideEndMill;
    public int guideTime;
    public String guideType;
    public String isShowReply;
    public String showAtMe;
    public int unreadCount;
    /**
     * Set from getTableName, so it is Chat_ followed by the hex cipher text of single_ or group_
     * plus the peer id.
     */
    public String msgTableName;
    public String isReply;
    public String isReplyNew;
    /**
     * Taken from the event's friend value; a value of 5 stops the message constructor from filling
     * in name.
     */
    public int relation;
    public String displayType;
    public String ext;

    public String msgBubbleType;

    public int msgCostType;

    public int isNewUser;
    public long newUserGuideEndTime;

    public String onlineTime;
    public int msgIsRead;
    public String intimacyIcon;
    public String intimacyLvUrl;

    public String iconBorder;

    public String iconUrl;

    public String newUserGuideBackImg;

    public String selfVideoUrl;

    public String roomId;
    public String roomMode;

    public List<Medal> medals;

    public List<PayMessageListBean.PayMessageBean> msgExtReward;
    public long timestampBack;
    public int contactReward;
    public String remark;
    public String subText;
    public String unShow;

    public Session() {
    }

    public Session(String sessionid) {
        this.sessionid = sessionid;
    }

    public Session(UsersBean usersBean) {
        // Profile sessions always use the single-chat type msg; neither type nor msgTableName is
        // set here.
        sessionid = getSessionID("msg", usersBean.uid);
        fromid = usersBean.uid;
        sex = usersBean.sex;
        name = usersBean.userName;
        avatar = usersBean.avatarUrl;
    }

    public Session(MomMessage momMessage) {
        // The peer id comes from the message's display content, not its sender field.
        String fromId = momMessage.getDisplayContent();

        RoomMessageEvent roomMessageEvent;
        // Messages that arrive without a parsed event carry it as JSON in getData, so Gson decodes
        // a fresh RoomMessageEvent.
        if (momMessage.getEvent() == null) {
            roomMessageEvent = new Gson().fromJson(momMessage.getData(), RoomMessageEvent.class);
        } else {
            roomMessageEvent = momMessage.getEvent();
        }

        sessionid = getSessionID(momMessage.getAction(), fromId);
        type = momMessage.action;
        fromid = fromId;
        relation = roomMessageEvent.getFriend();

        // With relation 5 name stays null; otherwise only a non-empty username overwrites it.
        if (relation == 5) {
            // 关系为5时不设置名字
        } else if (StringUtils2.isNotEmpty(roomMessageEvent.getUsername())) {
            name = roomMessageEvent.getUsername();
        }

        avatar = roomMessageEvent.getAvatar();
        content = roomMessageEvent.getText();
        sex = roomMessageEvent.getSex();
        msgCostType = roomMessageEvent.getMsgCostType();
        guideType = roomMessageEvent.guideType;
        guideEndMill = roomMessageEvent.guideEndMill;
        msgExtReward = roomMessageEvent.msgExtReward;
        guideTime = roomMessageEvent.guideTime;
        timestamp = momMessage.time;
        // Concatenating with an empty string stores the event's bubble type as text.
        msgBubbleType = roomMessageEvent.msgBubbleType + "";
        try {
            // When SessionCacheService reports this session as the current chat, displayType is
            // forced to 0 instead of taking the event's value.
            if (!SessionCacheService.getInstance().isCurrentChatInSession(sessionid)) {
                displayType = roomMessageEvent.getDisplayType();
            } else {
                displayType = "0";
            }

            // The 105 check reads the local displayType, so it is skipped once that is forced to
            // 0. The 109, 118 and 120 checks read the event's own value and still swap in the card
            // title from ext.
            if (StringUtils2.isEqual(displayType, "105")) {
                JSONObject jsonObject = new JSONObject(roomMessageEvent.getExt());
                content = jsonObject.optString("cardDes");
            } else if (StringUtils2.isEqual(roomMessageEvent.getDisplayType(), "109")
                    || StringUtils2.isEqual(roomMessageEvent.getDisplayType(), "118")
                    || StringUtils2.isEqual(roomMessageEvent.getDisplayType(), "120")) {
                JSONObject jsonObject = new JSONObject(roomMessageEvent.getExt());
                content = jsonObject.optString("cardTitle");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        msgTableName = getTableName(momMessage.action, fromId);
    }

    /**
     * Takes name, sex, avatar, text and relation from the caller and msgid from the message;
     * guide, display and cost fields keep their defaults.
     */
    public Session(MomMessage momMessage, String text, String name, String sex, String avatar, int friend) {
        String fromId = momMessage.getDisplayContent();
        sessionid = getSessionID(momMessage.getAction(), fromId);
        type = momMessage.action;
        fromid = fromId;
        msgid = momMessage.getMsgId();
        this.name = name;
        this.avatar = avatar;
        content = text;
        this.sex = sex;
        relation = friend;
        timestamp = momMessage.time;
        msgTableName = getTableName(momMessage.action, fromId);
    }

    /**
     * Joins the two parts with an underscore, e.g. (msg, 12345) gives msg_12345. No escaping is
     * done, so an underscore inside either part shifts which segment the parsers below read.
     */
    public static String getSessionID(String type, String sessionWindowID) {
        String sessionID = type + "_" + sessionWindowID;
        return sessionID;
    }

    /**
     * Returns the second underscore-separated segment, e.g. msg_12345 gives 12345 and msg_12_34
     * gives 12; an empty id or one without an underscore gives the empty string.
     */
    public static String getIDFromSessionID(String sessionID) {
        String id = "";
        if (StringUtils2.isNotEmpty(sessionID)) {
            String[] array = sessionID.split("_");
            if (array.length >= 2) {
                id = array[1];
            }
        }
        return id;
    }

    /**
     * Compares uid with the same second segment that getIDFromSessionID extracts, returning false
     * when that segment is missing.
     */
    public static boolean isEqualUid(String sessionid, String uid) {
        if (StringUtils2.isNotEmpty(sessionid)) {
            String[] array = sessionid.split("_");
            if (array.length < 2) {
                return false;
            }

            return StringUtils2.isEqual(uid, array[1]);
        }

        return false;
    }

    @Override
    public Object clone() {
        Session session = null;
        try {
            session = (Session) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return session;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof Session) {
            Session bean = (Session) obj;
            // Matches by sessionid only; TextUtils.equals treats two null ids as equal, consistent
            // with hashCode returning 0 for null.
            return TextUtils.equals(bean.sessionid, sessionid);
        } else {
            return false;
        }
    }

    // 按会话类型生成加密后的聊天表名
    public String getTableName(String sessionType, String fromId) {
        String tableName = null;
        // Switching on a String needs a non-null sessionType; types other than msg and gmsg leave
        // tableName null before encryption.
        switch (sessionType) {
            case "msg": //单人聊天消息类型
                tableName = "single" + "_" + fromId;
                break;
            case "gmsg": //群消息
                tableName = "group" + "_" + fromId;
                break;
            default:
                break;
        }
        // For example, msg with peer 12345 encrypts single_12345 under the fixed key, and the hex
        // output is prefixed with Chat_.
        String encryptStr = HexRc4Cipher.encryptToHex(tableName, "TABLE_NAME_KEY_PLACEHOLDER");
        tableName = "Chat_" + encryptStr;

        return tableName;
    }

    @Override
    public int hashCode() {
        return sessionid == null ? 0 : sessionid.hashCode();
    }

    public boolean isSystemMsg(MomMessage data) {
        if ((data == null) || (data.getEvent() == null)) {
            return false;
        } else {
            // Only the nine listed content-source codes count as system messages; any other value
            // returns false.
            if (StringUtils2.isEqual(data.getEvent().getContentSource(), "-11")||
            StringUtils2.isEqual(data.getEvent().getContentSource(), "-12")||
            StringUtils2.isEqual(data.getEvent().getContentSource(), "-13")||
            StringUtils2.isEqual(data.getEvent().getContentSource(), "-14")||
            StringUtils2.isEqual(data.getEvent().getContentSource(), "-15")||
            StringUtils2.isEqual(data.getEvent().getContentSource(), "-16")||
            StringUtils2.isEqual(data.getEvent().getContentSource(), "-18")||
            StringUtils2.isEqual(data.getEvent().getContentSource(), "-19")||
            StringUtils2.isEqual(data.getEvent().getContentSource(), "-20")){
                return true;
            }else{
                return false;
            }
        }
    }

    @Override
    public String toString() {
        return "Session{" +
                "sessionid='" + sessionid + '\'' +
                ", type='" + type + '\'' +
                ", fromid='" + fromid + '\'' +
                ", msgid='" + msgid + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", content='" + content + '\'' +
                ", timestamp=" + timestamp +
                ", guideEndMill=" + guideEndMill +
                ", guideTime=" + guideTime +
                ", guideType='" + guideType + '\'' +
                ", isShowReply='" + isShowReply + '\'' +
                ", unreadCount=" + unreadCount +
                ", msgTableName='" + msgTableName + '\'' +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                ", isReply='" + isReply + '\'' +
                ", isReplyNew='" + isReplyNew + '\'' +
                ", relation=" + relation +
                ", displayType='" + displayType + '\'' +
                ", ext='" + ext + '\'' +
                ", msgBubbleType='" + msgBubbleType + '\'' +
                ", msgCostType=" + msgCostType +
                ", msgIsRead=" + msgIsRead +
                ", onlineTime='" + onlineTime + '\'' +
                ", intimacyIcon='" + intimacyIcon + '\'' +
                ", iconBorder='" + iconBorder + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomMode='" + roomMode + '\'' +
                ", intimacyLvUrl='" + intimacyLvUrl + '\'' +
                ", medals=" + medals +
                '}';
    }

    public void updateLastMessage(MomMessage momMessage, String newMsgId, boolean isSessionExist){
        // A message sent by the current user makes the recipient the peer; otherwise the sender is
        // the peer, and reply and guide state are refreshed.
        if (TextUtils.equals(HiGameKitInvoker.getInstance().getCurrentUserHiId(), momMessage.from)) {
            fromid = momMessage.to;
        } else {
            fromid = momMessage.from;
            // For non-system messages, a prior value containing a colon is reduced to just a
            // colon, and anything else becomes empty.
            if (isSystemMsg(momMessage)) {
                // 系统消息不改变 isShowReply
            } else if (StringUtils2.isNotEmpty(isShowReply)) {
                if (isShowReply.contains(":")) {
                    isShowReply = ":";
                } else {
                    isShowReply = "";
                }
            }else{
                isShowReply = "";
            }

            // Guide fields move only to positive or non-empty values, so a message lacking them
            // keeps the earlier guide; msgExtReward is replaced unconditionally, even by null.
            if (momMessage.getEvent().guideEndMill > 0) {
                guideEndMill = momMessage.getEvent().guideEndMill;
            }
            if (momMessage.getEvent().guideTime > 0) {
                guideTime = momMessage.getEvent().guideTime;
            }
            if (!TextUtils.isEmpty(momMessage.getEvent().guideType)) {
                guideType = momMessage.getEvent().guideType;
            }
            msgExtReward = momMessage.getEvent().msgExtReward;
        }

        // getEvent is read here for every message without a null check, so the message must carry
        // an event. An add-friend event asks the cache service to change the guide end time for
        // the sender.
        if(StringUtils2.isEqual(ImEvent.RECIVE_ADD_FRIEND.getEventId()+"",momMessage.getEvent().getEventid())){
            SessionCacheService.getInstance().changeSessionGuideEndMill(momMessage.from);
        }
        msgid = newMsgId;
        content = momMessage.getEvent().getText();

        // Runs after msgid and content are updated, so it sees the new values, and timestamp is
        // written only afterwards.
        SessionCacheService.getInstance().dealSpecialType(momMessage, this, isSessionExist);

        timestamp = momMessage.time;
    }

    /**
     * These accessors read and write the public fields directly, with no checks.
     */
    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getMsgCostType() {
        return msgCostType;
    }

    public void setMsgCostType(int msgCostType) {
        this.msgCostType = msgCostType;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getUnShow() {
        return unShow;
    }
}
