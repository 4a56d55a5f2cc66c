/*
 * Event carrying one remote user's uid, passed in through the constructor.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class VideoGuideCallEvent {
    public String remoteUid;

    public VideoGuideCallEvent(String remoteUid) {
        this.remoteUid = remoteUid;
    }
}
