/*
 * Holds display text and two boolean flags in mutable public fields, with no behavior of its own.
 */
package com.pelrotia.matchmaker.hongniang.fragment.top;

public class TopMode {
    public String icon;
    public String title;
    public String subtitle;
    public String tag;
    public String action;
    public boolean selected;
    public boolean isMan;
}
