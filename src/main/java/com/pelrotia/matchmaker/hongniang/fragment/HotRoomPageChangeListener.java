/*
 * Watches page selection on a ViewPager tied to HotRoomFragment and records each selected page
 * index in the fragment's pendingIds, at most once per index; scroll callbacks are ignored.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import androidx.viewpager.widget.ViewPager;

import com.talvetra.framework.utils.DisplayUtils;

class HotRoomPageChangeListener implements ViewPager.OnPageChangeListener {
    final HotRoomFragment fragment;

    HotRoomPageChangeListener(HotRoomFragment fragment) {
        this.fragment = fragment;

    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Nothing is recorded until the fragment's initApiSuccess is set, or while its
        // scrollDistance is 97 dp or more in either direction.
        if (!fragment.initApiSuccess) return;
        if (Math.abs(fragment.scrollDistance) >= DisplayUtils.dpToPxRaw(97.0F)) return;

        if (fragment.pendingIds.contains(position)) return;

        fragment.pendingIds.add(position);
    }
}
