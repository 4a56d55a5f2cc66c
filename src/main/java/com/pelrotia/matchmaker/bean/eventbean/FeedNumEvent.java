/*
 * Carries one public int count, set at construction and left mutable.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class FeedNumEvent {
    public int num;

    public FeedNumEvent(int num) {
        this.num = num;
    }
}
