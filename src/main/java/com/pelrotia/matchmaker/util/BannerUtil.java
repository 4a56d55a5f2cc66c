package com.pelrotia.matchmaker.util;

public class BannerUtil {

    /** Rooms show their activity banner in the first (default) banner slot. */
    public static boolean useSecondBanner() {
        return false;
    }
}
