/*
 * Holds one userId, which the constructor leaves null until it is assigned.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class FamilyEnterApplyPass {
    public FamilyEnterApplyPass() {
    }

    public String userId;
}
