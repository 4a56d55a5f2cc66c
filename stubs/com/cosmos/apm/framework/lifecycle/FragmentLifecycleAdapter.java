// Stand-in for Cosmos APM (not served): fragment lifecycle callback with empty defaults.
package com.cosmos.apm.framework.lifecycle;

import android.os.Bundle;

public class FragmentLifecycleAdapter {
    public void onFragmentCreated(Object activity, Object fragment, Bundle savedInstanceState) {
    }

    public void onFragmentResumed(Object activity, Object fragment) {
    }

    public void onFragmentPaused(Object activity, Object fragment) {
    }

    public void onFragmentDestroyed(Object activity, Object fragment) {
    }
}
