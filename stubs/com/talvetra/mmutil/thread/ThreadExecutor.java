// Stand-in for the Momo mmutil library (not served): background pool.
package com.talvetra.mmutil.thread;

import com.talvetra.mmutil.task.ThreadUtils;

public class ThreadExecutor {
    public static void execute(int type, Runnable runnable) {
        ThreadUtils.execute(type, runnable);
    }
}
