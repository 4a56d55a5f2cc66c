/*
 * Detects the phone maker from Build.MANUFACTURER and Build.BRAND, lowercased with null read as
 * empty, and for some makers from a system property read through SystemPropUtil.
 */
package com.pelrotia.matchmaker.hongniang.permission.rom

import android.os.Build
import com.pelrotia.matchmaker.hongniang.permission.util.SystemPropUtil

/**
 * Which maker's system the phone runs, from Build and the makers' own system properties.
 */
class RomUtils {
    companion object {
        private fun maker(): String = (Build.MANUFACTURER ?: "").lowercase()
        private fun brand(): String = (Build.BRAND ?: "").lowercase()

        /**
         * Matching is by substring, so any brand text containing the name counts; this check also
         * accepts a second brand name and any non-empty value of its property.
         */
        @JvmStatic
        fun isHuawei(): Boolean = maker().contains("huawei") || brand().contains("huawei") ||
            brand().contains("honor") || SystemPropUtil.getSystemProperty("ro.build.version.emui").isNotEmpty()

        /**
         * Uses only the Build fields, with no property fallback, as isSmartisan does too.
         */
        @JvmStatic
        fun isSamsung(): Boolean = maker().contains("samsung") || brand().contains("samsung")

        @JvmStatic
        fun isSmartisan(): Boolean = maker().contains("smartisan") || brand().contains("smartisan")

        @JvmStatic
        fun isVivo(): Boolean = maker().contains("vivo") || brand().contains("vivo") ||
            SystemPropUtil.getSystemProperty("ro.vivo.os.version").isNotEmpty()

        @JvmStatic
        fun isOppo(): Boolean = maker().contains("oppo") || brand().contains("oppo") ||
            SystemPropUtil.getSystemProperty("ro.build.version.opporom").isNotEmpty()
    }
}
