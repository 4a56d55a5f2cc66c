/*
 * Immutable event carrying one gift id, exposed only through getGiftId.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class ShowGiftPanelEvent {

    private String giftId;

    public ShowGiftPanelEvent(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftId() {
        return giftId;
    }
}
