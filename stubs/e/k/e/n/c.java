// Stand-in for a minified util library (not served): tagged main-thread executor (d = post, a = cancel all for a tag).
package e.k.e.n;

import com.talvetra.mmutil.task.MainThreadExecutor;

public class c {
    public static void d(Object tag, Runnable runnable) {
        MainThreadExecutor.post(tag, runnable);
    }

    public static void a(Object tag) {
        MainThreadExecutor.cancelAllRunnables(tag);
    }
}
