package com.pelrotia.matchmaker.util;

/**
 * The angel (guard) entry animation of a room: its SVGA by angel level and the avatar it shows.
 */
public class AngelHelper {

    static final String EFFECT_BASE = "https://cdn.example/matchmaker/angel/";
    static final int MAX_LEVEL = 10;

    /** The entry effect for the level, levels below 1 use level 1, above the top the top one. */
    public static String getAngelEffectUrl(int angelLv) {
        int level = Math.max(1, Math.min(MAX_LEVEL, angelLv));
        return EFFECT_BASE + "angel_enter_lv" + level + ".svga";
    }

    /** The framed avatar when the user has one, else the plain avatar. */
    public static String getAvatarUrl(String iconBorder, String iconUrl) {
        return StringUtils2.isNotEmpty(iconBorder) ? iconBorder : iconUrl;
    }
}
