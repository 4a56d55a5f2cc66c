/*
 * Base for activities that show a pull-to-refresh list in the common list layout; initActivity
 * sets that layout after the parent's setup and then binds the list views.
 */
package com.talvetra.momo.android.activity;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvetra.framework.view.pulltorefresh.MomoPtrListView;
import com.talvetra.uiframework.old.R;

/**
 * 带有列表的activity基类, 使用R.layout.activity_common_list作为XML布局
 **/
public abstract class BaseListActivity extends BaseAccountActivity {

    /**
     * Assigned in initViews, so it is null until initActivity has set the layout.
     */
    protected MomoPtrListView listView;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        initViews();
    }

    @Override
    protected void initViews() {
        // Depends on activity_common_list being set as the content view, which initActivity does
        // just before calling this.
        listView = (MomoPtrListView) findViewById(R.id.listview);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.ptr_swipe_refresh_layout);
        // Links the list to the swipe refresh layout taken from the same layout.
        listView.setSwipeRefreshLayout(swipeRefreshLayout);
    }

}
