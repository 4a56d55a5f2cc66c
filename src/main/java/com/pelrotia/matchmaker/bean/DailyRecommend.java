/*
 * Holds one daily recommendation result: the recommended members as nested MemberListDTO rows,
 * plus refresh timing, unlock and quality flags, image and avatar URLs and a target URL. It is a
 * plain mutable holder with no logic. Every field starts at the Java default (null, 0 or false)
 * until something assigns it. The lists are stored and returned by reference, so a caller that
 * edits a returned list changes the bean's own state.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class DailyRecommend {
    private String uid;

    private String gotoUrl;

    /**
     * Kept as a long. Both setNextRefreshTime overloads write here, so readers see the same value
     * whichever overload the caller used.
     */
    private long nextRefreshTime;

    private boolean quality;

    private boolean canUnlock;

    private boolean needRefresh;

    private List<MemberListDTO> memberList;

    private List<String> imageUrls;

    /**
     * Like avatarList, this field has a getter but no setter in this class, so none of the setters
     * shown here can fill it.
     */
    private String refreshText;

    private List<String> avatarList;

    public String getGotoUrl() {
        return gotoUrl;
    }

    public String getRefreshText() {
        return refreshText;
    }

    public List<String> getAvatarList() {
        return avatarList;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public List<MemberListDTO> getMemberList() {
        return memberList;
    }

    public long getNextRefreshTime() {
        return nextRefreshTime;
    }

    public String getUid() {
        return uid;
    }

    public boolean isCanUnlock() {
        return canUnlock;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public boolean isQuality() {
        return quality;
    }

    public void setCanUnlock(boolean canUnlock) {
        this.canUnlock = canUnlock;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setMemberList(List<MemberListDTO> memberList) {
        this.memberList = memberList;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setNextRefreshTime(long nextRefreshTime) {
        this.nextRefreshTime = nextRefreshTime;
    }

    public void setQuality(boolean quality) {
        this.quality = quality;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    /**
     * The int overload widens its argument to long, so 3600 is stored as 3600L. For any int value
     * the result matches the long overload.
     */
    public void setNextRefreshTime(int nextRefreshTime) {
        this.nextRefreshTime = nextRefreshTime;
    }

    /**
     * One recommended member row. All its fields default to null, 0 or false and change only
     * through its setters.
     */
    public static class MemberListDTO {
        private int age;

        private String avatar;

        private boolean award;

        /**
         * Held as an int, unlike the boolean online and award flags, and the class puts no range
         * on it.
         */
        private int chatNow;

        private String labelMessage;

        private boolean online;

        private String provinceName;

        private String uid;

        private String userName;

        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getChatNow() {
            return chatNow;
        }

        public String getLabelMessage() {
            return labelMessage;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isAward() {
            return award;
        }

        public boolean isOnline() {
            return online;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAward(boolean award) {
            this.award = award;
        }

        public void setChatNow(int chatNow) {
            this.chatNow = chatNow;
        }

        public void setLabelMessage(String labelMessage) {
            this.labelMessage = labelMessage;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
