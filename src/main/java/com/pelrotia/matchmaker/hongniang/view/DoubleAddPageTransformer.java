/*
 * A ViewPager transformer that stacks neighbouring pages. It slides each page back toward the
 * centre by its distance, shrinks and fades it, and on Lollipop and later gives farther pages a
 * lower Z so nearer ones draw on top.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 页面平移、缩放与透明度渐变转换
 */
public class DoubleAddPageTransformer implements ViewPager.PageTransformer {
    private float margin = 0;
    private String tag = DoubleAddPageTransformer.class.getSimpleName();
    private float minScale = 1f;
    private int pageWidth;
    private float baseTranslation;
    private int pageCount;

    public DoubleAddPageTransformer(int pageCount , float pageMargin) {
        margin = pageMargin;
        this.pageCount = pageCount;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        applyTransform(view, position);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

        } else {
            // A lower Z for greater |position| keeps the current page above its neighbours.
            view.setTranslationZ(-Math.abs(position));
        }
    }

    private void applyTransform(View view, float position) {

        // The width is cached from the first page that reports a nonzero width and is then reused
        // for every page.
        if (pageWidth == 0) {
            pageWidth = view.getWidth();
        }

        if (baseTranslation == 0) {
            // With minScale 1 the first term is 0, so baseTranslation equals margin.
            baseTranslation = ((pageWidth - pageWidth * minScale) / 2 / pageCount) + margin;
        }


        // With pageWidth=1000 and margin=100, a page at position 1 is moved by -900, so it sits
        // only 100px right of the current page.
        float translationX =  (baseTranslation - pageWidth) * position;
        view.setTranslationX(translationX);


        float scale = 0.4f;
        // The scale falls by 0.4 per page of distance: 1 at the centre, 0.6 one page away. Alpha
        // follows the same value, so neighbours fade as they shrink.
        float baseScale = minScale - Math.abs(position) * scale;
        baseScale = Math.min(baseScale, minScale);

        view.setScaleX(baseScale);
        view.setAlpha(baseScale);
        view.setScaleY(baseScale);


    }
}
