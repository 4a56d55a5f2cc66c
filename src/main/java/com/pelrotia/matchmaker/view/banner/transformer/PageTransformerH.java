/*
 * Flips pages about their vertical centre line by 180 × position degrees while cancelling the
 * pager's slide.
 */
package com.pelrotia.matchmaker.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Flip horizontal: pages turn about their vertical axis.
 */
public class PageTransformerH implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float rotation = 180f * position;
        // Hidden once turned past 90°, that is beyond half a page, so the turned-away face is not
        // shown.
        page.setAlpha(rotation > 90f || rotation < -90f ? 0f : 1f);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(rotation);
        page.setTranslationX(page.getWidth() * -position);
    }
}
