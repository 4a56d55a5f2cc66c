/*
 * Runs the voice-introduction screen: it shows a random prompt text, records a clip, uploads the
 * audio file, then submits the returned guid with the clip length in whole seconds. Prompts come
 * from the proposition file, or from AppConstants.SAY_VOICE_INTRODUCE, through loadVoiceText,
 * reloadData and getRandomText. The panel listener drives toggleRecord and recordAudio, and the
 * recorder's state listener feeds onFakeStop (which sets durationMs) and onRealStop (which calls
 * realFinishTask and stores guid). commit then runs a progress ticker alongside the profile
 * request, and the screen closes only once both the ticker has ended and the request has
 * succeeded.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Message
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.cosmos.mdlog.MDLog
import com.talvetra.baseroom.utils.RecordNameUtils
import com.talvetra.mmutil.task.ThreadUtils
import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.momo.audio.AudioRecorder
import com.talvetra.momo.audio.RecordListener
import com.talvetra.momo.audio.opus.record.OpusRecordManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.apng.cache.AssistUtil
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.bean.UpLoadImg
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermission
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermissionAlertHelper
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer
import com.pelrotia.matchmaker.hongniang.bean.VoiceIntroduceData
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage
import com.pelrotia.matchmaker.hongniang.view.BoldTextView
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.hongniang.view.VoiceIntroducePanelView
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.MediaFileUtil
import com.pelrotia.matchmaker.util.StreamUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * 语音介绍
 */
class VoiceIntroduceActivity : HnBaseActivity(), View.OnClickListener {

    /**
     * Replaced by a fresh instance on every recordAudio call; pause, stop and the onDestroy cancel
     * act only on the newest one.
     */
    private var mAudioRecorder: AudioRecorder? = null
    /**
     * Built once by createOnStateChangeListener and then handed to every recorder instance created
     * afterwards.
     */
    private var onStateChangeListener: AudioRecorder.OnStateChangeListener? = null
    /**
     * Clip length in milliseconds, set by onFakeStop; realFinishTask uploads only while it is
     * above zero, and it is sent rounded up to whole seconds, so 4200 ms becomes ceil(4.2) = 5.
     */
    private var durationMs: Double = 0.0
    private var audioPanel: VoiceIntroducePanelView? = null
    /**
     * Set from the audio upload response in realFinishTask and sent by commit; it stays null until
     * an upload succeeds.
     */
    private var guid: String? = null
    var voiceData: VoiceIntroduceData? = null
    /**
     * Filled by reloadData and read by getRandomText; entries are only appended here.
     */
    var arrayIntroduce: ArrayList<VoiceIntroduceData> = ArrayList<VoiceIntroduceData>()
    /**
     * Ticker subscription from commit; whether it has been disposed, together with
     * isCommitSuccess, decides when the screen finishes.
     */
    private var mSubscribe: Disposable? = null
    /**
     * Set only by onProfileUploadSuccess; onProgressTick reads it when the ticker ends.
     */
    private var isCommitSuccess = false
    /**
     * Target of the current recording; playVoice plays it back and the recorder's onCancel deletes
     * it.
     */
    private var audioFile: File? = null
    var currentId = ""
    val player = AudioMessagePlayer.getInstance()
    protected var audioFinishedListener: AudioMessagePlayer.PlaybackCallback? = null
    private val widgetManager: PermissionWidgetManager = PermissionWidgetManager(this)

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, VoiceIntroduceActivity::class.java))
        }
    }

    /**
     * initView must run before initData, because getRandomText writes into the title and content
     * views it looks up by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_introduce)
        LogEventUtils.logEventSimple("custom5")
        initView()
        initData()
        initRecord()
        println("---> VoiceIntroduceActivity onCreate")
    }

    /**
     * Any failure path falls back to the bundled prompt list: no file, a missing file, empty
     * content, or an exception. A missing voice_text_map key also ends in an exception inside the
     * try, so it takes the same fallback.
     */
    private fun loadVoiceText() {
        val propositionFile: File? = AssistUtil.getPropositionFile()
        propositionFile?.apply {
            if (!exists()) {
                reloadData(AppConstants.SAY_VOICE_INTRODUCE)
                return
            }
        } ?: run {
            reloadData(AppConstants.SAY_VOICE_INTRODUCE)
            return
        }

        try {
            val inputStream = FileInputStream(propositionFile)
            val byteArray = StreamUtils.stream2byteArr(inputStream)
            // The whole file is read into memory and decoded with the platform default charset.
            val json = String(byteArray)
            if (StringUtils2.isNotEmpty(json)) {
                val rootJson = JSONObject(json)
                val array = rootJson.optJSONArray("voice_text_map")
                reloadData(array.toString())
            } else reloadData(AppConstants.SAY_VOICE_INTRODUCE)
        } catch (e: Exception) {
            e.printStackTrace()
            reloadData(AppConstants.SAY_VOICE_INTRODUCE)
        }
    }

    /**
     * The callback's only non-empty method maps a file name to MediaFileUtil's target file; the
     * recording in recordAudio goes through AudioRecorder instead.
     */
    private fun initRecord() {
        OpusRecordManager.init(false, RecordCallback())
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        DensityUtil.setOutlineRadius(findViewById<FrameLayout>(R.id.video_frame_view), DensityUtil.dpToPx(10f))
        findViewById<ToolBarView>(R.id.toolbar_title).setOnBackClickListener { onBackClick() }
        findViewById<TextView>(R.id.tv_introduce_reset).setOnClickListener { v: View -> onResetClick(v) }
        val stub = findViewById<ViewStub>(R.id.viewstub_audio)
        // A ViewStub can be inflated only once, so the panel reference kept here is the only one;
        // dispatchTouchEvent relies on it being set.
        audioPanel = stub.inflate() as VoiceIntroducePanelView
        audioPanel?.initPanel()
        audioPanel?.setOnRecordListener(object : VoiceIntroducePanelView.OnRecordListener {
            // The isCancel flag is ignored; any cancel just pauses the current recorder.
            override fun onCancel(isCancel: Boolean) {
                pauseRecord()
            }

            override fun onFinished() {
                stopRecord()
            }

            override fun onStart() {
                toggleRecord()
            }

        })
        // Passed to RecordTouchListener so the call state is read fresh on each press, not once
        // here.
        val tm: TelephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        findViewById<BoldTextView>(R.id.tv_reset_voice).setOnClickListener(this)
        findViewById<BoldTextView>(R.id.tv_confime).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_play_voice).setOnClickListener(this)

        val rxPermissions = RxPermissions(this)
        findViewById<View>(R.id.iv_permisson).setOnTouchListener(RecordTouchListener(tm, this))
        // The overlay is shown when the microphone permission is missing or the user is in a room,
        // and hidden otherwise; its touch listener handles both cases.
        if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            if (HiGameKit.getInstance().isInRoom) {
                findViewById<View>(R.id.iv_permisson).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.iv_permisson).visibility = View.GONE
            }
        } else {
            findViewById<View>(R.id.iv_permisson).visibility = View.VISIBLE
        }
        widgetManager.viewEnter = findViewById<RelativeLayout>(R.id.rl_widget_entry)
    }

    /**
     * Cancels any recorder, stops and clears the shared player, and ends a running progress
     * ticker.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAudioRecorder?.cancel()
        player.stopPlayer()
        player.clear()
        if (mSubscribe != null && !mSubscribe!!.isDisposed) {
            mSubscribe!!.dispose()
        }
        println("---> VoiceIntroduceActivity onDestroy")
    }

    /**
     * Created lazily and reused for every playback; complete, stop and error all put the play
     * button back to its idle icon.
     */
    fun getOnAudioFinishedListener(): AudioMessagePlayer.PlaybackCallback? {
        if (audioFinishedListener == null) {
            audioFinishedListener = object : AudioMessagePlayer.PlaybackCallback {
                override fun onComplete(playingMessage: MomMessage) {
                    resetPlayView()
                }

                override fun onPrepare(playingMessage: MomMessage) {
                }

                override fun onStart(playingMessage: MomMessage) {
                }

                override fun onStop(playingMessage: MomMessage) {
                    resetPlayView()
                }

                override fun onError(playingMessage: MomMessage) {
                    resetPlayView()
                }

                override fun onStreamTypeChanged(streamType: Int) {
                }
            }
        }
        return audioFinishedListener
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun onResetClick(v: View) {
        getRandomText()
    }

    private fun pauseRecord() {
        mAudioRecorder?.pause()
    }

    private fun stopRecord() {
        mAudioRecorder?.stop()
    }

    /**
     * Playback is stopped first so the player and the recorder do not use audio at the same time.
     * If preparing the file throws IOException, no recorder is created, and the next press tries
     * again.
     */
    private fun recordAudio() {
        //开始录制
        if (AudioMessagePlayer.hasInstance()) {
            AudioMessagePlayer.getInstance().stopPlayer()
        }
        var recordName: String
        try {
            recordName = RecordNameUtils.getRecordName()
            MDLog.i("TAG", "onRecordStart-----------$recordName")
            audioFile = MediaFileUtil.prepareFile(recordName)
        } catch (e: IOException) {
            return
        }
        mAudioRecorder = AudioRecorder.create()
        mAudioRecorder?.setCacheEnabled(true)
        mAudioRecorder?.setOnStateChangeListener(createOnStateChangeListener())
        // The path comes from audioFile, which the recorder's onCancel deletes and playVoice reads
        // back.
        mAudioRecorder?.setFilePath(audioFile?.absolutePath)
        mAudioRecorder?.startRecording()
    }

    private fun playVoice() {
        // The recording is wrapped in a MomMessage because the shared player plays messages; its
        // callback resets the icon when playback ends.
        val msgModel = MomMessage()
        msgModel.tempFile = audioFile
        player.bindMessage(msgModel, getOnAudioFinishedListener())
        player.setStreamType(AudioManager.STREAM_MUSIC)
        player.play(0)
        findViewById<ImageView>(R.id.iv_play_voice).setImageResource(R.drawable.bg_voice_stop_introduce)
    }

    @SuppressLint("CheckResult")
    private fun realFinishTask(filePath: String?) {
        if (!StringUtils2.isNotEmpty(filePath)) return
        if (durationMs > 0) {
            try {
                val map: HashMap<String, RequestBody> = HashMap()
                // The key closes the field name with a quote and appends a filename clause holding
                // the current time in milliseconds, so the part is sent under a time-based file
                // name.
                val fileKey = "file\"; filename=\"" + System.currentTimeMillis()
                val requestBody = RequestBody.create(MediaType.parse("audio/ogg"), MediaFileUtil.getTargetFile(filePath))
                map[fileKey] = requestBody
                val upLoadPicture = ApiHelper.getApiService().upLoadVoice("profilevoice", HiGameKit.readCurrentUserTokenFromFile(), ApiHelper.device_id, map)
                upLoadPicture.compose(ResponseTransformer.handleResult())
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(Consumer<UpLoadImg> {
                            guid = it.guid
                            MDLog.i("TAG：upLoadImg：", it.toString())
                            // Both flags must be true to skip, so a screen that is finishing but
                            // not yet destroyed still stores the guid and goes on to the
                            // foreground check.
                            if (thisActivity().isFinishing && thisActivity().isDestroyed) {
                                return@Consumer
                            }
                            if (thisActivity().isForeground()) {
                                if (StringUtils2.isNotEmpty(it.guid)) {
                                    findViewById<FrameLayout>(R.id.voice_record).visibility = View.GONE
                                    findViewById<Group>(R.id.finish_group).visibility = View.VISIBLE
                                    // A 4200 ms clip shows as 5 followed by the seconds suffix,
                                    // the same rounded value that commit sends.
                                    findViewById<TextView>(R.id.tv_voice_time).text = ceil(durationMs / 1000).toInt().toString() + "秒"
                                }
                            }

                        }, Consumer<Throwable> {
                            MDLog.i("TAG:up-->", it?.message)
                        })
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

    }

    private fun toggleRecord() {
        // Stops when recording and otherwise starts a new recording, so a second onStart from the
        // panel ends the current clip.
        if (mAudioRecorder?.isRecording() == true) {
            mAudioRecorder?.stop()
        } else {
            recordAudio()
        }
    }

    private fun resetPlayView() {
        // Posting through a view queues the reset on the UI thread, whichever thread the player
        // calls back on.
        findViewById<View>(R.id.iv_permisson).post(Runnable { resetPlayViewDelayed() })
    }

    private fun resetPlayViewDelayed() {
        findViewById<ImageView>(R.id.iv_play_voice).setImageResource(R.drawable.bg_voice_play)
        findViewById<ProgressBar>(R.id.progressbar_play).progress = 0
    }

    /**
     * Returns to the recording view; guid and durationMs keep their values until the next upload
     * replaces them.
     */
    private fun showShortCut() {
        LogEventUtils.logEventSimple("custom8")
        findViewById<View>(R.id.iv_permisson).post(Runnable { resetView() })
    }

    /**
     * The confirm button stays disabled until the request fails. The ticker emits 0, 1, 2 and so
     * on every 30 ms into the progress bar and stops after the value 100, so the screen stays open
     * for at least about 101 × 30 ms, roughly 3 seconds. The request runs in parallel, and
     * whichever of the two finishes last shows the toast and closes the screen.
     */
    private fun commit() {
        if (player.isPlaying) {
            player.stopPlayer()
        }
        findViewById<ImageView>(R.id.iv_play_voice).setImageResource(R.drawable.bg_voice_play)
        LogEventUtils.logEventSimple("custom7")
        findViewById<BoldTextView>(R.id.tv_confime).isEnabled = false
        findViewById<ProgressBar>(R.id.progressbar_play).visibility = View.VISIBLE
        mSubscribe = Observable.interval(30, TimeUnit.MILLISECONDS).compose(TheadHelper.applySchedulers())
                .subscribe { onProgressTick(it) }

        // Sends the stored guid, which is null if no audio upload has succeeded, along with the
        // duration rounded up to seconds.
        ApiHelper.getApiService().uploadProfileVoice("uploadProfileVoice", guid, ceil(durationMs / 1000).toInt())
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({ onProfileUploadSuccess(it) }, { onProfileUploadError(it) })
    }

    private fun onProgressTick(it: Long) {
        findViewById<ProgressBar>(R.id.progressbar_play).progress = it.toInt()
        // The first value above 99 is 100, so the bar is left full before the ticker is disposed.
        if (it > 99) {
            mSubscribe?.apply {
                if (!isDisposed) {
                    mSubscribe?.dispose()
                    // The toast and finish happen only if the profile upload has already succeeded
                    // by the time the ticker ends. A success that arrives later does the same in
                    // onProfileUploadSuccess.
                    if (isCommitSuccess) {
                        ToastUtil.show("提交成功，请等待审核")
                        finish()
                    }
                }
            }


        }
    }

    /**
     * The response body is ignored. If the ticker is still running, this only sets the flag, and
     * onProgressTick finishes the screen later.
     */
    private fun onProfileUploadSuccess(it: Any?) {
        isCommitSuccess = true
        if (mSubscribe?.isDisposed == true) {
            ToastUtil.show("提交成功，请等待审核")
            finish()
        }
    }

    /**
     * Re-enables confirm so the user can submit again. The bar is hidden only if the ticker was
     * still running; after the ticker has ended it stays visible and full.
     */
    private fun onProfileUploadError(it: Throwable?) {
        findViewById<BoldTextView>(R.id.tv_confime).isEnabled = true
        mSubscribe?.apply {
            if (!isDisposed) {
                mSubscribe?.dispose()
                findViewById<ProgressBar>(R.id.progressbar_play).visibility = View.GONE
            }
        }
    }

    /**
     * Stops playback and shows the recording frame again, with the progress bar hidden and back at
     * zero.
     */
    private fun resetView() {
        if (player.isPlaying) {
            player.stopPlayer()
        }
        findViewById<ImageView>(R.id.iv_play_voice).setImageResource(R.drawable.bg_voice_play)
        findViewById<FrameLayout>(R.id.voice_record).visibility = View.VISIBLE
        findViewById<Group>(R.id.finish_group).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressbar_play).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressbar_play).progress = 0
    }


    private fun reloadData(data: String?) {
        // Built before the try, so a string that is not a JSON array throws to the caller instead
        // of being caught below.
        val jsonArray = JSONArray(data)
        //解析json
        try {
            for (i in 0 until jsonArray.length()) {
                val `object` = jsonArray.getJSONObject(i)
                // optString turns a missing key into an empty string, so such an entry still
                // appears with a blank title or text.
                val id = `object`.optString("id")
                val title = `object`.optString("title")
                val text = `object`.optString("text")
                val data = VoiceIntroduceData(id = id, title = title, text = text)
                arrayIntroduce.add(data)
            }
            getRandomText()
        } catch (exx: Exception) {
            exx.printStackTrace()
        }
    }

    //获取文本
    private fun getRandomText() {
        val mRandom = Random()
        // With no entry that differs from the one on screen, nothing changes. The pick is redrawn
        // recursively until it differs, by equals, from the entry on screen. On the first call
        // voiceData is null, so any entry is accepted.
        if (arrayIntroduce.all { it == voiceData }) return
        // The index ranges over 0 until size; with three entries and one on screen, each draw hits
        // a different entry two times out of three, so the recursion is usually short.
        val randTmp = mRandom.nextInt(arrayIntroduce.size)
        if (voiceData != arrayIntroduce[randTmp]) {
            voiceData = arrayIntroduce[randTmp]
            val textView: TextView
            textView = findViewById(R.id.tv_introduce_title)
            textView.text = voiceData!!.title
            val textViewContent: TextView
            textViewContent = findViewById(R.id.tv_introduce_content)
            textViewContent.text = voiceData!!.text
        } else {
            getRandomText()
        }

    }

    //录音监听回调
    class RecordCallback : RecordListener {
        override fun onRecordStop(fileName: String) {}
        override fun onStateChanged(STATE: Int) {}
        override fun getAudioFile(filename: String): File {
            return MediaFileUtil.getTargetFile(filename)
        }

        override fun onBuffer(key: String, buffer: ByteArray) {}
    }

    /**
     * Consumes every touch event but acts only on ACTION_DOWN. Being in a room, an active call and
     * a ringing phone are each checked in turn and stop the press with the same toast.
     */
    internal class RecordTouchListener(private val tm: TelephonyManager, private val activity: VoiceIntroduceActivity) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event == null) {
                return true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (HiGameKit.getInstance().isInRoom) {
                        ToastUtil.show("房间内或打电话时候不能录音哦")
                        return true
                    }
                    if (TelephonyManager.CALL_STATE_OFFHOOK == tm.callState) {
                        //CALL_STATE_OFFHOOK 时是 正在通话
                        ToastUtil.show("房间内或打电话时候不能录音哦")
                        return true
                    }
                    if (TelephonyManager.CALL_STATE_RINGING == tm.callState) {
                        //CALL_STATE_RINGING 时是 来电
                        ToastUtil.show("房间内或打电话时候不能录音哦")
                        return true
                    }
                    // The description event is posted only when permission is still missing. The
                    // request below runs either way, and an already granted permission simply
                    // hides the overlay.
                    if (!RxPermissions(activity.thisActivity()).isGranted(Manifest.permission.RECORD_AUDIO)) {
                        EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_RECORD_AUDIO))
                    }
                    val rxPermissions = RxPermissions(activity.thisActivity())
                    rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe {
                        // The description is dismissed whatever the result, and the overlay is
                        // then shown or hidden to match the grant.
                        EventBus.getDefault().post(ShowPermissionDesc(false))
                        if (it) {
                            activity.findViewById<View>(R.id.iv_permisson).visibility = View.GONE
                        } else {
                            activity.findViewById<View>(R.id.iv_permisson).visibility = View.VISIBLE
                        }
                    }
                }
            }
            return true
        }

    }

    override fun onRetry() {
    }

    /**
     * While the panel is intercepting, every event goes straight to the panel and the normal view
     * dispatch is skipped, including the overlay's touch listener; the event is reported as
     * consumed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (audioPanel != null && audioPanel!!.isInterceptingTouch()) {
            audioPanel?.dispatchTouchEvent(ev)
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        // Only message code 1001 closes the dialog; any other message gets just the base handling.
        if (msg != null && msg.what == 1001) {
            dismissDialog()
        }
    }

    fun initData() {
        val path = intent?.getStringExtra("path")
        if (StringUtils2.isNotEmpty(path)) {
        }
        // Loads the prompt text; it must run after initView because the chosen prompt is written
        // into views.
        loadVoiceText()
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by identity against views looked up by id on each click.
        when (v) {
            findViewById<BoldTextView>(R.id.tv_reset_voice) -> {
                showShortCut()
            }
            findViewById<BoldTextView>(R.id.tv_confime) -> {
                commit()
            }
            findViewById<View>(R.id.iv_permisson) -> {

            }
            findViewById<ImageView>(R.id.iv_play_voice) -> {
                // Toggles playback; the icon goes to stop in playVoice and back to play here or in
                // the playback callback.
                if (player.isPlaying) {
                    player.stopPlayer()
                    findViewById<ImageView>(R.id.iv_play_voice).setImageResource(R.drawable.bg_voice_play)
                } else {
                    playVoice()
                }
            }
        }
    }

    /**
     * Cached so every recorder shares one listener; its callbacks read and write the activity's
     * audioFile and durationMs.
     */
    private fun createOnStateChangeListener(): AudioRecorder.OnStateChangeListener? {
        if (onStateChangeListener == null) {
            onStateChangeListener = object : AudioRecorder.OnStateChangeListener {
                override fun onStart() {
                    MDLog.d("TAG", "kai----OnStateChangeListener  onStart")
                }

                override fun onRealStop(fileName: String) {
                    MDLog.d("TAG", "kai----OnStateChangeListener  onRealStop::$fileName:::${thisActivity().isForeground()}")
                    // Moved to the UI thread because realFinishTask updates views when the upload
                    // returns.
                    ThreadUtils.runOnUiThread(Runnable { realFinishTask(fileName) })
                }

                override fun onFakeStop(handleFile: File, fileName: String, duration: Long) {
                    MDLog.d("TAG", "kai----onFakeStop:$duration")
                    // Stored in milliseconds; realFinishTask and commit read this value after the
                    // real stop arrives.
                    durationMs = duration.toDouble()
                }

                override fun onCancel() {
                    MDLog.d("TAG", "kai----OnStateChangeListener  onCancel")
                    // Deletes the file that the activity field points to when the cancel arrives.
                    val file = audioFile
                    if (file != null && file.exists()) {
                        file.delete()
                    }
                }

                override fun onComplete(audioFile: File) {
                    MDLog.d("TAG", "kai----OnStateChangeListener  onComplete")
                }

                override fun onBuffer(key: String, buffer: ByteArray) {

                }

                override fun onError(ERROR: Int) {
                    MDLog.d("TAG", "kai----OnStateChangeListener  onError")
                    // Any recorder error is shown as a microphone permission alert.
                    MfrPermissionAlertHelper.showAlert(MfrPermission.Microphone)
                }
            }
        }
        return onStateChangeListener
    }
}
