/*
 * Serializable bag of settings, mostly int switches and timing values, plus an upgrade block and a
 * few nested config objects. It has no logic, so callers read every field directly. The nested
 * classes updateTip, Upgrade and RttBean are inner, non-static classes. An instance of one of them
 * can only be created from an enclosing UpDataVersionResponse, and serializing it also serializes
 * that enclosing response. ChangeRole is static and has no such tie.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.List;

public class UpDataVersionResponse implements Serializable {

    public String videoGuidePopUpIntervalTime;
    public String noOperatePopTime;
    public String intervalPopTime;
    /**
     * videoPopFirstTime is the only timing value typed as int; the other timing fields are strings
     * and must be parsed by whoever reads them.
     */
    public int    videoPopFirstTime;
    public String videoGuidePopUpOpenAppTime;

    /**
     * Text and links for an update prompt, with a low and a high download URL and an is_force
     * flag.
     */
    public class updateTip implements Serializable {
        public String title;
        public String text;
        public String download_url;
        public String download_url_high;
        public String detail_url;
        public String latest_vid;
        public boolean is_force;
    }

    /**
     * Wraps whether an update exists together with its prompt details; update_tip may be read only
     * when is_update says there is one.
     */
    public class Upgrade implements Serializable {
        public boolean is_update;
        public updateTip update_tip;
    }

    public String config_file;
    public Upgrade upgrade;
    public int     notify_switch;
    public int     log_switch;
    public int     super_room_switch;//超级房开关  0 为关闭,1为开启
    public boolean needShowLoveTask;
    public int     antiAddiction;//防沉迷开关

    public String androidOuterVersion;
    public String androidInnerVersion;


    public int replyNumGuide;
    public int showRobotGuide;

    public int versionDisplay;// 0 普通视频，1语音视频

    public int               imFeeSwitch;//设置IM-SDK的消息回执开关
    public int               final_gee_switch;//极验老sdk第二次验证的开关
    public int               new_gee_switch;//极验新sdk验证开关
    public String            androidDownloadUrl;//下载安装包地址
    public int               huaweiFamilySwitch;//桃花岛保活开关
    public String            firstNoDivideSwitch;//是否匹配是否收取费用
    public int               balanceNotEnough;//是否隐藏首页充值推广
    public RttBean           rttUriConfig;//敏感词汇
    public String            certify_video;//判爱情视频
    public int               shareSwitch;//分享新人上传头像开关

    public int               showNews;
    public ChangeRole        changeRole;//转女士消息
    public int               chatExtRewardSwitch;


    public static class ChangeRole implements Serializable {
        public String changeRoleIcon;
        public String gotoUrl;
    }

    public String guildId;
    public String h5PayGoto;

    public int showVideoDescGuide;
    public int showChatExtRewardSwitch;


    public String predestinedCallingTimeReward;
    public String predestinedCallingTimeText;
    public String predestinedCallTimesReward;
    public String predestinedCallTimesText;

    public boolean ad_trace_up;
    public String parentTraceId;


    public ClientLogSwitchBean clientLogSwitch;

    /**
     * Keeps only the two lists from the sample below; the sample's uriOrActions key has no
     * matching field here.
     */
    public class RttBean implements Serializable {
        /**
         * uriOrActions : 1
         * uriList : ["momoMatch://momo.day-version-change","momoMatch://momo.minor/open/memberdetail"]
         * actionList : ["android.intent.action.TIME_TICK"]
         */

        public List<String> uriList;
        public List<String> actionList;
    }
}
