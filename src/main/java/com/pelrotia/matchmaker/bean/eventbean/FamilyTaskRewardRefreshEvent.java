/*
 * Holds two flags, curCanReceive and signFinishStatus, set in that argument order by the
 * constructor.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class FamilyTaskRewardRefreshEvent {
    public FamilyTaskRewardRefreshEvent(boolean curCanReceive, boolean signFinishStatus) {
        this.curCanReceive = curCanReceive;
        this.signFinishStatus = signFinishStatus;
    }

    public boolean curCanReceive;
    public boolean signFinishStatus;
}
