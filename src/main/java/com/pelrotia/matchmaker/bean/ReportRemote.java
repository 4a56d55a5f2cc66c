/*
 * Wraps one public int type given at construction.
 */
package com.pelrotia.matchmaker.bean;

public class ReportRemote {
    public int type;

    public ReportRemote(int type) {
        this.type = type;
    }
}
