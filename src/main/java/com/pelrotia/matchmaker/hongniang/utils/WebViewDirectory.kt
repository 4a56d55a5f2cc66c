/*
 * Gives each process its own WebView data directory suffix on API 28 and later, then clears
 * leftover WebView lock files. initWebViewDataDirectory reads the saved suffix for the process or
 * creates one, applies it through WebView.setDataDirectorySuffix, and passes it to
 * cleanWebViewLocks. That method collects lock file paths and hands each to
 * checkAndRemoveStaleLock, which tries to lock the file; if the file cannot be locked or an error
 * occurs, it is deleted and recreated. currentDirectory ends up holding the parent folder name of
 * the last existing lock file that was checked.
 */
package com.pelrotia.matchmaker.hongniang.utils

import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import com.cosmos.mdlog.MDLog
import com.talvetra.framework.utils.ProcessUtil
import com.talvetra.mmutil.MobileBrandUtil
import com.pelrotia.matchmaker.hongniang.permission.util.SystemPropUtil
import com.pelrotia.matchmaker.util.LogHelper
import com.pelrotia.matchmaker.util.StringUtil
import java.io.File
import java.io.RandomAccessFile

object WebViewDirectory {
    private val webViewKeyPrefix = "key_web_view_directory_"

    var currentDirectory: String = ""

    @JvmStatic
    private fun createLockFile(lockFile: File, shouldCreate: Boolean) {
        try {
            // The file is recreated only when the delete succeeded, so a lock file that could not
            // be deleted is left in place.
            if (shouldCreate && !lockFile.exists()) {
                lockFile.createNewFile()
            }
        } catch (_: Throwable) {
        }
    }

    @JvmStatic
    fun initWebViewDataDirectory(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        try {
            val processName = ProcessUtil.getProcessName(context)
            var dataDirectory = LogHelper.getString(context, webViewKeyPrefix + processName, "")
            if (StringUtil.isEmpty(dataDirectory)) {
                // For example, process "app:web" with pid 1234 gives "app:web_1234"; the suffix is
                // saved, so later launches reuse the first pid's name instead of creating a new
                // directory each time.
                dataDirectory = "${processName}_${Process.myPid()}"
                LogHelper.putString(context, webViewKeyPrefix + processName, dataDirectory)
            }
            // Android throws here if a WebView has already been used in this process; the catch
            // below only logs it.
            WebView.setDataDirectorySuffix(dataDirectory)
            cleanWebViewLocks(dataDirectory, context)
        } catch (throwable: Throwable) {
            MDLog.d("WebViewDirectory", "initWebViewDataDirectory exception:${throwable.message}")
        }
    }

    private fun isHuaweiDevice(): Boolean {
        // Returns true if any of the three system properties is non-empty; the appended text is
        // only checked for length.
        val result = StringBuffer("")
        val huaweiEmuiApi = SystemPropUtil.getSystemProperty("ro.build.hw_emui_api_level")
        if (StringUtil.isNotEmpty(huaweiEmuiApi)) {
            result.append(huaweiEmuiApi).append("\n")
        }
        val huaweiEmuiVersion = SystemPropUtil.getSystemProperty("ro.build.version.emui")
        if (StringUtil.isNotEmpty(huaweiEmuiVersion)) {
            result.append(huaweiEmuiVersion).append("\n")
        }
        val huaweiSystemVersion = SystemPropUtil.getSystemProperty("ro.confg.hw_systemversion")
        if (StringUtil.isNotEmpty(huaweiSystemVersion)) {
            result.append(huaweiSystemVersion).append("\n")
        }
        return result.isNotEmpty()
    }

    private fun checkAndRemoveStaleLock(folderPath: String) {
        val lockFile = File(folderPath)
        if (!lockFile.exists()) {
            return
        }
        try {
            val folderParts = folderPath.split("/")
            if (folderParts.size >= 2) {
                // For example, ".../app_webview_x/webview_data.lock" splits on "/" and stores the
                // second-to-last part, "app_webview_x".
                currentDirectory = folderParts[folderParts.size - 2]
            }
            RandomAccessFile(lockFile, "rw").use { randomAccessFile ->
                val fileChannel = randomAccessFile.channel
                // tryLock returns null when another process holds the lock, and then the file is
                // replaced; a non-null lock means the file was free, so it is released at once.
                val fileLock = fileChannel.tryLock()
                if (fileLock != null) {
                    fileLock.close()
                } else {
                    val deleted = lockFile.delete()
                    createLockFile(lockFile, deleted)
                }
            }
        } catch (_: Throwable) {
            // Any failure, such as a lock already held in this process or an I/O error, also
            // deletes the file if it exists and recreates it after a successful delete.
            var deleted = false
            if (lockFile.exists()) {
                deleted = lockFile.delete()
            }
            createLockFile(lockFile, deleted)
        }
    }

    @JvmStatic
    private fun cleanWebViewLocks(afterCleaned: String, context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        val appDataDirectory = context.dataDir?.absolutePath ?: return
        // LinkedHashSet keeps the paths in insertion order and drops duplicates, for example when
        // afterCleaned matches the fixed package-named directory.
        val folderPathSet = LinkedHashSet<String>()
        folderPathSet.add("$appDataDirectory/app_webview_$afterCleaned/webview_data.lock")
        // For these device brands, the fixed package-named directories and the hws_ variants are
        // checked as well.
        if (MobileBrandUtil.isHuawei() || MobileBrandUtil.isHonor() || isHuaweiDevice()) {
            folderPathSet.add("$appDataDirectory/app_webview_com.pelrotia.xinpei/webview_data.lock")
            folderPathSet.add("$appDataDirectory/app_hws_webview_com.pelrotia.xinpei/webview_data.lock")
            folderPathSet.add("$appDataDirectory/app_hws_webview_$afterCleaned/webview_data.lock")
        }
        folderPathSet.forEach {
            checkAndRemoveStaleLock(it)
        }
    }
}
