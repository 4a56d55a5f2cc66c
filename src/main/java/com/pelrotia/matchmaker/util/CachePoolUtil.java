/*
 * Collects items added with addToPool and, every 500 ms on the Looper of the thread that built it,
 * hands the accumulated batch to the callback and starts an empty one.
 */
package com.pelrotia.matchmaker.util;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class CachePoolUtil<T> {
    private Handler handler;
    private List<T> items;
    private CacheReturner callback;

    public interface CacheReturner<T> {
        void returnCache(List<T> cache);
    }

    public CachePoolUtil(CacheReturner callback) {
        items = new ArrayList<>();
        handler = new CachePoolHandler(this);
        this.callback = callback;
        handler.sendEmptyMessageDelayed(0, 500);
    }

    final void flushCache() {
        // Copying before clearing gives the callback its own list, so adds after the flush don't
        // change the delivered batch; with a null callback the items are still discarded.
        List tempList = new ArrayList<>(items);
        items.clear();
        if (callback == null || !ListUtil.isNotEmpty(tempList)) {
            return;
        }
        callback.returnCache(tempList);
    }

    public void addToPool(T item) {
        items.add(item);
    }
}
