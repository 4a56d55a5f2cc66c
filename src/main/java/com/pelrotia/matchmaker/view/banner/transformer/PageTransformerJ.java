/*
 * Shrinks pages left of centre by |1 + position|, capped at 1, so −0.5 gives half size; right
 * pages keep scale 1.
 */
package com.pelrotia.matchmaker.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Foreground to background: the leaving page shrinks away.
 */
public class PageTransformerJ implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float height = page.getHeight();
        float width = page.getWidth();
        float scale = Math.min(position > 0 ? 1f : Math.abs(1f + position), 1f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(width * 0.5f);
        page.setPivotY(height * 0.5f);
        // Right pages shift a further width × position; left ones are pushed right by a quarter,
        // so −0.5 gives 0.125 × width.
        page.setTranslationX(position > 0 ? width * position : -width * position * 0.25f);
    }
}
