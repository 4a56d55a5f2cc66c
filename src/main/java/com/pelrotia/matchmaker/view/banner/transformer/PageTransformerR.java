/*
 * Holds pages within one width of centre in place and sets alpha to 1 − |position|, so 0.25 gives
 * 0.75. Other pages are transparent with no shift.
 */
package com.pelrotia.matchmaker.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fade: pages cross-fade in place.
 */
public class PageTransformerR implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
            page.setTranslationX(0f);
        } else {
            page.setTranslationX(page.getWidth() * -position);
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
