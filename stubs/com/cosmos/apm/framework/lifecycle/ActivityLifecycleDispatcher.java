// Stand-in for Cosmos APM (not served): hands the app's activity lifecycle to the registered callbacks.
package com.cosmos.apm.framework.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleDispatcher {
    static final List<ActivityLifecycleAdapter> CALLBACKS = new CopyOnWriteArrayList<>();

    public static void addCallback(ActivityLifecycleAdapter callback) {
        if (callback != null) {
            CALLBACKS.add(callback);
        }
        LifecycleHub.ensureRegistered();
    }

    static void beforeCreate(Activity activity, Bundle state) {
        for (ActivityLifecycleAdapter c : CALLBACKS) {
            c.beforeActivityCreate(activity, state);
        }
    }

    static void afterCreate(Activity activity, Bundle state) {
        for (ActivityLifecycleAdapter c : CALLBACKS) {
            c.afterActivityCreate(activity, state);
        }
    }

    static void afterStart(Activity activity) {
        for (ActivityLifecycleAdapter c : CALLBACKS) {
            c.afterActivityStart(activity);
        }
    }

    static void beforeResume(Activity activity) {
        for (ActivityLifecycleAdapter c : CALLBACKS) {
            c.beforeActivityResume(activity);
        }
    }

    static void afterResume(Activity activity) {
        for (ActivityLifecycleAdapter c : CALLBACKS) {
            c.afterActivityResume(activity);
        }
    }

    static void afterPause(Activity activity) {
        for (ActivityLifecycleAdapter c : CALLBACKS) {
            c.afterActivityPause(activity);
        }
    }

    static void afterStop(Activity activity) {
        for (ActivityLifecycleAdapter c : CALLBACKS) {
            c.afterActivityStop(activity);
        }
    }

    static void afterDestroy(Activity activity) {
        for (ActivityLifecycleAdapter c : CALLBACKS) {
            c.afterActivityDestroy(activity);
        }
    }
}
