/*
 * Plain data holder for a gift receiver's id, name and avatar strings. Each one is read and
 * written through its own getter and setter, and all start as null.
 */
package com.talvetra.baseroom.gift.bean;

public class GiftReceiver {
    private String id;
    private String name;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
