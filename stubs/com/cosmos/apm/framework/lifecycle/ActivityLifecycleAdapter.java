// Stand-in for Cosmos APM (not served): activity lifecycle callback with empty defaults.
package com.cosmos.apm.framework.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLifecycleAdapter {
    public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void afterActivityStart(Activity activity) {
    }

    public void beforeActivityResume(Activity activity) {
    }

    public void afterActivityResume(Activity activity) {
    }

    public void afterActivityPause(Activity activity) {
    }

    public void afterActivityStop(Activity activity) {
    }

    public void afterActivityDestroy(Activity activity) {
    }
}
