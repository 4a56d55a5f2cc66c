package com.pelrotia.matchmaker.imagewall.adapter;

import android.view.View;

/**
 * Callback taking a view and its horizontal and vertical scroll deltas.
 */
public interface ScrollPositionListener {
    void onPositionChanged(View v, int dx, int dy);
}
