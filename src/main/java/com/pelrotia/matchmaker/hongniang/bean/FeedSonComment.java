/*
 * Holds the replies under the comment named by parentCommentId, together with lastId, replyNum,
 * index and remain; SonCommentItem has the same eleven fields as SonsBean in FeedCommentBean, but
 * they are public and have no accessors.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 二级评论接口 Bean
 */

public class FeedSonComment implements Serializable {
    public String parentCommentId;
    public String feedId;
    public String lastId;
    public int replyNum;
    public int index;
    public int remain;
    public ArrayList<SonCommentItem> infos;

    public static class SonCommentItem implements Serializable {
        public String commentId;
        public String uid;
        public String userName;
        public String userSex;
        public String avatar;
        public String text;
        public String age;
        public long time;
        public String status;
        public String replyUid;
        public String replyUserName;
    }

}
