/*
 * Reports to LogEventUtils the user ids of list items that scroll into view in a RecyclerView,
 * each position at most once until the tracking is reset. A scroll listener calls
 * reportVisibleItems when scrolling stops, and once when the accumulated vertical offset is zero.
 * resetAndCheckDelayed clears the tracked positions and schedules a fresh report a second later.
 * Items are read from dataList by adapter position, so positions in the view must match indices in
 * that list.
 */
package com.pelrotia.matchmaker.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.bean.WhoSeeMeListBean;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;

import java.util.ArrayList;
import java.util.HashSet;

public class DisplayLikeOrSeeMeUtil {

    /**
     * 喜欢我
     */
    public static final int TYPE_LIKE = 1;
    /**
     * 看过我
     */
    public static final int TYPE_SEE_ME = 2;

    private RecyclerView recyclerView;
    /**
     * Set only by the constructor and cleared after its first use, so the zero-offset report in
     * onScrolled happens once per instance.
     */
    boolean pendingCheck;
    /**
     * Running sum of negated vertical scroll deltas. It is zero at the starting scroll position,
     * and it also stays zero while onScrolled reports a dy of 0.
     */
    int scrollOffset = 0;
    /**
     * Stored by reference, not copied, so reports read whatever the caller's list holds at that
     * moment.
     */
    private ArrayList dataList;
    /**
     * Positions already reported. It is filled as a prefix 0..n-1, so its size is used as the
     * count of reported items.
     */
    private HashSet<Integer> seenPositions = new HashSet<>();
    /**
     * Scratch set. After a report it equals seenPositions; during the next report, positions
     * already in it are removed so only newly visible ones remain.
     */
    private HashSet<Integer> pendingPositions = new HashSet<>();
    private int listType;

    public DisplayLikeOrSeeMeUtil(RecyclerView mRecyclerView, ArrayList dataList, int listType) {
        recyclerView = mRecyclerView;
        this.dataList = dataList;
        this.pendingCheck = true;
        this.listType = listType;
    }

    /**
     * Forgets all reported positions so the next report covers every visible item again. The check
     * runs 1000 ms later on the view's message queue.
     */
    public void resetAndCheckDelayed() {
        pendingPositions.clear();
        seenPositions.clear();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportVisibleItems();
            }
        }, 1000);
    }

    public void addScrollListener() {
        recyclerView.addOnScrollListener(new ScrollListener());
    }

    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, so a report is made each time a scroll
            // settles.
            if (newState == 0) {
                reportVisibleItems();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollOffset -= dy;
            // This can be met by the onScrolled call with dy 0 that RecyclerView makes after a
            // layout, which gives the first screen a report without any user scroll.
            if (scrollOffset == 0 && pendingCheck) {
                pendingCheck = false;
                reportVisibleItems();
            }

        }
    }

    public void reportVisibleItems() {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int lastVisibleItemIndex = 0;
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemIndex = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItemIndex = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            // findLastVisibleItemPosition returns -1 when nothing is visible, and that always
            // returns here. Otherwise, a last index below the number of seen positions means
            // nothing new has appeared. Example: with seen {0..5}, a last index of 5 returns and a
            // last index of 7 continues.
            if (lastVisibleItemIndex < seenPositions.size()) {
                return;
            }
            int pendingSize = lastVisibleItemIndex + 1;
            // Trace: after a report covering 0..3, pending and seen are both {0..3}. With last
            // visible 5, positions 0..3 are removed from pending and 4 and 5 are added to both
            // sets, leaving pending {4,5} for this report.
            for (int j = 0; j < pendingSize; j++) {
                if (!pendingPositions.contains(j)) {
                    seenPositions.add(j);
                    pendingPositions.add(j);
                } else {
                    pendingPositions.remove(j);
                }
            }
            ArrayList<String> list = new ArrayList<>();
            for (Integer index : pendingPositions) {
                // An index past the end of dataList throws and is skipped, so the uid list can be
                // shorter than the pending set. An item of any other type still adds an empty uid.
                try {
                    Object item = dataList.get(index);
                    String uid = "";
                    if (item instanceof WhoSeeMeListBean.InfosBean) {
                        uid = ((WhoSeeMeListBean.InfosBean) item).uid;
                    } else if (item instanceof Session) {
                        uid = ((Session) item).fromid;
                    }
                    list.add(uid);
                } catch (Exception ignored) {
                }
            }
            // Any other listType builds the list but reports nothing.
            if (listType == TYPE_SEE_ME) {
                LogEventUtils.reportWhoSeeMePeople(list);
            } else if (listType == TYPE_LIKE) {
                LogEventUtils.reportUserLikePeople(list);
            }
            // Restores pending == seen so the next call can tell new positions by their absence
            // from pending.
            pendingPositions.addAll(seenPositions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
