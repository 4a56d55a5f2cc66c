/*
 * Carries one public int type, set at construction and left mutable.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class HomeCommonEvent {
    public int type;

    public HomeCommonEvent(int type) {
        this.type = type;
    }
}
