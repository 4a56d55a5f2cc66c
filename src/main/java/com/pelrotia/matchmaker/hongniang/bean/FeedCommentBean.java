/*
 * Models a feed's comments as a three-level tree. The outer bean carries the feed id, the counters
 * index, remain and replyNum, and a list of FeedCommentItem. Each item carries its own author,
 * text and like data plus a list of SonsBean replies. Every class is a plain holder whose getters
 * and setters read and write the private fields directly, with no checks or copies. Only the two
 * nested classes implement Serializable and the outer bean does not, so single items, not the
 * whole bean, can go through Java serialization.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc 动态评论bean
 */
public class FeedCommentBean {
    private String feedId;
    /**
     * index, remain and replyNum default to 0 and are stored as given; nothing here ties replyNum
     * to the size of infos.
     */
    private int index;
    private int remain;
    private int replyNum;
    /**
     * Declared as ArrayList, not List, so setInfos accepts only that class; it stays null until
     * set, so getInfos can return null.
     */
    private ArrayList<FeedCommentItem> infos;

    public String getFeedId() {
        return feedId;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<FeedCommentItem> getInfos() {
        return infos;
    }

    public int getRemain() {
        return remain;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Stores the passed list itself, so later edits the caller makes to that list are visible
     * through getInfos.
     */
    public void setInfos(ArrayList<FeedCommentItem> infos) {
        this.infos = infos;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    /**
     * A top-level comment: besides the fields it shares with SonsBean, it adds thumbNum, like and
     * sonNum, and keeps its replies in sons.
     */
    public static class FeedCommentItem implements Serializable {
        private String commentId;
        private String text;
        /**
         * time is kept as a raw long and is not converted or formatted anywhere in this class.
         */
        private long time;
        private String avatar;
        private String userSex;
        private String uid;
        private String userName;
        private String age;
        private String replyUserName;
        private String replyUid;
        private String status;
        /**
         * thumbNum is a long while like and sonNum are ints; all three start at 0, and only their
         * setters change them.
         */
        private long thumbNum;
        private int like;
        /**
         * sonNum is separate from sons, and the setters do not keep the two in step, so sonNum can
         * be 5 while sons holds 2 entries or is null.
         */
        private int sonNum;

        /**
         * Null until setSons is called; getSons returns this same list, so changes made through it
         * show up in the item.
         */
        private List<SonsBean> sons;

        public String getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCommentId() {
            return commentId;
        }

        public int getLike() {
            return like;
        }

        public String getReplyUid() {
            return replyUid;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public int getSonNum() {
            return sonNum;
        }

        public String getStatus() {
            return status;
        }

        public String getText() {
            return text;
        }

        public long getThumbNum() {
            return thumbNum;
        }

        public long getTime() {
            return time;
        }

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public void setReplyUid(String replyUid) {
            this.replyUid = replyUid;
        }

        public void setReplyUserName(String replyUserName) {
            this.replyUserName = replyUserName;
        }

        public void setSonNum(int sonNum) {
            this.sonNum = sonNum;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setThumbNum(long thumbNum) {
            this.thumbNum = thumbNum;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public List<SonsBean> getSons() {
            return sons;
        }

        public void setSons(List<SonsBean> sons) {
            this.sons = sons;
        }

        /**
         * A reply nested under a FeedCommentItem. It has the same eleven author, text and
         * reply-target fields as its parent but no like, thumb or child-count fields, and no list
         * of its own, so replies stop at this level.
         */
        public static class SonsBean implements Serializable {
            private String commentId;
            private String text;
            private long time;
            private String avatar;
            private String userSex;
            private String uid;
            private String userName;
            private String age;
            private String replyUserName;
            private String replyUid;
            private String status;

            public String getAge() {
                return age;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCommentId() {
                return commentId;
            }

            public String getReplyUid() {
                return replyUid;
            }

            public String getReplyUserName() {
                return replyUserName;
            }

            public String getStatus() {
                return status;
            }

            public String getText() {
                return text;
            }

            public long getTime() {
                return time;
            }

            public String getUid() {
                return uid;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserSex() {
                return userSex;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public void setReplyUid(String replyUid) {
                this.replyUid = replyUid;
            }

            public void setReplyUserName(String replyUserName) {
                this.replyUserName = replyUserName;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserSex(String userSex) {
                this.userSex = userSex;
            }

            /**
             * Lists commentId, text, uid, userName, userSex, avatar, age and time, and leaves out
             * replyUserName, replyUid and status; a null string prints inside the quotes as
             * text='null'.
             */
            @Override
            public String toString() {
                return "SonsBean{" +
                        "commentId='" + commentId + '\'' +
                        ", text='" + text + '\'' +
                        ", uid='" + uid + '\'' +
                        ", userName='" + userName + '\'' +
                        ", userSex='" + userSex + '\'' +
                        ", avatar='" + avatar + '\'' +
                        ", age='" + age + '\'' +
                        ", time=" + time +
                        '}';
            }
        }
    }
}
