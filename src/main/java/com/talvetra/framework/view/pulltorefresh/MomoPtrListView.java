/*
 * A ListView that can be handed a SwipeRefreshLayout through setSwipeRefreshLayout, and keeps that
 * reference in a field. Its three constructors pass straight to ListView, so it can be created in
 * code or inflated from layout XML.
 */
package com.talvetra.framework.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MomoPtrListView extends ListView {
    private SwipeRefreshLayout swipeRefreshLayout;

    public MomoPtrListView(Context context) {
        super(context);
    }

    public MomoPtrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomoPtrListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
