/*
 * Event object carrying a single remote user id.
 */
package com.pelrotia.matchmaker.hongniang.bean;

public class ReportUserEvent {
    public String remoteUid;

    public ReportUserEvent(String uid) {
        this.remoteUid = uid;
    }
}
