/*
 * Wraps a single boolean, isAttention, set by the constructor.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class AttentionRoomEvent {
    public boolean isAttention;

    public AttentionRoomEvent(boolean isAttention) {
        this.isAttention = isAttention;
    }
}
