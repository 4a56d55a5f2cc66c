package talvetra.com.mklibrary.core.utils;

import android.util.Log;

public final class g_2 {
    private g_2() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
