package com.pelrotia.matchmaker.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pelrotia.matchmaker.ui.R;

/**
 * The room lists' footer: a spinner while the next page loads, a retry line when it failed and
 * an end line when there are no more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.custom_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.custom_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.custom_load_more_end;
    }
}
