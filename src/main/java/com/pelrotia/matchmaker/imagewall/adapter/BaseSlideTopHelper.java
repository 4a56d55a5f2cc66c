/*
 * Keeps a separate sticky header view pinned over a grouped RecyclerView, updating it on every
 * scroll and again when scrolling stops. Headers come from the adapter's key-to-HeaderView map and
 * are addressed by their index in that map's key order; currentIndex and currentKey track the
 * header being compared against the top. Each update does one of three things: it pushes the
 * sticky view up by the next header's distance into the top band of height topOffset, hides it
 * when no header lies above, or binds the header that has reached the top, which subclasses fill
 * in through bindHeader.
 */
package com.pelrotia.matchmaker.imagewall.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.mmutil.log.Log4Android;

import java.util.Map;

/**
 * 滑动固顶封装
 */
public abstract class BaseSlideTopHelper<T> extends RecyclerView.OnScrollListener {
    protected View stickyView;
    private BaseGroupAdapter<T> adapter;
    /**
     * Height of the top band; a header whose top falls inside it pushes the sticky view.
     */
    private int topOffset = 0;
    /**
     * Key in the header map, kept in step with currentIndex through updateCurrentKey.
     */
    private int currentKey = 0;
    private int currentIndex = 0;

    public BaseSlideTopHelper(View stickyView, BaseGroupAdapter<T> adapter, int topOffset) {
        this.stickyView = stickyView;
        this.adapter = adapter;
        // With an empty header map, currentKey stays 0.
        updateCurrentKey(0);
        this.topOffset = topOffset;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // One more update when scrolling settles, after the onScrolled calls.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateStickyView();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        updateStickyView();
    }

    /**
     * Finds the last header at or above the top, starting from preTopIndex, and returns 0 if none
     * is. It leaves currentKey at the last index checked, so callers reset it. With header tops
     * -300, -50 and 120: preTopIndex 0 returns 1, and with preTopIndex 2 the first check fails, so
     * the backward pass passes over 2 and returns 1.
     */
    private int findStickyIndex(int preTopIndex) {
        int topIndex = 0;
        Map<Integer, BaseGroupAdapter.HeaderView> headerViewMap = adapter.getHeaders();
        int size = headerViewMap.size();
        int index = preTopIndex;
        for (; index < size; index++) {
            updateCurrentKey(index);
            if (isItemAtTop(headerViewMap.get(currentKey))) {
                topIndex = index;
            } else if(index == preTopIndex) {
                break;
            } else {
                return topIndex;
            }
        }
        // Clamped so the backward pass never starts past the last header.
        index = Math.min(preTopIndex, size - 1);
        for (; index >= 0; index --) {
            updateCurrentKey(index);
            if (isItemAtTop(headerViewMap.get(currentKey))) {
                topIndex = index;
                break;
            }
        }
        return topIndex;
    }

    private void updateCurrentKey(int index) {
        try {
            Map<Integer, BaseGroupAdapter.HeaderView> headerViewMap = adapter.getHeaders();
            Object[] keyArray = headerViewMap.keySet().toArray();
            // An out-of-range index leaves currentKey unchanged; moveStickyView relies on this to
            // detect that no earlier header exists.
            if (keyArray.length <= index) {
                return;
            }
            if (index < 0) {
                return;
            }
            currentKey = (int) keyArray[index];
        } catch (Exception e) {
            Log4Android.getInstance().logException(e);
        }
    }

    private void updateStickyView() {
        Map<Integer, BaseGroupAdapter.HeaderView> headerViewMap = adapter.getHeaders();
        BaseGroupAdapter.HeaderView headerView = headerViewMap.get(currentKey);
        if (headerView != null){
            // A header already inside the top band pushes the sticky view without a new search.
            if (isPartiallyVisible(headerView)) {
                moveStickyView(headerView.getView(), currentKey);
                return;
            }
        }
        currentIndex = findStickyIndex(currentIndex);
        // After the topmost header is found, the header just below it is checked, because only
        // that one can push the sticky view.
        currentIndex = currentIndex + 1;
        updateCurrentKey(currentIndex);
        headerView = adapter.getHeaders().get(currentKey);
        if (headerView != null){
            if (isPartiallyVisible(headerView)) {
                moveStickyView(headerView.getView(), currentKey);
                return;
            }
        }
        // Neither header is in the band, so the topmost header is bound with no offset.
        currentIndex = currentIndex - 1;
        updateCurrentKey(currentIndex);
        bindStickyView(adapter.keyToPosition(currentKey), true);
    }

    /**
     * 判断Item是否已经被固顶
     */
    private boolean isItemAtTop(BaseGroupAdapter.HeaderView headerView) {
        // A top of exactly 0 counts as reached.
        if (headerView.getView().getTop() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 移动固定到顶部的view，使其和下一个header无缝衔接
     *
     * @param headerV   下一个header的view
     * @param headerKey 下一个header的key
     */
    private void moveStickyView(View headerV, int headerKey) {
        // Steps back to the header above the incoming one, whose content the sticky view should
        // show.
        currentIndex = currentIndex - 1;
        updateCurrentKey(currentIndex);
        // The key stays the same only when the index fell below zero, meaning there is no earlier
        // header, so the sticky view is hidden.
        if (currentKey == headerKey) {
            currentIndex = currentIndex + 1;
            currentKey = headerKey;
            stickyView.setVisibility(View.GONE);
        } else {
            bindStickyView(adapter.keyToPosition(currentKey), false);
            // Restores the incoming header as current so the next scroll checks it first.
            currentKey = headerKey;
            currentIndex = currentIndex + 1;
            // With topOffset 100 and the incoming header's top at 60, translationY becomes -40,
            // which shifts the sticky view up by 40 pixels.
            stickyView.setTranslationY(headerV.getTop() - topOffset);
        }
    }

    /**
     * 绑定StickyView数据
     */
    private void bindStickyView(int pos, boolean reset) {
        if (reset) {
            stickyView.setTranslationY(0);
        }
        // pos comes from keyToPosition, so bindHeader receives the adapter item at the header's
        // position.
        T t = adapter.getItem(pos);
        stickyView.setVisibility(View.VISIBLE);
        bindHeader(t, pos);
    }

    /**
     * 绑定数据到Sticky view
     */
    protected abstract void bindHeader(T t, int pos);

    protected boolean isPartiallyVisible(BaseGroupAdapter.HeaderView headerT) {
        // A recycled header's view no longer shows this header, so its top is ignored.
        if (headerT.isRecycled()) {
            return false;
        }
        int top = headerT.getView().getTop();
        // Both bounds are strict: with topOffset 100, tops from 1 to 99 count, and 0 or 100 do
        // not.
        return top < topOffset && top > 0;
    }
}
