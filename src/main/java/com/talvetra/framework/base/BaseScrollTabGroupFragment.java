/*
 * Builds a strip of tabs and a pager of child fragments from the list of TabInfo that createTabs()
 * returns. onContentViewInflated finds the two views. onActivityCreated then runs loadTabs once
 * for each view, and onDestroyView clears the tabsLoaded flag. loadTabs attaches the adapter,
 * links the strip and the pager to each other, and routes page scrolls to the tab animation and
 * page selections to onTabChanged. The adapter fills tabFragments as it builds pages, and the
 * fragment getters read that map. A setCurrentTab call made before loading is stored and applied
 * at the end of loadTabs.
 */
package com.talvetra.framework.base;

import android.content.Intent;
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
 * Fragment holding a tab strip over a pager of tab fragments. The tabs come from createTabs()
 * (by default onLoadTabs()) once the fragment's activity exists; the layout must hold a
 * MomoTabLayout with id tablayout_id and a ViewPager with id pagertabcontent.
 */
public abstract class BaseScrollTabGroupFragment extends BaseTabOptionFragment {

    protected MomoTabLayout tabLayout;
    /**
     * Holds the same view as tabLayout; both are set together in onContentViewInflated.
     */
    protected MomoTabLayout mTabLayout;
    protected ViewPager viewPager;
    /**
     * Page fragments keyed by pager position; only the adapter writes entries, so a page not yet
     * built has none.
     */
    protected final Map<Integer, BaseTabOptionFragment> tabFragments = new HashMap<>();
    private final List<TabInfo> tabInfoList = new ArrayList<>();
    private TabGroupAdapter adapter;
    private int currentIndex = 0;
    /**
     * -1 means no pending index; setCurrentTab stores an index here while the tabs do not exist,
     * and loadTabs uses it once.
     */
    private int pendingIndex = -1;
    /**
     * True from loadTabs until onDestroyView, so a recreated view builds its tabs again.
     */
    private boolean tabsLoaded = false;

    @Override
    protected int getLayout() {
        // A 0 from getLayoutId means the subclass named no layout, so the default tab group layout
        // is used.
        int layout = getLayoutId();
        return layout != 0 ? layout : R.layout.layout_base_scroll_tab_group;
    }

    protected int getViewPagerId() {
        return R.id.pagertabcontent;
    }

    protected int getTabLayoutId() {
        return R.id.tablayout_id;
    }

    @Override
    protected void onContentViewInflated(View contentView) {
        super.onContentViewInflated(contentView);
        tabLayout = contentView.findViewById(getTabLayoutId());
        mTabLayout = tabLayout;
        // Either view is null when the layout lacks its id; loadTabs then skips the pager work, or
        // the strip work when the tab layout is missing.
        viewPager = contentView.findViewById(getViewPagerId());
    }

    /**
     * The tabs to show; the default asks onLoadTabs().
     */
    @Nullable
    protected List<? extends TabInfo> createTabs() {
        return onLoadTabs();
    }

    @Nullable
    protected List<? extends TabInfo> onLoadTabs() {
        return Collections.emptyList();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!tabsLoaded) {
            loadTabs();
        }
    }

    private void loadTabs() {
        // Set before the null checks, so a view without a pager still counts as loaded and is not
        // loaded again until onDestroyView.
        tabsLoaded = true;
        tabInfoList.clear();
        List<? extends TabInfo> tabs = createTabs();
        // A null list from createTabs counts as no tabs.
        if (tabs != null) {
            tabInfoList.addAll(tabs);
        }
        if (viewPager == null) {
            return;
        }
        // The adapter tags its fragments with the container's id, so the pager needs one.
        if (viewPager.getId() == View.NO_ID) {
            viewPager.setId(getViewPagerId());
        }
        adapter = new TabGroupAdapter(getChildFragmentManager());
        // Keeps every page alive once built, e.g. 4 tabs give a limit of 4; an empty list still
        // gives 1.
        viewPager.setOffscreenPageLimit(Math.max(1, tabInfoList.size()));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateTabAnimation(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateTabAnimation(position, 0f);
                onTabChanged(position, getFragment(position));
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
                // Tabs are added unselected; selectIndex below selects the starting one.
                tabLayout.addTab(tab, false);
            }
            // These two listeners link the views both ways: a swipe moves the strip and a tapped
            // tab moves the pager.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        }
        // The pending index is used once and then cleared; with none stored, the first tab is
        // shown.
        int start = pendingIndex >= 0 ? pendingIndex : 0;
        pendingIndex = -1;
        selectIndex(start);
    }

    private void selectIndex(int index) {
        // Out-of-range indexes are ignored, e.g. index 3 with 3 tabs, or any index when the list
        // is empty.
        if (index < 0 || index >= tabInfoList.size()) {
            return;
        }
        // Read before setCurrentItem. When the pager is already on this page, onPageSelected does
        // not fire, so onTabChanged is called here instead. The fragment passed may be null if the
        // adapter has not built that page yet.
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
        if (!changed) {
            onTabChanged(index, getFragment(index));
        }
    }

    private void updateTabAnimation(int position, float offset) {
        if (tabLayout == null) {
            return;
        }
        // Only the current tab and the next one get a non-zero value, e.g. position 1 and offset
        // 0.3 give tab 1 0.7 and tab 2 0.3.
        for (int i = 0; i < tabInfoList.size(); i++) {
            float alpha = 0f;
            if (i == position) {
                alpha = 1f - offset;
            } else if (i == position + 1) {
                alpha = offset;
            }
            tabInfoList.get(i).animatorUpdate(tabLayout, alpha);
        }
    }

    /**
     * Shows the tab at index; asked before the tabs exist, it is shown once they do.
     */
    public void setCurrentTab(int index) {
        // Before loading, or with no pager, the index waits in pendingIndex and is applied by
        // loadTabs.
        if (!tabsLoaded || viewPager == null) {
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

    public List<? extends TabInfo> getTabs() {
        return tabInfoList;
    }

    public List<? extends TabInfo> getTabInfoList() {
        return tabInfoList;
    }

    public List<? extends TabInfo> getTabInfos() {
        return tabInfoList;
    }

    @Nullable
    public BaseTabOptionFragment getCurrentFragment() {
        // Null while the current page's fragment has not been built.
        return tabFragments.get(currentIndex);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends BaseTabOptionFragment> T getFragment(int index) {
        // The cast is unchecked, so asking for the wrong subtype fails with ClassCastException
        // where the caller uses the result.
        return (T) tabFragments.get(index);
    }

    protected void onTabChanged(int index, BaseTabOptionFragment fragment) {
    }

    protected void onPageShow() {
    }

    protected void onPageHide() {
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // onPageShow and onPageHide follow this fragment's own resume and pause dispatch, not tab
        // changes.
        onPageShow();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        onPageHide();
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResultReceived(requestCode, resultCode, data);
        onActivityResult2(requestCode, resultCode, data);
    }

    protected void onActivityResult2(int requestCode, int resultCode, @Nullable Intent data) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both resets let the next onActivityCreated rebuild the tabs and refill the map for the
        // new view.
        tabsLoaded = false;
        tabFragments.clear();
    }

    private class TabGroupAdapter extends FragmentPagerAdapter {

        TabGroupAdapter(FragmentManager fm) {
            // Only the current page is resumed and the others stop at started, so each tab
            // fragment's show and hide follows selection.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The fragment manager calls this only when it holds no fragment for the position.
            TabInfo info = tabInfoList.get(position);
            BaseTabOptionFragment fragment = newTabFragment(info);
            tabFragments.put(position, fragment);
            return fragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // After recreation the fragment manager can return a restored fragment without calling
            // getItem, so the map is refilled here as well.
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are not used; each tab shows its TabInfo's custom view.
            return null;
        }
    }

    /**
     * newInstance needs a public no-argument constructor. Any failure is rethrown as
     * IllegalStateException naming the class.
     */
    static BaseTabOptionFragment newTabFragment(TabInfo info) {
        try {
            BaseTabOptionFragment fragment = info.getFragmentClazz().newInstance();
            if (info.getArguments() != null) {
                // A copy of the bundle, so the fragment and the TabInfo do not share one arguments
                // object.
                fragment.setArguments(new Bundle(info.getArguments()));
            }
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException("cannot create tab fragment " + info.getFragmentClazz().getName(), e);
        }
    }
}
