/*
 * Starts downloads of items looked up by alias in SoDownloadContext and relays their progress and
 * result to a callback on the main thread. A single lazily made instance keeps the last error text
 * per alias. That text is cleared when a download starts and set when the lookup fails or the
 * download reports an error. startDownload records the alias as the context's current name before
 * handing the item to SoDownLoad.
 */
package com.talvetra.sodownload

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.talvetra.sodownload.load.SoDownloadCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class DownloadRecorder private constructor() {

    val downloadedNames: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())

    private val errorMessages = ConcurrentHashMap<String, String>()

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun getErrorMessage(alias: String): String? = errorMessages[alias]

    fun startDownload(alias: String, callback: SoDownloadCallback?) {
        val context = SoDownloadContext.getInstance()
        val item = context.getItem(alias)
        // A missing item fails at once with the download error code, and the callback is still
        // posted to the main thread rather than called inside this method.
        if (item == null) {
            val error = Throwable("no so item for $alias")
            errorMessages[alias] = error.message ?: ""
            mainHandler.post { callback?.onFailed(SoDownLoad.errorCodeDownload, error) }
            return
        }
        errorMessages.remove(alias)
        context.currentName = alias
        val startTime = SystemClock.elapsedRealtime()
        SoDownLoad.instance.download(item, object : SoDownLoad.DownloadCallback {
            override fun onPrepared() {
            }

            override fun onProgress(current: Long, total: Long) {
                // Progress is a whole percent and speed is the amount received per second since
                // the start: current 300 of total 1200 after 2 seconds gives 25 and 150.0. A total
                // of zero or less gives progress 0, and speed stays 0 until time has passed.
                val progress = if (total > 0) (current * 100 / total).toInt() else 0
                val seconds = (SystemClock.elapsedRealtime() - startTime) / 1000.0
                val speed = if (seconds > 0) current / seconds else 0.0
                mainHandler.post { callback?.onProgress(progress, speed, total) }
            }

            override fun completed() {
                mainHandler.post { callback?.onSuccess() }
            }

            override fun onError(errorType: Int, e: Throwable?) {
                // Without an exception message, the stored text names the error type, for example
                // "error 3".
                errorMessages[alias] = e?.message ?: "error $errorType"
                mainHandler.post { callback?.onFailed(errorType, e) }
            }
        })
    }

    companion object {
        private val INSTANCE by lazy { DownloadRecorder() }

        @JvmStatic
        fun getInstance(): DownloadRecorder = INSTANCE
    }
}
