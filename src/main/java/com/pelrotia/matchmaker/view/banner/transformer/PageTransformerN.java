/*
 * Tilts pages about a vertical axis through the top centre. Both branches give −30 × position
 * degrees: 15° at −0.5 and −15° at 0.5.
 */
package com.pelrotia.matchmaker.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Tablet: pages tilt in three dimensions as they move.
 */
public class PageTransformerN implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float rotation = (position < 0 ? 30f : -30f) * Math.abs(position);
        page.setTranslationX(0f);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0f);
        page.setRotationY(rotation);
    }
}
