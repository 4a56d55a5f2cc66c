/*
 * Lets the user record a short voice clip, upload it, and save it under a name as a quick message.
 * Prompt texts come from a cached JSON file or a built-in default, and one is shown at random for
 * the user to read aloud. Touches on the record panel drive IAudioRecorder through onRecordStart,
 * onRecordFinish and onRecordCancel. The recorder's state listener stores the duration and uploads
 * the file on a worker thread, and the returned guid switches the screen to the finished view.
 * Confirm sends guid, name and rounded duration to addShortCutMsg and closes with RESULT_OK, while
 * AudioMessagePlayer plays the clip back and its callbacks restore the play icon.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Message
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.cosmos.mdlog.MDLog
import com.talvetra.baseroom.utils.RecordNameUtils
import com.talvetra.mmutil.task.ThreadUtils
import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.momo.audio.IAudioRecorder
import com.talvetra.momo.audio.RecordListener
import com.talvetra.momo.audio.opus.record.OpusRecordManager
import com.pelrotia.matchmaker.R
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
import com.pelrotia.matchmaker.apng.cache.AssistUtil
import com.pelrotia.matchmaker.mk.util.KeyBoardUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.MediaFileUtil
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.StreamUtils
import com.pelrotia.matchmaker.util.StringUtils

import io.reactivex.disposables.Disposable

import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Random

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements View.OnClickListener so the reset, confirm and play views share onClick, which tells
 * them apart by comparing the clicked view with findViewById results.
 */
class AddShortCutVoiceActivity : HnBaseActivity(), View.OnClickListener {
    /**
     * Built once by createOnStateChangeListener and reused for every recording.
     */
    private var mOnStateChangeListener: IAudioRecorder.OnStateChangeListener? = null
    /**
     * Set on each recordAudio from IAudioRecorder.getInstance(). It is null until the first
     * recording starts, so onRecordFinish, onRecordCancel and onDestroy do nothing before then.
     */
    private var mAudioRecorder: IAudioRecorder? = null
    /**
     * Target file of the current recording. It is replaced on each start, deleted by the recorder
     * listener's onCancel, and read by playVoice.
     */
    private var audioFile: File? = null
    private var audioPanel: VoiceIntroducePanelView? = null
    /**
     * Duration reported by onFakeStop. realFinishTask skips uploading while it is zero or less,
     * and both the label and commit divide it by 1000 and round up.
     */
    private var fileTime = 0.0
    /**
     * Id returned by the upload; commit sends nothing while it is null.
     */
    private var guid: String? = null
    /**
     * True after showInputManager opens the keyboard and false again when the keyboard listener
     * reports it hidden; it decides whether hideKeyboard is called.
     */
    private var isKeyboardShown = false
    var voiceData: VoiceIntroduceData? = null
    private var mSubscribe: Disposable? = null
    private var isCommitSuccess = false
    protected var audioFinishedListener: AudioMessagePlayer.PlaybackCallback? = null
    /**
     * Filled by parseVoiceIntroduces; each parse appends to it and nothing clears it.
     */
    var arrayIntroduce = ArrayList<VoiceIntroduceData>()
    var currentId = ""
    /**
     * Shared player instance; onDestroy stops and clears it.
     */
    val player: AudioMessagePlayer = AudioMessagePlayer.getInstance()
    /**
     * Picks a random entry that differs from the current voiceData and retries until it finds one,
     * as long as the list holds more than one entry.
     * arrayIntroduce must not be empty, because Random.nextInt throws on a bound of zero.
     */
    private fun getRandomText() {
        val random = Random()
        // With a single entry that already equals voiceData, the else branch is skipped and the
        // shown text stays as it is.
        val nextInt = random.nextInt(arrayIntroduce.size)
        if (voiceData != arrayIntroduce[nextInt]) {
            voiceData = arrayIntroduce[nextInt]
            findViewById<TextView>(R.id.tv_introduce_title).text = voiceData!!.title
            findViewById<TextView>(R.id.tv_introduce_content).text = voiceData!!.text
        } else if (arrayIntroduce.size > 1) {
            getRandomText()
        }
    }

    /**
     * Prefers the voice_text_map array from the cached proposition file. It falls back to
     * AppConstants.SAY_VOICE_INTRODUCE when the file is missing, empty, or fails to read or parse.
     */
    private fun loadVoiceIntroduce() {
        val propositionFile = AssistUtil.getPropositionFile()
        if (propositionFile == null || !propositionFile.exists()) {
            parseVoiceIntroduces(AppConstants.SAY_VOICE_INTRODUCE)
        } else {
            try {
                val fileInputStream = FileInputStream(propositionFile)
                val bytes = StreamUtils.stream2byteArr(fileInputStream)
                val json = String(bytes)
                if (StringUtils.isNotEmpty(json)) {
                    val jSONObject = JSONObject(json)
                    // optJSONArray returns null when the key is missing; the toString call then
                    // throws, and the catch below loads the default set.
                    val array = jSONObject.optJSONArray("voice_text_map")
                    (parseVoiceIntroduces(array.toString()))
                } else {
                    parseVoiceIntroduces(AppConstants.SAY_VOICE_INTRODUCE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                parseVoiceIntroduces(AppConstants.SAY_VOICE_INTRODUCE)
            }
        }
    }


    @SuppressLint("CheckResult")
    private fun initView() {
        DensityUtil.setOutlineRadius(
            findViewById<FrameLayout>(R.id.video_frame_view),
            DensityUtil.dpToPx(10f)
        )
        findViewById<ToolBarView>(R.id.toolbar_title).setOnBackClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_introduce_reset).setOnClickListener {
            getRandomText()
        }
        editViewListener()
        val viewstub = findViewById<ViewStub>(R.id.viewstub_audio)
        // The panel is inflated from the stub here, so audioPanel stays null until initView runs;
        // dispatchTouchEvent checks for that.
        audioPanel = viewstub.inflate() as VoiceIntroducePanelView
        audioPanel?.run {
            initPanel()
            setOnRecordListener(object : VoiceIntroducePanelView.OnRecordListener {
                override fun onCancel(isPermission: Boolean) {
                    onRecordCancel()
                }

                override fun onFinished() {
                    onRecordFinish()
                }

                override fun onStart() {
                    onRecordStart()
                }

            })
        }
        // Read inside the touch listener, so the call state is checked on each press rather than
        // once.
        val telephonyManager =
            getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        findViewById<BoldTextView>(R.id.tv_reset_voice).setOnClickListener(this@AddShortCutVoiceActivity)
        findViewById<BoldTextView>(R.id.tv_confime).setOnClickListener(this@AddShortCutVoiceActivity)
        findViewById<ImageView>(R.id.iv_play_voice).setOnClickListener(this@AddShortCutVoiceActivity)
        // The listener returns true for every event, so the overlay consumes all touches; only
        // ACTION_DOWN runs the checks and the permission request.
        findViewById<View>(R.id.iv_permisson).setOnTouchListener { v, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                // While in a room, while ringing or during a call, a toast is shown and no
                // permission request is made.
                if (HiGameKit.getInstance().isInRoom) {
                    ToastUtil.show("房间内或打电话时候不能录音哦")
                    return@setOnTouchListener true
                }
                if (TelephonyManager.CALL_STATE_OFFHOOK == telephonyManager.callState) {
                    ToastUtil.show("房间内或打电话时候不能录音哦")
                    return@setOnTouchListener true
                }
                if (TelephonyManager.CALL_STATE_RINGING == telephonyManager.callState) {
                    ToastUtil.show("房间内或打电话时候不能录音哦")
                    return@setOnTouchListener true
                }
                // A grant hides the overlay; a denial keeps it visible, so the next press asks
                // again.
                RxPermissions(thisActivity()).request(Manifest.permission.RECORD_AUDIO)
                    .subscribe { aBoolean: Boolean ->
                        if (aBoolean) {
                            (findViewById<View>(R.id.iv_permisson)).visibility = View.GONE
                        } else {
                            (findViewById<View>(R.id.iv_permisson)).visibility = View.VISIBLE
                        }
                    }
            }
            true
        }
        val permissionVoice =
            RxPermissions(this)
        // The overlay also starts visible when permission is granted but the user is in a room, so
        // the checks on press still apply.
        if (permissionVoice.isGranted(Manifest.permission.RECORD_AUDIO)) {
            if (HiGameKit.getInstance().isInRoom) {
                findViewById<View>(R.id.iv_permisson).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.iv_permisson).visibility = View.GONE
            }
        } else {
            findViewById<View>(R.id.iv_permisson).visibility = View.VISIBLE
        }
    }

    private fun onRecordCancel() {
        // Any partial file is removed in the listener's onCancel, not here.
        mAudioRecorder?.cancel()
    }


    private fun onRecordFinish() {
        // The upload is started from the listener's onRealStop, not from here.
        mAudioRecorder?.stop()
    }

    // A start while a recording is running stops it instead
    private fun onRecordStart() {
        if (mAudioRecorder != null && mAudioRecorder!!.isRecording()) {
            mAudioRecorder?.stop()
            return
        }
        recordAudio()
    }

    /**
     * Any playing clip is stopped first so playback and recording do not overlap. An IOException
     * while preparing the file aborts quietly, with no recorder started.
     */
    private fun recordAudio() {
        try {
            if (AudioMessagePlayer.hasInstance()) {
                AudioMessagePlayer.getInstance().stopPlayer()
            }
            val uid = RecordNameUtils.generateName()
            MDLog.i("TAG", "onRecordStart-----------$uid")
            audioFile = MediaFileUtil.prepareFile(uid)
        } catch (e: IOException) {
            return
        }
        // A recorder is fetched and configured on every start; Opus output matches the audio/ogg
        // type the upload declares.
        mAudioRecorder = IAudioRecorder.getInstance()
        mAudioRecorder?.setOpusEnabled(true)
        mAudioRecorder?.setOnStateChangeListener(createOnStateChangeListener())
        mAudioRecorder?.startRecord(audioFile?.absolutePath)
    }


    /**
     * Binds the recorded file to the shared player through a MomMessage, plays from position 0 and
     * switches the icon to the stop image. The callbacks from getOnAudioFinishedListener switch it
     * back.
     */
    private fun playVoice() {
        val mMomMessage = MomMessage()
        mMomMessage.tempFile = audioFile
        val mAudioMessagePlayer = player

        mAudioMessagePlayer.bindMessage(mMomMessage, getOnAudioFinishedListener())
        mAudioMessagePlayer.setStreamType(AudioManager.STREAM_MUSIC)
        mAudioMessagePlayer.play(0L)
        findViewById<ImageView>(R.id.iv_play_voice).setImageResource(R.drawable.bg_voice_stop_introduce)
    }

    @SuppressLint("CheckResult")
    private fun realFinishTask(audioPath: String?) {
        try {
            // An empty path is skipped, and so is a zero duration, so a recording without a
            // reported duration is never uploaded.
            if (!StringUtils.isNotEmpty(audioPath)) {
                return
            }
            if (fileTime <= 0) {
                return
            }
            val params = HashMap<String, RequestBody>()
            // The key closes the part name's quote and adds a filename parameter. The part header
            // therefore names the field file and uses the current time in milliseconds as the file
            // name.
            val key = "file\"; filename=\"" + System.currentTimeMillis()
            val body: RequestBody = RequestBody.create(
                MediaType.parse("audio/ogg"),
                MediaFileUtil.getAudioFile(audioPath)
            )
            params[key] = body
            ApiHelper.getApiService()
                .upLoadVoice(
                    "voice",
                    HiGameKit.readCurrentUserTokenFromFile(),
                    ApiHelper.device_id,
                    params
                )
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({ img: UpLoadImg ->
                    guid = img.guid
                    MDLog.i(
                        "TAG" + "：" + "upLoadImg：",
                        img.toString()
                    )
                    // Returns only when the activity is both finishing and destroyed; guid is
                    // already stored above either way.
                    if (thisActivity().isFinishing) {
                        if (thisActivity().isDestroyed) {
                            return@subscribe
                        }
                    }
                    // The views switch only while the activity is in the foreground and the guid
                    // is non-empty; otherwise guid is still kept for commit.
                    if (thisActivity().isForeground) {
                        if (StringUtils.isNotEmpty(
                                img.guid
                            )
                        ) {
                            findViewById<FrameLayout>(R.id.voice_record).visibility =
                                View.GONE
                            findViewById<Group>(R.id.finish_group).visibility =
                                View.VISIBLE
                            // A fileTime of 3200 gives 3.2, which rounds up to 4 and is shown as 4
                            // followed by the seconds suffix.
                            findViewById<TextView>(R.id.tv_voice_time).text =
                                Math.ceil(fileTime / 1000)
                                    .toInt().toString() + "秒"
                        }
                    }
                }) { throwable: Throwable? ->
                    MDLog.i(
                        "TAG:up-->",
                        throwable?.message
                    )
                }
        } catch (e: IOException) {
            // Building the body from the file can throw IOException; the upload is then skipped.
            e.printStackTrace()
        }
    }


    /**
     * Creates the listener on the first call and returns the same one afterwards, so every
     * recording reports into one set of callbacks.
     */
    private fun createOnStateChangeListener(): IAudioRecorder.OnStateChangeListener? {
        if (mOnStateChangeListener == null) {
            mOnStateChangeListener = object : IAudioRecorder.OnStateChangeListener {
                override fun onComplete(file: File) {
                    MDLog.d(
                        "TAG", "kai----OnStateChangeListener  onComplete"
                    )
                }

                override fun onRealStop(path: String) {
                    MDLog.d(
                        "TAG", "kai----OnStateChangeListener  onRealStop::$path:::" + thisActivity()
                            .isForeground
                    )
                    // The upload runs off the calling thread through ThreadUtils.execute.
                    ThreadUtils.execute { realFinishTask(path) }
                }

                override fun onDataReceived(path: String, voicedata: ByteArray) {}
                override fun onFakeStop(file: File, path: String, duration: Long) {
                    MDLog.d(
                        "TAG", "kai----onFakeStop:$duration"
                    )
                    // realFinishTask reads this value; it keeps the last duration until the next
                    // onFakeStop replaces it.
                    fileTime = duration.toDouble()
                }

                override fun onCancel() {
                    MDLog.d(
                        "TAG", "kai----OnStateChangeListener  onCancel"
                    )
                    // Deletes the partial clip so a cancelled recording leaves no file behind.
                    if (audioFile != null && audioFile!!.exists()) {
                        audioFile!!.delete()
                    }
                }

                override fun onError(errorCode: Int) {
                    MDLog.d(
                        "TAG", "kai----OnStateChangeListener  onError"
                    )
                    // Every recorder error is treated as a microphone permission problem and shows
                    // that alert.
                    MfrPermissionAlertHelper.showAlert(
                        MfrPermission.Microphone
                    )
                }

                override fun onStart() {
                    MDLog.d(
                        "TAG", "kai----OnStateChangeListener  onStart"
                    )
                }
            }
        }
        return mOnStateChangeListener
    }

    private fun resetPlayView() {
        // Posting through a view runs the icon change on the UI thread, whichever thread the
        // playback callback arrives on.
        findViewById<View>(R.id.iv_permisson).post {
            val iv_play_voice =
                findViewById<ImageView>(R.id.iv_play_voice)
            iv_play_voice.setImageResource(R.drawable.bg_voice_play)
        }
    }

    /**
     * Returns to the recording state for a retake: it stops playback, restores the play icon,
     * shows the record area and hides the finished group. audioFile, fileTime and guid stay as
     * they are until a new recording replaces them.
     */
    override fun reloadData() {
        findViewById<View>(R.id.iv_permisson).post {
            if (player.isPlaying()) {
                player.stopPlayer()
            }
            findViewById<ImageView>(R.id.iv_play_voice).setImageResource(R.drawable.bg_voice_play)
            findViewById<FrameLayout>(R.id.voice_record).visibility = View.VISIBLE
            findViewById<Group>(R.id.finish_group).visibility = View.GONE
        }
    }


    /**
     * Makes the field focusable, focuses it and opens the keyboard. isKeyboardShown is set so the
     * outside-touch and save handlers know to hide it.
     */
    private fun showInputManager() {
        findViewById<EditText>(R.id.ed_text).isFocusable = true
        findViewById<EditText>(R.id.ed_text).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.ed_text).requestFocus()
        KeyBoardUtil.requestKeyboard(this, findViewById<EditText>(R.id.ed_text))
        isKeyboardShown = true
    }


    /**
     * Passed to OpusRecordManager.init so recording files are created through
     * MediaFileUtil.getAudioFile. Its other callbacks are empty because results arrive through the
     * IAudioRecorder state listener.
     */
    class RecordFileProvider internal constructor() : RecordListener {
        override fun createAudioFile(audioPath: String): File {
            return MediaFileUtil.getAudioFile(audioPath)
        }

        override fun onFinish(audioPath: String) {}
        override fun onDataReceived(audioPath: String, voicedata: ByteArray) {}
        override fun onError(errorCode: Int) {}
    }

    private fun initRecord() {
        OpusRecordManager.init(
            false,
            RecordFileProvider()
        )
    }


    /**
     * Each array item becomes a VoiceIntroduceData from its id, title and text, and optString
     * keeps a missing key from throwing; a random prompt is shown afterwards.
     */
    private fun parseVoiceIntroduces(json: String) {
        // The array is parsed outside the try, so malformed JSON throws to the caller; in
        // loadVoiceIntroduce's file branch, that caller's catch handles it.
        val data = JSONArray(json)
        try {
            for (i in 0 until data.length()) {
                val item = data.getJSONObject(i)
                val id = item.optString("id")
                val title = item.optString("title")
                val text = item.optString("text")
                val introduceData = VoiceIntroduceData(id, title, text)
                arrayIntroduce.add(introduceData)
            }
            // An empty array makes getRandomText call nextInt(0), which throws; the catch below
            // absorbs it and no prompt is shown.
            getRandomText()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops playback, disables the confirm button and shows the dialog before the request. Success
     * closes the screen with RESULT_OK; failure dismisses the dialog and re-enables the button.
     */
    private fun commit() {
        if (player.isPlaying()) {
            player.stopPlayer()
        }
        findViewById<ImageView>(R.id.iv_play_voice).setImageResource(R.drawable.bg_voice_play)
        findViewById<BoldTextView>(R.id.tv_confime).isEnabled = false
        showDialog2()
        // The save request is sent only after an upload has set guid.
        guid?.let {
            val map: MutableMap<String, Any> =
                HashMap()
            map["guid"] = it
            map["type"] = 2
            // The saved name comes from tv_msg_name, which the editor's save button updates, and
            // not from the edit field.
            map["name"] = findViewById<TextView>(R.id.tv_msg_name).text.toString()
            // Duration is sent in whole seconds, rounded up, matching the label shown after the
            // upload.
            map["duration"] = Math.ceil(fileTime / 1000).toInt()
            findViewById<EditText>(R.id.ed_text).setText("")
            ApiHelper.getApiService().addShortCutMsg(map)
                .compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult()).subscribe({ o ->
                    dismissDialog()
                    isCommitSuccess = true
                    ToastUtil.show("添加完成，请等待审核")
                    setResult(Activity.RESULT_OK)
                    finish()
                }) { e ->
                    dismissDialog()
                    findViewById<BoldTextView>(R.id.tv_confime).isEnabled = true
                }
        }
    }

    private fun editViewListener() {
        // With msgNumber "3" the default name is the two-character prefix plus 3, and the counter
        // shows 3/8. A missing extra is appended as the text null.
        val intExtra = intent.getStringExtra("msgNumber")
        val messageDefaultName = "语音$intExtra"
        findViewById<TextView>(R.id.tv_msg_name).text = messageDefaultName
        findViewById<EditText>(R.id.ed_text).setText(messageDefaultName)
        findViewById<EditText>(R.id.ed_text).setSelection(messageDefaultName.length)
        findViewById<TextView>(R.id.tv_num).text = "${messageDefaultName.length}/8"
        findViewById<TextView>(R.id.tv_msg_name).setOnClickListener {
            showInputManager()
        }
        // Returns false so touches still reach the views inside after the keyboard is dismissed.
        findViewById<RelativeLayout>(R.id.ed_relative_layout).setOnTouchListener { view: View, motionEvent: MotionEvent ->
            if (isKeyboardShown) {
                KeyBoardUtil.hideKeyboard(this)
            }
            false
        }
        SoftKeyBoardListener.attach(
            this,
            object : SoftKeyBoardListener.KeyboardHeightListener {
                override fun onKeyboardShown(
                    keyboardHeight: Int,
                    max_height: Int
                ) {
                    // Moves the edit bar up by max_height at once, with zero duration, and makes
                    // it visible while the keyboard is open.
                    findViewById<RelativeLayout>(R.id.ed_relative_layout).animate()
                        .translationY(-max_height.toFloat()).setDuration(0.toLong())
                        .start()
                    findViewById<RelativeLayout>(R.id.ed_relative_layout).visibility = View.VISIBLE
                }

                override fun onKeyboardHidden(
                    keyboardHeight: Int,
                    max_height: Int
                ) {
                    // Hiding the keyboard resets isKeyboardShown, moves the edit bar back and
                    // hides it.
                    isKeyboardShown = false
                    findViewById<RelativeLayout>(R.id.ed_relative_layout).animate()
                        .translationY(0f).start()
                    findViewById<RelativeLayout>(R.id.ed_relative_layout).visibility = View.GONE
                }
            })
        findViewById<EditText>(R.id.ed_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            // The counter shows the character count over 8, for example 4/8 for four characters.
            // The save button is enabled only while the field has text.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(charSequence)) {
                    findViewById<TextView>(R.id.tv_num).text =
                        Html.fromHtml("<font color='#353B5F'>" + charSequence.length + "</font>/8")
                    findViewById<BoldTextView>(R.id.tv_commit).isEnabled = true
                } else {
                    findViewById<BoldTextView>(R.id.tv_commit).isEnabled = false
                    findViewById<TextView>(R.id.tv_num).text = "0/8"
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        findViewById<BoldTextView>(R.id.tv_commit).setOnClickListener(View.OnClickListener {
            // Only copies the edited text into the displayed name; nothing is sent to the server
            // until confirm.
            findViewById<TextView>(R.id.tv_msg_name).text = findViewById<EditText>(R.id.ed_text).text
            if (isKeyboardShown) {
                KeyBoardUtil.hideKeyboard(this)
            }
            LogEventUtils.logEventSimple("c_quickmsg_voicemanage_addsave")
        })
    }

    /**
     * While the panel is recording, every touch on the screen goes to the panel and is consumed,
     * so the gesture keeps reaching it even when the finger leaves the panel.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (audioPanel != null && audioPanel?.isRecording() == true) {
            audioPanel?.dispatchTouchEvent(ev)
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onRetry() {}
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        if (msg != null) {
            when (msg.what) {
                1001 -> dismissDialog()
            }
        }
    }


    fun initData() {
        val path: String? = intent?.getStringExtra("path")
        if (!StringUtils.isNotEmpty(path)) {

        } else {

        }
        loadVoiceIntroduce()
    }

    /**
     * Each branch compares the clicked view with a fresh findViewById lookup. The play button
     * toggles between stopping the player and calling playVoice.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<BoldTextView>(R.id.tv_reset_voice) -> {
                reloadData()
            }
            findViewById<BoldTextView>(R.id.tv_confime) -> {
                commit()
                LogEventUtils.logEventSimple("p_quickmsg_voicemanage_save")
            }
            findViewById<View>(R.id.iv_permisson) -> {

            }
            findViewById<View>(R.id.iv_play_voice) -> {
                if (player.isPlaying()) {
                    player.stopPlayer()
                    findViewById<ImageView>(R.id.iv_play_voice).setImageResource(R.drawable.bg_voice_play)
                } else {
                    playVoice()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_short_cut)
        // initView must precede initData, because loadVoiceIntroduce ends in getRandomText, which
        // writes into the prompt views; initRecord sets the file provider before any press can
        // start a recording.
        initView()
        initData()
        initRecord()
        LogEventUtils.logEventSimple("p_quickmsg_voicemanage")
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels an unfinished recording, then stops and clears the shared player.
        mAudioRecorder?.cancel()
        player.stopPlayer()
        player.clear()
        mSubscribe?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    /**
     * Created once and reused; stop, completion and error all restore the play icon through
     * resetPlayView.
     */
    fun getOnAudioFinishedListener(): AudioMessagePlayer.PlaybackCallback? {
        if (audioFinishedListener == null) audioFinishedListener =
            object : AudioMessagePlayer.PlaybackCallback {
                override fun onStart(playingMessage: MomMessage) {}
                override fun onStop(playingMessage: MomMessage) {
                    resetPlayView()
                }

                override fun onPrepare(playingMessage: MomMessage) {}
                override fun onComplete(playingMessage: MomMessage) {
                    resetPlayView()
                }

                override fun onError(playingMessage: MomMessage) {
                    resetPlayView()
                }

                override fun onStreamTypeChanged(streamType: Int) {}
            }
        return audioFinishedListener
    }


}
