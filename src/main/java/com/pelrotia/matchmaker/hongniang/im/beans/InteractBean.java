/*
 * Carries one interaction record as public string fields grouped by the acting user, the
 * interaction, the related news post and its owner, a comment, and a replier, plus a timestamp and
 * five spare extra fields. Identity rests on uid alone: equals and hashCode both read only that
 * field, so records that differ only in other fields collapse to one entry in a set or as a map
 * key.
 */
package com.pelrotia.matchmaker.hongniang.im.beans;

import java.io.Serializable;

public class InteractBean implements Serializable {
    public String avatarURL;
    public String sex;
    public String nickName;

    public String interactedType;
    public String interactedDes;

    public String newsType;
    public String newsPosterURL;
    public String newsText;
    public String newsID;
    public String newsOwnerID;
    public String newsOwnerNickName;
    public String newsOwnerAvatar;
    public String newsOwnerSex;

    public String commentID;
    public String commentText;

    public String replyerID;
    public String replyerNickName;
    public String replyerAvatar;
    public String replyerSex;

    /**
     * uid must be set before an instance is compared or hashed, because equals and hashCode call
     * methods on it directly.
     */
    public String uid;
    public long timeStamp;
    public String extra1;
    public String extra2;
    public String extra3;
    public String extra4;
    public String extra5;
    public String id;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check, unlike instanceof, keeps a subclass instance from ever equalling
        // an InteractBean.
        if (o == null || InteractBean.class != o.getClass()) {
            return false;
        }
        InteractBean item = (InteractBean) o;
        return uid.equals(item.uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }

    @Override
    public String toString() {
        // The printed form lists every field except uid, so two entries that print differently can
        // still be equal, and two that print the same can differ.
        return "InteractBean{" +
                "avatarURL='" + avatarURL + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex='" + sex + '\'' +
                ", interactedType='" + interactedType + '\'' +
                ", interactedDes='" + interactedDes + '\'' +
                ", newsType='" + newsType + '\'' +
                ", newsPosterURL='" + newsPosterURL + '\'' +
                ", newsID='" + newsID + '\'' +
                ", newsText='" + newsText + '\'' +
                ", newsOwnerID='" + newsOwnerID + '\'' +
                ", newsOwnerNickName='" + newsOwnerNickName + '\'' +
                ", newsOwnerAvatar='" + newsOwnerAvatar + '\'' +
                ", newsOwnerSex='" + newsOwnerSex + '\'' +
                ", commentID='" + commentID + '\'' +
                ", commentText='" + commentText + '\'' +
                ", replyerID='" + replyerID + '\'' +
                ", replyerNickName='" + replyerNickName + '\'' +
                ", replyerAvatar='" + replyerAvatar + '\'' +
                ", replyerSex='" + replyerSex + '\'' +
                ", timestamp=" + timeStamp +
                ", extra1='" + extra1 + '\'' +
                ", extra2='" + extra2 + '\'' +
                ", extra3='" + extra3 + '\'' +
                ", extra4='" + extra4 + '\'' +
                ", extra5='" + extra5 + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
