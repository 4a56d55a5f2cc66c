/*
 * Forwards location results to a wrapped callback only while the given activity or fragment is
 * alive. Each constructor stores the callback and registers the wrapper as an observer of that
 * owner's lifecycle. When ON_DESTROY arrives the stored callback is cleared, so results that come
 * later are dropped rather than delivered to a destroyed screen.
 */
package com.pelrotia.matchmaker.hongniang;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pelrotia.matchmaker.bean.LocationResponse;
import com.pelrotia.matchmaker.bean.OnLocationCallBack;

public class OnLocationCallBackWithLifeCycleWrapper implements OnLocationCallBack, LifecycleObserver {

    private OnLocationCallBack callBack;

    public OnLocationCallBackWithLifeCycleWrapper(FragmentActivity activity, OnLocationCallBack callBack) {
        this.callBack = callBack;
        try {
            // If registration throws, the exception is only printed, and the callback is then
            // never cleared automatically.
            activity.getLifecycle().addObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public OnLocationCallBackWithLifeCycleWrapper(Fragment fragment, OnLocationCallBack callBack) {
        this.callBack = callBack;
        try {
            fragment.getLifecycle().addObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onCallBack(LocationResponse locationResponse) {

        // The callback is null after onDestroy or when null was passed in, so the result is
        // silently discarded.
        if (callBack == null) {
            return;
        }

        callBack.onCallBack(locationResponse);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        callBack = null;
    }
}
