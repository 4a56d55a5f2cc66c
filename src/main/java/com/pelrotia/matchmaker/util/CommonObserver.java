/*
 * Observer base that keeps the subscription's Disposable and passes it to onValue with each item,
 * so subclasses can cancel from inside the handler.
 */
package com.pelrotia.matchmaker.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> implements Observer<T> {

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onNext(T response) {

        try {
            // An exception thrown by onValue goes to onError, which does nothing unless
            // overridden.
            onValue(response,disposable);

        } catch (Exception e) {
            onError(e);
        }

    }

    public abstract void onValue(T value, Disposable d);

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }
}
