// Stand-in for the Momo mmutil library (not served): background executor (execute by type).
package com.talvetra.mmutil.s;

import com.talvetra.mmutil.task.ThreadUtils;

public class BackgroundExecutor {
    public static void execute(int type, Runnable runnable) {
        ThreadUtils.execute(type, runnable);
    }
}
