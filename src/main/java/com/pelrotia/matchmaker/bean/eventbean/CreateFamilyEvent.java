/*
 * Wraps the integer statu, passed to the constructor and publicly mutable.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class CreateFamilyEvent {
    public CreateFamilyEvent(int statu) {
        this.statu = statu;
    }

    public int statu;
}
