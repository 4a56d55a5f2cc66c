/*
 * Changes only pages within one width of centre: they shrink to no less than 0.85, fade towards
 * half opacity and are nudged towards the centre.
 */
package com.pelrotia.matchmaker.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Zoom out and slide: pages shrink a little and fade while moving.
 */
public class PageTransformerP implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position >= -1f && position <= 1f) {
            float height = page.getHeight();
            float width = page.getWidth();
            // Position 0.1 gives scale 0.9, and from 0.15 on the scale stays at 0.85.
            float scale = Math.max(0.85f, 1f - Math.abs(position));
            float vertMargin = height * (1f - scale) / 2f;
            float horzMargin = width * (1f - scale) / 2f;
            page.setPivotY(0.5f * height);
            // With width 400, height 200 and scale 0.85, the margins are 30 and 15, so left pages
            // move 22.5 right and right pages 22.5 left.
            page.setTranslationX(position < 0 ? horzMargin - vertMargin / 2f : -horzMargin + vertMargin / 2f);
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Maps scale 0.85 to 1 onto alpha 0.5 to 1.
            page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
        }
    }
}
