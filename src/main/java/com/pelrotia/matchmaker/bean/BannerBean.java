/*
 * Serializable banner record: a picture URL, a target URL, an id and a title, exposed as public
 * fields with getters.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    public String pic_url;
    public String goto_url;
    public String id;
    public String title;

    public BannerBean() {
    }

    public BannerBean(String pic_url, String goto_url, String id) {
        // The three-argument form sets title to an empty string rather than null.
        this(pic_url, goto_url, id, "");
    }

    public BannerBean(String pic_url, String goto_url, String id, String title) {
        this.pic_url = pic_url;
        this.goto_url = goto_url;
        this.id = id;
        this.title = title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getGoto_url() {
        return goto_url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
