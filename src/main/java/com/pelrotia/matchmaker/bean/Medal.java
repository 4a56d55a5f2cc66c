/*
 * Serializable pair of a url and an int type, readable only through getters once constructed.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class Medal implements Serializable {
    private String url;
    private int type;

    /**
     * Leaves url null and type 0.
     */
    public Medal() {
    }

    public Medal(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
