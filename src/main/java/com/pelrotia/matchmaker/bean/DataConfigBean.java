/*
 * Groups configuration values into one object with public fields and no accessors. It holds a
 * Setting with its list of SecurityProtocol entries (each a name plus a gotoUrl), a ConfBean of
 * string settings, two text lists and a notice string. Nothing is validated or defaulted, so any
 * field can be null and readers must check before use.
 */
package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;
import java.util.List;

/*
 * 配置文件
 **/
public class DataConfigBean {

    public Setting setting;
    public ConfBean conf;
    public List<String> intimacyGuideText;
    public List<String> inviteMeetText;
    /*
    男性单对单聊天提醒文案
     */
    public String newMaleChatNoticeText;

    /**
     * Has only the two-argument constructor, so every instance is created with its key and type
     * supplied and no default constructor exists.
     */
    public static class TabBean {
        public TabBean(String key, String type) {
            this.key = key;
            this.type = type;
        }

        public String key;
        public String type;
    }

    public static class Setting {
        /**
         * Declared as the concrete ArrayList type rather than List, so whatever assigns it must
         * supply an ArrayList.
         */
        public ArrayList<SecurityProtocol> securityProtocol;
    }

    public static class SecurityProtocol {
        public String name;
        public String gotoUrl;
    }

    /**
     * Every setting is held as a String, including switches, prices, rewards and levels. Readers
     * must parse numbers or flags themselves and handle null or malformed text.
     */
    public static class ConfBean {
        public String maleFakeTip;
        public String femaleFakeTip;
        public String refuseCallNotice;
        public String fakeTip;
        public String fakeTipGoto;
        public String isByteBeautyOpen;//美颜开关
        public String byteBeautyAndroidResourceUrl;//美颜资源包路径
        public String byteBeautyLicUrl;//美颜资源文件路径
        public String deviceSDKSwitchClose;//美颜关闭机型
        public String byteBeautyLicUrlXinPei;//新佩美颜资源包
        public String byteBeautyLicUrlXinTian;//新天美颜资源包
        public String byteBeautyLicUrlYiLian;//亦恋美颜资源包

        public String maleUpAvatar;
        public String femaleUpAvatar;

        public String filterChannels;
        public String medals;
        public String makeFriendTab;

        public String voicePay;
        public String changeWxReward;
        public String changeWxPrice;
        public String inviteFollowReward;//邀请关注奖励
        public String inviteFollowPrice;//互动点数
        public String femaleVoiceReward;//女生接听电话送多少点
        public String realPersonVoiceIncome;
        public String voiceIncome;//女生通话时长的点数单价
        public String newUserGuideTxt;
        public String newUserGuideUrl;
        public String newUserGuideHighLightTxt;
        public String newUserGuideHighLightColor;
        public String femaleUpgradeReward;
        public String femaleWelcomeChatReward;
        public String femaleWelcomeChatRound;//女生欢迎打招呼多少轮
        public String matchCallExtrMoney1;//匹配付费
        public String room_monitor_log;

        public String maleLocationRemindText;
        public String femaleLocationRemindText;
        public String defaultFemaleQuickMsg;
        public String defaultMaleQuickMsg;
        /**
         * Stored as text even though it is a price, so it must be converted to a number before any
         * arithmetic.
         */
        public String voiceMatchPriceFemale;//女方语音匹配价格单位分
        public String voiceMatchPriceMale;//男方语音匹配价格单位分

        public String createFamilyMaleLv;//创建公会-男
        public String createFamilyFemaleLv;//创建公会-女

        public String facialRecognitionCallTimeSetting;

        public String replyDayLimit;//被回复
        public String noReplyDayLimit;//没有被回复

        public String downloadChangeType;

        public String bdLocation;

    }
}
