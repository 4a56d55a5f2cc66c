/*
 * Formats byte counts and speeds as short strings with 1024-based units, using US formatting so
 * the decimal point is always a dot.
 */
package com.talvetra.sodownload.util

import java.util.Locale

object FormatUtils {

    @JvmStatic
    fun formatFileSize(size: Long): String {
        return when {
            // For example, 1572864 bytes is 1.5 × 1048576 and prints as "1.50MB". Any count below
            // 1024 prints raw, as in "512B".
            size >= 1024L * 1024 * 1024 -> String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024))
            size >= 1024L * 1024 -> String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024))
            size >= 1024L -> String.format(Locale.US, "%.2fKB", size / 1024.0)
            else -> "${size}B"
        }
    }

    @JvmStatic
    fun formatSpeed(speed: Double): String {
        return formatFileSize(speed.toLong()) + "/s"
    }
}
