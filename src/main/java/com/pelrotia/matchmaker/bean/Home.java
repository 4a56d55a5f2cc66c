/*
 * Home entry with name, type and isDefault; isDefault() returns the stored int, not a boolean.
 */
package com.pelrotia.matchmaker.bean;

public class Home {
    private String name;
    private int type;
    private int isDefault;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int isDefault() {
        return isDefault;
    }
}
