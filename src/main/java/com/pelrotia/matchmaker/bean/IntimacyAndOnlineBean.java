/*
 * Serializable bundle of online time, medals, user tags, room and first-chat guide data.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if the Medal and UserTag instances it holds are
 * serializable too.
 */
public class IntimacyAndOnlineBean implements Serializable {
    public String onlineTime;
    public List<Medal> medals;
    public UserTag userTags;
    public String roomid;
    public String selfVideoUrl;
    public String remark;
    public String sessionId;
    public String roomMode;  //0没在语音直播间里,1在普通直播间,2在副嘉宾位上。
    public String intimacyIcon; //亲密度图标
    public String iconUrl; //第一次聊天引导用户头像
    public String iconBorder; //第一次聊天引导用户头像框
    public String newUserGuideBackImg; //第一次聊天引导背景图
    public long newUserGuideEndTime; //引导本期结束时间
    public int contactReward; //引导成功奖励钻石
    public int isNewUser; //是否是当前刚注册的新用户
}
