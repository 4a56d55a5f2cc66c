// Stand-in for the Momo mmutil library (not served): the running Application.
package com.talvetra.mmutil.app;

import android.app.Application;
import android.content.Context;

public class AppHolder {
    public static Application getApp() {
        Context c = AppContext.getContext();
        return c instanceof Application ? (Application) c : null;
    }
}
