/*
 * Has no fields; an instance carries meaning only through its type.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class DissableDailyEvent {
    public DissableDailyEvent() {
    }
}
