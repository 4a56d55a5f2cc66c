// Stand-in for the Momo mmutil library (not served): application context holder.
package com.talvetra.mmutil.app;

import android.content.Context;

public class AppContextHolder {
    public static Context getContext() {
        return AppContext.getContext();
    }
}
