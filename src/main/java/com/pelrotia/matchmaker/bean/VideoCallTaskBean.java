/*
 * Holds a list of task strings, an image and a link, exposed only through getters.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class VideoCallTaskBean {
    private List<String> challengeTasks;
    private String img;
    private String gotoUrl;

    public List<String> getChallengeTasks() {
        return challengeTasks;
    }

    public String getImg() {
        return img;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }
}
