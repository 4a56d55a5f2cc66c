/*
 * Response holder grouping two nested records, moneyBox and loveHouse, each of which stays null
 * until assigned. Neither class has behavior. Amounts and rates are kept as display strings, while
 * counts and durations are longs.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class MoneyBoxInfo {

    public MoneyBox moneyBox;

    public LoveHouse loveHouse;

    public static class MoneyBox {
        public String levelPic;                                  //会员等级图标
        public String upLevelDes;                                //升级解答文案
        public String todayDrawCash;                             //今日可提现
        public String doubleGiftName;                          //双赠送礼物名称
        public List<String> guideTips;                  //引导文案
        /**
         * Defaults to false, so a missing value reads as not allowed to withdraw.
         */
        public boolean canDrawCash;                        //是否可以提现
        public String drawCash;                                  //最低提现金额
        public String curExtraIncomeRate;
        public long countDownTime;                        // 倒计时 ms 单位

    }

    public static class LoveHouse {
        public String uid;
        public String remoteUid;                            //房间建立方uid
        public String remoteSex;                            //房间建立方性别
        /**
         * loveMessageNum and loveCallTime carry no stated unit here, unlike countDownTime above.
         */
        public long loveMessageNum;
        public long loveDuration;                        //甜蜜天数
        public long loveCallTime;
        public String remoteUserAvatar;                     //小屋建立方头像
        public String remoteUserName;                        //小屋建立方昵称
        public String userName;                            //本人昵称
        public String userAvatar;                         //本人头像
    }
}
