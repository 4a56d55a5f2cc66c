/*
 * Tracks live activities in a static, insertion-ordered map, keyed by class name plus identity
 * hash. currentActivityKey points at the activity created or resumed most recently. When that
 * activity is destroyed, the key falls back to the last remaining entry in the map, or to null
 * when the map is empty.
 */
package com.pelrotia.matchmaker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * The synchronized wrapper guards single calls, but iteration still needs an explicit lock on
     * the map, as lastKey takes.
     */
    public static final Map<String, ActivityLifecycleRecord> records =
            Collections.synchronizedMap(new LinkedHashMap<String, ActivityLifecycleRecord>());

    public static volatile String currentActivityKey;

    public static String keyOf(Activity activity) {
        // The hex identity hash separates instances of one class, as in MainActivity@1b2c3d, so a
        // recreated activity gets a new key.
        return activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String key = keyOf(activity);
        records.put(key, new ActivityLifecycleRecord(activity));
        currentActivityKey = key;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String key = keyOf(activity);
        ActivityLifecycleRecord record = records.get(key);
        // Activities created before this callback was registered get their record on their first
        // resume.
        if (record == null) {
            records.put(key, new ActivityLifecycleRecord(activity));
        }
        currentActivityKey = key;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        String key = keyOf(activity);
        records.remove(key);
        // The fallback follows insertion order rather than resume order, so it is the newest
        // surviving entry.
        if (key.equals(currentActivityKey)) {
            currentActivityKey = lastKey();
        }
    }

    private static String lastKey() {
        String last = null;
        synchronized (records) {
            for (String key : records.keySet()) {
                last = key;
            }
        }
        return last;
    }

    /**
     * Records hold strong references to their activities until onActivityDestroyed removes them.
     */
    public static class ActivityRecord {
        public final Activity activity;

        public ActivityRecord(Activity activity) {
            this.activity = activity;
        }
    }

    public static class ActivityLifecycleRecord extends ActivityRecord {

        public ActivityLifecycleRecord(Activity activity) {
            super(activity);
        }
    }
}
