/*
 * Runs a camera preview with beauty effects for a room before its mode is switched, and lets the
 * host switch the room mode and save the beauty settings. onCreate reads the room extras and calls
 * initPermissions, which leads to requestAudioPermission and then prepareSdk. prepareSdk fetches
 * the beauty config once and caches it. applyBeautyResponse then builds the push engine from that
 * config. The surface callbacks and applyBeautyResponse share isSurfaceCreated and previewSize, so
 * the preview starts whenever the engine and the surface are both ready. onStop releases the
 * engine and onResume rebuilds it from the cached config; closing or switching mode ends in
 * updateMirrorEffect4, which finishes the activity only when the upload succeeds.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.talvetra.baseroom.utils.ByteBeautyResourceDownloader
import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.momomediaext.MMLiveEngine
import com.talvetra.momomediaext.MomoMediaConstants
import com.talvetra.momomediaext.filter.beauty.ByteDanceHelper
import com.talvetra.momomediaext.listener.FaceDetectListenerBase
import com.talvetra.momomediaext.utils.MMLiveEngineConfig
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.BeautyResponseBean
import com.pelrotia.matchmaker.eventlog.EventLogUtil
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.AnchorToolNewPopupWindow
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.MMLiveBeautyEngine
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyEffectStore
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyUpdateUtils
import com.pelrotia.matchmaker.hongniang.utils.ResourceCheckerUtils
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.view.ProgressUtils
import kotlinx.android.synthetic.main.activity_switch_voice_room.*
import java.util.HashMap

class PropositionPreviewSwitchVideoRoomActivity : AppCompatActivity() , SurfaceHolder.Callback {

    /**
     * Stays empty when the "roomId" extra is missing, and is sent as-is in the changeMode request.
     */
    private var roomId = ""
    /**
     * When null, changeMode requests "superVideo", and both dialog and button texts take their
     * non-"superCallVideo" branch.
     */
    private var roomMode: String? = null
    /**
     * Created in applyBeautyResponse and released and nulled in onStop; null is what makes
     * prepareSdk build a new one.
     */
    private var mmLiveEngine: MMLiveEngine? = null
    private var publishSettingsAdapter: MMLiveBeautyEngine? = null
    /**
     * Null until the beauty button's permission is granted; while null, updateMirrorEffect4
     * uploads no beauty parameters.
     */
    private var beautyDialog: AnchorToolNewPopupWindow? = null

    /**
     * Last surface width and height from surfaceChanged; a zero width means no size is known yet,
     * so applyBeautyResponse skips setPreviewSize.
     */
    private val previewSize = IntArray(2)
    /**
     * Lets applyBeautyResponse start the preview at once if the surface exists; otherwise
     * surfaceCreated starts it later.
     */
    private var isSurfaceCreated = false

    /**
     * Once set, prepareSdk skips the network call and onResume rebuilds the engine from this copy.
     */
    private var beautyResponse: BeautyResponseBean? = null

    companion object {

        /**
         * 进入房间
         * @param activity 需要依赖一个activity进行,
         * @param roomId 房间id
         * @param roomMode 房间模式
         */
        @JvmStatic
        fun launch(activity: FragmentActivity, roomId: String, roomMode: String) {
            // The extra keys must match the ones onCreate reads.
            val intent = Intent(activity, PropositionPreviewSwitchVideoRoomActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("roomMode", roomMode)
            activity.startActivity(intent)
        }
    }

    /**
     * Chooses the stored beauty effect, builds the push engine, picks the beauty backend, and
     * starts the preview if the surface is ready.
     */
    private fun applyBeautyResponse(bean: BeautyResponseBean?) {
        // apply beauty effect
        if (TextUtils.isEmpty(bean?.beautyEffect?.beautyString)) {
            BeautyEffectStore.loadDefault(this.applicationContext)
        } else {
            if (!TextUtils.isEmpty(bean?.beautyEffect?.filterString)) {
                BeautyEffectStore.saveEffect(bean?.beautyEffect?.beautyString,
                        bean?.beautyEffect?.filterString)
            } else {
                BeautyEffectStore.loadDefault(this.applicationContext)
            }
        }

        // Logging is configured before the engine is built; a null bean passes nulls through.
        MMLiveEngine.initLogConfig(bean?.agoraLog?.appKey, bean?.agoraLog?.appSecret,
                MomoKit.getAppVersionName(), bean?.agoraLog?.uid, bean?.agoraLog?.innerVersion, null)
        // 使用MMLiveEngineConfig配置引擎
        val config = MMLiveEngineConfig()
        config.appKey = bean?.agoraLog?.appKey
        config.videoProfile = 16.toString()
        config.audioProfile = 16.toString()
        config.userId = bean?.agoraLog?.uid
        // prepareSdk calls this only while mmLiveEngine is null, so a live engine is not
        // overwritten here.
        mmLiveEngine = MMLiveEngine(config, MMLiveEngine.MMLiveEngineType.LIVE_ENGINE_TYPE_PUSH, this)
        // check all resources available check bd sdk
        if (!ByteBeautyResourceDownloader.isResourceReady() || !ByteBeautyResourceDownloader.isByteBeautyEnabled()) {
            mmLiveEngine?.setBeautyKey("YOUR_BEAUTY_SDK_KEY")
            mmLiveEngine?.setBeautyType(MomoMediaConstants.BEAUTY_TYPE.BEAUTY_TYPE_ENGINE)
        } else {
            mmLiveEngine?.setBeautyType(MomoMediaConstants.BEAUTY_TYPE.BEAUTY_TYPE_BYTE)
            ByteDanceHelper.setLicensePath(ByteBeautyResourceDownloader.getLicenseFile().getAbsolutePath())
            ByteDanceHelper.setModelPath(ByteBeautyResourceDownloader.getBdModelDir().getAbsolutePath())
            mmLiveEngine?.setBeautyResourcePath(ByteBeautyResourceDownloader.getBdResourceDir().getAbsolutePath())
        }
        // Fixed at 720x1280, independent of the preview size.
        mmLiveEngine?.setVideoSize(720, 1280)
        mmLiveEngine?.setEventListener(object : FaceDetectListenerBase() {
            override fun onStateChanged(i: Int) {
            }
        })
        // If the dialog already exists, for example after onStop released the old engine, it is
        // rewired to the new engine through a fresh adapter.
        beautyDialog?.let {
            publishSettingsAdapter = MMLiveBeautyEngine(mmLiveEngine)
            it.setBeautyListener(publishSettingsAdapter)
        }
        if (isSurfaceCreated) {
            if (previewSize.get(0) > 0) {
                mmLiveEngine?.setPreviewSize(previewSize.get(0), previewSize.get(1))
            }
            mmLiveEngine?.startPreview(surfaceView)
            // The stored effect is applied only after the preview starts.
            BeautyEffectStore.applyToEngine(mmLiveEngine)
        }
    }

    /**
     * Posts the changeMode action; on success it goes on to updateMirrorEffect4, which dismisses
     * the progress and finishes; on error it only dismisses the progress.
     */
    @SuppressLint("CheckResult")
    private fun changeMode() {
        ProgressUtils.show(this)
        val params = HashMap<String, Any>()
        params["action"] = "changeMode"
        params["roomId"] = roomId
        params["toMode"] = roomMode ?: "superVideo"

        ApiHelper.getApiService().generalApi(params)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ updateMirrorEffect4() }) { throwable: Throwable? -> ProgressUtils.dismiss() }
    }

    /**
     * When granted, it prepares the SDK and hides the background image; when denied, it shows the
     * image in place of the preview.
     */
    private fun requestAudioPermission() {
        RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe { granted ->
                    if (granted) {
                        prepareSdk()
                        iv_voice_room_bg.visibility = View.GONE
                    } else {
                        iv_voice_room_bg.visibility = View.VISIBLE
                    }
                }
    }

    /**
     * Does nothing while an engine exists; the first call fetches the config over the network, and
     * later calls reuse the cached copy.
     */
    @SuppressLint("CheckResult")
    private fun prepareSdk() {
        if (mmLiveEngine == null) {
            if (beautyResponse == null) {
                ProgressUtils.show(this)
                ApiHelper.getApiService().getMirrorEffect("getMirrorEffect")
                        .compose(ResponseTransformer.handleNoToast())
                        .compose(TheadHelper.applySchedulers())
                        .subscribe({ beautyBean ->
                            applyBeautyResponse(beautyBean)
                            // Cached after the apply, so later resumes reuse the same config
                            // without a request.
                            beautyResponse = beautyBean
                            ProgressUtils.dismiss()
                        }) { throwable ->
                            EventLogUtil.log("cameraError PropositionPreviewSwitchVideoRoomActivity: " + throwable?.message)
                            ToastUtil.show("网络错误，无法启动摄像")
                            // Any fetch failure logs the error, shows a toast and closes the
                            // activity.
                            finish()
                            ProgressUtils.dismiss()
                        }
            } else {
                applyBeautyResponse(beautyResponse)
            }
        }
    }

    /**
     * When checkResource returns false, the only path to requestAudioPermission is the callback
     * passed to it; when it returns true, permission is requested directly.
     */
    private fun initPermissions() {
        if (!ResourceCheckerUtils.checkResource(this, null) {
                    requestAudioPermission()
                }) {
            return
        }
        requestAudioPermission()
    }

    /**
     * Callers show the progress first; this method only dismisses it. Success finishes the
     * activity, and failure shows a toast and keeps it open.
     */
    @SuppressLint("CheckResult")
    private fun updateMirrorEffect4() {
        val params = HashMap<String, Any>()
        params["action"] = "updateMirrorEffect"
        // Without the dialog, only the action is sent and the local store is left unchanged.
        beautyDialog?.let {
            params["beautyEffectParam"] = BeautyUpdateUtils.toEffectJson(it.getBeautyUpdates())
            val beautyString = BeautyUpdateUtils.toBeautyJsonArray(it.getBeautyUpdates())
            val filterString = BeautyUpdateUtils.toFilterJson(it.getBeautyUpdates())
            BeautyEffectStore.saveEffect(beautyString, filterString)
        }
        ApiHelper.getApiService().updateMirrorEffect(params)
                .compose(TheadHelper.applySchedulers())
                .subscribe({ response ->
                    ProgressUtils.dismiss()
                    finish()
                }) { throwable ->
                    ToastUtil.show("网络错误，请稍后重试")
                    ProgressUtils.dismiss()
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On Lollipop and later, content is laid out behind a transparent status bar; on older
        // versions, the translucent-status flag is added instead. Both run before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView: View = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val attributes = window.attributes
            attributes.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or attributes.flags)
            window.attributes = attributes
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_switch_voice_room)
        // Closing does not finish directly; the activity ends only after the settings upload
        // succeeds.
        iv_close_room.setOnClickListener {
            ProgressUtils.show(this)
            updateMirrorEffect4()
        }
        surfaceView.holder.addCallback(this)
        // Each granted click creates a new dialog and adapter. If the config fetch is still
        // running, the adapter gets a null engine, and applyBeautyResponse later attaches a fresh
        // one because the dialog then exists.
        bt_beautify.setOnClickListener {
            RxPermissions(this)
                    .request(Manifest.permission.RECORD_AUDIO)
                    .subscribe { granted ->
                        if (granted) {
                            prepareSdk()
                            beautyDialog = AnchorToolNewPopupWindow(this)
                            publishSettingsAdapter = MMLiveBeautyEngine(mmLiveEngine)
                            beautyDialog?.setBeautyListener(publishSettingsAdapter)
                            beautyDialog?.markUpdated()
                            beautyDialog?.show()
                            iv_voice_room_bg.visibility = View.GONE
                        } else {
                            iv_voice_room_bg.visibility = View.VISIBLE
                        }
                    }
        }

        btn_switch_room.setOnClickListener {
            val hintMsg: String
            // "superCallVideo" selects one message; any other mode, including null, selects the
            // other.
            hintMsg = if ("superCallVideo" == roomMode) {
                "即将切换为视频速配\n当前模版数据将清空，除主持外的所有麦上用户将下麦，是否继续？"
            } else {
                "即将切换为多人视频\n当前模版数据将清空，除主持外的所有麦上用户将下麦，是否继续？"
            }
            val listener: DialogListener = object : DialogListener {
                override fun positiveClick() {}
                // The switch runs from negativeClick; positiveClick does nothing.
                override fun negativeClick() {
                    changeMode()
                }
            }
            AlertUtil.showCommonDialog(this, "", hintMsg, "取消", "切换", listener)
        }

        if (intent.getStringExtra("roomId") != null) {
            roomId = intent.getStringExtra("roomId")!!
        }
        if (intent.getStringExtra("roomMode") != null) {
            roomMode = intent.getStringExtra("roomMode")
        }
        initPermissions()
        // Uses the same mode rule as the dialog text.
        val switchText = if ("superCallVideo" == roomMode) {
            "切换视频速配模式"
        } else {
            "切换多人视频模式"
        }
        btn_switch_room.text = switchText
    }

    /**
     * Acts only once a config is cached; the first launch goes through initPermissions instead.
     */
    override fun onResume() {
        super.onResume()
        if (beautyResponse != null) {
            prepareSdk()
        }
    }

    /**
     * Nulling the engine lets prepareSdk rebuild it on resume; clearing isSurfaceCreated makes the
     * rebuilt engine wait for the next surfaceCreated.
     */
    override fun onStop() {
        super.onStop()
        isSurfaceCreated = false
        publishSettingsAdapter?.clearEngine()
        if (mmLiveEngine != null) {
            mmLiveEngine?.stopPreview()
            mmLiveEngine?.release()
            mmLiveEngine = null
        }
    }

    /**
     * If the engine is not built yet, only the flag is recorded and applyBeautyResponse starts the
     * preview later.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        if (mmLiveEngine != null) {
            mmLiveEngine?.startPreview(surfaceView)
            BeautyEffectStore.applyToEngine(mmLiveEngine)
        }
        isSurfaceCreated = true
    }

    /**
     * The stored size is reused when the engine is rebuilt; for example, a 1080x1920 surface
     * stores 1080 and 1920 for the next applyBeautyResponse.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        mmLiveEngine?.setPreviewSize(width, height)
        previewSize[0] = width
        previewSize[1] = height
    }

    /**
     * Left empty; the engine is released in onStop.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {}
}
