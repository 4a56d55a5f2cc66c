/*
 * Keeps a Robust hot-fix patch in step with the server and loads it with PatchExecutor.
 * fetchPatchInfo or handleRemotePatch passes the server's PatchInfoBean to applyPatchInfo. That
 * method compares it with the JSON copy stored under PATCH_KEY, saves it if it differs, then
 * either starts the executor on an existing zip in hotfixDir or downloads the zip, unzips it
 * beside itself and starts. handleLocalPatch runs the same version and file check on the stored
 * copy. The stored JSON and the files in hotfixDir are cleared together when the server sends
 * empty info or status "0", or when a stored patch has a version outside the accepted pair.
 */
package com.pelrotia.matchmaker.robust

import android.annotation.SuppressLint
import android.text.TextUtils
import com.cosmos.mdlog.MDLog
import com.talvetra.baseroom.utils.FileUtil
import com.talvetra.sodownload.util.SoFileUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.meituan.robust.PatchExecutor
import com.pelrotia.matchmaker.AppDirectories
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.bean.PatchInfoBean
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.GsonUtils
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import java.io.File

/**
 * 补丁加载
 * 1、启动时远程拉取最新的补丁信息，看实际补丁版本，是否需要更新
 */
object AppInitializer {
    /**
     * Key for the JSON of the last remote PatchInfoBean; an empty string means nothing is
     * recorded, which localPatchInfo turns into null.
     */
    const val PATCH_KEY = "robust_hotfix_patch"
    const val TAG = "robust"

    var currentPatchPath: String? = null
    var isPatching = false

    /**
     * Lazy, so the directory is resolved on first use, and GameApplication's context must be
     * available by then.
     */
    val hotfixDir: String by lazy { AppDirectories.getHotfixDir(GameApplication.getContext()) }

    /**
     * 更新补丁
     */
    @SuppressLint("CheckResult")
    fun fetchPatchInfo() {
        // With no API service the method returns silently, so nothing is fetched, saved or
        // cleared.
        if (null == ApiHelper.getApiService()) return
        ApiHelper.getApiService()
                .androidPatch
                .compose(ResponseTransformer.handleResult<PatchInfoBean?>())
                .compose(TheadHelper.applySchedulers())
                // 判断补丁是否有新版，实际只会下载存在新补丁时才会更新
                .subscribe({ patchInfoBean ->

                    if (patchInfoBean != null) {
                        // Passing false marks the info as remote, so it is compared with and saved
                        // over the stored copy.
                        applyPatchInfo(patchInfoBean, false)
                    }

                }, { onFetchError(it) })
    }

    private fun onFetchError(throwable: Throwable) {
        // A failed fetch only dismisses the progress view; stored info and patch files stay as
        // they were.
        ProgressUtils.dismiss() // 关闭等待动画
    }

    /**
     * 清理补丁目录下的文件
     */
    fun clearHotfixDir() {
        deleteDirFiles(hotfixDir)
    }

    /**
     * Removes only plain files directly inside path, so subdirectories and their contents remain;
     * a null or empty listing returns early.
     */
    private fun deleteDirFiles(path: String) {
        val file = File(path)
        if (file.exists()) {
            val files = file.listFiles() ?: return
            if (files.isEmpty()) {
                return
            }
            for (f in files) {
                // A failed delete is logged and the loop goes on with the remaining files.
                if (f.isFile) if (!f.delete()) {
                    MDLog.e("FileUtils", "delete file fail")
                }
            }
        }
    }

    /**
     * 补丁包下载及更新
     */
    private fun downloadPatch(patch: PatchInfoBean) {
        // The zip is named after the patch name, the same path applyPatchInfo checks to decide
        // whether a download is needed.
        val path = File(hotfixDir, patch.name + ".zip").absolutePath
        FileDownloader.getImpl().create(patch.url)
                .setPath(path, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(patch)
                .setListener(object : FileDownloadListener() {
                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        MDLog.i(TAG, "down zip pause")
                    }

                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                    }

                    override fun completed(task: BaseDownloadTask?) {
                        if (task != null) {
                            val targetFile = File(task.targetFilePath)
                            val parent = if (!TextUtils.isEmpty(targetFile.parent)) targetFile.parent!! else ""
                            // The zip is unzipped into its own folder, or into "" when it has no
                            // parent, and the patch starts only if unzipping succeeds.
                            if (SoFileUtils.unzip(task.targetFilePath, parent)) {
                                startPatch()
                            } else {
                                MDLog.i(TAG, "downloadPatchFile unzip fail")
                            }
                        }
                    }

                    override fun warn(task: BaseDownloadTask?) {
                    }

                    // Errors are only logged. Because the info was already saved under PATCH_KEY,
                    // a later remote fetch of the same info stops at the equality check, and only
                    // handleLocalPatch downloads again.
                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        MDLog.i(TAG, "down zip error")
                    }
                })
                .start()

    }

    /**
     * 更新补丁cache
     * 1、获取最新的补丁信息
     * 2、查看本地保存的补丁信息，如果相同、无会直接返回
     * 3、存在新补丁，则下载、解压，使用robust 加载补丁
     */
    private fun applyPatchInfo(patchInfoBean: PatchInfoBean, local: Boolean) {
        // Any Throwable, including ones thrown while queuing the download, is swallowed, so
        // callers never see a failure.
        try {
            if (!local) {
                //远程
                if (patchInfoBean.isEmpty()) {
                    SpUtil.putString3(GameApplication.getContext(), PATCH_KEY, "")
                    clearHotfixDir()
                    MDLog.i(TAG, "api patch info is empty")
                    return
                } else if (StringUtils2.isEqual(patchInfoBean.status, "0")) {
                    SpUtil.putString3(GameApplication.getContext(), PATCH_KEY, "")
                    clearHotfixDir()
                    return
                }

                // 不要频繁下载相同的升级包
                val patchInfo: PatchInfoBean? = localPatchInfo()
                // Compared with equals; a null stored value never matches, so the first remote
                // info is always saved.
                if (patchInfo == patchInfoBean) {
                    MDLog.i(TAG, "api patch not change")
                    return
                } else {
                    //补丁更新
                    SpUtil.putString3(GameApplication.getContext(), PATCH_KEY, GsonUtils.getGson().toJson(patchInfoBean))
                    MDLog.i(TAG, "localPatchInfo=$patchInfo remotePatchInfo=$patchInfoBean" )
                }
            }

            // 检查即将执行的补丁是否匹配版本信息，防止补丁问题导致启动失败。
            if (StringUtils2.isEqual(patchInfoBean.version, "2200") || StringUtils2.isEqual(patchInfoBean.version, "2192")) {
                val targetFile = hotfixDir + File.separator + patchInfoBean.name + ".zip"
                if (!FileUtil.isFileExists(targetFile)) {
                    // Both branches download; the local one returns, while the remote one simply
                    // reaches the end of the method.
                    if (local) {
                        MDLog.i(TAG, "local patch file not exist, start download")
                        downloadPatch(patchInfoBean)
                        return
                    } else {
                        //远程
                        MDLog.i(TAG, "patch file not exist, start download")
                        downloadPatch(patchInfoBean)
                    }
                } else {
                    startPatch()
                }

            } else {
                // A remote mismatch keeps the just-saved info and the files; only a mismatch in
                // the stored copy clears both.
                if (local) {
                    //如果修复补丁的版本与实际的版本不一致
                    SpUtil.putString3(GameApplication.getContext(), PATCH_KEY, "")
                    clearHotfixDir()
                }
                MDLog.i(TAG, "patch app version mismatch")
            }

        } catch (e: Throwable) {
            // 忽略异常
        }
    }

    private fun startPatch() {
        isPatching = false
        // A new executor is built on each call with these two implementations, and start() runs it
        // on its own thread.
        val patchExecutor = PatchExecutor(
                GameApplication.getContext(),
                PatchManipulateImpl(),
                RobustCallBackImpl()
        )
        patchExecutor.start()
    }

    /**
     * Returns null when nothing is stored, when the stored string is empty, or when the JSON
     * cannot be parsed.
     */
    fun localPatchInfo(): PatchInfoBean? {
        return try {
            val patchInfoStr = SpUtil.getString(GameApplication.getContext(), PATCH_KEY, "")
            if (TextUtils.isEmpty(patchInfoStr)) return null
            GsonUtils.getGson().fromJson(patchInfoStr, PatchInfoBean::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    private var patchAppliedResult = false
    private var appliedPatch: String? = null

    fun getPatchInfo(): PatchInfoBean? = localPatchInfo()

    fun getPatchDir(): String = hotfixDir

    fun clearPatch() {
        clearHotfixDir()
    }

    fun setPatchApplied(result: Boolean) {
        patchAppliedResult = result
    }

    fun setAppliedPatchName(name: String?) {
        appliedPatch = name
    }

    /**
     * Clears in-memory state only; the stored JSON and the files in hotfixDir are kept.
     */
    fun reset() {
        currentPatchPath = null
        isPatching = false
        patchAppliedResult = false
        appliedPatch = null
    }

    fun handleRemotePatch(patchInfoBean: PatchInfoBean) {
        applyPatchInfo(patchInfoBean, false)
    }

    fun handleLocalPatch() {
        // With nothing stored this does nothing; otherwise the stored info is checked again
        // against the version pair and the presence of its zip.
        val patchInfo = localPatchInfo() ?: return
        applyPatchInfo(patchInfo, true)
    }
}
