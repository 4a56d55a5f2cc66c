package com.pelrotia.matchmaker.bind.base;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * This LiveData only calls the observer if there's an explicit call to setValue() or clear().
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    /**
     * Set by each setValue and consumed by the first observer that delivers, so a value reaches at
     * most one observer once.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            // Multiple observers registered but only one will be notified of changes.
        }

        // Forward a change only when a new value is pending
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // compareAndSet makes only the first wrapper to run deliver. A re-delivery of the
                // same value after a lifecycle restart finds the flag already false and is
                // dropped.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    /**
     * Emits a null value, e.g. when T is Void.
     */

    @MainThread
    public void clear() {
        // null still goes through setValue, so observers are notified, as needed when T is Void.
        setValue(null);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag must be set before super.setValue, because that call dispatches to the wrappers
        // synchronously.
        this.pending.set(true);
        super.setValue(t);
    }

}
