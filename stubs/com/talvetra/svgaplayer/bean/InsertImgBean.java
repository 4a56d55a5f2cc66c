// Stand-in for the SVGA player (animation renderer, not served): an image put into a named animation slot.
package com.talvetra.svgaplayer.bean;

public class InsertImgBean {
    public final String key;
    public final String url;
    public final boolean circle;

    public InsertImgBean(String key, String url, boolean circle) {
        this.key = key;
        this.url = url;
        this.circle = circle;
    }
}
