/*
 * Shows a dialog that either offers to open an installed target app or downloads its APK and
 * passes the file to the installer. newInstance stores the arguments; initData reads them, reports
 * the source to the API, loads two images, and, when the package is missing, deletes any old file
 * at the target path and starts a FileDownloader task. initView uses the same package check to
 * choose which controls are shown. The listener posts progress, error and completion updates to
 * the main thread. Every dismissal pauses the shared task field.
 */
package com.pelrotia.matchmaker.downloader

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.talvetra.downloader.util.FileHelper
import com.talvetra.mmutil.thread.MainThreadExecutor
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.pelrotia.matchmaker.AppContextHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment
import com.pelrotia.matchmaker.image.ImageLoader
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper

import java.io.File

class ApkDownLoadDialog : BaseDialogFragment(), View.OnClickListener {

    private var ivAppName: ImageView? = null
    private var tvStopDownload: TextView? = null
    private var tvJump: TextView? = null
    private var tvNotice: TextView? = null
    private var tvProgress: TextView? = null
    private var ivAppLogo: ImageView? = null
    private var downloadProgress: ProgressBar? = null
    /**
     * Set only by startDownload, so it stays null when the app is already installed and the
     * dismiss callback's pause is then skipped.
     */
    private var task: BaseDownloadTask? = null
    /**
     * Replaced in initData by the bundle value, which may be null; reportDaoLiu sends an empty
     * string in that case.
     */
    private var source: String? = ""


    override fun initData() {
        val bundle = arguments
        source = bundle?.getString("source")
        reportDaoLiu()
        ImageLoader.loadImage(context, bundle?.getString("appName"), ivAppName)
        ImageLoader.loadImage(context, bundle?.getString("logoUrl"), ivAppLogo)
        // 如果没有安装 则开始下载
        if(!isTTQAppInstalled()) {
            //下载相关
            val apkUrl = bundle?.getString("downloadUrl")
            // Keeps the text after the last '/', so a URL ending in "/files/app.apk" gives
            // "app.apk". With no '/' the index is -1 and the whole string is kept.
            val apkName = apkUrl?.substring(apkUrl.lastIndexOf('/') + 1)
            val storageDir = AppContextHolder.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val internalDirPath = storageDir?.absolutePath + File.separator + apkName
            // Removes any earlier file at this path before the new download starts.
            FileHelper.deleteFile(File(internalDirPath))
            val filePath = AppContextHolder.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + File.separator + apkName
            startDownload(apkUrl, filePath)
        }
    }

    override fun initListener() {
        tvStopDownload?.setOnClickListener {
            dismiss()
        }

        tvJump?.setOnClickListener {
            dismiss()
            jumpTTQApp()
        }
    }

    override fun initView(view: View) {
        ivAppName = view.findViewById(R.id.iv_app_name)
        ivAppLogo = view.findViewById(R.id.iv_app_logo)
        tvStopDownload = view.findViewById(R.id.tv_stop)
        tvProgress = view.findViewById(R.id.tv_progress)
        tvJump = view.findViewById(R.id.tv_jump)
        tvNotice = view.findViewById(R.id.tv_download_notice)
        downloadProgress = view.findViewById(R.id.download_progress)
        // Installed case: only the jump and close controls show. Otherwise the progress bar,
        // percentage and notice show, and the button reads as stop.
        if(isTTQAppInstalled()) {
            tvJump?.visibility = View.VISIBLE
            tvStopDownload?.text = "关闭"
            downloadProgress?.visibility = View.GONE
            tvProgress?.visibility = View.GONE
            tvNotice?.visibility = View.GONE
        }else {
            tvJump?.visibility = View.GONE
            tvStopDownload?.text = "停止下载"
            downloadProgress?.visibility = View.VISIBLE
            tvProgress?.visibility = View.VISIBLE
            tvNotice?.visibility = View.VISIBLE
        }
        // The stop, jump and completion paths all go through dismiss(), so each of them pauses the
        // download task.
        setOnDismissCallBack {
            task?.pause()
        }
    }

    override fun onClick(v: View) {
    }

    override fun setContentView(inflater: LayoutInflater): View? {
        return inflater.inflate(R.layout.layout_apk_download_dialog, null)
    }

    // Check if the target app is installed
    private fun isTTQAppInstalled(): Boolean {
        return try {
            // Returns false when the fragment has no context, which makes both initView and
            // initData take the not-installed path.
            val packageManager = context?.packageManager ?: return false
            // The returned info is not used; the call only serves to throw NameNotFoundException
            // when the package is absent.
            packageManager.getPackageInfo("com.talvetra.ttqchat", PackageManager.GET_ACTIVITIES)
            true // The package is installed
        } catch (e: PackageManager.NameNotFoundException) {
            false // The package is not installed
        }
    }

    // Launch the installed target app
    private fun jumpTTQApp() {
        // Does nothing if there is no context or the package has no launchable activity.
        val intent = context?.packageManager?.getLaunchIntentForPackage("com.talvetra.ttqchat") ?: return
        // Starts the target app in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

    private fun reportDaoLiu() {
        // The result is ignored: success does nothing, and an error is only printed.
        ApiHelper.getApiService()
            .daoLiu(source ?: "", "tiantianquan")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({ s ->
                onReportSuccess(s)
            }, { e ->
                onReportError(e)
            })
    }

    private fun onReportSuccess(s: String?) {}

    /**
     * The elvis operator yields Unit when e is null, so the expression body still returns Unit.
     */
    private fun onReportError(e: Throwable?): Unit = e?.printStackTrace() ?: Unit

    private fun startDownload(apkUrl: String?, filePath: String) {
        val listener = object : FileDownloadSampleListener() {
            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

            // Both UI updates go through MainThreadExecutor.post rather than running directly in
            // the callback.
            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {MainThreadExecutor.post{
                // Percent from the byte counts, for example 512 of 2048 gives 0.25 times 100,
                // which is 25.
                downloadProgress?.progress = (soFarBytes.toDouble() / totalBytes * 100).toInt()
                // The label reads back the bar's stored value instead of recomputing the
                // percentage.
                tvProgress?.text = "${downloadProgress?.progress}%"
            }}

            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

            override fun error(task: BaseDownloadTask?, throwable: Throwable?) {MainThreadExecutor.post{
                throwable?.printStackTrace()
                // The dialog stays open after an error; the button text changes to close, and
                // pressing it still calls dismiss.
                tvProgress?.text = "下载失败"
                tvStopDownload?.text = "关闭"
            }}

            override fun warn(task: BaseDownloadTask?) {}

            override fun completed(task: BaseDownloadTask) {
                MainThreadExecutor.post{
                    downloadProgress?.progress = 100
                    tvProgress?.text = "100%"
                    // dismiss runs before the installer opens, so the dismiss callback also calls
                    // pause on the finished task.
                    dismiss()
                    // 下载完成,安装app
                    AppContextHolder.openFile(
                        AppContextHolder.getAppContext(),
                        File(filePath), "application/vnd.android.package-archive"
                    )
                }
            }
        }
        // In FileDownloader, false in setPath means the path names the file itself, not a
        // directory. The progress setting caps how many progress callbacks arrive, and the speed
        // setting is an interval in milliseconds.
        task = FileDownloader.getImpl().create(apkUrl).setPath(filePath, false).
            setCallbackProgressTimes(300).
            setMinIntervalUpdateSpeed(400).
            setTag("down_apk_file").
            setListener(listener)
        task?.start()
    }


    companion object {
        /**
         * Always returns a new dialog even though the return type is nullable; only source may be
         * null.
         */
        fun newInstance(
                downloadUrl: String,
                logoUrl: String,
                appName: String,
                source: String?
            ): ApkDownLoadDialog? {
            val dialog = ApkDownLoadDialog()
            val bundle = Bundle()
            bundle.putString("downloadUrl", downloadUrl)
            bundle.putString("logoUrl", logoUrl)
            bundle.putString("appName", appName)
            bundle.putString("source", source)
            dialog.arguments = bundle
            return dialog
        }
    }
}
