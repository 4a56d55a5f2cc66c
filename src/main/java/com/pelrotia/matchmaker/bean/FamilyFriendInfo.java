/*
 * Family record with id, name, icon, level image, int guestOpen and labels, plus one nested
 * FriendInfo of four strings.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class FamilyFriendInfo {
    public String familyId;
    public String name;
    public String icon;
    public String familyLvImage;
    public int guestOpen;
    public List<String> labels;
    public FriendInfo friendInfo;

    public static class FriendInfo {
        public String uid;
        public String username;
        public String avatar;
        public String intimacyLvUrl;
    }
}
