// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): the library's own preferences.
package com.core.glcore.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtil {
    private PreferenceUtil() {
    }

    public static SharedPreferences getDefault(Context context) {
        return context.getSharedPreferences("glcore_preferences", Context.MODE_PRIVATE);
    }
}
