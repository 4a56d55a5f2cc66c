/*
 * Shows a recorded video named by the "path" intent extra, draws its first frame as a cover, plays
 * it when the frame is tapped and submits it for review. onCreate inflates the layout, then
 * initView wires navigation and initData starts frame extraction on a background thread, prepares
 * playback and binds the submit button. The extraction thread reports back through the activity's
 * handler as message 1001, which handleMessage turns into visible cover and play views. Submitting
 * hides the play icon and disables the button, uploads through VideoCompressHelper, then sends the
 * uploaded address to the submitVideo API. Both failure paths put the button and icon back.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.android.videoview.VideoView
import com.pelrotia.matchmaker.bean.SubmitVideoBean
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.video.VideoCompressHelper
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.DensityUtil
import io.reactivex.functions.Consumer
import java.util.HashMap

class ConfirmVideoActivity : HnBaseActivity() {
    /**
     * Becomes true only in the prepareAsync callback; until then taps on the video frame are
     * ignored.
     */
    private var isReady = false
    private var url: String = ""

    @SuppressLint("CheckResult")
    private fun initView() {
        // Rounds the video frame's corners with a 10dp radius.
        DensityUtil.setOutlineRadius(findViewById<View>(R.id.video_frame_view) as FrameLayout, DensityUtil.dpToPx(10.0f))
        findViewById<ToolBarView>(R.id.toolbar_title).setOnBackClickListener {
            onBackPressed()
        }
        findViewById<View>(R.id.btn_restart_video).setOnClickListener { v: View? ->
            val goIntent = Intent(this@ConfirmVideoActivity, RealPersonUpdateActivity::class.java)
            // With CLEAR_TOP and SINGLE_TOP, an existing RealPersonUpdateActivity in the task is
            // reused through onNewIntent, and the activities above it, this one included, are
            // finished.
            goIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            goIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(goIntent)
        }
    }

    private fun startSubmit(s: String, v: View?) {
        // Hides the play icon and locks the button so the same video can't be submitted twice
        // while an upload runs.
        findViewById<View>(R.id.iv_play).visibility = View.GONE
        findViewById<View>(R.id.btn_start_submit).isClickable = false
        findViewById<View>(R.id.btn_start_submit).isEnabled = false
        findViewById<View>(R.id.progressbar_upload).visibility = View.VISIBLE
        // Starts the bar at 10 so it shows movement before the first progress callback replaces
        // the value.
        findViewById<ProgressBar>(R.id.progressbar_upload).progress = 10
        VideoCompressHelper.upload("", s, object : VideoCompressHelper.Callback {
            override fun onFailure() {
                ToastUtil.show("提交失败")
                findViewById<View>(R.id.iv_play).visibility = View.VISIBLE
                findViewById<View>(R.id.btn_start_submit).isClickable = true
                findViewById<View>(R.id.btn_start_submit).isEnabled = true
                findViewById<View>(R.id.progressbar_upload).visibility = View.GONE
            }

            override fun onProgress(uploadProgress: Float) {
                // Scales reported progress to 80 percent, so an upload progress of 50 shows as 40.
                findViewById<ProgressBar>(R.id.progressbar_upload).progress = (uploadProgress * 0.8).toInt()
            }

            @SuppressLint("CheckResult")
            override fun onUpload(url: String?) {
                // The address produced by the upload is sent to the submitVideo API as a second
                // step.
                ApiHelper.getApiService().submitVideo(url)
                        .compose(ResponseTransformer.handleResult())
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(Consumer { t: SubmitVideoBean? ->
                            ToastUtil.show("提交成功")
                            val approveManageIntent = Intent(this@ConfirmVideoActivity, ApproveManageActivity::class.java)
                            // On success the user is taken to ApproveManageActivity with
                            // video_certify set to 1, using the same reuse-and-clear flags as the
                            // re-record button.
                            approveManageIntent.putExtra("video_certify", 1)
                            approveManageIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            approveManageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(approveManageIntent)
                        }, Consumer { throwable: Throwable? ->
                            if (throwable is ApiException) {
                                ToastUtil.show(throwable.displayMessage)
                            } else {
                                ToastUtil.show("提交失败")
                            }
                            // Restores the same views that startSubmit changed, so the user can
                            // retry.
                            findViewById<View>(R.id.iv_play).visibility = View.VISIBLE
                            findViewById<View>(R.id.btn_start_submit).isClickable = true
                            findViewById<View>(R.id.btn_start_submit).isEnabled = true
                            findViewById<View>(R.id.progressbar_upload).visibility = View.GONE
                        })
            }
        })
    }

    private fun playVideo(url: String) {
        findViewById<VideoView>(R.id.video_real_person).setDataSource(url)
        findViewById<VideoView>(R.id.video_real_person).setScalableType(25)
        findViewById<ImageView>(R.id.iv_play_background).scaleType = ImageView.ScaleType.CENTER_CROP
        // Hides the video view when playback ends.
        findViewById<VideoView>(R.id.video_real_person).setOnCompletionListener { mp: MediaPlayer? -> findViewById<VideoView>(R.id.video_real_person).visibility = View.GONE }
        findViewById<VideoView>(R.id.video_real_person).prepareAsync { mp: MediaPlayer? -> isReady = true }
        findViewById<FrameLayout>(R.id.video_frame_view).setOnClickListener { v: View? ->
            try {
                // Taps during playback do nothing, so playback is never restarted midway.
                if (findViewById<VideoView>(R.id.video_real_person).isPlaying) {
                    return@setOnClickListener
                }
                if (!isReady) {
                    return@setOnClickListener
                }
                findViewById<VideoView>(R.id.video_real_person).visibility = View.VISIBLE
                findViewById<VideoView>(R.id.video_real_person).start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setFirstFrameDrawable(url: String, isLocalUrl: Boolean) {
        // The dialog stays up until handleMessage receives message 1001.
        showDialog2()
        val runnable = Runnable {
            var retriever: MediaMetadataRetriever? = null
            try {
                retriever = MediaMetadataRetriever()
                //根据文件路径获取缩略图
                if (isLocalUrl) {
                    retriever.setDataSource(url)
                } else {
                    // Remote sources go through the overload that takes a header map, here an
                    // empty one; local paths use the plain path overload.
                    retriever.setDataSource(url, HashMap<String, String>())
                }
                // frameAtTime with no argument may return null; handleMessage only sets the image
                // when it gets a Bitmap.
                val bitmap = retriever.frameAtTime
                val msg = mHandler.obtainMessage()
                val bundle = Bundle()
                // The source url travels with the bitmap so handleMessage can compare it with the
                // url field.
                bundle.putString("url", url)
                msg.obj = bitmap
                // 1001: first video frame is ready
                msg.what = 1001
                msg.data = bundle
                mHandler.sendMessage(msg)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // No frame: still report 1001 so the dialog closes and the play icon shows.
                val failMsg = mHandler.obtainMessage()
                failMsg.what = 1001
                mHandler.sendMessage(failMsg)
            } finally {
                // Runs on both success and failure, so the retriever is always released.
                if (retriever != null) {
                    retriever.release()
                }
            }
        }
        // Extraction runs on a plain thread to keep it off the main thread; results reach the UI
        // only through mHandler.
        Thread(runnable).start()
    }

    override fun reloadData() {}
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        // Only message 1001 is handled here; every message is still passed to the base class
        // first.
        var handleResult = msg?.what == 1001
        if (handleResult) {
            dismissDialog()
            // Cover and play icon are shown even when no frame was extracted.
            findViewById<View>(R.id.iv_play_background).visibility = View.VISIBLE
            findViewById<View>(R.id.iv_play).visibility = View.VISIBLE
            if (url == msg!!.data.getString("url")) {
                findViewById<View>(R.id.tv_shili).visibility = View.VISIBLE
            }
            val commentImage = msg.obj
            if (commentImage is Bitmap) {
                val ivPlayBackground = findViewById<View>(R.id.iv_play_background) as ImageView
                ivPlayBackground.setImageBitmap(commentImage)
            }
        }
    }

    fun initData() {
        val path = intent?.getStringExtra("path")
        // With no path nothing is set up: no cover, no playback and no submit listener.
        if (StringUtils2.isNotEmpty(path)) {
            setFirstFrameDrawable(path!!, true)
            // Exceptions from playVideo are swallowed so the submit button is still bound.
            try {
                playVideo(path)
            } catch (e: Exception) {
            }
            findViewById<View>(R.id.btn_start_submit).setOnClickListener { v: View? -> startSubmit(path, v) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_video)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoCompressHelper.cancel()
        // The safe call skips release when the video view is not found.
        findViewById<VideoView>(R.id.video_real_person)?.release()
    }
}
