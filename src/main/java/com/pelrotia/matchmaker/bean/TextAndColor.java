/*
 * Pairs a piece of text with a color, both kept as strings.
 */
package com.pelrotia.matchmaker.bean;

public class TextAndColor {
    public String text;
    public String color;
}
