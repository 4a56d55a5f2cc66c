/*
 * Rotates each page about its bottom-centre point by −15 × position × −1.25, which is 18.75 ×
 * position degrees; position 1 gives 18.75°.
 */
package com.pelrotia.matchmaker.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Rotate down: pages swing about a point below them.
 */
public class PageTransformerK implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float width = page.getWidth();
        float rotation = -15f * position * -1.25f;
        page.setPivotX(width * 0.5f);
        page.setPivotY(page.getHeight());
        page.setRotation(rotation);
    }
}
