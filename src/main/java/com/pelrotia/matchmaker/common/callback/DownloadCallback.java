package com.pelrotia.matchmaker.common.callback;

/**
 * Told the result of a download or load task (for a file: null when it failed).
 */
public interface DownloadCallback<T> {

    void onSuccess(T result);
}
