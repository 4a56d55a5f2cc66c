/*
 * Serializable aggregate of a user's data, composed of account, base info, profile, approval,
 * match limits, tags, medals, gifts, photos and several small nested view objects. It has no
 * methods, so callers read the public fields directly. Every nested class declared here is static
 * and Serializable.
 */
package com.pelrotia.matchmaker.bean;

import com.pelrotia.matchmaker.hongniang.activity.gift.NormalGiftBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户基本信息 （包括状态信息）
 */

public class User implements Serializable {

    public int    isNewUser;
    public String inviteCodeGoto;
    public String mobile;
    public String wx_name;
    public int    wx_sex;
    public String remark;
    public int             guardStatus;
    public int             allGiftNums;
    public UserAccount     userAccount;
    public UserBaseInfo    userBaseInfo;
    public UserProfile     userProfile;
    public UserApproveInfo userApproveInfo;
    public UserMatchQualification userMatchQualification;//匹配限制条件
    public UserTag    userTag;
    public PersonVideo videoDesc;
    public Tags       tags;
    public List<Medal>           medals;
    public int                   lightGiftNums;//收到的点灯拿糖的个数
    /**
     * Detailed gift entries; lightGiftNums is a separate field, and nothing here ties it to this
     * list's size.
     */
    public ArrayList<NormalGiftBean> lightGiftInfos;
    public CallInfo              callInfo;
    public MahjongEntranceCard   majiangEntranceCard;//大转盘入口
    public String codeGotoStr;
    public String partnerManageTip;
    public String partnerManageGoto;
    public int partnerManageStatus;
    public GotoUrl gotoUrl;
    /**
     * Each entry is a name, picture and value triple for one base profile item.
     */
    public ArrayList<ProfileInfoBean> baseInfoItemList;
    public FavouritePlan             favouritePlan;
    public List<PersonPhotoBean> photoList;
    public int annualCode;//封禁状态唯一code 封禁原因的判断
    public int selfVideoDescSwitch;


    public static class GotoUrl implements Serializable {
        public String medal;
    }

    public static class PersonVideo implements Serializable {
        public String top;
        public List<String> videoList;
    }

    /**
     * Declares no fields, so an instance carries no data beyond being present.
     */
    public static class CallInfo implements Serializable {
    }

    /**
     * Holds the card list together with its background and link; inProcess is a plain flag set
     * from the source data.
     */
    public static class MahjongEntranceCard implements Serializable {
        public boolean          inProcess;
        public List<MahjongCard> cardList;
        public String           cardBg;
        public String           cardGoto;
    }

    public static class MahjongCard implements Serializable {
        public String code;
        public String img;
        /**
         * count is kept as a string and must be parsed before any arithmetic.
         */
        public String count;
        public String desc;
    }
    public static class  ProfileInfoBean implements Serializable {

        public String itemName;
        public String itemPic;
        public String itemValue;
    }

    public static class FavouritePlan implements Serializable {
        public String gotoUrl;
        public String levelIcon;
        public String levelName;
    }

}
