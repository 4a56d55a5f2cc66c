/*
 * Wraps a MomMessage reference passed in at construction; the field stays public and reassignable.
 */
package com.pelrotia.matchmaker.bean.eventbean;

import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;

public class FamilySendRedEvent {
    public FamilySendRedEvent(MomMessage momMessage) {
        this.momMessage = momMessage;
    }

    public MomMessage momMessage;
}
