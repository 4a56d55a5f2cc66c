/*
 * Holds an owner and a group member as untyped objects, a list of profiles, and a list of users
 * that each carry a uid and an int status. All of these are read and written through getters and
 * setters.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.util.List;

public class SpamBean {

    /**
     * Typed as Object, so any value can be stored, and callers must cast it to use it.
     */
    private Object owner;
    private Object groupMember;
    private List<ProfilesBean> profiles;
    private List<UsersBean> spamUsers;

    public Object getGroupMember() {
        return groupMember;
    }

    public Object getOwner() {
        return owner;
    }

    public List<ProfilesBean> getProfiles() {
        return profiles;
    }

    public List<UsersBean> getSpamUsers() {
        return spamUsers;
    }

    public void setGroupMember(Object groupMember) {
        this.groupMember = groupMember;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public void setProfiles(List<ProfilesBean> profiles) {
        this.profiles = profiles;
    }

    public void setSpamUsers(List<UsersBean> spamUsers) {
        this.spamUsers = spamUsers;
    }

    @Override
    public String toString() {
        return "SpamBean{" +
                "owner=" + owner +
                ", groupMember=" + groupMember +
                ", spamUsers=" + spamUsers +
                '}';
    }

    public static class UsersBean {

        private String uid;
        private int status;

        public int getStatus() {
            return status;
        }

        public String getUid() {
            return uid;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Unlike UsersBean, this class exposes its fields directly with no accessors. height and
     * status are ints and stay 0 when unset.
     */
    public static class ProfilesBean {
        public String uid;
        public String sex;
        public String age;
        public String provinceName;
        public String cityName;
        public String icon;
        public String userName;
        public int height;
        public int status;
        public String address;
        public String iconUrl;
    }
}
