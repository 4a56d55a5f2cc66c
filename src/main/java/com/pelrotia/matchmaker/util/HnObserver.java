/*
 * Untyped Observer base whose subclasses implement onHnNext; the other callbacks are no-ops and
 * the Disposable isn't kept.
 */
package com.pelrotia.matchmaker.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HnObserver implements Observer {
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    public abstract void onHnNext(Object value);

    @Override
    public void onNext(Object value) {
        try {
            // Exceptions from onHnNext go to onError, which swallows them unless overridden.
            onHnNext(value);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
