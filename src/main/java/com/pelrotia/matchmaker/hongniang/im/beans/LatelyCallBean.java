/*
 * Represents one recent-call entry whose identity is its callId: equals and hashCode read only
 * that field, while the caller, message, counter and flag fields are free data. The no-argument
 * constructor leaves every field at its default. The one-argument form fills only callId, which is
 * enough to build a lookup key for a collection.
 */
package com.pelrotia.matchmaker.hongniang.im.beans;

import android.text.TextUtils;

import java.io.Serializable;

public class LatelyCallBean implements Serializable {
    public String callId;

    public String fromId;
    public String msgId;
    public String name;
    public String sex;
    public String avatar;
    public String content;

    public String onlineTime;
    public String isReply;

    public String ext;

    public String displayType;
    public int contactReward;
    public int unreadCount;
    public int msgIsRead;
    public String msgTableName;
    public long timestamp;

    public int isBlock;
    public String msgCallType;

    public LatelyCallBean() {
    }

    public LatelyCallBean(String callId) {
        this.callId = callId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof LatelyCallBean) {
            LatelyCallBean bean = (LatelyCallBean) obj;
            // TextUtils.equals treats two null ids as equal, and hashCode returns 0 for null, so
            // entries without a callId stay consistent with each other.
            return TextUtils.equals(bean.callId, callId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return callId == null ? 0 : callId.hashCode();
    }

    @Override
    public String toString() {
        // Leaves out onlineTime, displayType, contactReward, isBlock and msgCallType.
        return "LatelyCallBean{" +
                "callId='" + callId + '\'' +
                ", fromId='" + fromId + '\'' +
                ", msgId='" + msgId + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", avatar='" + avatar + '\'' +
                ", content='" + content + '\'' +
                ", isReply='" + isReply + '\'' +
                ", ext='" + ext + '\'' +
                ", unreadCount=" + unreadCount +
                ", msgIsRead=" + msgIsRead +
                ", msgTableName='" + msgTableName + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
