/*
 * Public-field record for one reward entry: user identity, income text, three long times and
 * liveTime, plus the int flags hasReward and taskStatus.
 */
package com.pelrotia.matchmaker.bean;

public class RewardItemData {
    public String uid;

    public String userName;

    public String userSex;

    public String avatarUrl;

    public String income;

    public long startTime;

    public long endTime;

    public long applyTime;

    public String liveTime;

    /**
     * * 0   未领取
     * * 1   已经领取
     */
    public int hasReward;

    /**
     * * -1 直播中
     * * 1  活动完成
     * * 0  未完成
     */
    public int taskStatus;
}
