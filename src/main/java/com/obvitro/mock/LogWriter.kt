/*
 * Writes debug-level log lines under the MockInterceptor tag.
 */
package com.obvitro.mock

import android.util.Log

object LogWriter {
    private const val TAG = "MockInterceptor"

    fun write(text: String) {
        Log.d(TAG, text)
    }
}
