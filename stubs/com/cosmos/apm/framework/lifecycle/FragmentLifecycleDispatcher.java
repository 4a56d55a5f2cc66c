// Stand-in for Cosmos APM (not served): hands the app's fragment lifecycle to the registered callbacks.
package com.cosmos.apm.framework.lifecycle;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FragmentLifecycleDispatcher {
    static final List<FragmentLifecycleAdapter> CALLBACKS = new CopyOnWriteArrayList<>();

    public static void addCallback(FragmentLifecycleAdapter callback) {
        if (callback != null) {
            CALLBACKS.add(callback);
        }
        LifecycleHub.ensureRegistered();
    }

    static void created(Object activity, Object fragment, Bundle state) {
        for (FragmentLifecycleAdapter c : CALLBACKS) {
            c.onFragmentCreated(activity, fragment, state);
        }
    }

    static void resumed(Object activity, Object fragment) {
        for (FragmentLifecycleAdapter c : CALLBACKS) {
            c.onFragmentResumed(activity, fragment);
        }
    }

    static void paused(Object activity, Object fragment) {
        for (FragmentLifecycleAdapter c : CALLBACKS) {
            c.onFragmentPaused(activity, fragment);
        }
    }

    static void destroyed(Object activity, Object fragment) {
        for (FragmentLifecycleAdapter c : CALLBACKS) {
            c.onFragmentDestroyed(activity, fragment);
        }
    }
}
