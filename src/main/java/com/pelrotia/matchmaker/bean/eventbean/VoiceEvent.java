/*
 * Event pairing a room message event with sender and receiver strings, all public fields set
 * through the constructor.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class VoiceEvent {
    public RoomMessageEvent mRoomMessageEvent;
    public String messageFrom;
    public String messageTo;

    public VoiceEvent(RoomMessageEvent roomMessageEvent, String messageFrom, String messageTo) {
        mRoomMessageEvent = roomMessageEvent;
        this.messageFrom = messageFrom;
        this.messageTo = messageTo;
    }

    @Override
    public String toString() {
        // Quotes the two strings and renders the message event through its own toString; null
        // values print as "null".
        return "VoiceEvent{" +
                "mRoomMessageEvent=" + mRoomMessageEvent +
                ", messageFrom='" + messageFrom + '\'' +
                ", messageTo='" + messageTo + '\'' +
                '}';
    }
}
