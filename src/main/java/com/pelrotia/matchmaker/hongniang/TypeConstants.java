/*
 * Declares only public static final int and String constants plus an empty public constructor, so
 * instances carry no state and every value is read through the class name. From CODE_102 to
 * CODE_144 each int code is followed by one partner value, and after that come lowercase page and
 * tab keys, then long runs of numeric strings and small ints. Every field is a compile-time
 * constant, so the compiler copies its value into each class that reads it, and a changed value
 * reaches those classes only after they are recompiled.
 */
package com.pelrotia.matchmaker.hongniang;

public class TypeConstants {

    /**
     * The int codes run from 102 to 131 without gaps and then jump to 140, so no code in this
     * class falls between 132 and 139.
     */
    public static final int CODE_102 = 102;
    /**
     * In this run each string is the code minus 91, negated: 102 sits beside "-11" and 111 beside
     * "-20". Names up to 105 end in _STRING and later ones do not, but all of them are String.
     */
    public static final String NEG_11_STRING = "-11";

    public static final int CODE_103 = 103;
    public static final String NEG_12_STRING = "-12";

    public static final int CODE_104 = 104;
    public static final String NEG_13_STRING = "-13";

    public static final int CODE_105 = 105;
    public static final String NEG_14_STRING = "-14";

    public static final int CODE_106 = 106;
    public static final String NEG_15 = "-15";

    public static final int CODE_107 = 107;
    public static final String NEG_16 = "-16";

    public static final int CODE_108 = 108;
    public static final String NEG_17 = "-17";

    public static final int CODE_109 = 109;
    public static final String NEG_18 = "-18";

    public static final int CODE_110 = 110;
    public static final String NEG_19 = "-19";

    public static final int CODE_111 = 111;
    public static final String NEG_20 = "-20";

    public static final int CODE_112 = 112;
    /**
     * From CODE_112 the partner values change from negative strings to "101" and "102", and from
     * CODE_114 they become plain ints, so check each field's declared type rather than assuming it
     * matches its neighbour's.
     */
    public static final String TYPE_101 = "101";

    public static final int CODE_113 = 113;
    public static final String TYPE_102 = "102";

    public static final int CODE_114 = 114;
    public static final int ONE_INT = 1;

    public static final int CODE_115 = 115;
    public static final int ELEVEN_INT = 11;

    public static final int CODE_116 = 116;
    public static final int TWELVE_INT = 12;

    public static final int CODE_117 = 117;
    public static final int THIRTEEN_INT = 13;

    public static final int CODE_118 = 118;
    public static final int FOURTEEN_INT = 14;

    /**
     * The int run skips 15: FOURTEEN_INT is followed by SIXTEEN_INT, and no int constant in this
     * class equals 15.
     */
    public static final int CODE_119 = 119;
    public static final int SIXTEEN_INT = 16;

    public static final int CODE_120 = 120;
    public static final int SEVENTEEN_INT = 17;

    public static final int CODE_121 = 121;
    public static final int EIGHTEEN_INT = 18;

    public static final int CODE_122 = 122;
    public static final int NINETEEN_INT = 19;

    public static final int CODE_123 = 123;
    public static final int TWENTY_INT = 20;

    public static final int CODE_124 = 124;
    public static final int TWENTY_ONE_INT = 21;

    public static final int CODE_125 = 125;
    public static final int TWENTY_TWO_INT = 22;

    public static final int CODE_126 = 126;
    public static final int TWENTY_THREE_INT = 23;

    public static final int CODE_127 = 127;
    public static final int TWENTY_FOUR_INT = 24;

    public static final int CODE_128 = 128;
    public static final int TWENTY_FIVE_INT = 25;

    public static final int CODE_129 = 129;
    public static final int TWENTY_SIX_INT = 26;

    public static final int CODE_130 = 130;
    public static final int TWENTY_SEVEN_INT = 27;

    public static final int CODE_131 = 131;
    public static final int TWENTY_EIGHT_INT = 28;

    public static final int CODE_140 = 140;
    /**
     * Java string equality is case-sensitive and compares content, so a key coming from outside
     * must match these literals exactly and be compared with equals, not ==.
     */
    public static final String FROM_LOOKS_SQUARE_KEY = "from_looks_square";

    public static final int CODE_141 = 141;
    public static final String FROM_FRIENDSQ_KEY = "from_firendsq";

    public static final int CODE_142 = 142;
    public static final String FROM_FRIENDLIST_KEY = "from_firendlist";

    public static final int CODE_143 = 143;
    public static final String MESSAGE_PAGE_KEY = "p_message";

    public static final int CODE_144 = 144;
    public static final String MESSAGE_LIKEME_PAGE_KEY = "p_message_likeme";
    /**
     * These keys have no paired int code. All carry a p_ prefix except GROUP_PROFILE_KEY,
     * ROOM_PROFILE_KEY, OWN_PAGE_KEY and OWN_PAGE_001_KEY, and "ownPage" and "ownpage001" also
     * differ in letter case.
     */
    public static final String INDEX_PAGE_KEY = "p_index";
    public static final String INDEX_CITY_PAGE_KEY = "p_index_city";
    public static final String INDEX_NEWREC_PAGE_KEY = "p_index_newrec";
    public static final String INDEX_NEW_NEARBY_PAGE_KEY = "p_index_new_nearby";
    public static final String INDEX_PROVINCE_PAGE_KEY = "p_index_province";
    public static final String INDEX_BEAUTY_PAGE_KEY = "p_index_beauty";
    public static final String INDEX_PROFILE_PAGE_KEY = "p_index_profile";
    public static final String MESSAGE_LIKE_PAGE_KEY = "p_message_like";
    public static final String GROUP_PROFILE_PAGE_KEY = "p_group_profile";
    public static final String GROUP_PROFILE_KEY = "group_profile";
    public static final String ROOM_PROFILE_KEY = "room_profile";
    public static final String SEEN_ME_PAGE_KEY = "p_seen_me";
    public static final String RECOMMEND_PAGE_KEY = "p_recommend";
    public static final String NEARBY_PAGE_KEY = "p_nearby";
    public static final String APPRENTICE_REWARDS_PAGE_KEY = "p_apprentice_rewards";
    public static final String OWN_PAGE_KEY = "ownPage";
    public static final String OWN_PAGE_001_KEY = "ownpage001";

    public static final String NEWS_REC_PAGE_KEY = "p_news_rec";
    public static final String NEWS_FRIEND_PAGE_KEY = "p_news_friend";
    public static final String PROFILE_NEWS_PAGE_KEY = "p_profile_news";
    public static final String ME_NEWS_PAGE_KEY = "p_me_news";
    public static final String MESSAGE_NEWS_PAGE_KEY = "p_message_news";

    /**
     * The five tab keys use camelCase with a Tab suffix, unlike the snake_case page keys above.
     */
    public static final String CHAT_TAB_KEY = "chatTab";
    public static final String MINE_TAB_KEY = "mineTab";
    public static final String DYNAMIC_TAB_KEY = "dynamicTab";
    public static final String HOME_TAB_KEY = "homeTab";
    public static final String ROOM_TAB_KEY = "roomTab";

    public static final String PUSH_KEY = "push";
    public static final String LIKEIS_001 = "likeis001";
    public static final String LIKEIS_002 = "likeis002";
    public static final String LIKEIS_003 = "likeis003";
    public static final String LIKEIS_004 = "likeis004";
    public static final String LIKEIS_005 = "likeis005";
    public static final String LIKEIS_006 = "likeis006";
    /**
     * LIKEIS_005_ALT holds the same text as LIKEIS_005, so equals treats them as one value, and a
     * string switch cannot list both as separate case labels.
     */
    public static final String LIKEIS_005_ALT = "likeis005";
    /**
     * From here many values repeat under different names. For example "-1" is in NEG_ONE_STRING
     * and NEG_ONE_STRING_LOWER, and "1" is in four String fields, so a value compared with equals
     * cannot reveal which field it came from.
     */
    public static final String NEG_ONE_STRING = "-1";
    public static final String ONE_STRING = "1";
    public static final String TWO_STRING = "2";
    public static final String THREE_STRING = "3";
    public static final String FOUR_STRING = "4";
    public static final String FIVE_STRING = "5";
    public static final String SIX_STRING = "6";
    public static final String SEVEN_STRING = "7";
    public static final String EIGHT_STRING = "8";
    public static final String NINE_STRING = "9";
    public static final String TEN_STRING = "10";
    public static final String ELEVEN_STRING = "11";
    public static final String TWELVE_STRING = "12";
    public static final String THIRTEEN_STRING = "13";
    public static final String FOURTEEN_STRING = "14";
    public static final String FIFTEEN_STRING = "15";
    public static final String SIXTEEN_STRING = "16";
    public static final String SEVENTEEN_STRING = "17";
    public static final String EIGHTEEN_STRING = "18";
    /**
     * These five-digit codes are Strings, not ints, so they never match an int such as 10001
     * unless it is converted first.
     */
    public static final String CODE_10001 = "10001";
    public static final String CODE_10002 = "10002";
    public static final String CODE_10003 = "10003";
    public static final String CODE_20001 = "20001";
    public static final String CODE_20002 = "20002";
    public static final String CODE_20003 = "20003";
    public static final String CODE_30001 = "30001";
    public static final String VIDEO_KEY = "video";
    public static final String VOICE_KEY = "voice";
    public static final String NEG_ONE_STRING_LOWER = "-1";
    public static final String ONE_STRING_LOWER = "1";
    public static final String TWO_STRING_LOWER = "2";
    public static final String THREE_STRING_LOWER = "3";
    public static final String FOUR_STRING_LOWER = "4";
    public static final String FIVE_STRING_LOWER = "5";
    public static final String SIX_STRING_LOWER = "6";
    public static final String SEVEN_STRING_LOWER = "7";
    public static final String EIGHT_STRING_LOWER = "8";
    public static final String ZERO_STRING = "0";
    public static final String TWO_STRING_TWO = "2";
    public static final String THREE_STRING_TWO = "3";
    public static final String FOUR_STRING_TWO = "4";
    public static final String ZERO_STRING_TWO = "0";
    public static final String ONE_STRING_TWO = "1";
    /**
     * ZERO_INT through SIX_INT are ints, while ZERO_STRING and ZERO_STRING_TWO above hold the
     * String "0", so the two kinds never compare equal without parsing or formatting.
     */
    public static final int ZERO_INT = 0;
    public static final int ONE_INT_TWO = 1;
    public static final int TWO_INT = 2;
    public static final int SIX_INT = 6;
    public static final String EMPTY_TAB_KEY = "";
    /**
     * CODE_29 to CODE_39 are plain ints equal to the number in their names, continuing numerically
     * after TWENTY_EIGHT_INT (28).
     */
    public static final int CODE_29 = 29;
    public static final int CODE_30 = 30;
    public static final int CODE_31 = 31;
    public static final int CODE_32 = 32;
    public static final int CODE_33 = 33;
    public static final int CODE_34 = 34;
    public static final int CODE_35 = 35;
    public static final int CODE_36 = 36;
    public static final int CODE_37 = 37;
    public static final int CODE_38 = 38;
    public static final int CODE_39 = 39;
    public static final int CODE_1000 = 1000;
    public static final String ONE_STRING_LOWER_TWO = "1";
    public static final String ELEVEN_STRING_TWO = "11";
    public static final String TWELVE_STRING_TWO = "12";
    public static final String ELEVEN_STRING_THREE = "11";
    public static final String TWO_STRING_THREE = "2";
    public static final String TWELVE_STRING_THREE = "12";
    public static final String THREE_STRING_THREE = "3";
    public static final String EIGHT_STRING_THREE = "8";
    public static final String SIX_STRING_THREE = "6";
    public static final String TWENTY_ONE_STRING = "21";
    public static final String TWENTY_TWO_STRING = "22";

    /**
     * The class has no instance fields, so an instance gives access to nothing beyond the static
     * constants.
     */
    public TypeConstants() {
    }
}
