/*
 * Tab listener that keeps the parent's ViewPager switching and, when the already selected tab is
 * tapped again, scrolls the current home list to the top and refreshes it. Tabs that are not home
 * lists are left alone on reselect.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.MomoTabLayout;

class TabSelectListener extends MomoTabLayout.ViewPagerOnTabSelectedListener {

    final HomeFragment homeFragment;

    TabSelectListener(HomeFragment homeFragment, @NonNull final ViewPager viewPager) {
        super(viewPager);
        this.homeFragment = homeFragment;


    }

    @Override
    public void onTabReselected(MomoTabLayout.Tab tab) {
        super.onTabReselected(tab);
        if (!(homeFragment.getCurrentFragment() instanceof BaseHomeListFragment)) {
            return;
        }
        ((BaseHomeListFragment) homeFragment.getCurrentFragment()).onSwipeTopAndRefresh();

    }
}
