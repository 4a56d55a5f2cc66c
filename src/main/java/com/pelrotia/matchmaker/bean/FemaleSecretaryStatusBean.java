/*
 * Three private ints and a list of strings with getters only; the class never assigns them, so
 * ints read 0 and the list null until set from outside the class.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class FemaleSecretaryStatusBean {
    private int coolDownStatus;
    private int highLevelStatus;
    private int remainExemptCount;
    private List<String> unansweredList;

    public int getCoolDownStatus() {
        return coolDownStatus;
    }

    public int getHighLevelStatus() {
        return highLevelStatus;
    }

    public int getRemainExemptCount() {
        return remainExemptCount;
    }

    public List<String> getUnansweredList() {
        return unansweredList;
    }
}
