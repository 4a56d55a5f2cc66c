/*
 * Clips a view to a rounded rectangle over its full bounds with a 4 dp corner radius, converted to
 * pixels by DisplayUtils; RecommendAdapter applies it to the album video player.
 */
package com.pelrotia.matchmaker.hongniang.adapter.recommend;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.talvetra.framework.utils.DisplayUtils;

class SmallRoundOutline extends ViewOutlineProvider {
    final RecommendAdapter adapter;

    SmallRoundOutline(RecommendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.ViewOutlineProvider
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) DisplayUtils.dpToPxRaw(4));
    }
}
