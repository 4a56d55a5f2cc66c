/*
 * Holds four strings for a sign-in task, readable only through getters.
 */
package com.pelrotia.matchmaker.bean;

public class TaskSign {
    private String type;
    private String reward;
    private String unit;
    private String extDesc;

    public String getType() {
        return type;
    }

    public String getReward() {
        return reward;
    }

    public String getUnit() {
        return unit;
    }

    public String getExtDesc() {
        return extDesc;
    }
}
