/*
 * Downloads a URL to a file over HttpURLConnection and reports the outcome as a Result instead of
 * throwing. Bytes stream into a sibling .tmp file, and that file replaces the target only after
 * the whole body has been read. A listener set before download receives running byte counts.
 */
package com.talvetra.sodownload.proxy

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloadProxy {

    class Result(val success: Boolean, val reason: String?)

    private var progressListener: ((Long, Long) -> Unit)? = null

    fun setProgressListener(listener: (completeNum: Long, totalNum: Long) -> Unit) {
        progressListener = listener
    }

    fun download(url: String, path: String, name: String?): Result {
        val target = File(path)
        // Writing to path.tmp first keeps a partly received body away from the target path.
        val temp = File("$path.tmp")
        var connection: HttpURLConnection? = null
        try {
            target.parentFile?.mkdirs()
            connection = URL(url).openConnection() as HttpURLConnection
            // The connect step waits up to 15 seconds, and each read waits up to 30.
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            val code = connection.responseCode
            // Any status outside 2xx ends the call with the name and code as the reason, for
            // example "lib http 404".
            if (code !in 200..299) {
                return Result(false, "$name http $code")
            }
            val total = connection.contentLengthLong
            var done = 0L
            connection.inputStream.use { input ->
                FileOutputStream(temp).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        // When the server sends no length, contentLengthLong is -1 and the total
                        // reported equals the bytes so far. For example, the first chunk reports
                        // (8192, 8192).
                        progressListener?.invoke(done, if (total > 0) total else done)
                    }
                }
            }
            // The old target is removed before the rename so the new file takes its place.
            if (target.exists()) {
                target.delete()
            }
            if (!temp.renameTo(target)) {
                return Result(false, "$name rename failed")
            }
            return Result(true, null)
        } catch (e: Exception) {
            // Any thrown error, such as a malformed URL or a timeout, removes the partial temp
            // file and puts the message in the reason.
            temp.delete()
            return Result(false, "$name ${e.message}")
        } finally {
            connection?.disconnect()
        }
    }
}
