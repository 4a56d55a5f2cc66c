/*
 * Holds one log record keyed by logId, with a type, content, extra text, creation time and an
 * upload flag; equality and hashing go by logId only.
 */
package com.pelrotia.matchmaker.hongniang.im.beans;

import android.text.TextUtils;

import java.io.Serializable;

public class LogInfoBean implements Serializable {
    public String logId;
    public String type;
    public String content;
    public String ext;
    public long timestamp;
    public int isUpload;

    public LogInfoBean() {
    }

    public LogInfoBean(String logId) {
        this.logId = logId;
    }

    /**
     * Only this constructor stamps the record with the current time and marks it not uploaded (0);
     * the other two leave timestamp at 0.
     */
    public LogInfoBean(String logId, String type, String content) {
        this.logId = logId;
        this.type = type;
        this.content = content;
        this.isUpload = 0;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof LogInfoBean) {
            LogInfoBean bean = (LogInfoBean) obj;
            return TextUtils.equals(bean.logId, logId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null logId hashes to 0, matching equals, where two null ids compare equal.
        return logId == null ? 0 : logId.hashCode();
    }

    @Override
    public String toString() {
        return "LogInfoBean{" +
                "logId='" + logId + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", ext='" + ext + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
