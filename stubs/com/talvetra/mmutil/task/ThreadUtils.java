// Stand-in for the Momo mmutil library (not served): background pool and main-thread helpers.
package com.talvetra.mmutil.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "mmutil-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void execute(int type, Runnable runnable) {
        POOL.execute(runnable);
    }

    static Future<?> submit(int type, Runnable runnable) {
        return POOL.submit(runnable);
    }

    public static void executeDelayed(Object tag, Runnable runnable, long delayMillis) {
        MainThreadExecutor.postDelayed(tag, runnable, delayMillis);
    }

    public static void post(Runnable runnable) {
        MainThreadExecutor.post(runnable);
    }

    public static void postDelayed(Object tag, Runnable runnable, long delayMillis) {
        MainThreadExecutor.postDelayed(tag, runnable, delayMillis);
    }

    public static void cancel(Object tag) {
        MainThreadExecutor.cancelAllRunnables(tag);
    }

    public static void cancelByTag(Object tag) {
        MainThreadExecutor.cancelAllRunnables(tag);
    }

    public static void runOnUiThread(Runnable runnable) {
        MainThreadExecutor.runOnUiThread(runnable);
    }

    public static void runOnUiThread(Object tag, Runnable runnable) {
        MainThreadExecutor.post(tag, runnable);
    }
}
