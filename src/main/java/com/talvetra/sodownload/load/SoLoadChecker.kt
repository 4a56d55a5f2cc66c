/*
 * Decides whether a library alias counts as loaded, using the shared download context and the
 * recorder's set of downloaded names.
 */
package com.talvetra.sodownload.load

import com.talvetra.sodownload.DownloadRecorder
import com.talvetra.sodownload.SoDownloadContext

object SoLoadChecker {

    @JvmStatic
    fun isDefaultSoLoaded(): Boolean {
        return isSoLoaded(SoDownloadContext.getInstance().getMainSoAlias())
    }

    @JvmStatic
    fun isSoLoaded(alias: String): Boolean {
        // With no registered items, every alias counts as loaded.
        if (!SoDownloadContext.getInstance().isDynamicLoadEnabled()) {
            return true
        }
        return DownloadRecorder.getInstance().downloadedNames.contains(alias)
    }
}
