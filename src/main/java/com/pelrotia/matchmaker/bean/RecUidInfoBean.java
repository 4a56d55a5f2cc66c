/*
 * Holds one string of recommended uids behind a read-only getter.
 */
package com.pelrotia.matchmaker.bean;

public class RecUidInfoBean {
    private String recUidList;

    public String getRecUidList() {
        return recUidList;
    }
}
