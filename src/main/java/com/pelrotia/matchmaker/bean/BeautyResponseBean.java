/*
 * Serializable response holding two nested groups of strings, AgoraLog and BeautyEffect, each
 * reachable by public field or getter; any of them stays null unless set.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class BeautyResponseBean implements Serializable {
    public AgoraLog agoraLog;
    public BeautyEffect beautyEffect;

    public AgoraLog getAgoraLog() {
        return agoraLog;
    }

    public BeautyEffect getBeautyEffect() {
        return beautyEffect;
    }

    /**
     * Four string settings: app key, app secret, user id and an internal version string.
     */
    public static class AgoraLog implements Serializable {
        public String appKey;
        public String appSecret;
        public String uid;
        public String innerVersion;

        public String getAppKey() {
            return appKey;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getUid() {
            return uid;
        }

        public String getInnerVersion() {
            return innerVersion;
        }
    }

    /**
     * Two strings, one for beauty settings and one for a filter.
     */
    public static class BeautyEffect implements Serializable {
        public String beautyString;
        public String filterString;

        public String getBeautyString() {
            return beautyString;
        }

        public String getFilterString() {
            return filterString;
        }
    }
}
