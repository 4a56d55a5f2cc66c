/*
 * Reports success or an error. onCancel does nothing unless overridden.
 */
package com.pelrotia.matchmaker.hongniang.im;

public interface ImCallback {

    void onSuccess();

    void onError(Throwable throwable);

    default void onCancel() {
    }
}
