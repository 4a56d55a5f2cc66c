// Stand-in for the Momo media ext SDK's main-thread handler (not served): posts to the main looper.
package com.talvetra.momomediaext.filter;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadHandler() {
    }

    public static boolean postDelayed(Runnable runnable, long delayMs) {
        return HANDLER.postDelayed(runnable, delayMs);
    }

    public static void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }
}
