package com.pelrotia.matchmaker.util;

import com.pelrotia.matchmaker.hongniang.AppConstants;

/**
 * App facts shown to users and handed to the carrier one-key sign-in page.
 */
public class AppInfoUtil {

    public static String getAppName() {
        return FlavorNameUtil.getDisplayName();
    }

    public static String getVestId() {
        return FlavorNameUtil.getPlatformType();
    }

    public static String getAgreementName() {
        return "《用户协议》";
    }

    public static String getAgreementUrl() {
        return AppConstants.USER_AGREEMENT_URL;
    }

    public static String getPrivacyName() {
        return "《隐私政策》";
    }

    public static String getPrivacyUrl() {
        return AppConstants.PRIVACY_URL;
    }

    /** The carrier sign-in service's address and key: none in this build. */
    public static String getServiceUrl() {
        return "";
    }

    public static String getServiceToken() {
        return "";
    }
}
