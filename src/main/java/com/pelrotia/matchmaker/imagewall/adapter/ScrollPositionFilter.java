/*
 * Test on a view and its horizontal and vertical scroll deltas.
 */
package com.pelrotia.matchmaker.imagewall.adapter;

import android.view.View;

public interface ScrollPositionFilter {
    boolean accept(View v, int dx, int dy);
}
