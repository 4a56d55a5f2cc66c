/*
 * Holds room and owner details: the owner's sex, avatar and nickname, follow, owner and friend
 * flags, online count, heat value, seat time and service type. Every field except followFlag is
 * private and sits behind a plain getter and setter. followFlag is public and has no accessor, so
 * it is read and written directly.
 */
package com.pelrotia.matchmaker.bean;

public class EmptyRoomBean {

    public boolean followFlag;


    /**
     *  房主性别
     */
    private String ownerSex;
    /**
     *  房主头像
     */
    private String ownerAvatar;

    private boolean ownerFlag;


    /**
     *  好友标识
     */
    private boolean friendFlag;


    private int onlineNum;


    private int heatValue;

    private int masterSeatTime;
    /**
     *  房主昵称
     */
    private String owner;
    /**
     *  服务类型
     */
    private int serverType;

    /**
     * Sex is kept as a String here, unlike the int userSex in DynamicResponse.Infos, so the two
     * cannot be compared without conversion.
     */
    public String getOwnerSex() {
        return ownerSex;
    }

    public void setOwnerSex(String ownerSex) {
        this.ownerSex = ownerSex;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public void setOwnerAvatar(String ownerAvatar) {
        this.ownerAvatar = ownerAvatar;
    }

    public boolean isOwnerFlag() {
        return ownerFlag;
    }

    public void setOwnerFlag(boolean ownerFlag) {
        this.ownerFlag = ownerFlag;
    }

    public boolean isFriendFlag() {
        return friendFlag;
    }

    public void setFriendFlag(boolean friendFlag) {
        this.friendFlag = friendFlag;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getHeatValue() {
        return heatValue;
    }

    public void setHeatValue(int heatValue) {
        this.heatValue = heatValue;
    }

    public int getMasterSeatTime() {
        return masterSeatTime;
    }

    public void setMasterSeatTime(int masterSeatTime) {
        this.masterSeatTime = masterSeatTime;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }
}
