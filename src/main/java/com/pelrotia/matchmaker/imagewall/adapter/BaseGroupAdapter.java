/*
 * Drives a grid RecyclerView in which some list items, chosen by the subclass through
 * isHeaderItem, act as group headers. Each header's view type is its position negated, so header
 * types are zero or negative, while other types come from getItemType. The headers map caches one
 * HeaderView per such key. Inserts go through insertDataAt, which re-keys cached headers at or
 * after the insert point, splices the items into the data list, pre-builds views for new headers,
 * re-sorts the map and notifies the adapter. Holder creation reuses cached header views, and
 * attach and detach flip each header's recycled flag.
 */
package com.pelrotia.matchmaker.imagewall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.mmutil.log.Log4Android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Des: 列表分组
 */
public abstract class BaseGroupAdapter<T> extends RecyclerView.Adapter{

    /**
     * Used as the parent when prepareHeader builds header views ahead of binding.
     */
    protected RecyclerView recyclerView;

    /**
     * The very list passed to the constructor, also returned by getData; inserts change it in
     * place, and changes made through getData leave the header keys as they were.
     */
    private List<T> data;
    /**
     * Header key (negated position) to cached view, kept in ascending position order by
     * sortHeaders, which shiftHeaders relies on when it treats the first collected key as the
     * nearest header.
     */
    private Map<Integer, HeaderView> headers;

    /**
     * Read only at bind time, so a listener set later reaches only holders bound afterwards.
     */
    protected ScrollPositionListener itemClickListener;
    protected ScrollPositionFilter itemLongClickListener;
    
    private static final int ZERO_INDEX = 0;

    public BaseGroupAdapter(Context context, RecyclerView recyclerView, List<T> data, int spanCount) {
        this.recyclerView = recyclerView;

        final GridLayoutManager manager = createLayoutManager(context, spanCount);
        // The span lookup calls back into isHeader, so it sees this adapter's live data.
        manager.setSpanSizeLookup(new GroupSpanSizeLookup(this, manager));
        recyclerView.setLayoutManager(manager);

        this.data = data;
        this.headers = new LinkedHashMap<>();
    }

    protected abstract GridLayoutManager createLayoutManager(Context context, int spanCount);

    protected abstract BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract View createHeaderView(T data, ViewGroup parent, int headerType);

    protected abstract BaseViewHolder2 createHeaderViewHolder(View headerView, int viewType);

    protected abstract boolean isHeaderItem(T t, int position);

    /**
     * Used only for non-header positions; any result of zero or less would be routed to header
     * creation by isHeaderType.
     */
    protected abstract int getItemType(T t, int position);

    protected abstract static class BaseViewHolder2<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder2(View itemView) {
            super(itemView);
            // Runs inside the superclass constructor, so fields declared in a subclass are not yet
            // initialized when initView executes.
            initView();
        }

        protected abstract void initView();

        /**
         * 是否需要记录进入、退出
         */
        protected abstract boolean isTrackable();

        /**
         * Passed to both click listeners alongside the adapter position.
         */
        protected abstract int getViewType();

        protected <V extends View> V findView(int viewId) {
            // Unchecked cast; a mismatched target type fails with ClassCastException where the
            // result is assigned.
            return (V) itemView.findViewById(viewId);
        }

        public abstract void bindData(T item, int position);
    }

    /**
     * When the items on both sides of position have header types, drops the entry keyed by the
     * earlier one and returns true; position 0 makes getItem read index -1, which throws.
     */
    private boolean removeOrphanHeader(int position) {

        int preType = getItemViewType(position - 1);
        int nextType = getItemViewType(position + 1);

        if (isHeaderType(preType) && isHeaderType(nextType)){
            headers.remove(preType);
            return true;
        }

        return false;
    }

    private void sortHeaders() {
        List<Map.Entry<Integer, HeaderView>> result = new ArrayList<>(headers.entrySet());

        // 排序
        Collections.sort(result, new Comparator<Map.Entry<Integer, HeaderView>>() {
            @Override
            public int compare(Map.Entry<Integer, HeaderView> o1, Map.Entry<Integer, HeaderView> o2) {
                // Descending keys give ascending positions, e.g. keys 0, -4, -9 order positions 0,
                // 4, 9.
                return o2.getKey().compareTo(o1.getKey());
            }
        });

        // Re-inserting into the cleared LinkedHashMap is what sets its iteration order.
        headers.clear();

        for (Map.Entry<Integer, HeaderView> headerEntry : result) {
            headers.put(headerEntry.getKey(), headerEntry.getValue());

        }
    }

    private void prepareHeader(T item, int childPosition) {
        if (!isHeaderItem(item, childPosition)) {
            return;
        }
        // Keyed by the item's new position, after the data has already been spliced in.
        int headerType = positionToKey(childPosition);
        HeaderView headerView = headers.get(headerType);
        if (headerView == null) {
            headerView = new HeaderView();
        }

        if (headerView.headerView == null) {
            headerView.headerView = createHeaderView(item, recyclerView, childPosition);
        }
        // Marked recycled because the view exists but is not yet attached to the window.
        headerView.setRecycled(true);
        headers.put(headerType, headerView);

    }

    /**
     * 将所有位置不小于起始position的key，存入list
     */
    private List<Integer> collectHeaderKeys(int startPosition) {
        Set<Integer> headerKeys = headers.keySet();
        int headerSize = headerKeys.size();
        // Null, not an empty list, signals a map with no headers; shiftHeaders checks both cases.
        if (headerSize <= 0) {
            return null;
        }
        List<Integer> ks = new ArrayList<>(headerSize / 2);
        Integer[] keys = new Integer[headerSize];
        headerKeys.toArray(keys);

        for (Integer key : keys) {
            if (key == null) {
                continue;
            }
            // Keeps only headers at or after startPosition, since those are the ones an insert
            // moves.
            if (keyToPosition(key) < startPosition) {
                continue;
            }

            ks.add(key);
        }

        return ks;
    }

    /**
     * shift样式
     * 1 清除起始key
     * 2 计算新key
     * 3 重入Map
     *
     * @param startPosition 起始pos
     * @param shift         偏移
     * @param shiftAtHead   是否是头部偏移
     */
    private boolean shiftHeaders(int startPosition, int shift, boolean shiftAtHead) {
        boolean result = false;

        List<Integer> headerKeys = collectHeaderKeys(startPosition);

        if (null == headerKeys) {
            return result;
        }

        if (headerKeys.size() <= 0) {
            return result;
        }

        for (int ii = 0, headerSize = headerKeys.size(); ii < headerSize; ++ii) {
            Integer key = headerKeys.get(ii);
            HeaderView header = headers.remove(key);
            int pos = keyToPosition(key);

            // With shiftAtHead false, the first collected header is dropped together with its data
            // item, so later headers move one less; e.g. headers at 0, 4, 8 and three items
            // inserted at 4: header 4 and item 4 are removed, shift becomes 2, header 8 becomes
            // 10.
            if (ZERO_INDEX == ii && !shiftAtHead) {
                --shift;
                result = true;
                data.remove(pos);
                continue;
            }

            pos += shift;
            key = positionToKey(pos);
            headers.put(key, header);
        }

        return result;
    }


    /**
     * Clears the list and map in place and re-adds everything through addData, which notifies only
     * an insert of the new items.
     */
    public void setData(List<T> data) {
        this.data.clear();
        this.headers.clear();
        addData(data);
    }

    public void setOnItemClickListener(ScrollPositionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(ScrollPositionFilter itemLongClickListener)
    {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void addData(List<T> data) {
        // Appends with shift true, so no existing header is removed.
        insertData(this.data.size(), data);
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Header positions map to their own unique type, e.g. position 5 gives type -5, so every
        // header gets its own cached view.
        return isHeader(position) ? positionToKey(position) : getItemType(getItem(position), position);
    }

    protected void logItems()
    {
        StringBuilder builder = new StringBuilder();
        for (int index=0;index<data.size();index++)
        {
            builder.append("index : " + (index) + data.get(index).toString() + " ; ");
        }
        Log4Android.getInstance().log("xfyxfy--- " + builder.toString());
    }
    protected void logVisibleItems()
    {
        StringBuilder builder = new StringBuilder();
        for (int index=0;index<data.size();index++)
        {
            T item = data.get(index);
            // Lists only the items the subclass reports as headers.
            if (isHeaderItem(item,index))
            {
                builder.append("index : " + (index) + data.get(index).toString() + " ; ");
            }

        }
        Log4Android.getInstance().log("xfyxfy--- " + builder.toString());
    }
    protected void logHeaders()
    {
        Log4Android.getInstance().log("xfyxfy--- " + headers.toString());
    }
    public int keyToPosition(int key){
        // Position 0 maps to key 0, which isHeaderType still counts as a header type.
        return -key;
    }

    public int positionToKey(int position) {
        return -position;
    }

    public Map<Integer, HeaderView> getHeaders()
    {
        return headers;
    }
    public T getItem(int position) {
        // Guards only past-the-end positions; a negative position still reaches data.get and
        // throws.
        if (data == null || data.size() <= position) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder2) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onDetached((BaseViewHolder2) holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onAttached((BaseViewHolder2) holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    public void insertData(int position, List<T> data) {
        insertDataAt(position, data, true);
    }

    public void insertDataAt(int position, List<T> data, boolean shift) {
        int insertSize = data.size();
        // Must run before addAll, because collected keys are read as pre-insert positions.
        boolean removed = shiftHeaders(position, insertSize, shift);

        this.data.addAll(position, data);
        int headerIndex = 0;
        for (T item : data) {
            // Checks each new item at its final position, which is why the data is added first.
            prepareHeader(item, headerIndex + position);
            ++headerIndex;
        }
        sortHeaders();

        // One fewer inserted when shiftHeaders removed an old header item, so the notified count
        // equals the list's net growth.
        int count = removed ? data.size() - 1 : data.size();
        notifyItemRangeInserted(position, count);
    }

    public boolean isHeader(int position) {
        return isHeaderItem((getItem(position)), position);
    }

    protected boolean isHeaderType(int viewType) {
        return viewType <= 0;
    }


    public void bindItem(final BaseViewHolder2 holder, int position) {
        if (null == holder)
        {
            return;
        }

        if (null == itemClickListener)
        {

        }
        else
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects later inserts rather than
                    // the bind-time position.
                    itemClickListener.onPositionChanged(holder.itemView, holder.getAdapterPosition(), holder.getViewType());
                }
            });
        }

        if (null == itemLongClickListener)
        {

        }
        else
        {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return itemLongClickListener.accept(holder.itemView, holder.getAdapterPosition(), holder.getViewType());
                }
            });
        }

        // getItem may return null for an out-of-range position, and bindData receives it as is.
        holder.bindData(getItem(position), position);
    }

    public BaseViewHolder2 createGroupViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderType(viewType)) {
            HeaderView headerView = headers.get(viewType);
            if (headerView == null) {
                headerView = new HeaderView();
            }
            // A view that already has a parent cannot be placed in another one, so a fresh header
            // view is built in that case.
            if (headerView.headerView == null || headerView.headerView.getParent() != null) {
                // Both the item lookup and the last argument use the position recovered from the
                // key, not the type.
                headerView.headerView = createHeaderView(getItem(keyToPosition(viewType)), parent, keyToPosition(viewType));
            }
            headers.put(viewType, headerView);
            return createHeaderViewHolder( headerView.headerView, keyToPosition(viewType));
        }
        return createItemViewHolder(parent, viewType);
    }

    public void onAttached(BaseViewHolder2 holder) {
        if (!holder.isTrackable()) {
            return;
        }
        int type = holder.getItemViewType();
        HeaderView headerView = headers.get(type);
        if (headerView == null) {
            return;
        }
        // Holders whose type has no header entry are ignored; a cached header is marked in use
        // while attached.
        headerView.setRecycled(false);
    }

    public void onDetached(BaseViewHolder2 holder) {
        if (!holder.isTrackable()) {
            return;
        }
        int type = holder.getItemViewType();
        HeaderView headerView = headers.get(type);
        if (headerView == null) {
            return;
        }
        // A detached header counts as recycled again, matching its state after prepareHeader.
        headerView.setRecycled(true);
    }

    /**
     * Holds a header's view and whether it is currently off screen; only the adapter can change
     * either.
     */
    public static class HeaderView {
        private View headerView;
        private boolean recycled = false;

        private void setView(View headerView) {
            this.headerView = headerView;
        }

        private void setRecycled(boolean recycled) {
            this.recycled = recycled;
        }

        public View getView() {
            return headerView;
        }

        public boolean isRecycled() {
            return recycled;
        }

        @Override
        public String toString()
        {
            return "HeaderView{" + "hashcode=" + hashCode() + ", recycled=" + recycled + '}';

        }
    }
}
