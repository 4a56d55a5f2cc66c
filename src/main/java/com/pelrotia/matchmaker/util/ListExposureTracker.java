/*
 * Logs a "list_item_show" event, once for each position, as rows of a RecyclerView come into view.
 * track adds a scroll listener that reports each time scrolling comes to rest. It also posts one
 * report so rows already on screen count without a scroll. Both paths run reportVisible, which
 * reads the visible range from a LinearLayoutManager. Each position is added to the reported set
 * before it is logged, so no position is logged twice while this tracker lives.
 */
package com.pelrotia.matchmaker.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ListExposureTracker {

    private final RecyclerView recyclerView;
    private final List<?> data;
    /**
     * Holds the positions already logged, keyed by index in data, not by item.
     */
    private final Set<Integer> reported = new HashSet<>();

    public ListExposureTracker(RecyclerView recyclerView, List<?> data) {
        this.recyclerView = recyclerView;
        this.data = data;
    }

    public void track() {
        if (recyclerView == null || data == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisible();
                }
            }
        });
        recyclerView.post(this::reportVisible);
    }

    private void reportVisible() {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // An empty list gives -1 for both ends (RecyclerView.NO_POSITION), so nothing is logged.
        if (first < 0 || last < first) {
            return;
        }
        // The i < data.size() bound keeps rows past the end of data out. For example, first 3 and
        // last 7 with 6 items logs positions 3 to 5.
        for (int i = first; i <= last && i < data.size(); i++) {
            if (!reported.add(i)) {
                continue;
            }
            Map<String, Object> ext = new HashMap<>();
            ext.put("position", i);
            StatsReporter.logEventWithMap("list_item_show", ext, "");
        }
    }
}
