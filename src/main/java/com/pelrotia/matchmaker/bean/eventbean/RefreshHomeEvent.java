/*
 * Carries a uid and an int type; the one-argument constructor leaves type at zero.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class RefreshHomeEvent {
    //    可能有些地方为null
    public String uid;

    public int type;

    public RefreshHomeEvent(String uid) {
        this.uid = uid;
    }

    public RefreshHomeEvent(int type, String uid) {
        this.type = type;
        this.uid = uid;
    }
}
