// Stand-in for the Momo mmutil library (not served): main-thread executor (post).
package com.talvetra.mmutil.s;

import com.talvetra.mmutil.task.MainThreadExecutor;

public class UiThreadPoster {
    public static void post(Runnable runnable) {
        MainThreadExecutor.post(runnable);
    }
}
