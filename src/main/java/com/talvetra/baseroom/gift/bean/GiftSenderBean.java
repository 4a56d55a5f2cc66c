/*
 * Plain data holder for a gift sender's momoid, name and avatar strings. Setters store values as
 * given with no checks, and unset fields stay null.
 */
package com.talvetra.baseroom.gift.bean;

public class GiftSenderBean {
    private String momoid;
    private String name;
    private String avatar;

    public String getMomoid() {
        return momoid;
    }

    public void setMomoid(String momoid) {
        this.momoid = momoid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
