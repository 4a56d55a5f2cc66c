package com.pelrotia.matchmaker.bean;

/**
 * Feature switches held as ints. The comments below use 0 for off and 1 for on, except
 * isShowDistance, where 1 shows distance and 0 shows age.
 */
public class QueryLevel {
    public int reminderStatus;
    //主播魅力等级开关 0关 1开
    public int roomGiftWallStatus;
    //主播礼物墙开关 0关 1开
    public int sellerScoreStatus;
    //红娘积分开关 0关 1开
    public int userGiftWallStatus;
    //用户礼物墙开关 0关 1开
    public int charmStatus;
    //魅力等级功能开关 0关 1开
    public int wealthStatus;
    //财富等级功能开关 0关 1开

    public int ipAddressLocation;
    //ip属地功能开关 0关 1开

    public int relationStatus;
    //关系功能开关 0关 1开

    public int guardStatus;
    //守护功能开关 0关 1开

    public int isShowDistance;
    //是否展示距离（1 距离 0 年龄）

    public int popupVideoStatus;
    //1信息完善度弹窗切视频视频化 0关闭
}
