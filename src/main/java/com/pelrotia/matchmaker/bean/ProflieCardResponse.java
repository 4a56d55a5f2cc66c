/*
 * Groups one user's data in public fields with no initializers, so any field left unset stays
 * null, false or 0. The fields cover flags, levels, profile text, gift counts, lover details,
 * medals and avatar-border data. Three nested holders add guardians, family membership and a
 * seller score.
 */
package com.pelrotia.matchmaker.bean;

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.activity.gift.NormalGiftBean;

import java.util.ArrayList;
import java.util.List;

public class ProflieCardResponse {
    public boolean followFlag;
    public boolean friendFlag;
    public boolean seatFlag;
    public boolean roomFlag;
    public int makerLv, isNewUser, guardStatus;
    public String name;
    public String iconUrl;
    public String declaration;
    public String manageStatus;
    public int makerFlag;
    public String age;
    public String sex;
    public String city;
    public String province;
    public int allGiftNums;
    public String vipFlag;
    public String avatar;
    public int realPersonStatus;
    public int realFlag;
    public ArrayList<NormalGiftBean> lightGiftInfos;
    public String height;//身高
    public int phoneFlag;
    public int angelType;
    public int angelLv;
    public int lightGiftNums;
    public int nameFlag;
    public List<GuardList> guardList;
    public FamilyInfo familyInfo;
    public UserTag userTag;
    public String loverUid;
    public String loverName;
    public String loverAvatar;
    public String secretKey;
    public String uid;
    public List<RoomMessageEvent.MedalsBean> medals;
    public SellerScoreVO sellerScoreVO;
    public String iconBorder;//头像边框
    public String iconBorderEtime;//头像边框失效时间

    /**
     * GuardList, FamilyInfo and SellerScoreVO are non-static inner classes, so each instance
     * belongs to an enclosing ProflieCardResponse and cannot be created without one.
     */
    public class GuardList {
        public String avatar;
        public String uid;
    }

    public class FamilyInfo {
        public String name;
        public String declaration;
        public String avatar;
        public String memberNum;
        public String familyId;
        public String familyLeaderType;//type  1族长，2副族长，3长老

        /**
         * Maps the leader code to a display title by comparing strings. "2" gives 副族长, and an
         * unlisted code such as "4" falls through to 成员. familyLeaderType must be non-null,
         * because a switch on a null String throws NullPointerException.
         */
        public String getTitle() {
            switch (this.familyLeaderType) {
                case "1":
                    return "族长";
                case "2":
                    return "副族长";
                case "3":
                    return "长老";
                default:
                    return "成员";
            }
        }
    }

    public class SellerScoreVO {

        public String sellerLevelUrl;
        public String gotoUrl;
    }

}
