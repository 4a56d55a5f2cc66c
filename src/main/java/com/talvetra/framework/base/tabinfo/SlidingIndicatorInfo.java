/*
 * Same indicator under another name; it passes width and colour through.
 */
package com.talvetra.framework.base.tabinfo;

public class SlidingIndicatorInfo extends SlidingIndicator {

    public SlidingIndicatorInfo(int width, int color) {
        super(width, color);
    }
}
