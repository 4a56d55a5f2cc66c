/*
 * Callback for an operation that either yields a File or fails, with no failure detail.
 */
package com.pelrotia.matchmaker.util;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file);

    void onFailed();
}
