/*
 * Holds a list of paid-message reward records. Each record carries an id, a first-message reward
 * with its guide time and deadline, a base income, and short- and long-stage reply rewards with
 * their durations in seconds and their expiry times.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PayMessageListBean {

    public ArrayList<PayMessageBean> msgExtReward;

    public static class PayMessageBean implements Serializable {

        public String msgId;

        public int fristGuideTime;    // 触发首条消息奖励的引导时间 秒
        public double fristPayMessageReward;// 首条消息奖励
        public long fristPayMessageEndTime;// 首条消息奖励的截止时间
        public double baseIncome;    // 基础收益
        public int shortStageTime;  // 设置短状态的时间（秒）
        public double oneMinReward;    // 短状态内回复消息奖励
        public long oneMinExpMill;     // 短状态的截止时间
        public int longStageTime;       // 设置长状态的时间（秒）
        public double oneHourReward;   // 长状态内回复消息奖励
        public long oneHourExpMill;   // 长状态的截止时间
        public boolean isFristPayMessage = false;    // 是否是首条付费消息
    }
}
