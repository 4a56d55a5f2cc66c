/*
 * Holds one chat message as a mutable bean for a multi-item list adapter, which takes its view
 * type straight from the type field. Callers fill it through setters and public fields for each
 * kind of payload (voice, gift, card, goods, images) and read it back through getters; no method
 * checks that the fields agree with one another. Two reads combine fields: getDisplayContent picks
 * the other party's id from action and receive, and getSessionType falls back to action when no
 * session type was set. Several values exist twice in separate fields (msgId and messageId, time
 * and timestamp, sendState and sendStatus), and setting one leaves the other unchanged.
 */
package com.pelrotia.matchmaker.hongniang.im.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelrotia.matchmaker.bean.Medal;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;

import java.io.File;
import java.util.List;

public class MomMessage implements MultiItemEntity {
    /**
     * Of these three action values, only MSG_ACTION is checked in this class, by
     * getDisplayContent. getSessionType can return any of them when it falls back to action.
     */
    public static final String MSG_ACTION = "msg";
    public static final String GROUP_MSG_ACTION = "gmsg";
    public static final String BD_MSG_ACTION = "bdmsg";

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    /**
     * Holds the same value as TYPE_3, so getItemType returns 3 for both and the adapter cannot
     * tell them apart; TYPE_4_ALIAS likewise equals TYPE_4.
     */
    public static final int TYPE_3_ALIAS = 3;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_4_ALIAS = 4;
    public static final int TYPE_1003 = 1003;
    /**
     * serverTime, medals and the three counters below are read and written directly, with no
     * accessor, and none of them appears in toString.
     */
    public long serverTime;
    public List<Medal> medals;
    public int retryCount;
    public int readCount;
    public int pageIndex;

    /**
     * Read by getDisplayContent, where only the value 1 selects the sender; any other value,
     * including the default 0, selects the recipient.
     */
    protected int receive;
    /**
     * Protected and initialised to false; setGoApiCheck does not assign it, so only code that
     * writes the field directly can change what toString prints for it.
     */
    protected boolean goApiCheck = false;
    public boolean isSelf=false;

    public File tempFile=null;
    public boolean isLoadingResourse = false;// 是否正在加载资源

    /**
     * The list adapter uses this value to choose a layout, so calling setType changes which view
     * the message gets; the raw type is returned with no mapping.
     */
    @Override
    public int getItemType() {
        return type;
    }

    protected String action;
    protected int type; //消息类型

    protected String from;

    public void setFrom(String from) {
        this.from = from;
    }

    protected String to;

    /**
     * Independent of timestamp further down: setTime and setTimestamp write different fields.
     */
    protected long time; // 时间戳
    private String unReadType;
    private String isClick;


    protected String data;

    protected int sendState; // 发送状态

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    protected int extra1;

    protected String sex; // 性别

    protected String localFilePath; // 图片的本地路径

    protected String content; // 媒体消息的内容说明
    public String priceText;
    public String extraStyle;
    public String extraContent;

    public void setExtra1(int extra1) {
        this.extra1 = extra1;
    }

    public void setEvent(RoomMessageEvent event) {
        this.event = event;
    }

    private RoomMessageEvent event;

    public String extraText;

    public String extraImage;

    public String extraLink;

    public String extraData;
    public String shareUrl;
    public String actionUrl;
    public String actionParam;


    /**
     * Separate from the public retryCount; neither counter is updated by the other.
     */
    protected int failCount;

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    protected String contentDes;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    private int dbId;

    /**
     * msgId and messageId are separate fields: setMsgId does not change getMessageId, and toString
     * prints only msgId, under the label id.
     */
    protected String msgId;
    protected String localImagePath;

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getAction() {
        return action;
    }



    public String getContent() {
        return content;
    }

    public String getContentDes() {
        return contentDes;
    }

    public String getData() {
        return data;
    }

    public int getDbId() {
        return dbId;
    }

    public int getExtra1() {
        return extra1;
    }

    public RoomMessageEvent getEvent() {
        return event;
    }

    public String getFrom() {
        return from;
    }

    public String getIsClick() {
        return isClick;
    }

    public void setIsClick(String isClick) {
        this.isClick = isClick;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public int getReceive() {
        return receive;
    }

    /**
     * Returns the same int as getReceive despite its boolean-style name, so it must be compared
     * against a number, as getDisplayContent does with getReceive() == 1.
     */
    public int isReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public int getSendState() {
        return sendState;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsgId() {
        return msgId;
    }

    // The value passed in is ignored; the flag is never changed
    public void setGoApiCheck(boolean goApiCheck) {
    }

    // Always reports false regardless of the stored field
    public boolean isGoApiCheck() {
        return false;
    }

    //语音消息
    public String audioUrl; //消息的url
    public String audioTime; // 语音时间

    public String giftId; // 礼物id
    public String giftUrl; // 礼物动效url
    public String giftImage; // 礼物图片
    public String giftName; // 礼物名字
    public String giftCount; // 礼物个数

    // 小卡片结构
    public String cardTitle;
    public String cardName;
    public String cardGoto;
    public String cardIcon;
    public String cardDes;
    public String cardPrice;

    public String imageGif;
    public String imageSmall;
    public String imageBig;
    public String pushTaskId; // 消息推送背后的push任务
    public List<GotoBean> gotoBeanList;


    public String cardSubtitle;
    public String cardTag;
    public String cardImage;
    public String cardUrl;

    // 商品的结构
    public String goodsId;
    public String goodsName;
    public String goodsPrice;
    public String goodsImage;
    public String orderId;
    public String orderStatus;
    public String targetSex;

    public void setUnReadType(String unReadType) {
        this.unReadType = unReadType;
    }
    public String voiceUrl;

    public String getUnReadType() {
        return unReadType;
    }

    @Override
    public String toString() {
        // Builds a debug string from a subset of the fields. goApiCheck is printed from the stored
        // field rather than from isGoApiCheck, which always returns false.
        return "MomMessage{" +
                "action='" + action + '\'' +
                ", type=" + type +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", time=" + time +
                ", data='" + data + '\'' +
                ", sendState=" + sendState +
                ", extra1=" + extra1 +
                ", localFilePath='" + localFilePath + '\'' +
                ", content='" + content + '\'' +
                ", sex='" + sex + '\'' +
                ", receive=" + receive +
                ", contentDes='" + contentDes + '\'' +
                ", failCount=" + failCount +
                ", event=" + event +
                ", dbId=" + dbId +
                ", id='" + msgId + '\'' +
                ", localImagePath='" + localImagePath + '\'' +
                ", goApiCheck=" + goApiCheck +
                ", cardTitle='" + cardTitle + '\'' +
                ", cardName='" + cardName + '\'' +
                ", cardGoto='" + cardGoto + '\'' +
                ", cardIcon='" + cardIcon + '\'' +
                ", cardDes='" + cardDes + '\'' +
                ", cardPrice='" + cardPrice + '\'' +
                ", giftId='" + giftId + '\'' +
                ", imageGif='" + imageGif + '\'' +
                ", imageSmall='" + imageSmall + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", audioTime='" + audioTime + '\'' +
                ", pushTaskId='" + pushTaskId + '\'' +
                ", gotoBeanList=" + gotoBeanList +
                ", tempFile=" + tempFile +
                ", isLoadingResourse=" + isLoadingResourse +
                ", imageBig='" + imageBig + '\'' +
                ", unReadType='" + unReadType + '\'' +
                ", isClick='" + isClick + '\'' +
                '}';
    }

    /**
     * Returns the other party's id. When action equals MSG_ACTION and receive is 1, from is
     * returned; for msg with any other receive value, for any other action such as gmsg, or for a
     * null action, to is returned. For example, action msg, receive 1, from u1 and to u2 give u1.
     * Calling equals on the constant keeps a null action from throwing.
     */
    public String getDisplayContent() {
        return MSG_ACTION.equals(action) ? (getReceive() == 1 ? getFrom() : getTo()) : getTo();
    }

    public String extra;
    public String familyId;
    /**
     * Distinct from sendState and from status; none of their setters touches the others.
     */
    public int sendStatus;
    private String remoteId;
    private String groupId;
    private String sessionType;
    private String sessionId;
    private String messageId;
    private String sourceId;
    /**
     * Separate from type: setMsgType does not affect getItemType, which reads only type.
     */
    private int msgType;
    private int status;
    private int errorCode;
    private int direction;
    private int displayType;
    private long timestamp;

    /**
     * Leaves every field at its default, so type is 0 and getItemType reports 0 until setType is
     * called.
     */
    public MomMessage() {
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Falls back to action only when sessionType is null; an empty string is returned as it is.
     * For example, with no session type set and action gmsg, this returns gmsg.
     */
    public String getSessionType() {
        return sessionType == null ? action : sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
