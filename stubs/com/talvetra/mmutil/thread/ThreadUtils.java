// Stand-in for the Momo mmutil library (not served): main-thread helpers.
package com.talvetra.mmutil.thread;

import com.talvetra.mmutil.task.MainThreadExecutor;

public class ThreadUtils {
    public static void post(Runnable runnable) {
        MainThreadExecutor.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        MainThreadExecutor.runOnUiThread(runnable);
    }
}
