/*
 * Serializable data holder for one person entry: a person id, a features string and a numeric
 * score, each with a plain getter and setter.
 */
package com.dorviria.xscan.net.bean;

import java.io.Serializable;

public class People implements Serializable {
    private String features;
    private String personId;
    /**
     * Stays 0.0 when never set.
     */
    private double score;

    public People() {
    }

    public String getFeatures() {
        return this.features;
    }

    public String getPersonId() {
        return this.personId;
    }

    public double getScore() {
        return this.score;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
