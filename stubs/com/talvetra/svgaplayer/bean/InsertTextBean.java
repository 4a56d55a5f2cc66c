// Stand-in for the SVGA player (animation renderer, not served): a text put into a named animation slot.
package com.talvetra.svgaplayer.bean;

public class InsertTextBean {
    public final String key;
    public final String text;
    public final float textSize;
    public final int textColor;
    public final boolean bold;
    public final int offsetX;
    public final int offsetY;

    public InsertTextBean(String key, String text, float textSize, int textColor, boolean bold, int offsetX, int offsetY) {
        this.key = key;
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.bold = bold;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
