// Stand-in for the Momo mmutil library (not served): minified background executor (p.d = execute by type).
package com.talvetra.mmutil.s;

import com.talvetra.mmutil.task.ThreadUtils;

public class p {
    public static void d(int type, Runnable runnable) {
        ThreadUtils.execute(type, runnable);
    }
}
