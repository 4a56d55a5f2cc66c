/*
 * Supplies the recommend list's load-more footer: the LoadMoreView base class inflates this layout
 * and switches among its loading, failed and end child views by these ids.
 */
package com.pelrotia.matchmaker.hongniang.adapter.recommend;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pelrotia.matchmaker.ui.R;

/**
 *  推荐页面 加载更多样式
 */
public class RecommendMoreEndView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_recommend;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end;
    }
}
