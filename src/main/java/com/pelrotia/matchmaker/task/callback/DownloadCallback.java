/*
 * Lets implementers override onResult instead, since onSuccess forwards every result to it.
 */
package com.pelrotia.matchmaker.task.callback;

public interface DownloadCallback<T> extends com.pelrotia.matchmaker.common.callback.DownloadCallback<T> {

    void onResult(T result);

    @Override
    default void onSuccess(T result) {
        onResult(result);
    }
}
