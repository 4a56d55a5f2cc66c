/*
 * Turns each page about a vertical axis by −90 × position degrees, so 0.5 gives −45°. The pivot is
 * at the top, on the edge nearest the centre page.
 */
package com.pelrotia.matchmaker.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Cube in: pages turn about their inner edge.
 */
public class PageTransformerD implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setCameraDistance(page.getWidth() * 20f);
        page.setPivotX(position > 0 ? 0f : page.getWidth());
        page.setPivotY(0f);
        page.setRotationY(-90f * position);
    }
}
