/*
 * A RecyclerView that asks for more data when the user scrolls down onto the last row. Each
 * constructor installs the scroll listener. setAdapter remembers the adapter if it is a
 * LoadMoreAdapter, and the listener checks that adapter's footer loading state before calling the
 * DismissListener. showFooter, hideFooter and setLoadMoreStart act on the same footer and do
 * nothing when no LoadMoreAdapter has been set.
 */
package com.pelrotia.matchmaker.hongniang.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.hongniang.view.LoadMoreButton;

public class DialogEventHelper extends RecyclerView {

    DismissListener loadMoreListener;
    /**
     * The count comes from the layout manager, so it includes the footer row. For example, 4 items
     * plus the footer make 5, which never loads more.
     */
    int threshold = 5; // item总数不超过该值时不加载更多
    LoadMoreAdapter adapter;

    public DialogEventHelper(Context context) {
        super(context);
        // 这个里面会做滚动监听器
        initScrollListener();
    }

    /**
     * 滚动的监听器
     * 这里获取的是一些item滚动的消息
     */
    private void initScrollListener() {
        // 设置滚动监听器
        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            /**
             * 滚动时候加载更多数据
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count. Upward scrolls and zero-distance calls stop here.
                if (dy <= 0) {
                    return;
                }

                boolean isLoading = adapter.isLoading();
                int totalItemCount = getLayoutManager().getItemCount();
                if (totalItemCount <= threshold) { // 数据个数太少了，不加载更多
                    return;
                }
                if (isLoading) { // 正在loading的话，直接return，不要让一次加载多，浪费
                    return;
                }

                // The layout manager must be a LinearLayoutManager or a subclass for this cast to
                // work.
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                int lastVisibleItem = manager.findLastVisibleItemPosition();

                // With 12 rows, a last visible position of 11 goes on to load, while 10 returns.
                // With a LoadMoreAdapter, the last row is the footer.
                if (lastVisibleItem < totalItemCount - 1) {
                    // 中途不加载，只有在最后一个item的时候才设定为加载
                    return;
                }

                // 滑到最后一个item，通知加载下一波数据
                if (loadMoreListener != null) {
                    // Nothing here marks the adapter as loading. Further downward scrolls at the
                    // bottom call onLoadMore again until the footer reports loading.
                    loadMoreListener.onLoadMore();
                }
            }
        }); // ----------- 滚动监听器 ----------------

    }

    /**
     *          显示Footer
     */
    public void showFooter() {
        // With no LoadMoreAdapter set, the footer cannot be reached and the call does nothing.
        if (adapter == null) {
            return;
        }
        LoadMoreButton footer = adapter.getFooterView();
        if (footer == null) return;

        footer.showViewMore();
    }

    /**
     *      底部停止加载，显示全部加载完毕
     */
    public void hideFooter() {
        if (adapter == null) {
            return;
        }
        LoadMoreButton footer = adapter.getFooterView();
        if (footer == null) return;

        footer.showAllLoaded();
    }

    /**
     * 保存LoadMoreAdapter，以便控制footer
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // A null or non-LoadMoreAdapter adapter leaves any previously stored LoadMoreAdapter in
        // the field.
        if (adapter == null) {

        } else if (adapter instanceof LoadMoreAdapter) {
            this.adapter = (LoadMoreAdapter) adapter;
        }
        super.setAdapter(adapter);
    }

    public void setLoadMoreListener(DismissListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * 加载更多的回调
     */
    public interface DismissListener {
        void onLoadMore();
    }

    /**
     * 设置footer的加载状态
     */
    public void setLoadMoreStart(boolean async) {
        // The async flag goes unchanged to the footer's showLoading.
        if (adapter == null) {
            return;
        }
        LoadMoreButton footer = adapter.getFooterView();
        footer.showLoading(async);
    }

    /**
     * The XML-inflation constructors also install the scroll listener, so loading more works
     * however the view is created.
     */
    public DialogEventHelper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public DialogEventHelper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }
}
