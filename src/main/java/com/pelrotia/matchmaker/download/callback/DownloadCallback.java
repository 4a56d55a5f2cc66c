package com.pelrotia.matchmaker.download.callback;

/**
 * A file load's listener: onFileReady with the typed result, onResult with the same value.
 */
public interface DownloadCallback<T> extends com.pelrotia.matchmaker.common.callback.DownloadCallback<T> {

    default void onFileReady(T result) {
    }

    default void onResult(Object result) {
    }

    @Override
    default void onSuccess(T result) {
        onFileReady(result);
        onResult(result);
    }
}
