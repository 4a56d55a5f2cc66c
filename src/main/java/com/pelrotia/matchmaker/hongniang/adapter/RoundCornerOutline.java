/*
 * Rounds a view's outline with a fixed radius of 150 pixels, used to clip the inline profile
 * video.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class RoundCornerOutline extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 150);
    }
}
