/*
 * Handler that keeps only a weak reference to its owner; getRef yields null once the owner has
 * been collected.
 */
package com.pelrotia.matchmaker;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class UIHandler<T> extends Handler {

    private WeakReference<T> ref;

    public UIHandler(T t){
        ref = new WeakReference<>(t);
    }

    public T getRef(){
        return null != ref ? ref.get() : null;
    }
}
