/*
 * Mutable bag of public fields describing the other party of a room call: identity, display data,
 * medals, pricing, free time and call state. Callers fill the fields directly, since only the
 * default constructor exists and nothing is validated. toString renders most of the fields as one
 * string.
 */
package com.pelrotia.matchmaker.bean.eventbean;

import com.pelrotia.matchmaker.bean.Medal;

import java.util.List;

public class RoomReciver {
    /**
     * Numeric sender id, unlike remoteUid, which is held as a string.
     */
    public long sender;
    public String name;
    public String iconUrl;

    public List<Medal> medals;
    public String iconBorder;

    public String price;

    public String callTraceId;
    /**
     * Held as a float, while price above is kept as a string.
     */
    public float lovePrice;
    public String sex;
    public String age;
    public String avatar;
    public String realName;
    public String realPerson;

    public boolean hasFree;
    public boolean isPayer;
    public String newbieText;
    public String remoteUid;
    public int freeTime;
    public int callType;
    public int time;
    public boolean isCancel;
    public String videoDesc;
    public int entranceType;

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, but numbers and booleans are not; newbieText,
        // videoDesc and entranceType are left out of the output.
        return "RoomReciver{" +
                "sender=" + sender +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", iconBorder='" + iconBorder + '\'' +
                ", price='" + price + '\'' +
                ", callTraceId='" + callTraceId + '\'' +
                ", lovePrice=" + lovePrice +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                ", avatar='" + avatar + '\'' +
                ", realName='" + realName + '\'' +
                ", realPerson='" + realPerson + '\'' +
                ", hasFree=" + hasFree +
                ", isPayer=" + isPayer +
                ", remoteUid='" + remoteUid + '\'' +
                ", freeTime=" + freeTime +
                ", callType=" + callType +
                ", time=" + time +
                ", medals=" + medals +
                ", isCancel=" + isCancel +
                '}';
    }
}
