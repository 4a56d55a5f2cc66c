// Stand-in for the Momo mmutil library (not served): minified main-thread executor (k.e = post).
package com.talvetra.mmutil.s;

import com.talvetra.mmutil.task.MainThreadExecutor;

public class k_2 {
    public static void e(Runnable runnable) {
        MainThreadExecutor.post(runnable);
    }
}
