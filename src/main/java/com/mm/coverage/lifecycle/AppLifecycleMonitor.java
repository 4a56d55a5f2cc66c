/*
 * Keeps one process-wide instance that, when first created, registers an activity callback and a
 * fragment callback with the framework dispatchers. The activity callback counts started
 * activities and tells every registered AppStateListener when the count rises from 0 to 1 (enter)
 * or falls back to 0 (exit). It also empties the shared single-entry cache when the activity whose
 * hashCode is the cache key is destroyed. Listeners are added and removed through the public
 * methods, and the cached value is read through getCachedValue.
 */
package com.mm.coverage.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.cosmos.apm.framework.lifecycle.ActivityLifecycleAdapter;
import com.cosmos.apm.framework.lifecycle.ActivityLifecycleDispatcher;
import com.cosmos.apm.framework.lifecycle.FragmentLifecycleAdapter;
import com.cosmos.apm.framework.lifecycle.FragmentLifecycleDispatcher;

import java.util.HashSet;
import java.util.Set;

/**
 * 只能监听通过Android framework实现的项目，调用CosmosApm接口的切前后台。
 * 如有些项目自己实现前后后台切换，这里监听不到切前后后的回调。
 */
public class AppLifecycleMonitor {

    /**
     * Lazy holder: the instance, and with it the callback registration, is built only when
     * getInstance first touches this class, and class initialization runs that constructor once.
     */
    private static class SingletonHolder {
        final static AppLifecycleMonitor instance = new AppLifecycleMonitor();
    }

    public static AppLifecycleMonitor getInstance() {
        return SingletonHolder.instance;
    }

    private AppLifecycleMonitor() {
        ActivityLifecycleDispatcher.addCallback(new ActivityLifecycleAdapter() {

            // number of started activities; 0 means the app is in the background
            private int activityCount;

            @Override
            public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) {
                super.beforeActivityCreate(activity, savedInstanceState);
            }

            @Override
            public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {
                super.afterActivityCreate(activity, savedInstanceState);
            }

            @Override
            public void beforeActivityResume(Activity activity) {
                super.beforeActivityResume(activity);
            }

            @Override
            public void afterActivityResume(Activity activity) {
                super.afterActivityResume(activity);
            }

            @Override
            public void afterActivityPause(Activity activity) {
                super.afterActivityPause(activity);
            }

            @Override
            public void afterActivityStart(Activity activity) {
                super.afterActivityStart(activity);
                // Example: A starts (count 1, enter fires), B starts (2), A stops (1), B stops (0,
                // exit fires). When the next activity starts before the previous one stops, no
                // exit or enter is reported in between.
                activityCount++;
                if (activityCount == 1) {
                    if (listeners != null) {
                        for (AppStateListener listener : listeners) {
                            listener.onEnterApp();
                        }
                    }
                }
            }

            @Override
            public void afterActivityStop(Activity activity) {
                super.afterActivityStop(activity);
                activityCount--;
                if (activityCount == 0) {
                    if (listeners != null) {
                        for (AppStateListener listener : listeners) {
                            listener.onExitApp();
                        }
                    }
                }
            }

            @Override
            public void afterActivityDestroy(Activity activity) {
                super.afterActivityDestroy(activity);
                // The key is compared by value after unboxing. A null key means nothing is cached,
                // so the check tests for null before unboxing it.
                if (cache.key!=null&&cache.key == activity.hashCode()) {
                    cache.clear();
                }
            }
        });

        // Each fragment hook only calls the adapter's default.
        FragmentLifecycleDispatcher.addCallback(new FragmentLifecycleAdapter() {

            @Override
            public void onFragmentCreated(Object activity, Object fg, Bundle savedInstanceState) {
                super.onFragmentCreated(activity, fg, savedInstanceState);
            }

            @Override
            public void onFragmentResumed(Object activity, Object fg) {
                super.onFragmentResumed(activity, fg);
            }

            @Override
            public void onFragmentPaused(Object activity, Object fg) {
                super.onFragmentPaused(activity, fg);
            }

            @Override
            public void onFragmentDestroyed(Object activity, Object fg) {
                super.onFragmentDestroyed(activity, fg);
            }
        });
    }

    /**
     * Null until the first addListener call, which is why both activity callbacks check for null
     * before iterating.
     */
    private Set<AppStateListener> listeners;

    private SingleEntryCache<Integer, String> cache = new SingleEntryCache<>();


    /**
     * Null is ignored. A HashSet keeps one copy of a listener that is added twice, so that
     * listener is notified once per transition.
     */
    public void addListener(AppStateListener listener) {
        if (listener == null) {
            return;
        }

        if (listeners == null) {
            listeners = new HashSet<>();
        }
        listeners.add(listener);

    }

    public String getCachedValue() {
        return cache.value;
    }

    /**
     * A null listener, or no set created yet, means there is nothing to remove.
     */
    public void removeListener(AppStateListener listener) {
        if (listener == null) {
            return;
        }

        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }


    public interface AppStateListener {
        void onExitApp();

        void onEnterApp();
    }
}
