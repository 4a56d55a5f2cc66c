/*
 * Holds string constants used as log tags, grouped into top-level match-maker tags and two nested
 * holders for general and monitoring tags; nothing here is computed.
 */
package com.pelrotia.matchmaker;

public class LogTag {

    public static final String MATCH_MAKER = "match_maker";
    public static final String MATCH_MAKER_IM = "match_maker_im";
    public static final String MATCH_MAKER_RECEIVER = "match_maker_receiver";
    public static final String MATCH_MAKER_LOBBY = "match_maker_lobby";
    public static final String MATCH_MAKER_IM_GROUP = "match_maker_im_group";
    public static final String MATCH_MAKER_COROUTINE = "match_maker_coroutine";

    /**
     * Camel-case name, which MomoApplicationEvent also passes as a literal tag when logging a
     * failed listener removal.
     */
    public static final String MATCH_MAKER_NAME = "matchMaker";

    // 通用的log tag
    public static class MK {

        public static final String ACTIVITY_TAG = "MKActivity";
        public static final String UTILS_TAG = "MkUtils";
    }

    // monitor 通用的log tag
    public static class Monitor {

        public static final String ACTIVITY_LIFECYCLE_TAG = "ActivityLifecycle";
        public static final String STEP_CHAIN_TAG = "StepChain";
    }
}
