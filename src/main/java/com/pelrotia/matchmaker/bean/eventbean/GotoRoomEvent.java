/*
 * Pairs a room id with a uid; both are public and set at construction.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class GotoRoomEvent {
    public String roomId;
    public String uid;

    public GotoRoomEvent(String roomId, String uid) {
        this.roomId = roomId;
        this.uid = uid;
    }
}
