package com.pelrotia.matchmaker.hongniang.utils;

import androidx.annotation.NonNull;

/**
 * Told where a downloaded resource was saved, or that it could not be had.
 */
public interface DownloadCallback {

    void onSuccess(@NonNull String path);

    void onFail();
}
