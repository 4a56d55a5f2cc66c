/*
 * Holds a room id in mRoomId, which the no-argument constructor leaves null.
 */
package com.pelrotia.matchmaker.bean.eventbean;

/**
 * Description:进入聊天室
 */
public class EnterRoomEvent {
    public String mRoomId;

    public EnterRoomEvent() {
    }

    public EnterRoomEvent(String roomId) {
        this.mRoomId = roomId;
    }
}
