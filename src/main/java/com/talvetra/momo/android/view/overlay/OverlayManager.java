/*
 * Adds overlay views on top of an activity's content view and remembers them per activity, so
 * release can detach them all at once. After a release, a further release does nothing until
 * overlays are added again.
 */
package com.talvetra.momo.android.view.overlay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Views laid over an activity's content; released with the activity.
 */
public final class OverlayManager {
    /**
     * Weak keys mean an activity that is never released does not stay reachable through this map.
     */
    private static final WeakHashMap<Activity, List<View>> OVERLAYS = new WeakHashMap<>();

    private OverlayManager() {
    }

    public static void add(Activity activity, View overlay) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A view that already has a parent makes addView throw before the view is recorded.
        content.addView(overlay);
        List<View> views = OVERLAYS.get(activity);
        if (views == null) {
            views = new ArrayList<>();
            OVERLAYS.put(activity, views);
        }
        views.add(overlay);
    }

    public static void release(Activity activity) {
        List<View> views = OVERLAYS.remove(activity);
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
