/*
 * Plain holder for a text, its color and a goto string.
 */
package com.pelrotia.matchmaker.hongniang.bean;

public class TextMoreConfBean {

    public String text;
    public String textColor;
    public String textGoto;
}
