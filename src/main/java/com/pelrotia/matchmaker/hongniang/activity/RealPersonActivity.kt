/*
 * Plays a sample verification video whose URL is read from shared preferences under a config key,
 * after first showing a still frame of it. When the URL is non-empty, a background thread extracts
 * a frame and hands it to the activity's handler as message 1001, while the same URL is prepared
 * asynchronously in a VideoView. handleMessage puts the frame on the background image and reveals
 * the play overlay. Tapping the frame starts playback only once preparation has finished. A button
 * opens RealPersonUpdateActivity for result, and onDestroy releases the player.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.android.videoview.VideoView
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.StringUtils2

/**
 * description ：真人认证页面
 */
class RealPersonActivity : HnBaseActivity() {
    /**
     * Set only by the prepareAsync callback; until then the tap handler returns early, so taps
     * that arrive before preparation finishes do nothing.
     */
    private var isReady = false
    /**
     * Set once in initView; handleMessage compares it with the URL carried in the message. When
     * the preference is missing it stays empty, and neither frame extraction nor playback is set
     * up.
     */
    private var url: String = ""

    @SuppressLint("CheckResult")
    private fun initView() {
        DensityUtil.setOutlineRadius(
            findViewById(R.id.video_frame_view),
            DensityUtil.dpToPx(10f)
        )
        findViewById<ToolBarView>(R.id.toolbar_title).setOnBackClickListener { onBackPressed() }
        url = SharedPreferencesUtil.getAdString(this,
            "MatchMakerConfig.startCommon.certify_video", "")
        if (StringUtils2.isNotEmpty(url)) {
            // Frame extraction runs on its own thread and playback preparation is asynchronous, so
            // the two can finish in either order.
            setFirstFrameDrawable(url, false)
            playVideo(url)
        }
        findViewById<Button>(R.id.btn_start_video).setOnClickListener {
            startActivityForResult(Intent(this, RealPersonUpdateActivity::class.java), 10011)
        }
    }

    private fun playVideo(url: String) {
        findViewById<VideoView>(R.id.video_real_person).setDataSource(url)
        findViewById<VideoView>(R.id.video_real_person).setScalableType(25)
        findViewById<ImageView>(R.id.iv_play_background).scaleType = ImageView.ScaleType.CENTER_CROP
        // Hiding the player when playback ends lets the background frame show again; a later tap
        // makes it visible and starts it again.
        findViewById<VideoView>(R.id.video_real_person).setOnCompletionListener {
            findViewById<VideoView>(R.id.video_real_person).visibility = View.GONE
        }
        findViewById<VideoView>(R.id.video_real_person).prepareAsync {
            isReady = true
        }
        // Taps are ignored while the video is playing or before it is prepared; any exception from
        // the player is only printed.
        findViewById<FrameLayout>(R.id.video_frame_view).setOnClickListener {
            try {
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

    // 截取第一帧
    private fun setFirstFrameDrawable(url: String, isLocal: Boolean) {
        // The dialog is dismissed in handleMessage on message 1001. A failed extraction posts
        // a dismissal to mHandler.
        showDialog2()
        val thread = Thread {
            val media = MediaMetadataRetriever()
            try {
                if (isLocal) {
                    media.setDataSource(url)
                } else {
                    // The overload taking a header map is the one for network URLs; an empty map
                    // sends no extra headers. The shown caller always passes isLocal as false.
                    media.setDataSource(url, HashMap())
                }
                // The result may be null; it is still sent, and handleMessage then skips setting
                // the image but still reveals the overlay.
                val bitmap = media.getFrameAtTime()
                val message = mHandler.obtainMessage()
                val bundle = Bundle()
                bundle.putString("url", url)
                message.obj = bitmap
                message.what = 1001
                message.data = bundle
                mHandler.sendMessage(message)
            } catch (e: Exception) {
                // frame extraction failed; only the dialog dismissal is posted
                mHandler.post { dismissDialog() }
            } finally {
                // Runs on both success and failure, so the retriever's native resources are freed
                // either way.
                media.release()
            }
        }
        thread.start()
    }

    override fun reloadData() {

    }

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        // Any other message is handled only by the base class.
        if (msg == null || msg.what != 1001) {
            return
        }
        dismissDialog()
        findViewById<ImageView>(R.id.iv_play_background).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_play).visibility = View.VISIBLE
        val videoUrl = msg.data.getString("url")
        // With the shown caller, the bundle URL always equals url, so tv_shili becomes visible
        // whenever a frame message arrives.
        if (url == videoUrl) {
            findViewById<TextView>(R.id.tv_shili).visibility = View.VISIBLE
        }
        if (msg.obj != null) {
            findViewById<ImageView>(R.id.iv_play_background).setImageBitmap(msg.obj as Bitmap)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_person)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after the base class's teardown has run.
        findViewById<VideoView>(R.id.video_real_person)?.release()
    }
}
