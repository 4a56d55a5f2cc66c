/*
 * Mutable holder for a chat user's avatar, uid and user_name Strings; the accessors keep the
 * underscore, as getUser_name and setUser_name, and store values unchanged.
 */
package com.pelrotia.matchmaker.bean;

public class ReportChatUserBean {
    private String avatar;
    private String uid;
    private String user_name;

    public String getAvatar() {
        return avatar;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
