/*
 * Carries one roomMode string, set at construction and publicly mutable.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class CheckRoomMode {
    public CheckRoomMode(String roomMode) {
        this.roomMode = roomMode;
    }

    public String roomMode;
}
