/*
 * Plain record of four strings (uid, user name, avatar and time), each with a getter and no
 * setter; fields are assigned directly.
 */
package com.pelrotia.matchmaker.bean;

public class BlackDataInfo {
    public String uid;
    public String userName;
    public String avatar;
    public String time;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }
}
