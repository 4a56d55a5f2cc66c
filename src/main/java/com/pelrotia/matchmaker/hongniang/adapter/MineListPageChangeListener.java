/*
 * A ViewPager page change listener for the mine list. The scroll, selection and scroll-state
 * callbacks all have empty bodies, so page changes trigger no action here.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import androidx.viewpager.widget.ViewPager;

class MineListPageChangeListener implements ViewPager.OnPageChangeListener {
    MineListPageChangeListener(MineAdapter adapter) {
        this.adapter = adapter;
    }

    final MineAdapter adapter;
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
