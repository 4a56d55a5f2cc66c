/*
 * Carries a single isShow boolean, set at construction and publicly writable.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class UpdateTreasuryRedDotEvent {

    public boolean isShow;

    public UpdateTreasuryRedDotEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
