/*
 * Holds a tab strip and a non-swiping pager that carry one tab, titled 水滴, backed by an
 * EmotionFragment. The one- and two-argument constructors inflate the layout and build the tab and
 * fragment lists. setFragmentManager then attaches the pager adapter and gives each tab an icon
 * view. The InputPanel given through setGameInputPanel is forwarded to the EmotionFragment.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabPanel extends LinearLayout implements View.OnClickListener, InputPanel2 {
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private Context context;
    private List<Fragment> fragments;
    /**
     * Replaced in initTabs; that list is later handed to the pager adapter for the page titles.
     */
    private List<String> titles = new ArrayList<>();
    private EmotionFragment emotionFragment;
    private InputPanel gameInputPanel;

    public TabPanel(Context context) {
        super(context);
        initView(context);
    }

    public TabPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initTabs() {
        titles = new ArrayList<>();
        titles.add("水滴");//默认打开第一个水滴
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        emotionFragment = EmotionFragment.newInstance("水滴");
        fragments.add(emotionFragment);

    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.view_tab_chat_panel, this);
        viewPager = view.findViewById(R.id.tab_viewpager);
        tabLayout = view.findViewById(R.id.tab_tablayout);
        initTabs();
        initFragments();
    }

    /**
     * setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom icon
     * views are set only after it. Each tab's icon comes from the adapter's icon list by index.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        InputPanelPagerAdapter adapter = new InputPanelPagerAdapter(fragmentManager, context, fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // 设置自定义布局
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt == null) {
                continue;
            }
            tabAt.setCustomView(adapter.getTabView(i));
        }
        viewPager.setCurrentItem(0);
    }

    /**
     * The fragment passes the panel on only when it creates its view, so this should run before
     * that happens.
     */
    public void setGameInputPanel(InputPanel gameInputPanel) {
        this.gameInputPanel = gameInputPanel;
        if (emotionFragment == null) {
            return;
        }
        emotionFragment.setGameInputPanel(gameInputPanel);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }
}
