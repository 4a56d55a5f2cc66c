package com.pelrotia.matchmaker.view.banner.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talvetra.framework.view.viewpager.ScrollViewPager;

/**
 * Pager that can be stopped from following the finger.
 */
public class BannerViewPager extends ScrollViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
