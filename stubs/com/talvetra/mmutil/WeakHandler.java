// Stand-in for the Momo mmutil library (not served): main-thread Handler holding its owner weakly.
package com.talvetra.mmutil;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {
    private final WeakReference<T> ref;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        ref = new WeakReference<>(owner);
    }

    public T getRef() {
        return ref.get();
    }

    public T getActivity() {
        return ref.get();
    }
}
