/*
 * Wraps a Handler on the main looper, so every task posted through it runs on the main thread.
 * removeCallbacksAndMessages passes null, which clears all of this handler's pending work.
 */
package com.pelrotia.matchmaker.view.banner;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs banner tasks on the main thread.
 */
class TaskScheduler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean post(Runnable task) {
        return handler.post(task);
    }

    public boolean postDelayed(Runnable task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }

    public void removeCallbacksAndMessages() {
        handler.removeCallbacksAndMessages(null);
    }
}
