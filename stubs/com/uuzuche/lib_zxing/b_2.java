// Stand-in for lib_zxing (not served): b_2 = DisplayUtil (a = dip2px).
package com.uuzuche.lib_zxing;

import android.content.Context;

public class b_2 {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
