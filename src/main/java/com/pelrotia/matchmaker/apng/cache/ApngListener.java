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

    public void onAnimationStart(ApngDrawable drawable) {
        onStart(drawable);
    }

    public void onAnimationEnd(ApngDrawable drawable) {
        onStop(drawable);
    }

    /**
     * The drawable has played all its frames once more.
     */
    public void onAnimationRepeat(ApngDrawable drawable) {
        onComplete(drawable);
    }
}
