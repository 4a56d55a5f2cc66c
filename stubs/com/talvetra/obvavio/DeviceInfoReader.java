// Stand-in for the obvavio security SDK's minified device-info reader (not served): it reads nothing here, so every value is empty.
package com.talvetra.obvavio;

import android.content.Context;

public final class f_2 {
    private f_2() {
    }

    public static String a() {
        return "";
    }

    public static String b(Context context) {
        return "";
    }

    public static String e() {
        return "";
    }

    public static String f() {
        return "";
    }
}
