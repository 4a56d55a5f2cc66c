/*
 * Holds only String constants: a broadcast action with the extra key for its JSON payload, a
 * global event key with two event names, and two more action names.
 */
package com.pelrotia.matchmaker.hongniang;

/**
 * 各个微信 Action
 */
public class WXConstants {
    public static final String ACTION_BROADCAST = "wx_action_broadcast";
    public static final String EXTRA_JSON_KEY = "KEY_JSON_STRING";

    public static final String GLOBAL_EVENT_KEY = "key_global_event";
    public static final String RELATION_CHANGED = "relationChanged";
    public static final String PROFILE_CHANGED = "profileChanged";

    public static final String PAY_RESULT_ACTION = "HiGamePayResult";
    public static final String BIND_ALIPAY_ACTION = "HiGameBindAlipay";

}
