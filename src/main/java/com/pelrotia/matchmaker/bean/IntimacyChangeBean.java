/*
 * Intimacy change for one remote uid: amount, level and icon.
 */
package com.pelrotia.matchmaker.bean;

/**
 * remoteUid, num and lv are reached only through getters and setters, while intimacyLvIcon is a
 * public field.
 */
public class IntimacyChangeBean {
    private String remoteUid;
    private int num;
    private int lv;
    //亲密度图标
    public String intimacyLvIcon;

    public int getLv() {
        return lv;
    }

    public int getNum() {
        return num;
    }

    public String getRemoteUid() {
        return remoteUid;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRemoteUid(String remoteUid) {
        this.remoteUid = remoteUid;
    }
}
