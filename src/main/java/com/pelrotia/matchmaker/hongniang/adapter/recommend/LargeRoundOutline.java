/*
 * Clips a view to a rounded rectangle that covers its full bounds, with a fixed 150-pixel corner
 * radius; RecommendAdapter applies it to the main inline video of a user row.
 */
package com.pelrotia.matchmaker.hongniang.adapter.recommend;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class LargeRoundOutline extends ViewOutlineProvider {
    final RecommendAdapter adapter;

    LargeRoundOutline(RecommendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.ViewOutlineProvider
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 150.0f);
    }
}
