// Stand-in for the Momo mmutil library (not served): main-thread runner with tagged, cancellable posts.
package com.talvetra.mmutil.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<Object, List<Runnable>> TAGGED = new HashMap<>();

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void post(Object tag, Runnable runnable) {
        postDelayed(tag, runnable, 0);
    }

    public static void postDelayed(final Object tag, final Runnable runnable, long delayMillis) {
        if (tag == null) {
            HANDLER.postDelayed(runnable, delayMillis);
            return;
        }
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                synchronized (TAGGED) {
                    List<Runnable> list = TAGGED.get(tag);
                    if (list == null || !list.remove(this)) {
                        return;
                    }
                    if (list.isEmpty()) {
                        TAGGED.remove(tag);
                    }
                }
                runnable.run();
            }
        };
        synchronized (TAGGED) {
            List<Runnable> list = TAGGED.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                TAGGED.put(tag, list);
            }
            list.add(wrapper);
        }
        HANDLER.postDelayed(wrapper, delayMillis);
    }

    public static void cancelAllRunnables(Object tag) {
        List<Runnable> list;
        synchronized (TAGGED) {
            list = TAGGED.remove(tag);
        }
        if (list != null) {
            for (Iterator<Runnable> it = list.iterator(); it.hasNext(); ) {
                HANDLER.removeCallbacks(it.next());
            }
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
