/*
 * Feeds the pages already built in EmotionPanel.pageViews to a ViewPager. When a position is
 * shown, its stored view is attached to the container, and when the position is dropped the view
 * is detached, so pages are reused and never rebuilt.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

class EmotionPagerAdapter extends PagerAdapter {
    final EmotionPanel panel;

    EmotionPagerAdapter(EmotionPanel panel) {
        this.panel = panel;
    }

    @Override
    public int getCount() {
        return panel.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = panel.pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(panel.pageViews.get(position));
    }
}
