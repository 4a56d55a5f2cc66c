package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;

/**
 * 新人任务
 */
public class NewTaskRe {

    public int type;
    public String fillProfileCanGet;
    public String fillApproveCanGet;
    public String todayCanGet;
    public String registerReward;
    public String sex;
    public ArrayList<TaskItem> infos;

    public static class TaskItem {

        public String title;
        public String desc;
        public String buttonTxt;
        public int status;
        public String gotoUrl;
        public int id;
        public String unitShow;
        /**
         * This type is a string task code, unlike the outer int type.
         */
        public String type;
        /**
         * reward is a double while the outer CanGet totals are strings.
         */
        public double reward;

        //status: 0表示未完成, 1表示已完成
        /**
         *
         type 	          任务类型
         FIL_MONEY_PROFILE 完善资料
         FIL_MONEY_ACT 	  活动
         REGISTER_MONEY    注册
         DAILY_MONEY 	  每日签到
         INTEGRAL 		  积分
         MONEY			  现金收益
         */
    }
}
