// Stand-in for the Momo mmutil library (not served): main-thread runner.
package com.talvetra.mmutil.thread;

public class MainThreadExecutor {
    public static void post(Runnable runnable) {
        com.talvetra.mmutil.task.MainThreadExecutor.post(runnable);
    }
}
