/*
 * Carries one user's profile as public fields: identity, body, marriage, housing, work, place,
 * online and matchmaker values, plus pending and approved voice and avatar data. Each new instance
 * starts with action set to updateUserBaseProfile, and every other field keeps its Java default
 * until assigned.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class UserProfile implements Serializable {

    /**
     * age : 22
     * approveShow : 已认证
     * avatarPassStatus : -1
     * distance : 12345km
     * happinessPact :
     * height : 170
     * isOk : 1
     * isMatchMaker : 1
     * isLike : 0
     * isMatched : 1
     * isVip : 1
     * isWish : 1
     * lastOnlineTime : 最近刚刚活跃
     * makerLv : 1
     * marriageStatus : 1
     * onlineStatus : 1
     * sameBlood : false
     * sex : man
     * signature :
     * status : 1
     * uid : 11
     * voiceStatus : 1
     * weight : 45
     */

    public int onlineStatus;
    public String sex;
    public String userName;
    public String avatar;
    public String distance;
    public int age;
    public int height;
    public int weight;
    public int marriageStatus;
    public int housingStatus;
    public String salary;
    public String profession;
    public String workPlace;
    public String avatarUrl;
    public String lastOnlineTime;

    /**
     * Unapproved and approved voice each keep their own text and length, so both can be held at
     * once.
     */
    public String noPassVoice;
    public String voice;
    public int noPassVoiceLength;
    public int voiceLength;
    public int voiceStatus;
    public String noPassAvatarUrl;
    public String passAvatarUrl;

    public int isMatchMaker;
    public String iconUrl;
    public String iconBorder;
    public String cityName;
    public String provinceName;
    public String residePlace;
    public String homePlace;
    public String matchDeclaration;
    public int makerLv;
    public String birthday;
    public int cityId;
    /**
     * Kept as a String even though status values like -1 are shown, so compare it as text.
     */
    public String avatarPassStatus;
    public String approveShow;
    public int approveEnum;
    public String action = "updateUserBaseProfile";
}
