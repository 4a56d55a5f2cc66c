/*
 * Share payload holding a picture, text, title, url and web_source, with optional per-channel
 * overrides in configs, a callback string and a list of app names. Every field is private and is
 * reached only through a plain getter and setter that perform no checks and make no copies.
 * ConfigsBean nests one bean for the weixin channel and one for weixin_friend. Each nested bean
 * repeats the picture, text, title and url fields, so a channel can carry its own values next to
 * the top-level ones.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分享
 */
public class ShareBean implements Serializable {

    private String pic;
    private String text;
    private String title;
    private String url;
    private String web_source;
    /**
     * Null unless set; the two channel beans inside it are independent, and either may be absent.
     */
    private ConfigsBean configs;
    private String callback;
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getApps.
     */
    private List<String> apps;

    public String getPic() {
        return pic;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getWeb_source() {
        return web_source;
    }

    public ConfigsBean getConfigs() {
        return configs;
    }

    public String getCallback() {
        return callback;
    }

    /**
     * Returns the stored list itself, not a copy, so callers can mutate this bean's content
     * through it.
     */
    public List<String> getApps() {
        return apps;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeb_source(String web_source) {
        this.web_source = web_source;
    }

    public void setConfigs(ConfigsBean configs) {
        this.configs = configs;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    /**
     * Stores the reference as given, including null.
     */
    public void setApps(List<String> apps) {
        this.apps = apps;
    }

    /**
     * Groups the per-channel share settings. Unlike ShareBean, it does not implement Serializable.
     */
    public static class ConfigsBean {

        private WeixinBean weixin;
        private WeixinFriendBean weixin_friend;

        public WeixinBean getWeixin() {
            return weixin;
        }

        public WeixinFriendBean getWeixin_friend() {
            return weixin_friend;
        }

        public void setWeixin(WeixinBean weixin) {
            this.weixin = weixin;
        }

        public void setWeixin_friend(WeixinFriendBean weixin_friend) {
            this.weixin_friend = weixin_friend;
        }

        /**
         * Settings for the weixin channel. It adds share_type, which WeixinFriendBean lacks.
         */
        public static class WeixinBean {

            private String pic;
            private String text;
            private String title;
            /**
             * Free-form string; no values are checked or defined in this class.
             */
            private String share_type;
            private String url;

            public String getPic() {
                return pic;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getShare_type() {
                return share_type;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setShare_type(String share_type) {
                this.share_type = share_type;
            }
        }

        /**
         * Settings for the weixin_friend channel. It has the same four fields as WeixinBean but no
         * share_type.
         */
        public static class WeixinFriendBean {

            private String pic;
            private String text;
            private String title;
            private String url;

            public String getPic() {
                return pic;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
