/*
 * Bundles a family's weekly rank, weekly active value, id and treasury message, all as strings set
 * by the constructor.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class FamilyActiveRefreshEvent {
    public FamilyActiveRefreshEvent(String weekRank, String weekActiveVal, String familyId, String treasuryMsg) {
        this.weekRank = weekRank;
        this.weekActiveVal = weekActiveVal;
        this.familyId = familyId;
        this.treasuryMsg = treasuryMsg;


    }

    public String weekRank;
    public String weekActiveVal;
    public String familyId;
    public String treasuryMsg;
}
