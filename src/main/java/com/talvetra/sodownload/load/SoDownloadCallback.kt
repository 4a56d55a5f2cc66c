/*
 * Download callback whose handlers are all empty, so a subclass overrides only the events it
 * needs.
 */
package com.talvetra.sodownload.load

open class SoDownloadCallback {

    open fun onProgress(progress: Int, speed: Double, totalSize: Long) {
    }

    open fun onSuccess() {
    }

    open fun onFailed(errorType: Int, error: Throwable?) {
    }
}
