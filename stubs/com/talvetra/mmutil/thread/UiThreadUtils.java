// Stand-in for the Momo mmutil library (not served): main-thread helper.
package com.talvetra.mmutil.thread;

import com.talvetra.mmutil.task.MainThreadExecutor;

public class UiThreadUtils {
    public static void executeOnUiThread(Runnable runnable) {
        MainThreadExecutor.runOnUiThread(runnable);
    }
}
