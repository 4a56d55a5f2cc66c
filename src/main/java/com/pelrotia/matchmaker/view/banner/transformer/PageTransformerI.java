/*
 * Flips pages about their horizontal centre line by −180 × position degrees while cancelling the
 * pager's slide.
 */
package com.pelrotia.matchmaker.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Flip vertical: pages turn about their horizontal axis.
 */
public class PageTransformerI implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float rotation = -180f * position;
        // Transparent beyond 90° either way, that is once |position| passes 0.5.
        page.setAlpha(rotation > 90f || rotation < -90f ? 0f : 1f);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationX(rotation);
        page.setTranslationX(page.getWidth() * -position);
    }
}
