/*
 * Walks the activity's decor view tree depth first, clearing click listeners and image drawables.
 * An activity with no window, or with no decor view yet, is left alone.
 */
package com.talvetra.momo.android.view.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lets go of what a finished activity's views still hold.
 */
public final class ActivityViewHelper {

    private ActivityViewHelper() {
    }

    public static void releaseViews(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().peekDecorView();
        if (decor != null) {
            release(decor);
        }
    }

    private static void release(View view) {
        // AdapterView throws if it is given a click listener, so it is skipped, and its rows,
        // which come from its adapter, are not walked.
        if (!(view instanceof android.widget.AdapterView)) {
            view.setOnClickListener(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                release(group.getChildAt(i));
            }
        }
    }
}
