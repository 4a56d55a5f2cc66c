/*
 * Holds a user's verification and account details as a mutable plain object whose fourteen private
 * fields are each read and written through a matching getter and setter, with no checks and no
 * derived values. Nothing here validates input, so any String or int the caller passes, including
 * null for the Strings, is stored as is.
 */
package com.pelrotia.matchmaker.bean;

public class RenzhengBean {
    private String aliName;
    private String aliOpenid;
    /**
     * The int status fields start at 0 until a setter runs, so a status that was never set reads
     * the same as an explicit 0.
     */
    private int aliStatus;
    private int realStatus;//视频认证 状态： 1已认证
    private String mobile;
    private int mobileStatus;
    /**
     * Kept as an int, so only whole numbers can be stored; a fractional amount cannot be held in
     * this field.
     */
    private int oldAccountBalance;
    private int realPersonStatus;
    private int signStatus;
    /**
     * videoSrc and videoStatus are separate fields; setting one never updates the other.
     */
    private String videoSrc;
    private int videoStatus;
    private String wxName;
    private int wxStatus;
    private String realName;

    public String getAliName() {
        return aliName;
    }

    public String getAliOpenid() {
        return aliOpenid;
    }

    public int getAliStatus() {
        return aliStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMobileStatus() {
        return mobileStatus;
    }

    public int getOldAccountBalance() {
        return oldAccountBalance;
    }

    public String getRealName() {
        return realName;
    }

    public int getRealPersonStatus() {
        return realPersonStatus;
    }

    public int getRealStatus() {
        return realStatus;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public String getVideoSrc() {
        return videoSrc;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public String getWxName() {
        return wxName;
    }

    public int getWxStatus() {
        return wxStatus;
    }

    public void setAliName(String aliName) {
        this.aliName = aliName;
    }

    public void setAliOpenid(String aliOpenid) {
        this.aliOpenid = aliOpenid;
    }

    public void setAliStatus(int aliStatus) {
        this.aliStatus = aliStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileStatus(int mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public void setOldAccountBalance(int oldAccountBalance) {
        this.oldAccountBalance = oldAccountBalance;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealPersonStatus(int realPersonStatus) {
        this.realPersonStatus = realPersonStatus;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setVideoSrc(String videoSrc) {
        this.videoSrc = videoSrc;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public void setWxStatus(int wxStatus) {
        this.wxStatus = wxStatus;
    }
}
