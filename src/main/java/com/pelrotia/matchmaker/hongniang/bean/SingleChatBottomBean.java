/*
 * Plain holder for a text, its color, a goto string, resource id and type.
 */
package com.pelrotia.matchmaker.hongniang.bean;

public class SingleChatBottomBean {
    public String text;
    public String textColor;
    public String funGoto;
    public int resId;
    public int type;
}
