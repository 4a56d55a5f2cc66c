/*
 * Holds display strings and the integer angelLv as public mutable fields, with no behaviour.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class AngelBean {
    public String avatar;
    public String name;
    public String iconBorder;
    public String enterEffectUrl;
    public String angelType;
    public String iconUrl;
    public int angelLv;
}
