/*
 * Holds app identity fields and keys, and isHaveInitConfig tests whether four of them are filled
 * in.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import android.text.TextUtils;

public class HiGameConfig {
    public String momoAppIcon;
    public String momoAppName;
    public String WEIBO_APP_KEY;
    public String WEIBO_REDIRECT_URL;
    public String wechatAppid;
    public String QQ_APPID;
    public int isInner = 0;


    /**
     * Returns true only when WEIBO_APP_KEY, momoAppIcon, wechatAppid and QQ_APPID are all non-null
     * and non-empty; momoAppName, WEIBO_REDIRECT_URL and isInner are not checked.
     */
    public boolean isHaveInitConfig() {
        if (TextUtils.isEmpty(WEIBO_APP_KEY))
            return false;
        else if (TextUtils.isEmpty(momoAppIcon))
            return false;
        else if (TextUtils.isEmpty(wechatAppid))
            return false;
        else if (TextUtils.isEmpty(QQ_APPID))
            return false;
        else
            return true;
    }
}
