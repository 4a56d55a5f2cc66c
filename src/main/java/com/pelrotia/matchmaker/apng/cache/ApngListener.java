package com.pelrotia.matchmaker.apng.cache;

import com.pelrotia.matchmaker.apngview.ApngDrawable;

/**
 * A listener to monitor the changes of ApngDrawable
 */
public abstract class ApngListener {
    /**
     * Every callback defaults to a no-op, so subclasses override only the events they need.
     */
    public ApngListener() {
    }

    /**
     * Invoked when the animation starts
     *
     * @param drawable the ApngDrawable
     */
    public void onStart(ApngDrawable drawable) {
    }

    /**
     * Invoked when the animation stops
     *
     * @param drawable the ApngDrawable
     */
    public void onStop(ApngDrawable drawable) {
    }

    /**
     * Invoked when the animation completes
     *
     * @param drawable the ApngDrawable
     */
    public void onComplete(ApngDrawable drawable) {
    }
}
