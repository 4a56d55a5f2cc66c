/*
 * Holds a Context and, when that context is a FragmentActivity, observes the activity's lifecycle
 * so the reference is dropped at ON_DESTROY. A context of any other kind is never observed, so it
 * stays held.
 */
package com.pelrotia.matchmaker.hongniang;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class WithLifeCycleContextWrapper implements LifecycleObserver {
    private Context context;
    public WithLifeCycleContextWrapper(Context context) {
        this.context = context;

        if (!(context instanceof FragmentActivity)){
            return;
        }

        FragmentActivity activity = (FragmentActivity) context;

        Lifecycle lifeCycle = activity.getLifecycle();

        lifeCycle.addObserver(this);
    }

    /**
     * Returns null once the observed activity has been destroyed, so callers must check the result
     * before use.
     */
    @Nullable
    public Context getContext() {
        return context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        context=null;
    }
}
