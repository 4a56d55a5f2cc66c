/*
 * Turns each page about a vertical axis at mid-height by 90 × position degrees, so 0.5 gives 45°.
 * Left pages pivot on their right edge and others on their left.
 */
package com.pelrotia.matchmaker.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Cube out: pages turn about their outer edge.
 */
public class PageTransformerE implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setCameraDistance(page.getWidth() * 20f);
        page.setPivotX(position < 0f ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * position);
    }
}
