/*
 * Enlarges pages about their centre by 1 + |position| and lowers alpha by |position|, so 0.5 gives
 * scale 1.5 and alpha 0.5. Pages beyond one width are transparent, and a page exactly at −1 is
 * shifted one width left.
 */
package com.pelrotia.matchmaker.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Zoom out: pages shrink towards the middle as they leave.
 */
public class PageTransformerQ implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float scale = 1f + Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
        if (position == -1f) {
            page.setTranslationX(page.getWidth() * -1f);
        }
    }
}
