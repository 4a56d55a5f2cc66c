/*
 * Same indicator, reachable from the indicator package; it passes width and colour through.
 */
package com.talvetra.framework.base.indicator;

public class SlidingIndicator extends com.talvetra.framework.base.tabinfo.SlidingIndicator {

    public SlidingIndicator(int width, int color) {
        super(width, color);
    }
}
