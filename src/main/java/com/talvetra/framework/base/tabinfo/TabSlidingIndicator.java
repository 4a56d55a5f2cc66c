/*
 * Sliding indicator for tabs; passes width and colour straight to SlidingIndicator.
 */
package com.talvetra.framework.base.tabinfo;

public class TabSlidingIndicator extends SlidingIndicator {

    public TabSlidingIndicator(int width, int color) {
        super(width, color);
    }
}
