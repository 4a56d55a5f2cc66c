/*
 * loadTabs copies getTabs() into tabInfoList once, and from then on getTabs returns that copy. The
 * pager adapter makes one fragment per tab and records it by position in tabFragments, where
 * getFragmentAt and getCurrentFragment find it. Page changes update currentIndex and feed each
 * tab's animatorUpdate an alpha. onTabChanged is reported only after onPostCreate sets created,
 * and a setCurrentTab made before the tabs exist waits in pendingIndex until loadTabs applies it.
 */
package com.talvetra.framework.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.MomoTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.talvetra.framework.base.tabinfo.TabInfo;
import com.talvetra.momo.ui.framework.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity holding a tab strip over a pager of tab fragments. onCreate sets getLayout() as the
 * content (a MomoTabLayout with id tablayout_id and a ViewPager with id pagertabcontent), then
 * loads the tabs from getTabs() (by default onLoadTabs()).
 */
public abstract class BaseScrollTabGroupActivity extends BaseActivity {

    protected MomoTabLayout tabLayout;
    protected ViewPager viewPager;
    /**
     * Keyed by page position; a page the adapter has not yet created or restored maps to null.
     */
    private final Map<Integer, BaseTabOptionFragment> tabFragments = new HashMap<>();
    private final List<TabInfo> tabInfoList = new ArrayList<>();
    private boolean tabsLoaded = false;
    private int currentIndex = 0;
    /**
     * -1 means no pending request.
     */
    private int pendingIndex = -1;
    /**
     * Keeps onTabChanged silent until onPostCreate, so subclasses are not called in the middle of
     * onCreate.
     */
    private boolean created = false;

    protected int getLayout() {
        int layout = getLayoutId();
        // 0 from a subclass means the default tab-group layout is used.
        return layout != 0 ? layout : R.layout.layout_base_scroll_tab_group;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getViewPagerId() {
        return R.id.pagertabcontent;
    }

    protected int getTabLayoutId() {
        return R.id.tablayout_id;
    }

    @Nullable
    protected List<? extends TabInfo> onLoadTabs() {
        return Collections.emptyList();
    }

    /**
     * The tabs; before they are loaded the default asks onLoadTabs().
     */
    protected List<? extends TabInfo> getTabs() {
        if (tabsLoaded) {
            return tabInfoList;
        }
        List<? extends TabInfo> tabs = onLoadTabs();
        // A null from onLoadTabs counts as no tabs.
        return tabs != null ? tabs : Collections.<TabInfo>emptyList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        tabLayout = (MomoTabLayout) findViewById(getTabLayoutId());
        viewPager = (ViewPager) findViewById(getViewPagerId());
        loadTabs();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        created = true;
        // Sends the first onTabChanged, which selectIndex and onPageSelected skipped while created
        // was false. The fragment may still be null if the adapter has not built it.
        if (currentIndex < tabInfoList.size()) {
            onTabChanged(currentIndex, getFragmentAt(currentIndex));
        }
    }

    private void loadTabs() {
        tabInfoList.clear();
        // tabsLoaded is still false here, so this getTabs call is where onLoadTabs runs.
        tabInfoList.addAll(getTabs());
        tabsLoaded = true;
        if (viewPager == null) {
            return;
        }
        // A limit equal to the tab count keeps every created page attached. Math.max keeps the
        // limit at least 1 when there are no tabs.
        viewPager.setOffscreenPageLimit(Math.max(1, tabInfoList.size()));
        viewPager.setAdapter(new TabGroupAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset grows from 0 to 1 as the next page slides in, cross-fading the
                // two tabs.
                updateTabAnimation(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateTabAnimation(position, 0f);
                if (created) {
                    onTabChanged(position, getFragmentAt(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            for (TabInfo info : tabInfoList) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(info.getCustomView(tabLayout));
                // Tabs are added unselected; selectIndex below picks the starting tab.
                tabLayout.addTab(tab, false);
            }
            // The pair of listeners keeps strip and pager in step in both directions.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        }
        // A pending request wins over tab 0. An out-of-range request is ignored by selectIndex,
        // leaving page 0.
        int start = pendingIndex >= 0 ? pendingIndex : 0;
        pendingIndex = -1;
        selectIndex(start);
    }

    private void selectIndex(int index) {
        if (index < 0 || index >= tabInfoList.size()) {
            return;
        }
        // Read before moving the page. A real move fires onPageSelected, which reports the change,
        // so the explicit call below handles only reselecting the current page and no change is
        // reported twice.
        boolean changed = index != viewPager.getCurrentItem();
        currentIndex = index;
        viewPager.setCurrentItem(index, false);
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != index) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        }
        updateTabAnimation(index, 0f);
        if (!changed && created) {
            onTabChanged(index, getFragmentAt(index));
        }
    }

    private void updateTabAnimation(int position, float offset) {
        if (tabLayout == null) {
            return;
        }
        for (int i = 0; i < tabInfoList.size(); i++) {
            // Example: position 1 with offset 0.3 gives tab 1 alpha 0.7, tab 2 alpha 0.3, and
            // every other tab 0.
            float alpha = 0f;
            if (i == position) {
                alpha = 1f - offset;
            } else if (i == position + 1) {
                alpha = offset;
            }
            tabInfoList.get(i).animatorUpdate(tabLayout, alpha);
        }
    }

    public void setCurrentTab(int index) {
        if (!tabsLoaded || viewPager == null) {
            // Before loadTabs, or without a pager, the index is stored for loadTabs to apply, and
            // a later call replaces an earlier one.
            pendingIndex = index;
            return;
        }
        selectIndex(index);
    }

    public int getCurrentTab() {
        return currentIndex;
    }

    public MomoTabLayout getTabLayout() {
        return tabLayout;
    }

    public List<? extends TabInfo> getTabInfoList() {
        return tabInfoList;
    }

    @Nullable
    public BaseTabOptionFragment getCurrentFragment() {
        // Null when the current page's fragment has not been created.
        return tabFragments.get(currentIndex);
    }

    @Nullable
    public BaseTabOptionFragment getFragmentAt(int index) {
        return tabFragments.get(index);
    }

    protected void onTabChanged(int index, BaseTabOptionFragment fragment) {
    }

    private class TabGroupAdapter extends FragmentPagerAdapter {

        TabGroupAdapter(FragmentManager fm) {
            // Only the visible page's fragment is resumed; the others stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // getItem runs only when the FragmentManager holds no fragment for this position.
            // Restored fragments skip it, so instantiateItem records them as well.
            BaseTabOptionFragment fragment = BaseScrollTabGroupFragment.newTabFragment(tabInfoList.get(position));
            tabFragments.put(position, fragment);
            return fragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof BaseTabOptionFragment) {
                tabFragments.put(position, (BaseTabOptionFragment) item);
            }
            return item;
        }

        @Override
        public int getCount() {
            return tabInfoList.size();
        }
    }
}
