/*
 * Builds every page address with page(), which joins one fixed host path, the page name and a
 * query or fragment suffix. The addresses and texts are final and fixed at class load.
 * shareUrlTemplate and inviteWebUrlTemplate may be reassigned, and the volatile fields at the end
 * are read and written across threads without locking.
 */
package com.pelrotia.matchmaker.hongniang;

/**
 * The app's H5 page addresses, built-in default texts and a few values shared while a call or
 * room is running.
 */
public class AppConstants {

    public static final String WEB_HOST = "https://web.example";

    /**
     * Declared before the constants that call page(), so it already holds its value when they are
     * built.
     */
    private static final String FEP = WEB_HOST + "/fep/app/fep-mk/";

    /**
     * Example: page("task", "#/daily") gives FEP +
     * "matchmaker-task/index.html?_ui_mode=1&_no_full_screen=1#/daily". A suffix starting with &
     * adds query parameters, one starting with # adds a fragment, and an empty one leaves only the
     * two fixed parameters.
     */
    private static String page(String name, String query) {
        return FEP + "matchmaker-" + name + "/index.html?_ui_mode=1&_no_full_screen=1" + query;
    }

    public static final String USER_AGREEMENT_URL = page("agreement", "#/user");
    public static final String PRIVACY_URL = page("agreement", "#/privacy");
    /**
     * Builds the same string as PRIVACY_URL.
     */
    public static final String PRIVACY_AGREEMENT_URL = page("agreement", "#/privacy");
    public static final String PRIVACY_POLICY_URL = page("agreement", "#/privacyPolicy");
    public static final String PRIVACY_POLICY_SUMMARY_URL = page("agreement", "#/privacySummary");
    public static final String PERSON_PRIVATE_URL = page("agreement", "#/personalInfo");
    public static final String SDK_SAFETY_URL = page("agreement", "#/sdkList");
    public static final String RECHARGE_PROTOCOL_URL = page("agreement", "#/recharge");
    public static final String PAY_AGREEMENT_URL = page("agreement", "#/pay");
    public static final String FEEDBACK_URL = page("feedback", "");

    public static final String CHARM_LEVEL_URL = page("level", "#/charm");
    public static final String ANGEL_EXPLAIN_URL = page("angel", "#/explain");
    public static final String CREATE_ROOM_URL = page("room", "#/create");
    public static final String DAILY_TASK_URL = page("task", "#/daily");
    public static final String TASK_CENTER_URL = page("task", "#/center");
    public static final String TASK_ENTRY_URL = page("task", "#/entry");
    public static final String MISSION_PAGE_URL = page("task", "#/mission");
    public static final String EARN_HEART_URL = page("earn", "#/heart");
    public static final String EARN_LOVE_URL = page("earn", "#/love");
    public static final String FREE_EARN_LOVE_URL = page("earn", "#/freeLove");
    public static final String EARN_TIP_URL = page("earn", "#/tip");
    public static final String MAKE_HEART_URL = page("earn", "#/makeHeart");
    public static final String INCOME_PAGE_URL = page("income", "");
    public static final String PRICE_SETTING_URL = page("income", "#/priceSetting");
    public static final String INVITE_EARN_CASH_URL = page("invite", "#/cash");
    public static final String INVITE_FRIEND_URL = page("invite", "#/friend");
    /**
     * Here the query extras come before the fragment, so the result ends in
     * "&_no_full_screen=1&shareCode=placeholder&channel=wx#/room"; INVITE_QUAN_URL differs only in
     * channel=quan.
     */
    public static final String INVITE_WX_URL = page("invite", "&shareCode=placeholder&channel=wx#/room");
    public static final String INVITE_QUAN_URL = page("invite", "&shareCode=placeholder&channel=quan#/room");
    public static final String SELF_DOM_URL = page("profile", "#/dom");
    /**
     * The literal remoteUidsss stays in the address as built; USER_GUARDER carries the same token
     * but ends in #/guarder.
     */
    public static final String GUARD_PAGE_URL = page("guard", "&remoteUid=remoteUidsss#/guard");
    public static final String USER_GUARDER = page("guard", "&remoteUid=remoteUidsss#/guarder");
    public static final String MATCH_MAKER_EARNING_URL = page("maker", "#/earning");
    public static final String MATCH_MAKER_APPLY_URL = page("maker", "#/apply");
    public static final String MATCH_MAKER_UPGRADE_URL = page("maker", "#/upgrade");
    public static final String MASTER_RULE = page("master", "#/rule");
    public static final String INTIMACY_H5_URL = page("intimacy", "");
    /**
     * Equal to INTIMACY_H5_URL, since both pass an empty suffix.
     */
    public static final String INTIMACY_PAGE_URL = page("intimacy", "");
    public static final String FAMILY_WEB_BASE_URL = page("family", "");
    public static final String FAMILY_RANK_URL = page("family", "#/rank");
    /**
     * Ends in an empty familyId= parameter with no fragment after it, so text appended to the
     * string becomes the id value.
     */
    public static final String FAMILY_BENEFIT_URL = page("family", "&familyId=");
    public static final String FAMILY_INVITE_URL = page("family", "#/invite");
    public static final String FAMILY_TASK_RULE_URL = page("family", "#/taskRule");
    /** heart ratio, member count, family id. */
    public static final String FAMILY_SEND_RED_PAPER = page("family", "&heartRatio=%s&count=%s&familyId=%s#/redPaper");
    /** room id, room mode; wheel=1 is replaced by the caller. */
    public static final String LIGHT = page("light", "&roomId=%s&mode=%s&wheel=1");
    /** target uid, source, seat. */
    public static final String TAKE_USER_TO_LOVE_ROOM = page("loveRoom", "&uid=%s&source=%s&seat=%s");

    /**
     * Neither final nor volatile: any code may reassign it, and other threads get no visibility
     * guarantee for the change.
     */
    public static String shareUrlTemplate = "pages/room/index?shareCode=placeholder";
    public static String inviteWebUrlTemplate = page("invite", "&shareCode=placeholder#/share");

    public static final String MESSAGE_TEXT = "这是一条测试消息";
    public static final String CHAT_NOTICE_TEXT = "请文明聊天，谨防诈骗，不要轻易透露个人信息或向对方转账";
    public static final String WELCOME_TEXT = "你好，很高兴认识你～";
    public static final String RECHARGE_TIP_TEXT = "余额不足，充值后可继续聊天";
    /** the remaining free chat count. */
    public static final String CHAT_GREETING_TEMPLATE = "你们已经开始聊天啦，今日还可免费聊%s条";

    /**
     * A JSON array of four greeting strings, kept as text for a parser to read.
     */
    public static final String DEFAULT_SAYHI_KEYWORDS =
            "[\"你好\",\"嗨，在吗？\",\"很高兴认识你\",\"可以交个朋友吗？\"]";

    /**
     * A JSON array of three objects, each with a string id, a title and a text.
     */
    public static final String SAY_VOICE_INTRODUCE = "["
            + "{\"id\":\"1\",\"title\":\"自我介绍\",\"text\":\"大家好，我是一个热爱生活的人，平时喜欢看书和旅行，希望在这里遇到有趣的你。\"},"
            + "{\"id\":\"2\",\"title\":\"兴趣爱好\",\"text\":\"我喜欢音乐和电影，周末常和朋友去爬山，你平时喜欢做什么呢？\"},"
            + "{\"id\":\"3\",\"title\":\"理想的另一半\",\"text\":\"希望找到一个真诚、善良、懂得相互体谅的人，一起分享生活中的点点滴滴。\"}"
            + "]";

    /**
     * A JSON object whose home_area_map array lists 34 regions, each with a numeric id from 1 to
     * 34 and a name.
     */
    public static final String DEFAULT_HOME_AREA_JSON = "{\"home_area_map\":["
            + "{\"id\":1,\"name\":\"北京\"},{\"id\":2,\"name\":\"天津\"},{\"id\":3,\"name\":\"河北\"},"
            + "{\"id\":4,\"name\":\"山西\"},{\"id\":5,\"name\":\"内蒙古\"},{\"id\":6,\"name\":\"辽宁\"},"
            + "{\"id\":7,\"name\":\"吉林\"},{\"id\":8,\"name\":\"黑龙江\"},{\"id\":9,\"name\":\"上海\"},"
            + "{\"id\":10,\"name\":\"江苏\"},{\"id\":11,\"name\":\"浙江\"},{\"id\":12,\"name\":\"安徽\"},"
            + "{\"id\":13,\"name\":\"福建\"},{\"id\":14,\"name\":\"江西\"},{\"id\":15,\"name\":\"山东\"},"
            + "{\"id\":16,\"name\":\"河南\"},{\"id\":17,\"name\":\"湖北\"},{\"id\":18,\"name\":\"湖南\"},"
            + "{\"id\":19,\"name\":\"广东\"},{\"id\":20,\"name\":\"广西\"},{\"id\":21,\"name\":\"海南\"},"
            + "{\"id\":22,\"name\":\"重庆\"},{\"id\":23,\"name\":\"四川\"},{\"id\":24,\"name\":\"贵州\"},"
            + "{\"id\":25,\"name\":\"云南\"},{\"id\":26,\"name\":\"西藏\"},{\"id\":27,\"name\":\"陕西\"},"
            + "{\"id\":28,\"name\":\"甘肃\"},{\"id\":29,\"name\":\"青海\"},{\"id\":30,\"name\":\"宁夏\"},"
            + "{\"id\":31,\"name\":\"新疆\"},{\"id\":32,\"name\":\"香港\"},{\"id\":33,\"name\":\"澳门\"},"
            + "{\"id\":34,\"name\":\"台湾\"}]}";

    /**
     * Points at the same string as DEFAULT_HOME_AREA_JSON rather than holding its own default.
     */
    public static final String SHORT_CUT_DEFAULT = DEFAULT_HOME_AREA_JSON;

    /**
     * volatile makes each write visible to other threads, but a read followed by a write is not
     * atomic. The trace ids start as empty strings, not null.
     */
    public static volatile String callTraceId = "";
    public static volatile String videoCallTraceId = "";
    public static volatile String currentCallTraceId = "";
    public static volatile String token = "";
    public static volatile String matchReason = "";
    public static volatile String VOICE_MATCH_REASON = "";
    public static volatile boolean isSceneRoom = false;
    public static volatile boolean inVoiceRoom = false;
}
