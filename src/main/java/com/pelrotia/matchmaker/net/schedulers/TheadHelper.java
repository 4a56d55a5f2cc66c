/*
 * Supplies a reusable RxJava transformer that sets the threads of an Observable chain.
 */
package com.pelrotia.matchmaker.net.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TheadHelper {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Subscribing and disposing happen on the io pool, and results are delivered on the
        // Android main thread for UI code.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
