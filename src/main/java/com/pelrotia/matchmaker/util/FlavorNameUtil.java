package com.pelrotia.matchmaker.util;

/**
 * Names and addresses that differ between the app's builds (flavours); this build is "xinpei".
 */
public class FlavorNameUtil {

    public static final String FLAVOR = BuildConfig.CHANNEL;

    private static final String DISPLAY_NAME = "Matchmaker";
    private static final String DIR_NAME = "matchmaker";
    private static final String CDN = "https://cdn.example/matchmaker/" + FLAVOR + "/";
    /** MD5 of the release signing certificate that {@code HiGameKit.checkAppSign} expects. */
    private static final String RELEASE_SIGN = "";

    /** The name users see, as in permission hints ("…「Matchmaker」开启…"). */
    public static String getDisplayName() {
        return DISPLAY_NAME;
    }

    /** The folder name of the app's files on storage. */
    public static String getAppName() {
        return DIR_NAME;
    }

    public static String getChannelTag() {
        return FLAVOR;
    }

    /** The channel used when the package carries no channel mark of its own. */
    public static String getDefaultChannel() {
        return FLAVOR;
    }

    /** The vest id the server and the H5 pages tell the builds apart by. */
    public static String getPlatformType() {
        return FLAVOR;
    }

    public static String getFlavorSign() {
        return RELEASE_SIGN;
    }

    public static String getIcpNumber() {
        return "";
    }

    public static String getLicenseUrl() {
        return CDN + "beauty/license.licbag";
    }

    public static String getInviteImageUrl() {
        return CDN + "share/invite_bg.png";
    }
}
