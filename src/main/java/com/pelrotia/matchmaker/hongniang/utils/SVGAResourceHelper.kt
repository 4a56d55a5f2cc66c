/*
 * Plays SVGA animations one request at a time from a FIFO queue, using files cached in an svga
 * folder under the app cache directory. playSvga takes the last URL path segment as the resource
 * id and enqueues it. startNextAnimation drains the queue: a cached file starts playing at once
 * and the loop moves on, while a missing file is downloaded with FileDownloader and the wrapper
 * set as the task tag. The download listener starts the animation when the download completes, or
 * deletes the cached file on error. It then clears playing and resumes draining. The queue waits
 * only for downloads, never for an animation to finish.
 */
package com.pelrotia.matchmaker.hongniang.utils

import com.cosmos.mdlog.MDLog
import com.talvetra.mmutil.FileUtil
import com.talvetra.mmutil.StringUtils
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.hongniang.bean.SVGAWrapper
import java.io.File
import java.util.LinkedList

class SVGAResourceHelper {

    /**
     * True while startNextAnimation runs or a download is in flight. enqueue reads it so that a
     * second draining chain is not started.
     */
    private var playing = false
    private var currentWrapper: SVGAWrapper? = null
    /**
     * The queue is shared by enqueue, startNextAnimation and the listener callbacks, with no
     * locking around it.
     */
    private val queue = LinkedList<SVGAWrapper>()

    inner class SVGADownloadListener : FileDownloadListener() {
        override fun warn(task: BaseDownloadTask?) {

        }

        override fun completed(task: BaseDownloadTask?) {
            if (task == null) {
                playing = false
                startNextAnimation()
                return
            }
            val params = task.tag
            // If the tag is not an SVGAWrapper, nothing plays, but the queue still advances below.
            if (params is SVGAWrapper) {
                if (params.svgaView == null) {
                    playing = false
                    startNextAnimation()
                    return
                }
                params.svgaView?.startSVGAAnim(task.targetFilePath, -1)
            }
            playing = false
            startNextAnimation()
        }

        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            MDLog.i("---------->", "pause")
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            MDLog.i("---------->", "error")
            if (task == null) {
                playing = false
                startNextAnimation()
                return
            }
            // Removes the file named by the URL's last segment, so a later request for the same
            // URL downloads it again.
            deleteCachedFile(task.url)
            playing = false
            startNextAnimation()
        }
    }

    /** 取出队列中的下一个动画：已缓存则直接播放，否则先下载再播放 */
    private fun startNextAnimation() {
        playing = true
        val params = if (queue.size > 0) queue.pollFirst() else null
        currentWrapper = params
        if (params == null) {
            playing = false
            return
        }
        val ss = params.resourceId

        // A cached entry starts on its own view and then recurses for the next one. For example,
        // three cached entries in the queue play back-to-back through three nested calls.
        if (isCached(ss)) {// 在缓存目录里
            currentWrapper?.svgaView?.startSVGAAnim(getCachedFilePath(currentWrapper?.resourceId), -1)
            playing = false
            startNextAnimation()
            return
        }

        // Entries with no download URL are skipped, and draining continues.
        if (StringUtils.isEmpty(currentWrapper?.downloadUrl)) {
            playing = false
            startNextAnimation()
            return
        }

        // The download goes to the same path that isCached and getCachedFilePath check, so a
        // finished download counts as cached next time.
        val path = File(cacheDir2, "svga${File.separator}${currentWrapper?.resourceId}").absolutePath
        // The wrapper is set as the tag so the listener can find the target view. Passing false to
        // setPath marks the path as a file, not a directory.
        val currentTask = FileDownloader.getImpl().create(currentWrapper?.downloadUrl).setPath(path, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(currentWrapper)
                .setListener(SVGADownloadListener())
        currentTask?.start()
    }

    /** 获取缓存的svga的系统文件路径
     * @param id 网络上文件的id
     */
    private fun getCachedFilePath(id: String?): String {
        if (StringUtils.isEmpty(id)) {
            return ""
        }
        val file = id?.let { File(cacheDir2, "svga${File.separator}$it") } ?: return ""
        return if (file.exists()) file.absolutePath else ""
    }

    /** 检查该svga是否下载过
     * @param id 网络上文件的id
     */
    private fun isCached(id: String?): Boolean {
        if (StringUtils.isEmpty(id)) {
            return false
        }
        val file = id?.let { File(cacheDir2, "svga${File.separator}$it") } ?: return false
        return file.exists()
    }

    private fun enqueue(wrapper: SVGAWrapper?) {
        if (wrapper == null) {
            return
        }
        queue.offerLast(wrapper)
        // Draining starts only if the new item is the only one waiting and nothing is in progress.
        // Items added during a download stay queued until the listener calls startNextAnimation.
        if (queue.size == 1&&!playing) {
            startNextAnimation()
        }
    }

    fun clearCache() {
        val params = File(cacheDir2, "svga")
        if (params.isDirectory){
            FileUtil.deleteDir(params)
        }
    }

    private fun deleteCachedFile(id: String?) {
        // The key is the text after the last "/"; "a/b/c.svga" gives "c.svga". With no "/",
        // lastIndexOf returns -1, so the whole string is used.
        val key = id?.substring(id.lastIndexOf("/") + 1, id.length)
        if (!StringUtils.isNotEmpty(key)) {
            return
        }
        // Only names containing ".svga" are deleted, the same filter playSvga applies before
        // queuing.
        if (key!!.contains(".svga")) {
            val file = File(cacheDir2, "svga${File.separator}$key")
            if (file.exists()) {
                file.delete()
            }
        }
    }

    //外部调用
    fun playSvga(animView: MomoSVGAImageView?, resourceUrl: String?) {
        if (StringUtils.isEmpty(resourceUrl)) {
            return
        }
        if (animView == null) {
            return
        }
        // The resource id is extracted the same way deleteCachedFile extracts its key, so both
        // name the same cache file.
        val id = resourceUrl?.substring(resourceUrl.lastIndexOf("/") + 1, resourceUrl.length)
        if (StringUtils.isEmpty(id)) {
            return
        }
        if (id!!.contains(".svga")) {
            val svga = SVGAWrapper(resourceUrl, id, animView)
            enqueue(svga)
        }
    }

    /**
     * Read again from the application context on every access.
     */
    val cacheDir2: File
        get() = GameApplication.getContext().cacheDir

    companion object {

        private var instance: SVGAResourceHelper? = null

        /**
         * Synchronized, so concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(): SVGAResourceHelper? {
            if (instance == null) {
                instance = SVGAResourceHelper()
            }
            return instance
        }
    }
}
