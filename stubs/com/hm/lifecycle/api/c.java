// Stand-in for AppLifecycle (not served): c = IApplicationLifecycleCallbacks, the module start-up contract.
package com.hm.lifecycle.api;

import android.content.Context;

public interface c {
    int getPriority();

    void onCreate(Context context);

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}
