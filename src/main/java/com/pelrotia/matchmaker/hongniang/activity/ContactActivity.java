/*
 * Hosts three scrolling tabs, for friends, followed users and followers, each backed by its own
 * list fragment under a title showing the current user's name. On creation it logs a page event
 * tagged with the caller's innerSource extra and opens the tab whose index arrives in the
 * currentTab extra.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.os.Bundle;

import com.talvetra.framework.base.BaseScrollTabGroupActivity;
import com.talvetra.framework.base.tabinfo.TabInfo;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.fragment.FansListFragment;
import com.pelrotia.matchmaker.hongniang.fragment.FollowListFragment;
import com.pelrotia.matchmaker.hongniang.fragment.FriendListFragment;
import com.pelrotia.matchmaker.hongniang.view.TextUnNumTabInfo;
import com.pelrotia.matchmaker.util.LogEventUtils;

import java.util.Arrays;
import java.util.List;

public class ContactActivity extends BaseScrollTabGroupActivity {

    @Override
    protected List<? extends TabInfo> getTabs() {
        // The order here sets the indexes used by currentTab: 0 is FriendListFragment, 1 is
        // FollowListFragment and 2 is FansListFragment.
        return Arrays.asList(
                new TextUnNumTabInfo("好友", FriendListFragment.class),
                new TextUnNumTabInfo("我关注的", FollowListFragment.class),
                new TextUnNumTabInfo("关注我的", FansListFragment.class)
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText(HiGameKit.getInstance().getCurrentUserName(), getResources().getColor(R.color.black));
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, so the event can be logged
            // with a null source.
            String innerSource = getIntent().getStringExtra("innerSource");
            LogEventUtils.logEventWithInner("p_friend_list", innerSource);
        }
        // Without a currentTab extra, the default 0 opens the friends tab.
        setCurrentTab(getIntent().getIntExtra("currentTab", 0));
    }
}
