// Stand-in for the obvavio security SDK's device probe (native, not served): reads nothing, so the value is empty.
package com.talvetra.obvavio.probe;

import android.content.Context;

public final class ContextProbe {
    private ContextProbe() {
    }

    public static String read(Context context) {
        return "";
    }
}
