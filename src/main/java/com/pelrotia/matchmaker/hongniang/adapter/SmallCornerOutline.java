/*
 * Rounds a view's outline with a small radius of 4dp converted through DisplayUtils, used to clip
 * the album video player.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.talvetra.framework.utils.DisplayUtils;

class SmallCornerOutline extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dpToPxRaw(4f));
    }
}
