/*
 * Mutable holder for one chat entry with four String fields, type, id, content and time, each with
 * a plain getter and setter and no conversion; time stays a String, so any ordering or parsing is
 * left to the caller.
 */
package com.pelrotia.matchmaker.bean;

public class ReportChatBean {

    /**
     * type : text    text 、image
     * id :
     * content :
     * time :
     */

    private String type;
    private String id;
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
