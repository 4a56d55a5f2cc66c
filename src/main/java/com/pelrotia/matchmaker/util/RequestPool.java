/*
 * Gathers items added within a 100 ms window and hands them, without duplicates, to the callback
 * on the main thread. For example, a, b, a added within 100 ms give one callback with [a, b]. The
 * flush copies and clears the pending list under its lock, then calls back outside the lock.
 */
package com.pelrotia.matchmaker.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class RequestPool<T> {

    private static final long COLLECT_DELAY_MS = 100;

    public interface Callback<T> {
        void returnCache(List<T> list);
    }

    private final Callback<T> callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> pending = new ArrayList<>();
    /**
     * Guarded by the lock on pending. It is true from the first add until flush runs, so only one
     * flush is posted per window.
     */
    private boolean scheduled;

    private final Runnable flush = new Runnable() {
        @Override
        public void run() {
            List<T> batch;
            synchronized (pending) {
                batch = new ArrayList<>(pending);
                pending.clear();
                scheduled = false;
            }
            if (!batch.isEmpty()) {
                callback.returnCache(batch);
            }
        }
    };

    public RequestPool(Callback<T> callback) {
        this.callback = callback;
    }

    public void addToPool(T item) {
        synchronized (pending) {
            // contains compares by equals, so repeats within one batch are dropped.
            if (!pending.contains(item)) {
                pending.add(item);
            }
            if (scheduled) {
                return;
            }
            scheduled = true;
        }
        // Posted outside the lock. flush runs on the main looper whichever thread called
        // addToPool.
        handler.postDelayed(flush, COLLECT_DELAY_MS);
    }
}
