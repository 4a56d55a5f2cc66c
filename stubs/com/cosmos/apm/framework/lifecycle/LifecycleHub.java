// Stand-in for Cosmos APM (not served): listens to the Application's activity callbacks and each FragmentActivity's fragments.
package com.cosmos.apm.framework.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

final class LifecycleHub implements Application.ActivityLifecycleCallbacks {
    private static boolean registered;

    static synchronized void ensureRegistered() {
        if (registered) {
            return;
        }
        Application app = null;
        try {
            app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception ignored) {
        }
        if (app != null) {
            app.registerActivityLifecycleCallbacks(new LifecycleHub());
            registered = true;
        }
    }

    private static boolean hasPreCallbacks() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.beforeCreate(activity, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!hasPreCallbacks()) {
            ActivityLifecycleDispatcher.beforeCreate(activity, savedInstanceState);
        }
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(new FragmentCallbacks(activity), true);
        }
        ActivityLifecycleDispatcher.afterCreate(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityLifecycleDispatcher.afterStart(activity);
    }

    @Override
    public void onActivityPreResumed(Activity activity) {
        ActivityLifecycleDispatcher.beforeResume(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!hasPreCallbacks()) {
            ActivityLifecycleDispatcher.beforeResume(activity);
        }
        ActivityLifecycleDispatcher.afterResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycleDispatcher.afterPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityLifecycleDispatcher.afterStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityLifecycleDispatcher.afterDestroy(activity);
    }

    private static final class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        private final Activity activity;

        FragmentCallbacks(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            FragmentLifecycleDispatcher.created(activity, f, savedInstanceState);
        }

        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
            FragmentLifecycleDispatcher.resumed(activity, f);
        }

        @Override
        public void onFragmentPaused(FragmentManager fm, Fragment f) {
            FragmentLifecycleDispatcher.paused(activity, f);
        }

        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            FragmentLifecycleDispatcher.destroyed(activity, f);
        }
    }
}
