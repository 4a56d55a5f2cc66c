/*
 * Serializable record of an online time string, session id and long cacheTime.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class OnlineTimeBean implements Serializable {
    public String onlineTime;
    public String sessionId;
    public long cacheTime;
}
