/*
 * Lays out an optional header, the rows from getItems and one trailing footer button. Position 0
 * is the header when one is set, the items come next and the footer is last. getItemCount adds one
 * or two slots to the list size, and binding removes the header slot before passing an item index
 * to bindItemViewHolder. Subclasses supply the list, create and bind item holders and handle
 * footer clicks. isLoading reports the footer's own state.
 */
package com.pelrotia.matchmaker.hongniang.view.loadmore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.hongniang.view.LoadMoreButton;

import java.util.List;

/**
 * 仅作为头和底部的adaoter+底部加载更多的adapter的扩展
 *
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM = 1;      // 普通item类型
    public static final int TYPE_FOOTER = 2;    // loadmore按钮的类型
    public static final int TYPE_HEADER = 3;    // 头部view的类型

    protected LoadMoreButton footerView;
    private View headerView;
    public LoadMoreAdapter(Context context) {
        // One footer view per adapter, reused by every footer holder.
        footerView = new LoadMoreButton(context);
    }

    /**
     * The item count, the view types and the item indexes all depend on whether a header is set at
     * the time they are computed.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public LoadMoreButton getFooterView() {
        return footerView;
    }

    public boolean hasHeader() {
        if (this.headerView != null) {
            return true;
        }
        return false;
    }

    public abstract List getItems();

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * 底部约定为最后出现的一个
     */
    public boolean isFooterPosition(int position) {
        // Example with 3 items and no header: the count is 4, so position 3 is the footer, while 2
        // and 4 are not.
        if (position >= getItemCount()) {
            return false;
        } else if (position >= getItemCount() - 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isLoading() {
        return footerView.isLoading();  // 表示此时的footerView正在loading
    }

    @Override
    public int getItemCount() {
        List list = getItems();
        // A null list shows nothing at all, not even the header or footer.
        if (list == null) {
            return 0;
        }
        // Example: 3 items with a header give 5 rows, 3 without give 4, and an empty list without
        // a header gives 1, the footer alone.
        return headerView == null ? list.size() + 1 : list.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 reports TYPE_HEADER only when a header view is set.
        if (position == 0 && headerView != null) {
            return TYPE_HEADER;
        } else if (isFooterPosition(position)) { // 如果是footer，返回footer view
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM; // 剩下的都是item
        }
    }

    @Override
    @Deprecated
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER && headerView != null) { // 如果是头部
            return new HeaderHolder(headerView);
        }
        if (viewType == TYPE_FOOTER) {
            // The footer is sized full width and 56dp tall each time a footer holder is created.
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxRaw(56f))
            );
            return new FooterHolder(footerView);
        }
        return createItemViewHolder(parent, viewType);
    }

    @Deprecated
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            return;
        }
        if (holder instanceof HeaderHolder) {
            return;
        }

        // Example: with a header set, adapter position 1 becomes item index 0.
        int pos = headerView == null ? position : position - 1;
        bindItemViewHolder(holder, pos);
    }

    @Deprecated
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof FooterHolder) {
            return;
        }
        if (holder instanceof HeaderHolder) {
            return;
        }

        // Payloads are ignored and the item is bound in full, the same as the two-argument
        // version.
        int pos = headerView == null ? position : position - 1;
        bindItemViewHolder(holder, pos);
    }

    public abstract void onLoadMoreClick(View view, int pos);

    class FooterHolder extends RecyclerView.ViewHolder implements LoadMoreButton.OnLoadMoreClickListener {

        public FooterHolder(View footerView) {
            super(footerView);
            if (footerView instanceof LoadMoreButton) {
                // The click listener is placed on the adapter's shared footer view, so each newly
                // created FooterHolder replaces the previous listener.
                LoadMoreAdapter.this.footerView.setOnLoadMoreClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // With a header and 3 items, a footer click reports 4. RecyclerView returns
            // NO_POSITION (-1) if the holder's position is not yet known.
            int pos = getAdapterPosition(); // 这里返回的是adapter中的position，未减去header
            onLoadMoreClick(view, pos);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View view) {
            super(view);
        }
    }
}
