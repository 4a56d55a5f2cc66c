/*
 * Keeps the preview activity's index in step with the ViewPager by writing each newly selected
 * page position into it, so saves use the visible image.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final FeedImagePreviewActivity activity;

    PageChangeListener(FeedImagePreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.index = position;
    }
}
