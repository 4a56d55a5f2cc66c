/*
 * Public list of entries plus a spam flag; getInfo returns the same list field.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class TextShortCutBean {
    public List<Info> info;
    public boolean isSpam;

    public List<Info> getInfo() {
        return info;
    }
}
