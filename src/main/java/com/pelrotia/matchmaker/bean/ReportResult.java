/*
 * Carries one int type, fixed at construction since the field is final.
 */
package com.pelrotia.matchmaker.bean;

public class ReportResult {
    private final int type;

    public ReportResult(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
