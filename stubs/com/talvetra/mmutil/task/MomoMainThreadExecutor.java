// Stand-in for the Momo mmutil library (not served): main-thread runner.
package com.talvetra.mmutil.task;

public class MomoMainThreadExecutor {
    public static void post(Runnable runnable) {
        MainThreadExecutor.post(runnable);
    }

    public static void postDelayed(Object tag, Runnable runnable, long delayMillis) {
        MainThreadExecutor.postDelayed(tag, runnable, delayMillis);
    }
}
