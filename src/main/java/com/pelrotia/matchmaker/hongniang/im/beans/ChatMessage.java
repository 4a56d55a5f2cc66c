/*
 * Chat message model built on MomMessage. bizType, text and specialTitle are public fields, while
 * sender id, content type, read state and the owning Session sit behind getters and setters. text
 * can be reached directly and through getText/setText, and both routes read and write the same
 * field.
 */
package com.pelrotia.matchmaker.hongniang.im.beans;

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;

public class ChatMessage extends MomMessage {
    public String bizType;
    public String text;
    public String specialTitle;
    private String senderId;
    private int contentType;
    private int readState;
    private Session session;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * Passes the room event to the inherited setEvent; this class keeps no field of its own for
     * it.
     */
    public void setPayload(RoomMessageEvent payload) {
        setEvent(payload);
    }
}
