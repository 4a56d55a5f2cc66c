/*
 * Rotates each page about its top-centre point by −15 × position degrees, so one page right gives
 * −15°. It also clears any horizontal shift.
 */
package com.pelrotia.matchmaker.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Rotate up: pages swing about a point above them.
 */
public class PageTransformerL implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float width = page.getWidth();
        float rotation = -15f * position;
        page.setPivotX(width * 0.5f);
        page.setPivotY(0f);
        page.setTranslationX(0f);
        page.setRotation(rotation);
    }
}
