/*
 * Holds the state of a room as a tree of plain Serializable beans. RoomResponse carries the room's
 * identity, counters and connection details. Nested beans hold the extended settings (ExtBean,
 * used for both ext and extendExt), the caller's room privileges, the messaging host, the audio
 * profile and the seat occupants. No type here computes anything: values enter through setters,
 * public fields or reflection, and getters hand back the stored references unchanged. Unset fields
 * keep Java defaults: null for references, 0 for numbers and false for booleans.
 */
package com.pelrotia.matchmaker.bean;

import android.os.Parcel;

import com.pelrotia.matchmaker.bean.eventbean.BuyerSeat;
import com.pelrotia.matchmaker.bean.eventbean.LevelSchedule;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared, so the runtime derives one from the shape of the class. Adding,
 * removing or retyping a member changes that value, and streams written before the change then
 * fail to read back with InvalidClassException. Writing an instance walks every non-transient
 * field, including the nested beans and latestOnline. Each object reachable at that moment must
 * itself be Serializable, or writeObject throws NotSerializableException.
 */
public class RoomResponse implements Serializable {
    private String status;
    /**
     * ext and extendExt are two separate ExtBean instances of the same type. Setting a value on
     * one has no effect on what the other returns, so callers must pick the one they mean.
     */
    private ExtBean ext;
    private ExtBean extendExt;
    private UserRoomInfoBean userRoomInfo;
    private ImInfoBean imInfo;
    private AudioInfoBean audioInfo;
    /**
     * Stays 0 when never set, so a caller cannot tell an explicit zero from an absent value.
     */
    private int masterSeatTime;
    private String roomId;
    private String roomType;
    private String mode;
    private String roomName;// 房间名称
    private String title;
    private String owner;// 房主ID
    private String mid;
    /**
     * An int that reads 0 both for an empty room and for a response that never set it. Code that
     * shows or compares the count sees no difference between the two.
     */
    private int onlineNum;// 直播间人数
    /**
     * Declared as List<Object>, so callers must check and cast each element themselves.
     * Serializing the response succeeds only if every element present at that time is
     * Serializable.
     */
    private List<Object> latestOnline;// 最新进入的用户

    private String traceId;

    private String userSign;
    /**
     * Kept as an int, so a value above Integer.MAX_VALUE cannot be stored here. When unset it
     * reads 0, the same as a room with no heat.
     */
    private int heatValue; // 直播间热度
    private int serverType;// 服务器类型

    private String roomLocation;// 房间源位置

    private String secretKey;
    /**
     * Public, with no accessor, and written or read directly. It is unrelated to ExtBean.now: the
     * two longs are separate fields and neither is copied from the other.
     */
    public long now;
    /**
     * Reachable both as this public field and through getRoomSeatInfos and setRoomSeatInfos. Both
     * paths touch the same list reference, so a direct assignment is seen by the getter at once.
     */
    public List<RoomSeatInfosBean> roomSeatInfos;
    /**
     * An int with no named constants here. The value 0 is both the default and whatever role 0
     * means to callers, so an unset role cannot be told apart from it.
     */
    private int role;

    private String appId;

    /**
     * Returns the stored int as is. The matching setter sits further down the class, beside
     * setSecretKey.
     */
    public int getRole() {
        return role;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getServerType() {
        return serverType;
    }

    public String getTraceId() {
        return traceId;
    }

    public int getHeatValue() {
        return heatValue;
    }

    public String getRoomLocation() {
        return roomLocation;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setHeatValue(int heatValue) {
        this.heatValue = heatValue;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setRoomLocation(String roomLocation) {
        this.roomLocation = roomLocation;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Returns the stored ExtBean reference, so changes made through it are visible to every holder
     * of this response. Returns null when no ext was set.
     */
    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Extended room settings. The same type backs both ext and extendExt. It mixes public fields,
     * written directly, with private fields behind accessors. Some public fields, such as angelLv
     * and enterEffectUrl, have a getter but no setter, so they are changed only by assigning the
     * field. Several values that read like numbers, levels or amounts are kept as Strings and must
     * be parsed by the caller.
     */
    public static class ExtBean implements Serializable {
        public List<String> stageDesc;
        /**
         * All of these are Strings even where the name suggests a count, level or value
         * (upgradeDiamond, curRelationVal, historyRelationLv). Integer.parseInt on one of them
         * throws NumberFormatException for null or non-digit text, so callers must guard the
         * parse.
         */
        public String annualInviteGoto, auctionBackground, bubbleHighLight, bubbleText,
                callGiftSendWay, enterEffectUrl, iconBorder, iconUrl, curRelationVal, guildId,
                roomRankUrl, historyRelationDay, historyRelationLv, historyRelationName, historyRelationVal, roomNotice,
                familyId, familyName, buyerAvatar, buyerName, upgradeDiamond, providerName, providerAvatar, followRoom, selfFamilyId, ownerGuildId, extendDesc;
        /**
         * Typed as Object, so its runtime class decides whether a serialized ExtBean can be
         * written. A non-Serializable value makes writeObject fail.
         */
        public Object agoraLog;
        public BuyerSeat saleWinnerSeatBean;
        /**
         * Four ints that default to 0 when unset. An endTime or stage of 0 therefore also means
         * "not provided".
         */
        public int endTime, stage, extendTime, rank;
        /**
         * Declared as the concrete ArrayList, so a setter-less assignment must supply an ArrayList
         * and not an arbitrary List.
         */
        public ArrayList<String> changeModes;
        /**
         * The buyer seats and the winning seat are separate fields. Nothing here ties
         * saleWinnerSeatBean to an entry of saleBuyerSeat.
         */
        public List<BuyerSeat> saleBuyerSeat;
        public String saleStage;
        public String saleRelationName;
        public SweetModelEnterBean sweetModelEnter;
        public String signId, ownerSignId, saleGiftName, saleGiftPid, liveRedPacketId, annualInvitePic;
        public int liveRedPacketSwitch, angelLv;
        /**
         * Holds Banner beans, which are nested in RoomResponse and not in ExtBean.
         */
        public ArrayList<Banner> bannerConf;
        public String micSource;
        /**
         * Read together with loverOrderStar and loverOrderSeatId by index. Code that sorts,
         * filters or trims one of these lists must do the same to the others, or the entries no
         * longer line up.
         */
        public List<String> loverOrderUserId;//恋爱榜列表的userid
        public List<String> loverOrderStar;//恋爱榜列表的user team(m,f,b)
        public List<String> loverOrderSeatId; // 按照loverOrderUserId的顺序表明所在的座位号
        /**
         * Boxed Integers. Unboxing a null element into an int throws NullPointerException.
         */
        public List<Integer> loverStarVal;
        private List<RoomMessageEvent.MedalsBean> medals;
        private List<RoomMessageEvent.IdentitiesBean> identities;
        private List<AudiencesBean> audiences;
        /**
         * A HashMap-style lookup with get returns null for a seat key that is absent. Callers must
         * handle null before using the value.
         */
        public Map<String, String> seatIdStar;
        /**
         * Maps a string key to the choice made on that seat. SeatSelectInfo holds several sources
         * in chooseFrom and one target in chooseTo.
         */
        public Map<String, SeatSelectInfo> onSeatUserChoose;
        public List<String> loverStarTip;
        public List<String> loverSelfOrderStar;
        public List<LevelSchedule> relationLevelSchedule;
        /**
         * Separate from RoomResponse.now. Nothing in this class keeps the two in step.
         */
        public long now;
        public MVPInfoBean mvp;
        public List<String> chooseLover;
        private List<String> joinGroups;
        /**
         * The male and female group counts are Strings and need parsing before any arithmetic.
         */
        private String groupMaleNum, groupFemaleNum, groupDesc, groupId, groupName, groupIcon, groupIconStatus, inviteActivityDesc, inviteActivityImage, inviteActivityTitle, inviteActivityFlag;
        private String liveIcon, liveDesc, liveGoto, liveText, chatNotice;
        private QuickSendGiftConfigBean quickSendGiftConfig;
        /**
         * Both are ints that read 0 when unset.
         */
        private int vipRoomFlag, candidateQueueLength;
        private String roomStarValue;
        private boolean hasAngelFunction;
        private boolean openPackageGift;
        /**
         * Has only isNotifyBalanceRemind and no setter. Being private, it changes only from inside
         * ExtBean or through reflection.
         */
        private boolean notifyBalanceRemind;
        private String turnableSwitch;
        private String freeUpseatTimes;
        private String showName;//当前用户的昵称
        /**
         * The beauty factors and their defaults below are all Strings. Each current value has a
         * default counterpart, and resetting a factor means copying the default string into it,
         * parsed by the caller where a number is needed.
         */
        private String skinSmoothingFactor;//美颜磨皮
        private String skinWhitenFactor;//美颜美白
        private String thinFaceFactor;//美型瘦脸
        private String bigEyeFactor;//美型大眼
        private String defaultSkinSmoothingFactor;//美颜默认值
        private String defaultThinFaceFactor;//美型默认值
        private String defaultBigEyeFactor;//大眼默认值
        private String defaultSkinWhitenFactor;//美颜美白默认值
        /**
         * The wx and quan groups each hold a url, title, image and description. Each group has its
         * own getters and setters further down.
         */
        private String wxUrl, wxTitle, wxImage, wxDesc, quanUrl, quanTitle, quanImage, quanDesc, sex, name;
        /**
         * Public, with no accessor. It is assigned and read directly.
         */
        public EnterRoomAnimBean enterEffectMap;
        private boolean joinGroupFlag;
        private String avatar;//用户头像
        private String background;//直播间背景
        private String shareCode;

        /**
         * Returns the public angelLv field. There is no setter, so writers assign the field
         * itself.
         */
        public int getAngelLv() {
            return angelLv;
        }

        public String getEnterEffectUrl() {
            return enterEffectUrl;
        }

        public String getRoomStarValue() {
            return roomStarValue;
        }

        public void setRoomStarValue(String roomStarValue) {
            this.roomStarValue = roomStarValue;
        }

        public String getShareCode() {
            return shareCode;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }

        public String getBigEyeFactor() {
            return bigEyeFactor;
        }

        public void setBigEyeFactor(String bigEyeFactor) {
            this.bigEyeFactor = bigEyeFactor;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * The is prefix is added to a field already named hasAngelFunction, so the accessor reads
         * isHasAngelFunction.
         */
        public boolean isHasAngelFunction() {
            return hasAngelFunction;
        }

        public void setHasAngelFunction(boolean hasAngelFunction) {
            this.hasAngelFunction = hasAngelFunction;
        }

        public boolean isOpenPackageGift() {
            return openPackageGift;
        }

        public void setOpenPackageGift(boolean openPackageGift) {
            this.openPackageGift = openPackageGift;
        }

        /**
         * The only accessor for notifyBalanceRemind. It is read-only from outside the class.
         */
        public boolean isNotifyBalanceRemind() {
            return notifyBalanceRemind;
        }

        public String getTurnableSwitch() {
            return turnableSwitch;
        }

        public void setTurnableSwitch(String turnableSwitch) {
            this.turnableSwitch = turnableSwitch;
        }

        public String getFreeUpseatTimes() {
            return freeUpseatTimes;
        }

        public void setFreeUpseatTimes(String freeUpseatTimes) {
            this.freeUpseatTimes = freeUpseatTimes;
        }

        public String getGroupMaleNum() {
            return groupMaleNum;
        }

        public void setGroupMaleNum(String groupMaleNum) {
            this.groupMaleNum = groupMaleNum;
        }

        public String getGroupFemaleNum() {
            return groupFemaleNum;
        }

        public void setGroupFemaleNum(String groupFemaleNum) {
            this.groupFemaleNum = groupFemaleNum;
        }

        public String getGroupDesc() {
            return groupDesc;
        }

        public void setGroupDesc(String groupDesc) {
            this.groupDesc = groupDesc;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupIcon() {
            return groupIcon;
        }

        public void setGroupIcon(String groupIcon) {
            this.groupIcon = groupIcon;
        }

        public String getGroupIconStatus() {
            return groupIconStatus;
        }

        public void setGroupIconStatus(String groupIconStatus) {
            this.groupIconStatus = groupIconStatus;
        }

        /**
         * A boolean accessor with a get prefix, unlike the is-prefixed ones above. Callers must
         * use this exact name.
         */
        public boolean getJoinGroupFlag() {
            return joinGroupFlag;
        }

        public void setJoinGroupFlag(boolean joinGroupFlag) {
            this.joinGroupFlag = joinGroupFlag;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getInviteActivityFlag() {
            return inviteActivityFlag;
        }

        public void setInviteActivityFlag(String inviteActivityFlag) {
            this.inviteActivityFlag = inviteActivityFlag;
        }

        public String getInviteActivityTitle() {
            return inviteActivityTitle;
        }

        public void setInviteActivityTitle(String inviteActivityTitle) {
            this.inviteActivityTitle = inviteActivityTitle;
        }

        public String getInviteActivityDesc() {
            return inviteActivityDesc;
        }

        public void setInviteActivityDesc(String inviteActivityDesc) {
            this.inviteActivityDesc = inviteActivityDesc;
        }

        public String getInviteActivityImage() {
            return inviteActivityImage;
        }

        public void setInviteActivityImage(String inviteActivityImage) {
            this.inviteActivityImage = inviteActivityImage;
        }

        public int getVipRoomFlag() {
            return vipRoomFlag;
        }

        public void setVipRoomFlag(int vipRoomFlag) {
            this.vipRoomFlag = vipRoomFlag;
        }

        /**
         * Returns the stored list itself, with no copy. Adding to or clearing the result changes
         * the bean's own data.
         */
        public List<String> getJoinGroups() {
            return joinGroups;
        }

        public void setJoinGroups(List<String> joinGroups) {
            this.joinGroups = joinGroups;
        }

        public String getLiveDesc() {
            return liveDesc;
        }

        public void setLiveDesc(String liveDesc) {
            this.liveDesc = liveDesc;
        }

        public String getLiveIcon() {
            return liveIcon;
        }

        public void setLiveIcon(String liveIcon) {
            this.liveIcon = liveIcon;
        }

        public String getLiveGoto() {
            return liveGoto;
        }

        public void setLiveGoto(String liveGoto) {
            this.liveGoto = liveGoto;
        }

        public String getLiveText() {
            return liveText;
        }

        public void setLiveText(String liveText) {
            this.liveText = liveText;
        }

        public String getChatNotice() {
            return chatNotice;
        }

        public void setChatNotice(String chatNotice) {
            this.chatNotice = chatNotice;
        }

        public int getCandidateQueueLength() {
            return candidateQueueLength;
        }

        public void setCandidateQueueLength(int candidateQueueLength) {
            this.candidateQueueLength = candidateQueueLength;
        }

        /**
         * Returns null when unset. Callers reading male or female icons must check for null first.
         */
        public QuickSendGiftConfigBean getQuickSendGiftConfig() {
            return quickSendGiftConfig;
        }

        public void setQuickSendGiftConfig(QuickSendGiftConfigBean quickSendGiftConfig) {
            this.quickSendGiftConfig = quickSendGiftConfig;
        }

        /**
         * Returns the live list reference. Mutating it changes the audiences the bean reports.
         */
        public List<AudiencesBean> getAudiences() {
            return audiences;
        }

        public void setAudiences(List<AudiencesBean> audiences) {
            this.audiences = audiences;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getQuanTitle() {
            return quanTitle;
        }

        public void setQuanTitle(String quanTitle) {
            this.quanTitle = quanTitle;
        }

        public String getQuanImage() {
            return quanImage;
        }

        public void setQuanImage(String quanImage) {
            this.quanImage = quanImage;
        }

        public String getQuanUrl() {
            return quanUrl;
        }

        public void setQuanUrl(String quanUrl) {
            this.quanUrl = quanUrl;
        }

        public String getQuanDesc() {
            return quanDesc;
        }

        public void setQuanDesc(String quanDesc) {
            this.quanDesc = quanDesc;
        }

        /**
         * The raw factor String. Callers parse it, and fall back to getDefaultSkinSmoothingFactor
         * when it is null.
         */
        public String getSkinSmoothingFactor() {
            return skinSmoothingFactor;
        }

        public void setSkinSmoothingFactor(String skinSmoothingFactor) {
            this.skinSmoothingFactor = skinSmoothingFactor;
        }

        public String getSkinWhitenFactor() {
            return skinWhitenFactor;
        }

        public void setSkinWhitenFactor(String skinWhitenFactor) {
            this.skinWhitenFactor = skinWhitenFactor;
        }

        public String getThinFaceFactor() {
            return thinFaceFactor;
        }

        public void setThinFaceFactor(String thinFaceFactor) {
            this.thinFaceFactor = thinFaceFactor;
        }

        public String getDefaultSkinSmoothingFactor() {
            return defaultSkinSmoothingFactor;
        }

        public void setDefaultSkinSmoothingFactor(String defaultSkinSmoothingFactor) {
            this.defaultSkinSmoothingFactor = defaultSkinSmoothingFactor;
        }

        public String getDefaultSkinWhitenFactor() {
            return defaultSkinWhitenFactor;
        }

        public void setDefaultSkinWhitenFactor(String defaultSkinWhitenFactor) {
            this.defaultSkinWhitenFactor = defaultSkinWhitenFactor;
        }

        public String getDefaultThinFaceFactor() {
            return defaultThinFaceFactor;
        }

        public void setDefaultThinFaceFactor(String defaultThinFaceFactor) {
            this.defaultThinFaceFactor = defaultThinFaceFactor;
        }

        public String getDefaultBigEyeFactor() {
            return defaultBigEyeFactor;
        }

        public void setDefaultBigEyeFactor(String defaultBigEyeFactor) {
            this.defaultBigEyeFactor = defaultBigEyeFactor;
        }

        /**
         * The element types come from RoomMessageEvent. Serializing an ExtBean with medals or
         * identities set needs those element classes to be Serializable.
         */
        public List<RoomMessageEvent.MedalsBean> getMedals() {
            return medals;
        }

        public void setMedals(List<RoomMessageEvent.MedalsBean> medals) {
            this.medals = medals;
        }

        public List<RoomMessageEvent.IdentitiesBean> getIdentities() {
            return identities;
        }

        public void setIdentities(List<RoomMessageEvent.IdentitiesBean> identities) {
            this.identities = identities;
        }

        public String getWxUrl() {
            return wxUrl;
        }

        public void setWxUrl(String wxUrl) {
            this.wxUrl = wxUrl;
        }

        public String getWxTitle() {
            return wxTitle;
        }

        public void setWxTitle(String wxTitle) {
            this.wxTitle = wxTitle;
        }

        public String getWxImage() {
            return wxImage;
        }

        public void setWxImage(String wxImage) {
            this.wxImage = wxImage;
        }

        public String getWxDesc() {
            return wxDesc;
        }

        public void setWxDesc(String wxDesc) {
            this.wxDesc = wxDesc;
        }

        /**
         * Four public Strings, value included, so any numeric use needs parsing.
         */
        public static class MVPInfoBean implements Serializable {
            public String uid, name, avatar, value;
        }

        /**
         * Used as the value type of onSeatUserChoose. chooseFrom may hold several entries while
         * chooseTo holds one.
         */
        public static class SeatSelectInfo implements Serializable {
            public List<String> chooseFrom;
            public String chooseTo;
        }

        /**
         * One viewer as uid, avatar and sex. The sex codes are listed on the field.
         */
        public static class AudiencesBean implements Serializable {
            private String uid;//用户id
            private String avatar;//用户头像
            private String sex;//性别  f女  m男  b变性

            @Override
            public String toString() {
                // Wraps each field in single quotes. A null field is concatenated as the text
                // null, so uid null, avatar a and sex m print as AudiencesBean{uid='null',
                // avatar='a', sex='m'}.
                return "AudiencesBean{" +
                        "uid='" + uid + '\'' +
                        ", avatar='" + avatar + '\'' +
                        ", sex='" + sex + '\'' +
                        '}';
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }

        /**
         * Pairs a male and a female value, each with its own icon. Callers pick one pair by sex,
         * and any field may be null when unset.
         */
        public static class QuickSendGiftConfigBean implements Serializable {
            private String male;
            private String maleIcon;
            private String female;
            private String femaleIcon;

            public String getMale() {
                return male;
            }

            public void setMale(String male) {
                this.male = male;
            }

            public String getMaleIcon() {
                return maleIcon;
            }

            public void setMaleIcon(String maleIcon) {
                this.maleIcon = maleIcon;
            }

            public String getFemale() {
                return female;
            }

            public void setFemale(String female) {
                this.female = female;
            }

            public String getFemaleIcon() {
                return femaleIcon;
            }

            public void setFemaleIcon(String femaleIcon) {
                this.femaleIcon = femaleIcon;
            }
        }
    }

    /**
     * A banner entry with snake_case public fields. It can be built empty or read from a Parcel.
     */
    public static class Banner implements Serializable {
        public int id;
        public String banner_name;
        public String pic_url;
        public String goto_url;

        /**
         * Needed because another constructor is declared. Without it, new Banner() would not
         * compile.
         */
        public Banner() {
        }

        /**
         * Reads in a fixed order: one int, then three strings for name, picture and target.
         * Whatever wrote the Parcel must have written them in the same order and types, or the
         * fields shift and receive the wrong values.
         */
        protected Banner(Parcel in) {
            id = in.readInt();
            banner_name = in.readString();
            pic_url = in.readString();
            goto_url = in.readString();
        }
    }

    /**
     * Three Strings referenced by ExtBean.sweetModelEnter. Any times or types in it must be parsed
     * by callers.
     */
    public static class SweetModelEnterBean implements Serializable {
        public String datingTime, parentRoomId, datingType;
    }

    /**
     * Every member is a String, including the times and love values. Callers parse them before
     * comparing or counting.
     */
    public static class SweetLoveBean implements Serializable {
        public String nowTime, loveTimeRemain, loveEndTime, loveVal, getLoveUid, getLoveUserName, getLoveAvatar, sendLoveUid, sendLoveUserName, sendLoveAvatar, defaultLoveVal, defaultLoveTime;
    }

    /**
     * One seat in the room. It is reached through RoomResponse.roomSeatInfos, and the same list is
     * visible through its getter. It mixes public fields (to, type, followFlag, from, city and
     * others) with private fields behind accessors. Numeric flags are ints that read 0 when unset,
     * while height, weight and giftPrice are Strings.
     */
    public static class RoomSeatInfosBean implements Serializable {
        /**
         * Public, with no accessor, like from below. One is a single String and the other a list.
         */
        public String to;
        private String currentHostId;
        private String avatar, giftIcon, giftId, giftPrice;
        private String iconBorder;
        private String iconUrl;
        /**
         * Defaults are 0. An age of 0 cannot be told apart from an age that was never set.
         */
        private int age, temporarily, makerLv;
        private String dateType;
        private String voiceState, videoState;
        private String sex, region;
        /**
         * height and weight are Strings, so a caller needing numbers parses them and handles null.
         */
        private String mid, micId, micUrl, seatid, height, location, uid, weight;
        public String saleIdentityUrl;
        private boolean friendFlag;
        /**
         * Public, with no accessor. It defaults to false when unset.
         */
        public boolean followFlag;// 是否关注主播
        private int realFlag, nameFlag, makerFlag, phoneFlag, starValue;
        public int type;
        private int remainingTime, giftNum;
        /**
         * A long, so it can hold millisecond timestamps beyond int range. It reads 0 when unset.
         */
        private long downSeatTime;// 倒计时将下麦时间戳
        /**
         * The elements are ContributionBean, which is an inner class of RoomResponse. Each one
         * carries a reference to an enclosing RoomResponse.
         */
        private List<ContributionBean> contributionList;// 某人贡献榜
        private String dateTime, name;
        public String matchCallCount;
        public List<String> from;
        public String city;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getMakerFlag() {
            return makerFlag;
        }

        public void setMakerFlag(int makerFlag) {
            this.makerFlag = makerFlag;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isFriendFlag() {
            return friendFlag;
        }

        public void setFriendFlag(boolean friendFlag) {
            this.friendFlag = friendFlag;
        }

        public int getRealFlag() {
            return realFlag;
        }

        public void setRealFlag(int realFlag) {
            this.realFlag = realFlag;
        }

        public int getNameFlag() {
            return nameFlag;
        }

        public void setNameFlag(int nameFlag) {
            this.nameFlag = nameFlag;
        }

        public int getPhoneFlag() {
            return phoneFlag;
        }

        public void setPhoneFlag(int phoneFlag) {
            this.phoneFlag = phoneFlag;
        }

        public int getStarValue() {
            return starValue;
        }

        public void setStarValue(int starValue) {
            this.starValue = starValue;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Reads the voiceState field. Callers must use this accessor spelling and its matching
         * setter.
         */
        public String getVocieState() {
            return voiceState;
        }

        public void setVocieState(String voiceState) {
            this.voiceState = voiceState;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSeatid() {
            return seatid;
        }

        public void setSeatid(String seatid) {
            this.seatid = seatid;
        }

        public int getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(int remainingTime) {
            this.remainingTime = remainingTime;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public long getDownSeatTime() {
            return downSeatTime;
        }

        public void setDownSeatTime(long downSeatTime) {
            this.downSeatTime = downSeatTime;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(String giftPrice) {
            this.giftPrice = giftPrice;
        }

        public String getIconBorder() {
            return iconBorder;
        }

        public void setIconBorder(String iconBorder) {
            this.iconBorder = iconBorder;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getDateType() {
            return dateType;
        }

        public void setDateType(String dateType) {
            this.dateType = dateType;
        }

        public List<ContributionBean> getContributionList() {
            return contributionList;
        }

        public void setContributionList(List<ContributionBean> contributionList) {
            this.contributionList = contributionList;
        }

        public String getVideoState() {
            return videoState;
        }

        public void setVideoState(String videoState) {
            this.videoState = videoState;
        }

        public int getMakerLv() {
            return makerLv;
        }

        public void setMakerLv(int makerLv) {
            this.makerLv = makerLv;
        }

        public int getTemporarily() {
            return temporarily;
        }

        public void setTemporarily(int temporarily) {
            this.temporarily = temporarily;
        }

        public String getMicUrl() {
            return micUrl;
        }

        public void setMicUrl(String micUrl) {
            this.micUrl = micUrl;
        }

        public String getMicId() {
            return micId;
        }

        public void setMicId(String micId) {
            this.micId = micId;
        }

        public String getCurrentHostId() {
            return currentHostId;
        }

        public void setCurrentHostId(String currentHostId) {
            this.currentHostId = currentHostId;
        }

        /**
         * Prints only part of the fields. to, currentHostId, the gift fields, iconBorder, iconUrl,
         * dateType, videoState, micId, micUrl, downSeatTime and the public String fields do not
         * appear. contributionList is printed with List's toString. ContributionBean does not
         * override toString, so each element shows as its class name and hash code.
         */
        @Override
        public String toString() {
            return "RoomSeatInfosBean{" +
                    "age=" + age +
                    ", makerFlag=" + makerFlag +
                    ", avatar='" + avatar + '\'' +
                    ", friendFlag=" + friendFlag +
                    ", realFlag=" + realFlag +
                    ", nameFlag=" + nameFlag +
                    ", phoneFlag=" + phoneFlag +
                    ", starValue=" + starValue +
                    ", name='" + name + '\'' +
                    ", voiceState='" + voiceState + '\'' +
                    ", mid='" + mid + '\'' +
                    ", sex='" + sex + '\'' +
                    ", seatid='" + seatid + '\'' +
                    ", remainingTime=" + remainingTime +
                    ", giftNum=" + giftNum +
                    ", weight='" + weight + '\'' +
                    ", uid='" + uid + '\'' +
                    ", height='" + height + '\'' +
                    ", location='" + location + '\'' +
                    ", region='" + region + '\'' +
                    ", type=" + type +
                    ", makerLv=" + makerLv +
                    ", contributionList=" + contributionList +
                    '}';
        }
    }

    /**
     * Both flags are ints with no named constants. A value of 0 is both the default and a possible
     * real value.
     */
    public static class UserRoomInfoBean implements Serializable {
        private int hasMasterPrivilege;
        private int isOwner;
        private String sid;

        public int getHasMasterPrivilege() {
            return hasMasterPrivilege;
        }

        public void setHasMasterPrivilege(int hasMasterPrivilege) {
            this.hasMasterPrivilege = hasMasterPrivilege;
        }

        public int getIsOwner() {
            return isOwner;
        }

        public void setIsOwner(int isOwner) {
            this.isOwner = isOwner;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }
    }

    /**
     * The port is a String. Integer.parseInt on it throws NumberFormatException for null or
     * non-digit text.
     */
    public static class ImInfoBean implements Serializable {
        private String imHost;
        private String imPort;

        public String getImHost() {
            return imHost;
        }

        public void setImHost(String imHost) {
            this.imHost = imHost;
        }

        public String getImPort() {
            return imPort;
        }

        public void setImPort(String imPort) {
            this.imPort = imPort;
        }
    }

    /**
     * Frame size and bit rate are Strings. Callers parse them before passing numbers on.
     */
    public static class AudioInfoBean implements Serializable {
        private String audioProfile;
        private String frameHeight;
        private String frameWidth;
        private String maxBitRate;

        public String getAudioProfile() {
            return audioProfile;
        }

        public void setAudioProfile(String audioProfile) {
            this.audioProfile = audioProfile;
        }

        public String getFrameWidth() {
            return frameWidth;
        }

        public void setFrameWidth(String frameWidth) {
            this.frameWidth = frameWidth;
        }

        public String getFrameHeight() {
            return frameHeight;
        }

        public void setFrameHeight(String frameHeight) {
            this.frameHeight = frameHeight;
        }

        public String getMaxBitRate() {
            return maxBitRate;
        }

        public void setMaxBitRate(String maxBitRate) {
            this.maxBitRate = maxBitRate;
        }
    }

    /**
     * Returns the second ExtBean, which is independent of getExt. It is null unless set.
     */
    public ExtBean getExtendExt() {
        return extendExt;
    }

    public void setExtendExt(ExtBean extendExt) {
        this.extendExt = extendExt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UserRoomInfoBean getUserRoomInfo() {
        return userRoomInfo;
    }

    public void setUserRoomInfo(UserRoomInfoBean userRoomInfo) {
        this.userRoomInfo = userRoomInfo;
    }

    public int getMasterSeatTime() {
        return masterSeatTime;
    }

    public void setMasterSeatTime(int masterSeatTime) {
        this.masterSeatTime = masterSeatTime;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public ImInfoBean getImInfo() {
        return imInfo;
    }

    public void setImInfo(ImInfoBean imInfo) {
        this.imInfo = imInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public AudioInfoBean getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(AudioInfoBean audioInfo) {
        this.audioInfo = audioInfo;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public List<Object> getLatestOnline() {
        return latestOnline;
    }

    public void setLatestOnline(List<Object> latestOnline) {
        this.latestOnline = latestOnline;
    }

    /**
     * Returns the same list as the public roomSeatInfos field.
     */
    public List<RoomSeatInfosBean> getRoomSeatInfos() {
        return roomSeatInfos;
    }

    public void setRoomSeatInfos(List<RoomSeatInfosBean> roomSeatInfos) {
        this.roomSeatInfos = roomSeatInfos;
    }

    /**
     * Not static, so each instance holds a hidden reference to a RoomResponse. It can only be
     * created as outer.new ContributionBean(). Serializing a ContributionBean also writes that
     * enclosing RoomResponse.
     */
    public class ContributionBean implements Serializable {

        private String uid;
        private String avatar;
        private String sex;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
