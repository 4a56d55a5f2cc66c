/*
 * Downloads a file by URL into cache/pag once and reuses it. download answers at once from a
 * non-empty cached file. Otherwise it parks the callback under its URL so concurrent requests
 * share one download, and finish hands the outcome to all parked callbacks on the main thread. The
 * three load methods make the same call.
 */
package com.pelrotia.matchmaker.hongniang.utils

import android.os.Handler
import android.os.Looper
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.downloader.OkHttpDownloadUtil
import java.io.File

class PagResourceHelper private constructor() {

    interface DownloadCallback {
        fun onSuccess(filePath: String)
        fun onFail()
    }

    interface PagDownloadCallBack : DownloadCallback

    private val mainHandler = Handler(Looper.getMainLooper())
    private val pending = HashMap<String, MutableList<DownloadCallback>>()

    fun load(url: String?, id: String?, callback: DownloadCallback?) {
        download(url, id, callback)
    }

    fun loadPag(url: String?, id: String?, callback: DownloadCallback?) {
        download(url, id, callback)
    }

    fun loadPagFile(url: String?, id: String?, callback: DownloadCallback?) {
        download(url, id, callback)
    }

    fun download(url: String?, id: String?, callback: DownloadCallback?) {
        if (url.isNullOrEmpty()) {
            callback?.onFail()
            return
        }
        val dir = File(GameApplication.getContext().cacheDir, "pag")
        val name = fileName(url, id)
        val file = File(dir, name)
        // A cache hit or an empty URL is answered synchronously on the caller's thread, unlike a
        // download result.
        if (file.exists() && file.length() > 0) {
            callback?.onSuccess(file.absolutePath)
            return
        }
        synchronized(pending) {
            // Pending entries are keyed by URL alone, so a caller with a different id joins the
            // running download and gets the file saved under the first caller's name.
            val waiting = pending[url]
            if (waiting != null) {
                callback?.let { waiting.add(it) }
                return
            }
            // The first caller registers the list even without a callback, so later callers for
            // that URL still join it.
            pending[url] = ArrayList<DownloadCallback>().apply { callback?.let { add(it) } }
        }
        dir.mkdirs()
        OkHttpDownloadUtil.getInstance().downloadAsync(url, dir.absolutePath, name, object : OkHttpDownloadUtil.DownloadCallback {
            override fun onStart() {}
            override fun onProgress(progress: Int) {}
            override fun onError(e: Exception?) {
                finish(url, null)
            }

            override fun onSuccess(file: File) {
                finish(url, file.absolutePath)
            }
        })
    }

    private fun finish(url: String, path: String?) {
        val callbacks = synchronized(pending) { pending.remove(url) } ?: return
        mainHandler.post {
            for (callback in callbacks) {
                if (path != null) callback.onSuccess(path) else callback.onFail()
            }
        }
    }

    private fun fileName(url: String, id: String?): String {
        // For example, id "gift" with a URL hashing to 12345 gives "gift_12345.pag", and no id
        // gives "12345.pag".
        val key = if (id.isNullOrEmpty()) url.hashCode().toString() else id + "_" + url.hashCode()
        return "$key.pag"
    }

    companion object {
        private val instance = PagResourceHelper()

        @JvmStatic
        fun getInstance(): PagResourceHelper? = instance
    }
}
