/*
 * Holds one room or chat message event as a flat, mutable set of fields, most of them optional,
 * with each event filling only some of them. Values are read and written either directly through
 * the many public fields or through private fields behind plain getters and setters, and nothing
 * in the class checks or links them. The field eventType is bound to the JSON key "_", and ext may
 * hold either text or a parsed JSON value, which getExt always returns as a string. Two string
 * views, toString and toImCostLog, print a wide and a narrow selection of fields, and two nested
 * beans hold the entries of the identities and medals lists.
 */
package com.pelrotia.matchmaker.bean.eventbean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pelrotia.matchmaker.bean.EnterRoomAnimBean;
import com.pelrotia.matchmaker.bean.FirstH5Recharge;
import com.pelrotia.matchmaker.bean.GuardGiftEffect;
import com.pelrotia.matchmaker.bean.MatchMemberInfo;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.TextAndColor;
import com.pelrotia.matchmaker.bean.family.FamilyMsgAt;
import com.pelrotia.matchmaker.hongniang.bean.PayMessageListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable, so Java serialization writes every non-transient field; each value
 * stored at run time must itself be serializable for a whole event to be written, which is why the
 * nested beans below implement it too.
 */
public class RoomMessageEvent implements Serializable {

    public String auctionBackground;
    /**
     * Printed first by both toString and toImCostLog, so it leads every logged form of the event.
     */
    public String dataString;


    /**
     * Amounts like this one are kept as strings, so this class does no number parsing or range
     * checks; a caller that computes with them must parse the text and handle null or malformed
     * values itself.
     */
    public String blancePrice;
    public String pickupIncome;
    public String secretaryIncome;

    /**
     * Private int whose getter and setter keep the upper-case prefix in their names; it is
     * independent of the String field busi, and both string views print it.
     */
    private int BUSI_type;
    public int callFree;
    public String remoteSex;
    public String videoText;
    public String audioText;
    public String videoPrice;
    public String audioPrice;
    private String uniteType;
    public String callTraceId;
    /**
     * Separate from eventType, which is bound to the JSON key "_", and from msgEventType; the
     * three are unrelated strings and nothing here keeps them in step.
     */
    private String eventid;
    public String freeTimes;
    public String contentDes;
    private int position;
    private String sex;
    private String age;
    public String remoteName;
    private String displayType;
    // Either a raw string or a JSON object, see getExt()
    private Object ext;
    private String city;
    private String tag;
    private String region;
    private String tip;

    private GiftEffect resource;

    /**
     * Declared as ArrayList rather than List, so setTexts only accepts an ArrayList; elements
     * below works the same way.
     */
    private ArrayList<TextAndColor> texts;


    /**
     * The accessor pair comes before its field, failEffect, which toString leaves out, so the
     * value never appears in logged output.
     */
    public String getFailEffect() {
        return failEffect;
    }

    public void setFailEffect(String failEffect) {
        this.failEffect = failEffect;
    }

    private String failEffect;


    private String name;
    /**
     * Public int used directly with no accessor; when never set it stays 0, so 0 can't be told
     * apart from an absent value, and it is unrelated to msgType, chatType, callType and the other
     * type ints.
     */
    public int type;
    private int count;
    private int friend;
    private int num;
    private int msgCostType;

    private List<MatchMemberInfo> loverUserMsg;

    private ArrayList<GuardGiftEffect> elements;

    /**
     * freeTime and freeCount are ints, while freeTimes and freeUpseatTimes are strings; they are
     * four separate fields, so a key spelled one way fills only its own field.
     */
    public int freeTime;
    public int freeCount;

    public String gotoUrl;

    public String wealthLv;

    public int guideTime;
    private int angelType;
    private int angelLv;
    public String bubbleText;
    public String iconUrl;
    private int rank;
    private String flag;
    private String avatar;
    private String username;
    private int status;
    /**
     * A boxed Long, so unlike the int and long fields around it, it stays null when never set;
     * unboxing it into a long before a null check throws NullPointerException.
     */
    public Long seconds;
    public int msgBubbleType;

    public int endTime;
    private int msgType;
    /**
     * Has a getter but no setter in this class, so outside code can only read it.
     */
    private AngleEffectBean loverEffect;

    private boolean showLover;
    public List<LevelSchedule> relationLevelSchedule;
    public List<String> loverSelfOrderStar;
    public List<Integer> loverStarVal;
    /**
     * loverOrderUserId, loverOrderSeatId and loverOrderStar are independent lists, and nothing
     * here keeps their lengths equal, so any code that indexes them side by side must bound each
     * one separately.
     */
    public List<String> loverOrderUserId;
    public List<String> loverOrderSeatId;
    public List<String> loverOrderStar;
    public List<String> loverStarTip;
    public String historyRelationLv;
    public String historyRelationName;
    public String historyRelationDay;
    public String curRelationVal;
    public String relationName;
    public String sourceUid;
    public String sourceUidName;
    public String curFinish;
    public List<String> replaceUidList;
    public String historyRelationVal;
    /**
     * Sender and receiver share one bean type; both string views print receiver, but only toString
     * prints sender, and both print them through the bean's own toString.
     */
    private SenderAndReceiverBean sender;
    private SenderAndReceiverBean receiver;
    /**
     * Printed by both string views; it is separate from toUid, toId and toSeatId.
     */
    public String to;

    public String title;
    public boolean isHoster;

    /**
     * One of several separately stored id strings, along with frUid, fromId, bIFromUid, uid,
     * remoteUid, toUid and toId; nothing in this class copies one into another, so each holds only
     * what was written to it.
     */
    public String senderUid;
    public String frSex;
    public String frAge;
    public String frProvince;
    public String frCity;
    public String frRealStatus;
    public String frRealPersonStatus;

    public int answerTime;


    public double guideExtIncome;
    public String guideType;
    public long guideEndMill;
    public int endLightBurstTime;

    public String giftNum;
    public String micId;
    public String micUrl;
    public String micType;

    public int startType;

    public String toUid;
    public String frUid;
    public String toUsername;
    public String toAvatar;
    public String frUsername;

    public String showEffect;

    public BuyerSeat providerUser;
    public long downSeatTime;

    public List<BuyerSeat> buyerSeat;
    public BuyerSeat saleWinnerSeatBean;
    public String redPacketId;
    /**
     * The accessors for this field are named getRealPersonStatus and setRealPersonStatus, so the
     * bean property name and the field name differ; code that binds by field name, such as Gson,
     * sees userRealPersonStatus.
     */
    private String userRealPersonStatus;
    public String prizeIcon;
    public String rate;
    private int stage;

    public String groupMode;
    private String groupId;
    public String source;
    public String serviceType;

    public String saleStage;

    private String id;
    /**
     * The String busi is unrelated to the int BUSI_type; setting one leaves the other unchanged,
     * and toString prints both.
     */
    private String busi;
    private String remoteUid;
    private List<IdentitiesBean> identities;
    private List<MedalsBean> medals;
    private List<RoomResponse.ContributionBean> contributionList;

    public List<PayMessageListBean.PayMessageBean> msgExtReward;

    private String canditateNum;

    public String enterSource;
    public String imChatType;
    public String seatId;
    public String saleIdentityUrl;
    public String saleId;
    public String saleSelfLevel;
    public String saleRelationName;

    public String bubbleHighLight;
    public EnterRoomAnimBean enterEffectMap;
    public String enterEffectUrl;
    public String upgradeDiamond;
    public String winnerDiamond;
    public int entranceType;

    public int callType;
    public long now;
    public String giftPrice;
    public String giftIcon;
    public String giftId;

    public int showNewUserGuide;
    public String showNewUserGuideUid;
    public String toId;
    /**
     * Incomes come in mixed types: firstBaseIncome, minIncome and guideExtIncome are doubles that
     * default to 0.0, while basicIncome and guideIncome are strings that default to null.
     */
    public double firstBaseIncome;
    public double minIncome;
    public String basicIncome;
    private String contentSource;
    public String toMode;
    public String notice;
    public String iconBorder;

    /**
     * Stored as an int rather than a boolean, and it defaults to 0 when never set.
     */
    public int isBlock;
    public String toSeatId;

    private int chatType;


    /**
     * Underscored names such as vgift_info, color_text and gift_color keep the underscore in their
     * accessor names too, so the property names match the fields exactly as written.
     */
    private VideoGiftInfo vgift_info;

    /**
     * Values are untyped Objects, so a reader must check each value's type before casting it.
     */
    public Map<String, Object> iconBorderMap;

    public String toast;

    private String color_text;

    private List<String> color_text_list;
    private String gift_color;
    public String fr;

    public String desc;
    public String price;

    /**
     * Public and also given a getter and setter; either route reads or replaces the same field.
     */
    public List<FamilyMsgAt> atList;
    private String atName;
    private String atColor;
    private String atUid;

    public String subText;

    private int onlineNum;

    private PagInfo luckyGiftEffect;
    private String highlightText;
    private String highlightTextColor;

    private String starValue;

    private List<AngleEffectBean> effectList;

    /**
     * Printed by both string views through its own toString.
     */
    public FirstH5Recharge data;
    private String fromId;

    public String dateTime;

    public String frSeatId;

    public long delayTime;

    public String mode;

    private String height;

    public String guideIncome;

    private long t;
    private String mid;

    private String msgEventType;
    private String analyzeText;
    private int analyzeType;

    /**
     * Gson reads and writes this field under the JSON key "_" instead of "eventType", so a payload
     * key named eventType does not fill it.
     */
    @SerializedName("_")
    private String eventType;
    public String bIFromUid;
    private String bgColor;
    public String dateType;
    public String familyId;
    public String frAvatar;
    public String freeExtAward;
    private String freeUpseatTimes;
    public String giftType;
    private String guarder;
    private String guarderAvatar;
    private String guarderName;
    public String guideIncomeType;
    private int makerLv;
    public String matchCallCount;
    private String msgCostLabel;
    public String msgCostMoney;
    public String msgCostScore;
    public String newbieText;
    public String prizeId;
    private String reason;
    private String roomId;
    private String roomName;
    private String roomStarValue;
    /**
     * roomid and roomId are two fields whose names differ only in case; JSON keys are matched
     * case-sensitively, so each is filled from its own key, and both string views print both.
     */
    private String roomid;
    /**
     * seatid is separate from the public seatId; only this private one has accessors, and toString
     * prints both.
     */
    private String seatid;
    private String text;
    private String uid;
    public String uidName;
    private String unShow;
    private String value;
    private int vipRoomFlag;
    private int weekIntimacyVal;


    public String getAge() {
        return age;
    }

    /**
     * analyzeText, analyzeType, msgEventType, loverEffect, rank and weekIntimacyVal have getters
     * but no setters here, so from outside they can only be set by writing the fields directly, as
     * Gson's reflective field binding does.
     */
    public String getAnalyzeText() {
        return analyzeText;
    }

    public int getAnalyzeType() {
        return analyzeType;
    }

    public int getAngelLv() {
        return angelLv;
    }

    public int getAngelType() {
        return angelType;
    }

    public String getAtColor() {
        return atColor;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * event; every list getter in the class behaves this way.
     */
    public List<FamilyMsgAt> getAtList() {
        return atList;
    }

    public String getAtName() {
        return atName;
    }

    public String getAtUid() {
        return atUid;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBUSI_type() {
        return BUSI_type;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBusi() {
        return busi;
    }

    public String getCanditateNum() {
        return canditateNum;
    }

    public int getChatType() {
        return chatType;
    }

    public String getCity() {
        return city;
    }

    public String getColor_text() {
        return color_text;
    }

    public List<String> getColor_text_list() {
        return color_text_list;
    }

    public String getContentSource() {
        return contentSource;
    }

    public List<RoomResponse.ContributionBean> getContributionList() {
        return contributionList;
    }

    public int getCount() {
        return count;
    }

    public String getDisplayType() {
        return displayType;
    }

    public List<AngleEffectBean> getEffectList() {
        return effectList;
    }

    /**
     * Returns the ArrayList type itself, matching setElements, so a caller can use ArrayList-only
     * methods on the result.
     */
    public ArrayList<GuardGiftEffect> getElements() {
        return elements;
    }

    /**
     * Holds whatever arrived under the JSON key "_", or whatever setEventType stored.
     */
    public String getEventType() {
        return eventType;
    }

    public String getEventid() {
        return eventid;
    }

    /**
     * Always returns text, never null: a String is returned unchanged, any other object is turned
     * back into JSON with a new Gson, and null becomes the empty string.
     */
    public String getExt() {
        if(ext!= null) {
            // A string payload is returned as is, without quotes; passing it through Gson instead
            // would quote it, so abc would come back as "abc".
            if (ext instanceof String) {
                return ext.toString();
            }
        }

        // A non-string value can only get here by writing the field directly, because setExt
        // accepts only a String; if Gson parsed it into a map, its numbers became doubles, so
        // {"n":1} comes back here as {"n":1.0}. A new Gson instance is built on every call.
        return ext==null?"":new Gson().toJson(ext);

    }

    public String getFlag() {
        return flag;
    }

    public String getFreeUpseatTimes() {
        return freeUpseatTimes;
    }

    public int getFriend() {
        return friend;
    }

    public String getFromId() {
        return fromId;
    }

    public String getGift_color() {
        return gift_color;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGuarder() {
        return guarder;
    }

    /**
     * Height, like age and starValue, is stored as a String, so no range check happens here and a
     * caller who needs a number must parse it.
     */
    public String getHeight() {
        return height;
    }

    public String getHighlightText() {
        return highlightText;
    }

    public String getHighlightTextColor() {
        return highlightTextColor;
    }

    public String getId() {
        return id;
    }

    public List<IdentitiesBean> getIdentities() {
        return identities;
    }

    public AngleEffectBean getLoverEffect() {
        return loverEffect;
    }

    public List<MatchMemberInfo> getLoverUserMsg() {
        return loverUserMsg;
    }

    public PagInfo getLuckyGiftEffect() {
        return luckyGiftEffect;
    }

    public int getMakerLv() {
        return makerLv;
    }

    public List<MedalsBean> getMedals() {
        return medals;
    }

    public String getMid() {
        return mid;
    }

    public String getMsgCostLabel() {
        return msgCostLabel;
    }

    public int getMsgCostType() {
        return msgCostType;
    }

    /**
     * Returns the field as it is, with no setter to pair it with in this class.
     */
    public String getMsgEventType() {
        return msgEventType;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public int getPosition() {
        return position;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Reads userRealPersonStatus; the getter name drops the user prefix of the field.
     */
    public String getRealPersonStatus() {
        return userRealPersonStatus;
    }

    public String getReason() {
        return reason;
    }

    public SenderAndReceiverBean getReceiver() {
        return receiver;
    }

    public String getRegion() {
        return region;
    }

    public String getRemoteUid() {
        return remoteUid;
    }

    public GiftEffect getResource() {
        return resource;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomStarValue() {
        return roomStarValue;
    }

    /**
     * Returns roomid, not roomId; getRoomId reads the other field, so the two getters can give
     * different values for the same event.
     */
    public String getRoomid() {
        return roomid;
    }

    /**
     * Reads the private seatid; the public seatId is a separate value with no accessor.
     */
    public String getSeatid() {
        return seatid;
    }

    public SenderAndReceiverBean getSender() {
        return sender;
    }

    public String getSex() {
        return sex;
    }

    public int getStage() {
        return stage;
    }

    public String getStarValue() {
        return starValue;
    }

    /**
     * An int status that stays 0 when never set, so a caller can't tell an unset status from a
     * status of 0.
     */
    public int getStatus() {
        return status;
    }

    public long getT() {
        return t;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public ArrayList<TextAndColor> getTexts() {
        return texts;
    }

    public String getTip() {
        return tip;
    }

    public String getUid() {
        return uid;
    }

    public String getUnShow() {
        return unShow;
    }

    public String getUniteType() {
        return uniteType;
    }

    public String getUsername() {
        return username;
    }

    public String getValue() {
        return value;
    }

    public VideoGiftInfo getVgift_info() {
        return vgift_info;
    }

    public int getWeekIntimacyVal() {
        return weekIntimacyVal;
    }

    public boolean isShowLover() {
        return showLover;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAngelLv(int angelLv) {
        this.angelLv = angelLv;
    }

    public void setAngelType(int angelType) {
        this.angelType = angelType;
    }

    public void setAtColor(String atColor) {
        this.atColor = atColor;
    }

    /**
     * Stores the caller's list itself, so later changes to that list also change this event.
     */
    public void setAtList(List<FamilyMsgAt> atList) {
        this.atList = atList;
    }

    public void setAtName(String atName) {
        this.atName = atName;
    }

    public void setAtUid(String atUid) {
        this.atUid = atUid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBUSI_type(int BUSI_type) {
        this.BUSI_type = BUSI_type;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBusi(String busi) {
        this.busi = busi;
    }

    public void setCanditateNum(String canditateNum) {
        this.canditateNum = canditateNum;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setColor_text(String color_text) {
        this.color_text = color_text;
    }

    public void setColor_text_list(List<String> color_text_list) {
        this.color_text_list = color_text_list;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setContributionList(List<RoomResponse.ContributionBean> contributionList) {
        this.contributionList = contributionList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setEffectList(List<AngleEffectBean> effectList) {
        this.effectList = effectList;
    }

    public void setElements(ArrayList<GuardGiftEffect> elements) {
        this.elements = elements;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    /**
     * Accepts only a String, so after this call getExt returns the same text unchanged, and
     * passing null makes getExt return the empty string.
     */
    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFreeUpseatTimes(String freeUpseatTimes) {
        this.freeUpseatTimes = freeUpseatTimes;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setGift_color(String gift_color) {
        this.gift_color = gift_color;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGuarder(String guarder) {
        this.guarder = guarder;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    public void setHighlightTextColor(String highlightTextColor) {
        this.highlightTextColor = highlightTextColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentities(List<IdentitiesBean> identities) {
        this.identities = identities;
    }

    public void setLoverUserMsg(List<MatchMemberInfo> loverUserMsg) {
        this.loverUserMsg = loverUserMsg;
    }

    public void setLuckyGiftEffect(PagInfo luckyGiftEffect) {
        this.luckyGiftEffect = luckyGiftEffect;
    }

    public void setMakerLv(int makerLv) {
        this.makerLv = makerLv;
    }

    public void setMedals(List<MedalsBean> medals) {
        this.medals = medals;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMsgCostLabel(String msgCostLabel) {
        this.msgCostLabel = msgCostLabel;
    }

    public void setMsgCostType(int msgCostType) {
        this.msgCostType = msgCostType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Writes userRealPersonStatus, the field read by getRealPersonStatus.
     */
    public void setRealPersonStatus(String realPersonStatus) {
        this.userRealPersonStatus = realPersonStatus;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReceiver(SenderAndReceiverBean receiver) {
        this.receiver = receiver;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRemoteUid(String remoteUid) {
        this.remoteUid = remoteUid;
    }

    public void setResource(GiftEffect resource) {
        this.resource = resource;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomStarValue(String roomStarValue) {
        this.roomStarValue = roomStarValue;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setSeatid(String seatid) {
        this.seatid = seatid;
    }

    public void setSender(SenderAndReceiverBean sender) {
        this.sender = sender;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowLover(boolean showLover) {
        this.showLover = showLover;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setStarValue(String starValue) {
        this.starValue = starValue;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setT(long t) {
        this.t = t;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Takes an ArrayList, not any List, matching the field's declared type.
     */
    public void setTexts(ArrayList<TextAndColor> texts) {
        this.texts = texts;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnShow(String unShow) {
        this.unShow = unShow;
    }

    public void setUniteType(String uniteType) {
        this.uniteType = uniteType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVgift_info(VideoGiftInfo vgift_info) {
        this.vgift_info = vgift_info;
    }

    /**
     * Builds a short one-line summary from a fixed set of fields: dataString, BUSI_type, eventid,
     * both spellings of the room id, remoteUid, fr, receiver, to, data and now. Nested objects
     * print through their own toString, and a null String still appears inside quotes, for example
     * roomid='null'.
     */
    public String toImCostLog() {
        return "RoomMessageEvent{" +
                "dataString='" + dataString + '\'' +
                ", BUSI_type=" + BUSI_type +
                ", eventid='" + eventid + '\'' +
                ", roomid='" + roomid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", remoteUid='" + remoteUid + '\'' +
                ", fr='" + fr + '\'' +
                ", receiver=" + receiver +
                ", to='" + to + '\'' +
                ", data=" + data +
                ", now=" + now +
                '}';
    }

    /**
     * Prints many fields but not all of them; auctionBackground, failEffect and the lover-order
     * lists are among those left out, so a newly added field appears here only if it is also added
     * to this chain. Strings are quoted and numbers and objects are not, and ext is printed
     * through its own toString rather than getExt, so a parsed map shows as {n=1.0} instead of
     * JSON.
     */
    @Override
    public String toString() {
        return "RoomMessageEvent{" +
                "dataString='" + dataString + '\'' +
                ", blancePrice='" + blancePrice + '\'' +
                ", BUSI_type=" + BUSI_type +
                ", eventid='" + eventid + '\'' +
                ", wealthLv='" + wealthLv + '\'' +
                ", position=" + position +
                ", roomid='" + roomid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", mid='" + mid + '\'' +
                ", flag='" + flag + '\'' +
                ", price='" + price + '\'' +
                ", guarder='" + guarder + '\'' +
                ", height='" + height + '\'' +
                ", color_text='" + color_text + '\'' +
                ", highlightText='" + highlightText + '\'' +
                ", highlightTextColor='" + highlightTextColor + '\'' +
                ", gift_color='" + gift_color + '\'' +
                ", t=" + t +
                ", busi='" + busi + '\'' +
                ", remoteUid='" + remoteUid + '\'' +
                ", remoteSex='" + remoteSex + '\'' +
                ", videoPrice='" + videoPrice + '\'' +
                ", audioPrice='" + audioPrice + '\'' +
                ", freeTimes='" + freeTimes + '\'' +
                ", uniteType='" + uniteType + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                ", reason='" + reason + '\'' +
                ", username='" + username + '\'' +
                ", displayType='" + displayType + '\'' +
                ", ext=" + ext +
                ", city='" + city + '\'' +
                ", name='" + name + '\'' +
                ", region='" + region + '\'' +
                ", atName='" + atName + '\'' +
                ", atColor='" + atColor + '\'' +
                ", atUid='" + atUid + '\'' +
                ", uid='" + uid + '\'' +
                ", fromId='" + fromId + '\'' +
                ", toId='" + toId + '\'' +
                ", familyId='" + familyId + '\'' +
                ", contentSource='" + contentSource + '\'' +
                ", text='" + text + '\'' +
                ", roomStarValue='" + roomStarValue + '\'' +
                ", tag='" + tag + '\'' +
                ", type=" + type +
                ", count=" + count +
                ", friend=" + friend +
                ", num=" + num +
                ", status=" + status +
                ", makerLv=" + makerLv +
                ", seatid='" + seatid + '\'' +
                ", msgType=" + msgType +
                ", id='" + id + '\'' +
                ", identities=" + identities +
                ", medals=" + medals +
                ", contributionList=" + contributionList +
                ", canditateNum='" + canditateNum + '\'' +
                ", msgCostType=" + msgCostType +
                ", msgCostLabel='" + msgCostLabel + '\'' +
                ", userRealPersonStatus='" + userRealPersonStatus + '\'' +
                ", chatType=" + chatType +
                ", giftNum='" + giftNum + '\'' +
                ", msgCostMoney='" + msgCostMoney + '\'' +
                ", fr='" + fr + '\'' +
                ", giftType='" + giftType + '\'' +
                ", showEffect='" + showEffect + '\'' +
                ", contentDes='" + contentDes + '\'' +
                ", starValue='" + starValue + '\'' +
                ", tip='" + tip + '\'' +
                ", endLightBurstTime=" + endLightBurstTime +
                ", prizeId='" + prizeId + '\'' +
                ", prizeIcon='" + prizeIcon + '\'' +
                ", rate='" + rate + '\'' +
                ", vgift_info=" + vgift_info +
                ", sender=" + sender +
                ", receiver=" + receiver +
                ", frSex='" + frSex + '\'' +
                ", frAge='" + frAge + '\'' +
                ", frProvince='" + frProvince + '\'' +
                ", frCity='" + frCity + '\'' +
                ", frRealStatus='" + frRealStatus + '\'' +
                ", frRealPersonStatus='" + frRealPersonStatus + '\'' +
                ", answerTime=" + answerTime +
                ", title='" + title + '\'' +
                ", isHoster=" + isHoster +
                ", mode='" + mode + '\'' +
                ", groupMode='" + groupMode + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", seatId='" + seatId + '\'' +
                ", msgBubbleType=" + msgBubbleType +
                ", callTraceId='" + callTraceId + '\'' +
                ", to='" + to + '\'' +
                ", desc='" + desc + '\'' +
                ", iconBorder='" + iconBorder + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", toMode='" + toMode + '\'' +
                ", iconBorderMap=" + iconBorderMap +
                ", resource=" + resource +
                ", onlineNum=" + onlineNum +
                ", showLover=" + showLover +
                ", effectList=" + effectList +
                ", angelType=" + angelType +
                ", angelLv=" + angelLv +
                ", roomName='" + roomName + '\'' +
                ", rank=" + rank +
                ", frAvatar='" + frAvatar + '\'' +
                ", frUid='" + frUid + '\'' +
                ", frUsername='" + frUsername + '\'' +
                ", toUid='" + toUid + '\'' +
                ", toAvatar='" + toAvatar + '\'' +
                ", toUsername='" + toUsername + '\'' +
                ", callFree=" + callFree +
                ", callType=" + callType +
                ", freeTime=" + freeTime +
                ", freeCount=" + freeCount +
                ", data=" + data +
                ", downSeatTime=" + downSeatTime +
                ", giftId='" + giftId + '\'' +
                ", giftPrice='" + giftPrice + '\'' +
                ", giftIcon='" + giftIcon + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", dateType='" + dateType + '\'' +
                ", now=" + now +
                ", guarderAvatar='" + guarderAvatar + '\'' +
                ", guarderName='" + guarderName + '\'' +
                ", freeUpseatTimes='" + freeUpseatTimes + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", vipRoomFlag=" + vipRoomFlag +
                ", texts=" + texts +
                ", elements=" + elements +
                ", eventType='" + eventType + '\'' +
                '}';
    }

    /**
     * An entry of the medals list, made of an int type and a url string with plain accessors; it
     * is Serializable so the list can be written along with its event.
     */
    public static class MedalsBean implements Serializable {


        /**
         * Defaults to 0 when never set, like the outer class's int fields.
         */
        private int type;
        private String url;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * An entry of the identities list, made of four strings (id, name, color and bgColor) with
     * plain accessors; it is Serializable for the same reason as MedalsBean.
     */
    public static class IdentitiesBean implements Serializable {


        private String id;
        private String name;
        private String color;
        /**
         * A field of this nested class, separate from the outer event's own bgColor.
         */
        private String bgColor;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }
    }
}
