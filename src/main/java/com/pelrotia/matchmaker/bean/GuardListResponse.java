/*
 * Paged list of user entries with summary counts. Ext holds four int counters, each Infos is one
 * user row, and UserTag holds that row's display tags. remain, index and total sit beside the list
 * at top level.
 */
package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;

public class GuardListResponse {

    public Ext ext;
    public ArrayList<Infos> infos;

    /**
     * Ext is a non-static inner class, so code creating it with new needs an enclosing
     * GuardListResponse instance.
     */
    public class Ext {
        public int guestCount;
        public int femaleCount;
        public int vipCount;
        public int maleCount;
    }


    /**
     * Most values here are Strings, even numeric-looking ones such as age, cost and height, so
     * callers parse them before doing any arithmetic.
     */
    public static class Infos {
        public String uid;
        public String name;
        public String sex;
        public String age;
        public String cost;
        public String height;
        public String city;
        public String iconUrl;
        public String province;
        public String avatar;
        public String iconBorder;
        public String wealthLvIcon;
        public String onlineString;
        public UserTag userTag;
        public String declaration;
        public String realFlag;
        public String phoneFlag;
        public String fortuneFlag;
        public String callIcon;
        public int isHand;
        public boolean isInvite;
        public int makerLv;
        public int makerFlag;
    }

    public static class UserTag {
        public String age;
        public String height;
        public String area;
        public String distance;
        public String profession;
    }

    public  int remain;
    public  int index;
    public  int total;
}
