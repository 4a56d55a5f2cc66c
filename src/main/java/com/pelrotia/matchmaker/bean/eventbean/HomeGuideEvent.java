/*
 * Carries one public boolean isShow, false until a caller sets it.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class HomeGuideEvent {
    public boolean isShow;

    public HomeGuideEvent() {
    }
}
