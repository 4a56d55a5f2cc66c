/*
 * Resets pages at or left of centre to their plain state. A page up to one width right of centre
 * fades, shrinks and is held in place.
 */
package com.pelrotia.matchmaker.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Depth: the leaving page fades and shrinks behind the next one.
 */
public class PageTransformerG implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0f) {
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setAlpha(1f);
        } else if (position <= 1f) {
            // Scale runs from 1 at position 0 to 0.75 at 1; 0.5 gives 0.875, with alpha 0.5.
            float scale = 0.75f + 0.25f * (1f - Math.abs(position));
            page.setAlpha(1f - position);
            page.setPivotY(0.5f * page.getHeight());
            // Cancels the pager's own shift so the page stays where it is.
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
