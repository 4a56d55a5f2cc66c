/*
 * Downloads a zip of native libraries for one ABI into the app-private "libs" directory, checks it
 * against the item's MD5 and unpacks it into a per-ABI subfolder, reporting through
 * DownloadCallback. download() builds the zip and folder paths and deletes both when the zip on
 * disk does not match. It then reuses the zip, fetches it with DownloadProxy on a background
 * executor, or fetches it with FileDownloader, depending on the shared isUseDownloader flag. Each
 * fresh download is hashed again before unpacking. init() must set the companion context before
 * dir is first read.
 */
package com.talvetra.sodownload

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.cosmos.mdlog.MDLog
import com.talvetra.file.mmdownloader.MMFileDownloader
import com.talvetra.file.mmdownloader.util.Md5Utils
import com.talvetra.mmutil.thread.ThreadExecutor
import com.talvetra.sodownload.model.FileCleaner
import com.talvetra.sodownload.model.SoItem
import com.talvetra.sodownload.proxy.DownloadProxy
import com.talvetra.sodownload.util.SoFileUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.pelrotia.matchmaker.eventlog.EventLogUtil
import java.io.File
import java.util.Arrays

/**
 * Every instance, including the lazy singleton, shares the companion's context and isUseDownloader
 * flag.
 */
open class SoDownLoad {
    private val logTag = "SoDownLoad"

    /**
     * 地址
     */
    val dir: File by lazy {
        // Resolved on first access, so init must already have assigned context or the lateinit
        // read throws; Context.getDir creates the folder when it is missing.
        context.getDir("libs", Context.MODE_PRIVATE)
    }

    /**
     * 监听回调
     */
    val hashMap: HashMap<String, FileDownloadListener> by lazy {
        HashMap<String, FileDownloadListener>()
    }

    /**
     * onError receives one of the companion error codes; calls may arrive on the executor thread
     * used here or on a FileDownloader listener callback.
     */
    interface DownloadCallback {
        fun onPrepared()
        fun onProgress(current: Long, total: Long)
        fun completed()
        fun onError(errorType: Int, e: Throwable?)
    }

    /**
     * Stores the application in the companion, so it applies to every instance.
     */
    fun init(mContext: Application) {
        context = mContext
    }

    /**
     * 解析host
     */
    open fun parseHost(urlString: String): String {
        var url = urlString
        val index = urlString.indexOf("://")
        if (index != -1) {
            url = urlString.substring(index + 3)
        }
        val pathStart = url.indexOf("/")
        if (pathStart != -1) {
            url = url.substring(0, pathStart)
        }
        return url
    }


    /**
     * True whenever MMFileDownloader holds any task info for the url; the files on disk are not
     * checked.
     */
    fun isCached(item: SoItem): Boolean {
        val info = MMFileDownloader.getInstance().getTaskInfo(item.url)
        return info != null
    }


    /**
     * Uses the same url and libs/<abi>.zip path that download passes to FileDownloader, so the
     * status matches that task.
     */
    fun getDownloadStatus(item: SoItem): Byte {
        return FileDownloader.getImpl().getStatus(item.url, dir.absolutePath + File.separator + item.abi + ".zip")
    }


    /**
     * so是否就绪
     */
    fun isSoExists(item: SoItem): Boolean {
        // Ready means libs/<abi> has at least one entry; hashes are not checked, and listFiles
        // gives null when the folder is missing.
        val soDir = File(dir.absolutePath + File.separator + item.abi)
        val files = soDir.listFiles()
        return files != null && files.isNotEmpty()
    }

    fun download(item: SoItem, callBack: DownloadCallback) {
        // A null or empty abi becomes "armeabi" on the item itself, so later calls with this item
        // see the default.
        if (item.abi == null || item.abi == "") {
            item.abi = "armeabi"
        }

        // unpackSo extracts into dir, not soDir, so files land in soDir only when the archive's
        // entries start with the abi folder.
        val llDownloadFilePath = dir.absolutePath + File.separator + item.abi + ".zip"
        val soDir = dir.absolutePath + File.separator + item.abi
        MDLog.e(logTag, "soDir------" + soDir + "::" + Thread.currentThread().name)
        val llDownloadFile = File(llDownloadFilePath)

        //检查md5是否一致
        val fileMd5 = Md5Utils.getFileMd5(llDownloadFile)
        EventLogUtil.log("$logTag: ${fileMd5}服务端：${item.md5}")

        val url = item.url

        val isSame = fileMd5 == item.md5

        // Deleting both the zip and the folder keeps a stale extraction from being paired with a
        // new zip and leaves the folder empty, which forces a full unzip later.
        if (!isSame) {
            //如果md5算出来不一致，删除so文件和zip文件
            SoFileUtils.deleteFile(llDownloadFile)
            SoFileUtils.deleteFile(File(soDir))
        }

        // Only the DownloadProxy branch reuses a matching zip; with the flag off,
        // startFileDownload runs whether or not isSame holds.
        if (true == isUseDownloader) {
            if (isSame) {
                unpackSo(soDir, llDownloadFilePath, item, callBack)
            } else {
                postDownloadTask(url, llDownloadFilePath, soDir, item, callBack)
            }
        } else {
            startFileDownload(url, llDownloadFilePath, soDir, item, callBack)
        }
    }

    /**
     * Every failure is reported as errorCodeDownload except too little free space, which is
     * errorCodeMemory.
     */
    private fun postDownloadTask(url: String, llDownloadFilePath: String, soDir: String, item: SoItem, callBack: DownloadCallback?) {
        ThreadExecutor.execute(2) {
            try {
                EventLogUtil.log("$logTag: mmDownload ${item.name} Runnable，::" + Thread.currentThread().name)
                // Updated only inside the callBack let block, so with a null callback it stays 0
                // and the space check below reduces to freeSize > 0.
                var totalNumTemp = 0L
                val result = DownloadProxy().let { proxy ->
                    proxy.setProgressListener { completeNum, totalNum ->
                        callBack?.let {
                            EventLogUtil.log("$logTag: mmDownload completeNum:$completeNum  :: totalNum:$totalNum")
                            totalNumTemp = totalNum
                            it.onProgress(completeNum, totalNum)
                        }
                    }
                    return@let proxy.download(url, llDownloadFilePath, item.name)
                }

                if (result.success) {
                    // A mismatched zip has already been deleted by isDownloadedFileMatched, so the
                    // next attempt starts from nothing.
                    if (!isDownloadedFileMatched(llDownloadFilePath, item)) {
                        callBack?.onError(errorCodeDownload, Throwable("md5 mismatch"))
                        return@execute
                    }
                    val freeSize = SoFileUtils.getAvailableSize()
                    EventLogUtil.log("$logTag: mmDownload ${item.name} 下载全量文件完成，大小：${totalNumTemp / 1024} kb  系统可用大小${freeSize / 1024}kb")
                    // Needs more than four times the download size free: a 10240 KB zip needs over
                    // 40960 KB available.
                    if (freeSize > totalNumTemp * 4) {
                        unpackSo(soDir, llDownloadFilePath, item, callBack)
                    } else {
                        callBack?.onError(errorCodeMemory, Throwable("系统内存不足"))
                        return@execute
                    }
                } else {
                    EventLogUtil.log("$logTag: mmDownload ERROR_TYPE_DOWN_FULL down load full error, reason:" + result.reason)
                    callBack?.onError(errorCodeDownload, Throwable("download failed: ${result.reason}"))
                }
            } catch (e: Exception) {
                // This also catches exceptions thrown by the callback's own onProgress or onError.
                EventLogUtil.log("$logTag: mmDownload " + e.message)
                callBack?.onError(errorCodeDownload, e)
            }
        }
    }

    /**
     * Hashes the finished zip and deletes it on mismatch, so a bad file is never reused by the
     * isSame check in download.
     */
    private fun isDownloadedFileMatched(llDownloadFilePath: String, item: SoItem): Boolean {
        val downloadedFile = File(llDownloadFilePath)
        val fileMd5 = Md5Utils.getFileMd5(downloadedFile)
        if (fileMd5 == item.md5) {
            return true
        }
        EventLogUtil.log("$logTag: downloaded md5 mismatch $fileMd5 服务端：${item.md5}")
        SoFileUtils.deleteFile(downloadedFile)
        return false
    }

    private fun unpackSo(soDir: String,
                         llDownloadFilePath: String,
                         item: SoItem,
                         callBack: DownloadCallback?) {
        EventLogUtil.log("${logTag}soDir----${soDir}-----llDownloadFilePath --${llDownloadFilePath} ::: ${Thread.currentThread().name}")
        val tDir = File(soDir)
        try {
            // 读取配置文件内容
            val fmd5 = SoFileUtils.readZipEntry(llDownloadFilePath, "${tDir.name}${File.separator}md5sums.txt")
            // The per-file path needs both a non-empty md5sums.txt inside the zip and a non-empty
            // folder; otherwise the whole archive is extracted again.
            val files = tDir.listFiles()
            if (TextUtils.isEmpty(fmd5).not() && files != null && files.isNotEmpty()) {
                checkMd5Files(fmd5, soDir, llDownloadFilePath)
            } else {
                SoFileUtils.unzip(llDownloadFilePath, dir.absolutePath)
                val files = tDir.listFiles()
                if (files != null && files.isNotEmpty()) {
                    EventLogUtil.log("$logTag" + "解压成功：目录文件： ${Arrays.toString(tDir.listFiles())}")
                }
            }

            val fileCleaner = FileCleaner()
            // Runs after both extraction paths and before the completion is recorded.
            fileCleaner.clean(File(soDir))

            /* 下载回调 */
            if (SoDownloadContext.getInstance().currentName == item.name) {
                // The name is recorded only when this item is the one SoDownloadContext currently
                // names.
                DownloadRecorder.getInstance().downloadedNames.add(SoDownloadContext.getInstance().currentName)
            }

            callBack?.completed()
        } catch (e: Exception) {
            // Any exception from reading the zip, extracting, cleaning or the completed() callback
            // itself is reported as errorCodeMemory.
            callBack?.onError(errorCodeMemory, Throwable("系统内存不足,解压失败 ${e.message}"))
        }
    }

    /**
     * Expects manifest lines shaped "name:hash"; "libx.so:ab12" maps libx.so to ab12, lines
     * without a colon are skipped, extra colon parts are ignored, and a repeated name keeps its
     * last hash.
     */
    private fun checkMd5Files(fmd5: String?,
                              soDir: String,
                              llDownloadFilePath: String) {
        val configMds = HashMap<String, String>()

        fmd5?.run {
            split("\n").forEach { info ->
                val split = info.split(":")
                if (split.size >= 2) {
                    configMds[split[0]] = split[1]
                }
            }
        }

        val needDownFiles = HashMap<String, String>()
        // mapValues serves only to iterate; its result is discarded. Names resolve relative to
        // soDir.
        configMds.mapValues { entry ->
            val fileMd5 = File(soDir, entry.key)
            val md5 = Md5Utils.getMd5(fileMd5)
            if (md5 != entry.value) {
                needDownFiles[entry.key] = entry.value
                EventLogUtil.log("$logTag ${entry.key} md5 mismatch fileMd5=$md5 configMd5=${entry.value}")
            }
        }

        if (needDownFiles.isNotEmpty()) {
            // Re-extracts only the mismatched entries into dir.
            SoFileUtils.unzipFiles(llDownloadFilePath, dir.absolutePath, false, needDownFiles)
            // A hash that still differs after extraction is only logged; the caller still receives
            // completed().
            needDownFiles.mapValues { entry ->
                val fileMd5 = File(soDir, entry.key)
                val md5 = Md5Utils.getMd5(fileMd5)
                if (md5 != entry.value) {
                    EventLogUtil.log("$logTag ${entry.key} md5 mismatch after unzip fileMd5=$md5 configMd5=${entry.value}")
                }
            }
        } else {
            EventLogUtil.log("$logTag all so file md5 match, no need to unzip")
        }
    }

    /**
     * setPath with false treats the path as a file; FileDownloader is asked for at most 300
     * progress callbacks and a speed update every 400 ms or more.
     */
    private fun startFileDownload(
            url: String,
            llDownloadFilePath: String,
            soDir: String,
            item: SoItem,
            callBack: DownloadCallback
    ) {
        FileDownloader.getImpl()
                .create(url)
                .setPath(llDownloadFilePath, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag("tag")
                .setListener(object : FileDownloadSampleListener() {
                    override fun completed(task: BaseDownloadTask) {
                        EventLogUtil.log("$logTag: llDownload completed------" + task.filename)
                        // The hash check and unzip are moved onto the executor instead of running
                        // in the listener callback.
                        ThreadExecutor.execute(2) {
                            if (!isDownloadedFileMatched(llDownloadFilePath, item)) {
                                callBack.onError(errorCodeDownload, Throwable("md5 mismatch"))
                                return@execute
                            }
                            unpackSo(soDir, llDownloadFilePath, item, callBack)
                        }
                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        MDLog.e(logTag, "progress----" + soFarBytes + "-----" + totalBytes + " ::: " + Thread.currentThread().name)
                        // FileDownloader reports Int byte counts, which are widened for the
                        // callback.
                        callBack.onProgress(soFarBytes.toLong(), totalBytes.toLong())
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        EventLogUtil.log("$logTag: llDownload error----$e")
                        // Download failures here are reported as errorCodeUnzip, while the proxy
                        // path uses errorCodeDownload for the same case.
                        callBack.onError(errorCodeUnzip, e)
                    }

                    // warn, paused and pending only log, so after a pause the caller gets neither
                    // completed nor onError.
                    override fun warn(task: BaseDownloadTask?) {
                        EventLogUtil.log("$logTag: llDownload warn------$task")
                    }

                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        EventLogUtil.log("$logTag: llDownload paused---$task---$soFarBytes-----$totalBytes")
                    }

                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        MDLog.e(logTag, "pending----" + soFarBytes + "-----" + totalBytes)
                    }
                }).start()
    }

    companion object {
        /**
         * Exposed only through the getters below.
         */
        private val ERROR_CODE_DOWNLOAD = 497
        private val ERROR_CODE_UNZIP = 498
        private val ERROR_CODE_MEMORY = 499

        /**
         * A shared instance; the class is open with a public constructor, so other instances can
         * exist alongside it.
         */
        @JvmStatic
        val instance by lazy {
            SoDownLoad()
        }

        /**
         * True selects DownloadProxy and reuse of a matching zip; false selects FileDownloader.
         */
        var isUseDownloader = false

        @JvmStatic
        val errorCodeUnzip: Int
            get() = ERROR_CODE_UNZIP

        @JvmStatic
        val errorCodeDownload: Int
            get() = ERROR_CODE_DOWNLOAD

        @JvmStatic
        val errorCodeMemory: Int
            get() = ERROR_CODE_MEMORY


        /**
         * Must be assigned through init before dir or any download is used.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }
}
