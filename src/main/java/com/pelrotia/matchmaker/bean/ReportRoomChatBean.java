/*
 * Mutable holder for one room message with uid, message, type and time, all Strings exposed
 * through plain getters and setters.
 */
package com.pelrotia.matchmaker.bean;

public class ReportRoomChatBean {

    /**
     * uid :
     * message :
     * type : text         hongniang_super
     * time :
     */

    private String uid;
    private String message;
    private String type;
    /**
     * time is kept as text and never parsed here, so a caller that needs ordering or arithmetic
     * must convert it first.
     */
    private String time;

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
