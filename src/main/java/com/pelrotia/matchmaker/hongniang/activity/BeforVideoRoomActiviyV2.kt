/*
 * Shows a local camera preview with beauty effects before a one-to-one video call or a video
 * quick-match, then starts the call or the match. launch checks permissions and starts the
 * activity; onCreate binds views and reads intent extras; onResume runs prepareSdk, which fetches
 * the mirror-effect settings once and builds an MMLiveEngine. The preview starts from whichever
 * comes last, the surface callback or buildEngine, and onStop releases the engine so the next
 * onResume rebuilds it. In match mode, the face listener posts ChangeUIEvent to dim or restore the
 * start button, and RoomMessageEvent IM events move the handshake through confirmCall,
 * twiceConfirmCall, sendRealGift and jumpVideoCallPage. These steps share the peer ids, price,
 * freeCount, loveCount and AppConstants.callTraceId, which each response overwrites before sendMsg
 * reads them.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.cosmos.mdlog.MDLog
import com.cosmos.photon.im.messagebody.PhotonIMTextBody
import com.google.gson.Gson
import com.talvetra.baseroom.utils.ByteBeautyResourceDownloader
import com.talvetra.framework.utils.DisplayUtil
import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.momomediaext.MMLiveEngine
import com.talvetra.momomediaext.MomoMediaConstants
import com.talvetra.momomediaext.filter.beauty.ByteDanceHelper
import com.talvetra.momomediaext.utils.MMLiveEngineConfig
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.BeautyResponseBean
import com.pelrotia.matchmaker.bean.CallInfo
import com.pelrotia.matchmaker.bean.ChangeUIEvent
import com.pelrotia.matchmaker.bean.ConfirmCallEvent
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.bean.eventbean.HomeCommonEvent
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.device.DeviceUtils
import com.pelrotia.matchmaker.eventlog.EventLogUtil
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.matching.MatchingActivity
import com.pelrotia.matchmaker.hongniang.activity.matchvoice.MatchVoiceFailActivity
import com.pelrotia.matchmaker.hongniang.dialogfragment.PaySuccessDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonAuthDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.AnchorToolNewPopupWindow
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.PublishSettingsAdapter
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyEffectStore
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyUpdateUtils
import com.pelrotia.matchmaker.hongniang.permission.PermissionUtil
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.utils.MatchVoiceUtils
import com.pelrotia.matchmaker.hongniang.utils.ResourceCheckerUtils
import com.pelrotia.matchmaker.hongniang.singleton.VFaceHandlerInstance
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.hongniang.view.floatview.VideoFaceFloatManager
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Random
import java.util.concurrent.TimeUnit

class BeforVideoRoomActiviyV2 : GameBaseActivity(), View.OnClickListener {

    /**
     * Created each time the beauty panel is opened and bound to the engine of that moment; onStop
     * calls clearEngine on it before the engine is released.
     */
    private var mPublishSettingsAdapter: PublishSettingsAdapter? = null
    /**
     * Cached mirror-effect response. Once it is non-null, prepareSdk skips the network request,
     * and checkFloatPermission hands it to the float window; while it is null the suspend button
     * does nothing.
     */
    private var beautyResponse: BeautyResponseBean? = null
    /**
     * True from surfaceCreated until onStop. buildEngine reads it to decide whether it must start
     * the preview itself because the surface already exists.
     */
    private var isSurfaceCreated = false
    /**
     * Looping sound, started only when a match begins or is restored; it is toggled by
     * iv_player_icon and released in onDestroy.
     */
    var mPlayer: MediaPlayer? = null

    /**
     * Becomes true only when a recharge opened from onClick reports status 0; after that, tapping
     * the create button skips the balance check.
     */
    private var isRecharge = false

    /**
     * Panel from the most recent tap on mLinBeauty; updateMirrorEffect reads its beautyUpdates and
     * sends only the action key while it is still null.
     */
    private var beautyDialog: AnchorToolNewPopupWindow? = null


    /**
     * Push engine. It is null until buildEngine runs and again after onStop, so every use goes
     * through a safe call.
     */
    private var mmLiveEngine: MMLiveEngine? = null

    /**
     * Filled from MATCHING_SUCCEED or VIDEO_MATCHING_SEND_CALL_VIDEO. While it is empty,
     * twiceConfirmCall does nothing and reject aimed at the woman's side returns early.
     */
    private var womanId = ""
    /**
     * From the "audio" extra; its price fills the earnings tip and its balanceEnough value of "0"
     * triggers the recharge prompt in onClick.
     */
    private var mAudio: CallInfo.Audio? = null
    private var keyFrom: String? = null
    /**
     * 1 while a face is in view, 0 after it is lost. It starts at 1, so ChangeUIEvent is posted
     * only on a change of state and not for every frame.
     */
    private var isFaceMatch = 1
    private var mFaceTimes = 0
    /**
     * Stays false until a match has started, either through startFaceEnterRoom with type 2 or a
     * restore. Until then, losing the face does not dim the start button.
     */
    private var mHasFaceBefore = false

    /**
     * Per-minute price taken from minIncome, VFaceHandlerInstance.factor or the sendCall response;
     * it goes into every IM built by sendMsg and is passed to VideoCallActivity and the fail page.
     */
    var price: Double = 0.0

    /**
     * Free-call count from the confirm or send-call response; it picks the inner_source value on
     * abandon and gates a stat after a gift.
     */
    var freeCount: Int = 0

    /**
     * Raw minIncome string from startEnterRoom1 with a default of "0"; it is shown in the tip even
     * when it cannot be parsed into price.
     */
    var income = "0"
    /**
     * Room fields are set together from the VOICCE_VOICE_ENTER_ROOM event; roomId is also
     * overwritten by VIDEO_SEND_GIFT, and sendRealGift requires it non-null.
     */
    private var roomId: String? = null
    private var roomMode: String? = null
    private var freeExtAward: String? = ""
    private var roomServiceType: String? = null
    private var roomSeatId: String? = null
    private var giftId: String? = null
    /**
     * Set from the sender of a match or call event; it is the reject target when reject is called
     * with isMan false.
     */
    private var manId = ""
    /**
     * "type" extra. A value of 1 hides the money tip and the create button, and launch requests
     * only the camera for it.
     */
    private var mType = 0
    /**
     * "isMatch" extra: true runs the quick-match flow, false runs a direct call to mRemoteUid.
     */
    private var isMatch = false
    /**
     * When true for a woman in match mode, initData rebuilds the running-match UI from
     * VFaceHandlerInstance.factor without a new server request.
     */
    private var isRestore = false
    private var mToolbar: Toolbar? = null
    private var surfaceView: SurfaceView? = null
    private var tv_face_tip: TextView? = null
    private var tv_match_tip: TextView? = null
    private var iv_close_x: ImageView? = null
    private var iv_suspend: ImageView? = null
    private var iv_player_icon: ImageView? = null
    private var ll_face_dect: LinearLayout? = null
    private var ll_bottom_button: LinearLayout? = null
    private var ivClose: ImageView? = null
    private var mTvCreateRoom: View? = null
    private var mTvGoVideoCall: TextView? = null
    private var mTvMoneyTip: TextView? = null
    private var mLinBeauty: LinearLayout? = null
    /**
     * Peer of the current handshake. It is the receiver of every IM sent by sendMsg and the remote
     * id for confirmCall, sendCall and sendRealGift.
     */
    private var remoteUid = ""
    /**
     * Sender id from the call responses, echoed back as senderID in each IM.
     */
    private var senderId = ""
    /**
     * mRemoteUid and mRemoteSex come from the intent; mRemoteUid is used only for the direct call
     * in beginCreateRoom, and mRemoteSex only for the money tip.
     */
    private var mRemoteUid: String? = null
    private var mRemoteSex: String? = null


    /**
     * Filled by sendCall and sent in each IM.
     */
    private var newbieText = ""
    private var categoryId = "0"
    /**
     * Per-minute cost ("count") from the call responses. After a gift, a balance below it triggers
     * the no-money IM.
     */
    private var loveCount = 0
    /**
     * Counts successful re-requests made by refresh; once it reaches 4, the next refresh ends the
     * match.
     */
    private var matchingCount = 0
    /**
     * Start time in milliseconds, set when the user starts a call or a restored match; it feeds
     * every duration stat and the abandon interval.
     */
    var time: Long = 0
    private var giftNum = 0
    private var minIncome = 0.0

    /**
     * True while no engine is running. prepareSdk proceeds only when it is true and clears it at
     * once, so repeated onResume calls or the resource callback cannot build two engines.
     */
    private var isStopPreview = true
    /**
     * Last width and height from surfaceChanged, reapplied when the engine is built after the
     * surface already exists.
     */
    private val previewSize = IntArray(2)

    private val random = Random()

    /**
     * Binds every view. The toolbar is pushed down by the status-bar height because initStatusBar
     * lets the layout draw under the status bar.
     */
    private fun initView() {
        mToolbar = findViewById<View>(R.id.toolbar_id) as Toolbar
        val layoutParams = mToolbar!!.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
        mToolbar!!.layoutParams = layoutParams
        mToolbar!!.navigationIcon = null
        surfaceView = findViewById<View>(com.pelrotia.xinpei.R.id.surfaceView) as SurfaceView
        iv_close_x = findViewById<View>(R.id.iv_close_x) as ImageView
        iv_suspend = findViewById<View>(R.id.iv_suspend) as ImageView
        iv_player_icon = findViewById<View>(R.id.iv_player_icon) as ImageView
        tv_face_tip = findViewById<View>(R.id.tv_face_tip) as TextView
        tv_match_tip = findViewById<View>(R.id.tv_match_tip) as TextView
        ll_face_dect = findViewById<View>(R.id.ll_face_dect) as LinearLayout
        ll_bottom_button = findViewById<View>(R.id.ll_bottom_button) as LinearLayout
        ivClose = findViewById<View>(R.id.iv_creat_room_close) as ImageView
        mTvCreateRoom = findViewById(R.id.tv_create_real_room)
        mTvGoVideoCall = findViewById<View>(R.id.tv_goto_videocall) as TextView
        mTvMoneyTip = findViewById<View>(R.id.tv_money) as TextView
        mLinBeauty = findViewById<View>(R.id.lin_beauty) as LinearLayout
        // The surface and the engine come up in either order. If the engine already exists it
        // starts the preview here; if not, buildEngine starts it once isSurfaceCreated is true.
        surfaceView?.holder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                mmLiveEngine?.run {
                    startPreview(surfaceView)
                    BeautyEffectStore.applyTo(this)
                }
                isSurfaceCreated = true
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // The size is stored even when the engine is still null, so buildEngine can apply
                // it later.
                mmLiveEngine?.setSurfaceSize(width, height)
                previewSize[0] = width
                previewSize[1] = height
            }

            // Nothing is done here; the engine is stopped and released in onStop.
            override fun surfaceDestroyed(holder: SurfaceHolder) {

            }
        })
    }

    /**
     * Opens the match-fail page with matchType 2 and the current price as a string, then finishes
     * so that back does not return to this preview.
     */
    private fun jumpMatchEndPage() {
        val intent = Intent(this, MatchVoiceFailActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("matchType", 2)
        bundle.putString("price", price.toString())
        intent.putExtra(BaseMVVMActivity.bundleKey, bundle)
        startActivity(intent)
        finish()
    }


    /**
     * Called when the enter-room event arrives. A man calls womanId and anyone else calls manId,
     * using the room id, mode and free-award values from that event; this screen then closes.
     */
    @SuppressLint("CheckResult")
    fun jumpVideoCallPage() {
        StatsReporter.logEventWithDuration("c_quickmatch_video_over", 2, time)
        val remote = if (HiGameKit.isMan()) {
            womanId
        } else {
            manId
        }
        VideoCallActivity.startMatch(HiGameKit.getTopActivity(), remote, roomId, roomMode, price.toFloat(), freeCount, freeExtAward)
        finish()
    }

    /**
     * Second confirmation of the call under the current callTraceId. Without a womanId nothing is
     * sent, and a failure logs the end stat and refuses the call toward the side chosen by the
     * user's gender.
     */
    private fun twiceConfirmCall() {
        if (womanId.isEmpty()) return
        ApiHelper.getApiService().twiceConfirmCallV2(womanId, 3, AppConstants.callTraceId)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                    MDLog.i("---------->", "twiceConfirmCall success")
                }, {
                    StatsReporter.logEventWithDuration("c_quickmatch_video_over", 3, time)
                    MDLog.i("---------->", "twiceConfirmCall faild $it")
                    reject("1", HiGameKit.getInstance().currentUserIsMan)
                })
    }


    /**
     * Saves the beauty settings both ways: the server receives the effect JSON, and
     * BeautyEffectStore keeps the beauty and filter JSON for the next engine. If the panel was
     * never opened, the request carries only the action key and the local store is left as it was.
     */
    @SuppressLint("CheckResult")
    private fun updateMirrorEffect() {
        val paramsMap = HashMap<String, Any?>()
        paramsMap["action"] = "updateMirrorEffect"
        beautyDialog?.run {
            val updateJson = BeautyUpdateUtils.toEffectJson(beautyUpdates)
            paramsMap["beautyEffectParam"] = updateJson

            var beautyJson = BeautyUpdateUtils.toBeautyJsonArray(this.beautyUpdates)
            var filterJson = BeautyUpdateUtils.toFilterJson(this.beautyUpdates)
            BeautyEffectStore.updateEffect(beautyJson, filterJson)
        }
        ApiHelper.getApiService().updateMirrorEffect(paramsMap)
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                }, {})
    }

    /**
     * For a woman in match mode, it starts the match and returns before updateMirrorEffect and
     * finish, so the screen stays open with the match UI. A man in match mode goes through
     * MatchVoiceUtils, and a direct call opens VideoCallActivity; both then save effects and
     * close.
     */
    @SuppressLint("CheckResult")
    private fun beginCreateRoom() {
        time = System.currentTimeMillis()
        StatsReporter.logEventSimple("c_msg_videochat_f")
        if (isMatch) {
            if (!HiGameKit.isMan()) {
                StatsReporter.logEventSimple("video_match_send")
                startFaceEnterRoom(2, thisActivity(), supportFragmentManager)
                return
            }
            MatchVoiceUtils.startEnterRoom(2, thisActivity(), supportFragmentManager)
        } else {
            VideoCallActivity.startCall(thisActivity(), mRemoteUid, 0, keyFrom)
        }
        updateMirrorEffect()
        finish()
    }

    /**
     * Builds the engine once per start. When the effect settings are not cached yet, a progress
     * dialog covers the fetch, and a failure shows a toast and closes the screen, since the
     * preview needs those settings.
     */
    @SuppressLint("CheckResult")
    private fun prepareSdk() {
        if (!isStopPreview) {
            return
        }
        isStopPreview = false
        val beauty = beautyResponse
        if (beauty == null) {
            ProgressUtils.show(this)
            ApiHelper.getApiService().getMirrorEffect("getMirrorEffect")
                    .compose(ResponseTransformer.handleNoToast())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe({
                        // The engine is built before the response is cached, so a throw inside
                        // buildEngine leaves beautyResponse null and the next prepareSdk fetches
                        // again.
                        buildEngine(it)
                        beautyResponse = it
                        ProgressUtils.dismiss()
                    }, { t ->
                        EventLogUtil.log("cameraError BeforeVideRoomActivityV2: ${t.message}")
                        ToastUtil.show("网络错误，无法启动摄像")
                        finish()
                        ProgressUtils.dismiss()
                    })
        } else {
            buildEngine(beauty)
        }
    }

    /**
     * Loads the stored beauty and filter only when both strings are non-empty; otherwise it resets
     * to the default effect. It then initialises the logger, builds a push engine from the
     * response's key and uid, picks byte beauty when its resources are ready and enabled, and
     * otherwise uses the engine's own beauty. It starts the preview only if the surface already
     * exists.
     */
    private fun buildEngine(beauty: BeautyResponseBean) {
        if (TextUtils.isEmpty(beauty.beautyEffect.beautyString)) {
            BeautyEffectStore.resetToDefault(applicationContext)
        } else {
            if (!TextUtils.isEmpty(beauty.beautyEffect.filterString)) {
                BeautyEffectStore.updateEffect(beauty.beautyEffect.beautyString, beauty.beautyEffect.filterString)
            } else {
                BeautyEffectStore.resetToDefault(applicationContext)
            }
        }
        val key = beauty.agoraLog.appKey
        val appSecret = beauty.agoraLog.appSecret
        var momoId = beauty.agoraLog.uid
        MMLiveEngine.initLogger(key, appSecret, MomoKit.getAppVersionName(), momoId, beauty.agoraLog.innerVersion, null)

        var config = MMLiveEngineConfig()
        config.appChannel = beauty.agoraLog.appKey
        // Both bitrates are passed as strings, as MMLiveEngineConfig takes them.
        config.audioBitrate = 16.toString()
        config.videoBitrate = 16.toString()
        momoId = beauty.agoraLog.uid
        config.momoId = momoId

        mmLiveEngine = MMLiveEngine(config, MMLiveEngine.MMLiveEngineType.LIVE_ENGINE_TYPE_PUSH, this)

        if (ByteBeautyResourceDownloader.isResourceReady() && ByteBeautyResourceDownloader.isByteBeautyEnabled()) {
            mmLiveEngine?.setBeautyType(MomoMediaConstants.BEAUTY_TYPE.BEAUTY_TYPE_BYTE)
            ByteDanceHelper.setLicensePath(ByteBeautyResourceDownloader.getLicenseFile().absolutePath)
            ByteDanceHelper.setModelPath(ByteBeautyResourceDownloader.getBdModelDir().absolutePath)
            mmLiveEngine?.setByteDanceResourcePath(ByteBeautyResourceDownloader.getBdResourceDir().absolutePath)
        } else {
            mmLiveEngine?.setBeautyKey("YOUR_BEAUTY_LICENSE_KEY")
            mmLiveEngine?.setBeautyType(MomoMediaConstants.BEAUTY_TYPE.BEAUTY_TYPE_ENGINE)
        }
        // Fixed 720x1280 capture size, independent of the surface size applied in surfaceChanged.
        mmLiveEngine?.setVideoSize(720, 1280)
        // The face warning is laid out but kept transparent, so ChangeUIEvent can show or hide it
        // by alpha alone.
        if (isMatch && !HiGameKit.isMan()) {
            ll_face_dect?.visibility = View.VISIBLE
            ll_face_dect?.alpha = 0f
        }
        var frameTime = 0
        // Called off the main thread; the face tip follows through ChangeUIEvent
        mmLiveEngine?.setFaceDetectListener { faceCount ->
            if (!isMatch) return@setFaceDetectListener
            // Trace, starting with isFaceMatch 1 and mHasFaceBefore true: a frame with 0 faces
            // sets it to 0 and posts ChangeUIEvent(0) once; more empty frames post nothing; the
            // next frame with a face sets it to 1 and posts ChangeUIEvent(1).
            if (faceCount > 0) {
                frameTime = 0
                mFaceTimes++
                if (isFaceMatch == 0) {
                    isFaceMatch = 1
                    EventBus.getDefault().post(ChangeUIEvent(1))
                }
            } else {
                frameTime++
                if (isFaceMatch == 1 && mHasFaceBefore) {
                    isFaceMatch = 0
                    EventBus.getDefault().post(ChangeUIEvent(0))
                }
            }
        }

        // Covers the case where the surface came first: surfaceCreated found no engine, so the
        // preview starts here, and previewSize is non-zero only if surfaceChanged has already run.
        if (isSurfaceCreated) {
            if (previewSize[0] > 0) {
                mmLiveEngine?.setSurfaceSize(previewSize[0], previewSize[1])
            }
            // 设置本地视频视图
            mmLiveEngine?.run {
                startPreview(surfaceView)
                BeautyEffectStore.applyTo(this)
            }
        }
    }

    /**
     * Must run after initView, because it writes to the bound views. The mType branch sets the tip
     * first and the isMatch branch then overrides it; for example, a woman in match mode whose
     * mAudio.price is "10" gets the per-minute price text and a visible tip even when type is 1.
     */
    private fun initData() {
        val intent = intent
        mType = intent.getIntExtra("type", 0)
        isRestore = intent.getBooleanExtra("isRestore", false)
        mAudio = intent.getSerializableExtra("audio") as CallInfo.Audio?
        mRemoteUid = intent.getStringExtra("remoteUid")
        mRemoteSex = intent.getStringExtra("remoteSex")
        keyFrom = intent.getStringExtra("from")
        isMatch = intent.getBooleanExtra("isMatch", false)
        ll_face_dect?.visibility = View.GONE

        if (mType == 1) {
            mTvMoneyTip?.visibility = View.GONE
            mTvCreateRoom?.visibility = View.GONE
        } else {
            if (StringUtils.isEqual(mRemoteSex, "1") && !HiGameKit.isMan()) {
                if (mAudio == null || StringUtils.isEmpty(mAudio?.price)) {
                    mTvMoneyTip?.text = "通话完成后将获得收益"
                } else {
                    mTvMoneyTip?.text = "完成通话将获得：￥${mAudio?.price}元/分钟"
                }
            } else {
                mTvMoneyTip?.visibility = View.GONE
            }
        }

        if (isMatch) {
            mTvGoVideoCall?.text = "发起视频速配"
            if (!HiGameKit.isMan()) {
                if (mAudio == null || StringUtils.isEmpty(mAudio?.price)) {
                    mTvMoneyTip?.text = "通话完成后将获得收益"
                } else {
                    mTvMoneyTip?.text = "完成通话将获得：￥${mAudio?.price}元/分钟"
                }
                mTvMoneyTip?.visibility = View.VISIBLE
            } else {
                mTvMoneyTip?.visibility = View.GONE
            }
        } else {
            mTvGoVideoCall?.text = "发起视频聊天"
        }

        // The player is created on every start but plays only once a match runs.
        mPlayer = MediaPlayer.create(thisActivity(), R.raw.call_the_police)
        mPlayer?.isLooping = true

        // A restored match for a woman rebuilds the same UI as a successful startFaceEnterRoom
        // with type 2. The !! requires that VFaceHandlerInstance.factor was set earlier, which
        // startFaceEnterRoom does.
        if (isMatch && isRestore && !HiGameKit.isMan()) {
            time = System.currentTimeMillis()
            mHasFaceBefore = true
            iv_close_x?.visibility = View.VISIBLE
            iv_suspend?.visibility = View.VISIBLE
            iv_player_icon?.visibility = View.VISIBLE
            ll_bottom_button?.visibility = View.GONE
            price = VFaceHandlerInstance.instance.factor!!
            mTvMoneyTip?.text = "完成速配将获得" + VFaceHandlerInstance.instance.factor.toString() + "元/分钟的收益"
            tv_face_tip?.text = "未识别到人脸\n匹配优先级降低，请保持人脸在画面中"
            val drawable = resources.getDrawable(R.drawable.icon_money)
            mPlayer?.start()
            iv_player_icon?.setImageResource(R.drawable.icon_player_switch)
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
            // first or the icon is drawn with empty bounds.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            mTvMoneyTip?.setCompoundDrawables(drawable, null, null, null)
            tv_match_tip?.visibility = View.VISIBLE
        }
    }

    /**
     * With the overlay permission and a cached effect response, it hands the response to
     * VFaceHandlerInstance, shows the float window and closes this screen. Without the permission
     * it only asks for it, and the user must tap the button again afterwards.
     */
    private fun checkFloatPermission() {
        if (PermissionUtil.hasFloatWindowPermission(this)) {
            if (beautyResponse != null) {
                VFaceHandlerInstance.instance.setBeautyResponseStrict(beautyResponse!!)
                VideoFaceFloatManager.show(this)

                finish()
            }
        } else {
            AlertDialog.Builder(this)
                    .setMessage("使用浮窗功能，需要您授权悬浮窗权限。")
                    .setPositiveButton("去开启") { dialog, which -> PermissionUtil.requestFloatWindowPermission(this@BeforVideoRoomActiviyV2, null) }
                    .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which ->
                    })
                    .show()
        }
    }


    /**
     * Refuses the current call. isMan picks womanId as the target, otherwise manId. It returns
     * silently when the target or callTraceId is empty, and cancel and faceCancle pass source 1
     * while the other callers use 0.
     */
    private fun reject(reason: String, isMan: Boolean = false, source: Int = 0) {
        var calltoUid = if (isMan) {
            womanId
        } else {
            manId
        }
        if (calltoUid.isEmpty()) {
            return
        }
        if (AppConstants.callTraceId.isNullOrEmpty()) {
            return
        }

        val params: MutableMap<String, String> = HashMap<String, String>()
        params.put("action", "refuseCall")
        params.put("callTraceId", AppConstants.callTraceId)
        params.put("remoteUid", calltoUid)
        params.put("callType", "1")
        params.put("source", source.toString())
        params.put("reason", reason)

        ApiHelper.getApiService().refuseCall(params)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    // After a refusal, the peer is told through IM and the match is re-requested
                    // through refresh.
                    sendMsg(ImEvent.VOICCE_MATCHING_RECIVER_REFUSE_CALL.eventId)
                    refresh()
                }, {
                    it.printStackTrace()
                })
    }

    /**
     * The response is parsed as raw JSON with no result transformer, so each ec is handled here.
     * An ec of 0 stores the sender, cost and free count and sends the receive-call IM; every other
     * ec, and any request error, refuses the call toward manId.
     */
    private fun confirmCall() {
        MDLog.i("---------->", "confirm traceId " + AppConstants.callTraceId)
        ApiHelper.getApiService().confirmCallV2(remoteUid, 3, AppConstants.callTraceId)
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                    MDLog.i("---------->", "confirmcall success")
                    val object1 = JSONObject(it)
                    val ec = object1.optInt("ec")
                    val data = object1.optJSONObject("data")
                    val em = object1.optString("em")

                    // The data object is read only in the ec 0 and 50146 branches; optJSONObject
                    // returns null when "data" is absent.
                    if (ec == 0) {
                        senderId = data.optString("sender")
                        loveCount = data.optInt("count")
                        freeCount = data.optInt("freeCount")

                        sendMsg(ImEvent.VIDEO_MATCHING_RECIVE_CAL_VIDEO.eventId)
                    } else if (ec == 50146) {
                        StatsReporter.logEventWithDuration("c_quickmatch_video_over", 3, time)

                        loveCount = data.optInt("count")
                        // When the recharge entry is hidden, a toast and a refusal replace the
                        // recharge dialog.
                        if (YoungModeUtil.isHideRechargeEnter()) {
                            ToastUtil.show("余额不足")
                            reject("1", false,0)
                            return@subscribe
                        }
                        val msg6 = "发起视频聊天需支付${loveCount}" + "爱心/分钟，马上充值或免费赚爱心,和对方进入1对1私密聊天吧!"
                        AlertUtil.showDialog(HiGameKit.getTopActivity(), "你的爱心余额不足", msg6, "立即充值", "",
                                object : AlertUtil.DialogListener {
                                    override fun negativeClick() {
                                    }

                                    override fun positiveClick() {
                                        val supportFragmentManager = (HiGameKit.getTopActivity() as AppCompatActivity).supportFragmentManager
                                        RechargeDialogFragment.showRecharge(RechargeDialogFragment.PayCallback {
                                            if (it.status != 0) {
                                            } else {
                                            }
                                        }, "", "from_videochat_calling", HiGameKit.getTopActivity() as AppCompatActivity, 11032)
                                    }
                                })
                        // The refusal is sent right after the dialog is shown, without waiting for
                        // the user's answer.
                        reject("1", false,0)
                    } else if (ec == 50150) {
                        StatsReporter.logEventWithDuration("c_quickmatch_video_over", 3, time)
                        reject("1", false,0)
                        ToastUtil.show(em)
                    } else {
                        StatsReporter.logEventWithDuration("c_quickmatch_video_over", 3, time)
                        reject("1", false,0)
                        ToastUtil.show(em)
                    }
                }, {
                    MDLog.i("---------->", "confirmcall faild $it")
                    reject("1", false, 0)
                })

    }

    /**
     * Trace: matchingCount rises only when a delayed request succeeds. After four successes it is
     * 4, so the fifth call logs the end stat and opens the fail page instead of asking again;
     * failures leave the count unchanged.
     */
    private fun refresh() {
        if (matchingCount == 4) {
            StatsReporter.logEventWithDuration("c_quickmatch_video_over", 3, time)
            jumpMatchEndPage()
            return
        }

        val paramsMap = HashMap<String, Any?>()
        paramsMap["type"] = 2
        // delay postpones delivery of the response by 2 seconds, and the counter updates only
        // after that.
        ApiHelper.getApiService().startEnterRoom(paramsMap)
                .delay(2, TimeUnit.SECONDS)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleNoToast())
                .subscribe({
                    matchingCount++
                }, {
                    ProgressUtils.dismiss()
                })
    }

    /**
     * All clickable views share the single onClick dispatcher.
     */
    private fun initListener() {
        mTvCreateRoom?.setOnClickListener(this)
        ivClose?.setOnClickListener(this)
        iv_player_icon?.setOnClickListener(this)
        iv_close_x?.setOnClickListener(this)
        mLinBeauty?.setOnClickListener(this)
        iv_suspend?.setOnClickListener(this)
    }

    /**
     * Dialogs below fall back to the top activity when the given one is finishing or already
     * destroyed.
     */
    fun isActivityLive(activity: Activity): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Requests a match of the given type (2 for video, any other value for voice) and handles each
     * ec itself. On success with type 2, it switches this screen to the running-match UI and
     * starts the sound; on success with another type, it opens MatchingActivity. Known error codes
     * lead to a toast, a recharge dialog, an auth prompt or a redirect.
     */
    fun startFaceEnterRoom(type: Int, activity: Activity, manager: FragmentManager) {
        ProgressUtils.show(activity)

        val paramsMap = HashMap<String, Any?>()
        paramsMap["type"] = type
        ApiHelper.getApiService().startEnterRoom1(paramsMap)
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                    ProgressUtils.dismiss()
                    val json = JSONObject(it)
                    val ec = json.getInt("ec")
                    val em = json.getString("em")
                    when (ec) {
                        0 -> {
                            try {
                                // The try leaves income at its previous value if "data" is
                                // missing.
                                income = json.optJSONObject("data").optString("minIncome", "0.0")
                            } catch (e: java.lang.Exception) {
                            }
                            if (type == 2) {
                                // From here on, losing the face dims the start button (see the
                                // face listener).
                                mHasFaceBefore = true
                                if (!TextUtils.isEmpty(income)) {
                                    try {
                                        // Example: minIncome "1.5" gives a price and factor of
                                        // 1.5. An unparsable value such as "abc" gives a price of
                                        // 0.0, while the tip still shows the raw text, and factor
                                        // keeps its old value.
                                        price = java.lang.Double.parseDouble(income)
                                        VFaceHandlerInstance.instance.factor = price
                                    } catch (e: Exception) {
                                        price = 0.0
                                    }
                                }
                                iv_close_x?.visibility = View.VISIBLE
                                iv_suspend?.visibility = View.VISIBLE
                                iv_player_icon?.visibility = View.VISIBLE
                                ll_bottom_button?.visibility = View.GONE
                                mTvMoneyTip?.text = "完成速配将获得" + income + "元/分钟的收益"
                                tv_face_tip?.text = "未识别到人脸\n匹配优先级降低，请保持人脸在画面中"
                                val drawable = resources.getDrawable(R.drawable.icon_money)
                                mPlayer?.start()
                                iv_player_icon?.setImageResource(R.drawable.icon_player_switch)
                                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                mTvMoneyTip?.setCompoundDrawables(drawable, null, null, null)
                                tv_match_tip?.visibility = View.VISIBLE
                                StatsReporter.reportEvent("c_videomatch_done")
                            } else {
                                StatsReporter.reportEvent("c_voicematch_done")
                                MatchingActivity.startWithPrice(activity, income, "0")
                            }
                        }
                        11062 -> {
                            if (type == 2) {
                                StatsReporter.reportEventWithReason("c_videomatch_fail", "1")
                            } else {
                                StatsReporter.logEventSimple("c_voicematch01")
                            }
                            ToastUtil.show(em)
                        }
                        11069 -> {
                            // The fallback price comes from the data config's voiceMatchPriceMale,
                            // or "25" when the config or its conf is null.
                            val priceVoice = if (HiGameKit.getInstance().getDataConfigBean() == null) {
                                "25"
                            } else {
                                if (HiGameKit.getInstance().getDataConfigBean().conf != null) {
                                    HiGameKit.getInstance().getDataConfigBean().conf.voiceMatchPriceMale
                                } else {
                                    "25"
                                }
                            }
                            if (type == 2) {
                                StatsReporter.reportEventWithReason("c_videomatch_fail", "4")
                            } else {
                                StatsReporter.logEventSimple("c_voicematch04")
                            }
                            // This local String shadows the price field, so the field is not
                            // changed by this branch; the response's data.price wins, with the
                            // config value as fallback.
                            var price: String
                            try {
                                price = json.getJSONObject("data").getString("price")
                            } catch (e: java.lang.Exception) {
                                price = priceVoice
                            }

                            if (YoungModeUtil.isHideRechargeEnter()) {
                                ToastUtil.show("余额不足")
                                return@subscribe
                            }

                            val content = String.format("发起速配通话需支付%s爱心/分钟", price)

                            val ta = if (isActivityLive(activity)) {
                                activity
                            } else {
                                HiGameKit.getTopActivity()
                            }

                            var showRecharge = if (type == 2) {
                                "c_quickmatch_follow02"
                            } else {
                                "c_quickmatch_follow01"
                            }
                            var showRecharge2 = if (type == 2) {
                                RechargeNewDialog.RechargeType.VideoMatchBefor
                            } else {
                                RechargeNewDialog.RechargeType.VoiceMatchBefor
                            }
                            // The fourth string argument is "3" for video and "1" for voice; the
                            // recharge type follows the same split.
                            RechargeNewDialog(ta, content, showRecharge, null,
                                    if (type == 2) {
                                        "3"
                                    } else {
                                        "1"
                                    }
                                    , null, showRecharge2, object : RechargeNewDialog.RechargeListener {
                                override fun close(type: Int) {
                                }

                                override fun paySuccess() {
                                    var a: Activity = if (isActivityLive(activity)) {
                                        activity
                                    } else {
                                        HiGameKit.getTopActivity()
                                    }
                                    var showPayTitle = if (type == 2) {
                                        "继续视频速配"
                                    } else {
                                        "继续音频速配"
                                    }

                                    var dialog = PaySuccessDialog(a, null, showPayTitle)
                                    dialog.show()

                                    dialog.setListener(object : AlertUtil.DialogListener {
                                        override fun positiveClick() {
                                            // After a payment, "continue" retries the match with
                                            // the same type, activity and manager.
                                            startFaceEnterRoom(type, activity, manager)
                                        }

                                        override fun negativeClick() {
                                        }
                                    })
                                }
                            }).show()
                        }
                        // The user is asked to complete real-person auth; the intent carries a
                        // fixed innerSource and is started from the given activity.
                        11065 -> {
                            if (type == 2) {
                                StatsReporter.reportEventWithReason("c_videomatch_fail", "2")
                            } else {
                                StatsReporter.logEventSimple("c_voicematch02")
                            }

                            AlertUtil.showAlertDialog(activity, "真人认证", "完成真人认证才能发起速配认证后获得更多收益", "立即认证", "取消", object : AlertUtil.DialogListener {
                                override fun negativeClick() {
                                }

                                override fun positiveClick() {

                                    val intent = Intent(activity, RealPersonAuthActivity::class.java)
                                    intent.putExtra("innerSource", "c_quickmatch_follow01")
                                    activity.startActivity(intent)
                                }
                            })
                        }
                        // Only video matches react: the user is sent to the home tab with
                        // HomeCommonEvent(3) and this screen closes. Other types show nothing for
                        // these codes.
                        10939, 10940 -> {
                            if (type == 2) {
                                AlertUtil.showSingleButtonDialog(HiGameKit.getTopActivity(), em, "立即前往", false, object : AlertUtil.DialogListener {
                                    override fun positiveClick() {
                                        EventBus.getDefault().post(HomeCommonEvent(3))
                                        finish()
                                    }

                                    override fun negativeClick() {
                                    }
                                })
                            }
                        }
                        else -> {
                            // Unknown codes show the server message, and video matches also log a
                            // failure stat with reason "7".
                            if (type == 2) {
                                StatsReporter.reportEventWithReason("c_videomatch_fail", "7")
                            }
                            ToastUtil.show(em)
                        }
                    }
                }, {
                    ProgressUtils.dismiss()
                })
    }

    /**
     * For the create button, after a successful recharge it goes straight to beginCreateRoom. With
     * a null mAudio the check is skipped; with balanceEnough "0" it shows a toast or a recharge
     * prompt and returns, and a recharge with status 0 sets isRecharge so the next tap goes
     * through.
     */
    override fun onClick(v: View) {
        if (v == mTvCreateRoom) {
            if (isRecharge) {
                beginCreateRoom()
            } else {
                if (mAudio == null) {

                } else if (StringUtils.isEqual(mAudio!!.balanceEnough, "0")) {
                    if (YoungModeUtil.isHideRechargeEnter()) {
                        ToastUtil.show("余额不足")
                        return
                    } else {
                        val msg6 = "发起视频聊天需支付${mAudio!!.price}" + "爱心/分钟，马上充值或免费赚爱心,和对方进入1对1私密聊天吧!"
                        AlertUtil.showDialog(thisActivity(), "你的爱心余额不足", msg6, "立即充值", "",
                                object : AlertUtil.DialogListener {
                                    override fun negativeClick() {
                                    }

                                    override fun positiveClick() {

                                        RechargeDialogFragment.showRecharge(RechargeDialogFragment.PayCallback {
                                            if (it.status != 0) {
                                            } else {
                                                isRecharge = true
                                            }
                                        }, "", "from_videochat", thisActivity(), if (!isMatch) {
                                            11030
                                        } else {
                                            11032
                                        })
                                    }
                                })
                        return
                    }

                }
                beginCreateRoom()
            }
        } else if (v === ivClose) {
            // Closing keeps the effect settings without starting a call.
            updateMirrorEffect()
            finish()
        } else if (v === mLinBeauty) {
            // A new panel and adapter are made on each tap, bound to the current engine, which is
            // still null if prepareSdk has not finished.
            beautyDialog = AnchorToolNewPopupWindow(this)
            mPublishSettingsAdapter = PublishSettingsAdapter(mmLiveEngine)
            beautyDialog?.setBeautyListener(mPublishSettingsAdapter)
            beautyDialog?.markUpdated()
            beautyDialog?.show()
        } else if (v === iv_player_icon) {
            // Starts the sound if it is paused and pauses it if it is playing; the icon shows the
            // new state.
            val startPlay = mPlayer != null && !mPlayer!!.isPlaying
            if (startPlay) {
                iv_player_icon?.setImageResource(R.drawable.icon_player_switch)
                mPlayer?.start()
            } else {
                iv_player_icon?.setImageResource(R.drawable.icon_player_switch_close)
                mPlayer?.pause()
            }
        } else if (v === iv_close_x) {
            // "Continue" does nothing. "Give up" cancels the match and reports it with interval in
            // whole seconds since time, or 0 if time was never set; for example, a match started
            // 90,500 ms earlier reports 90.
            AlertUtil.showDialog(thisActivity(), "提示", "即将匹配成功\n真的要放弃收益吗？", "继续匹配", "狠心放弃", object : AlertUtil.DialogListener {
                override fun positiveClick() {
                }

                override fun negativeClick() {
                    MDLog.i("logEventWithExt", time.toString())
                    cancel(true)
                    val mapOf = mapOf(
                            "type" to "1",
                            "inner_source" to if (freeCount > 0) "1" else "2",
                            "reason" to (AppConstants.callTraceId ?: ""),
                            "state" to (HiGameKit.getInstance().currentUserHiID ?: ""),
                            "interval" to (if (time > 0) ((System.currentTimeMillis() - time) / 1000) else 0L)
                    )
                    StatsReporter.reportEvent("c_videochat_calling1", mapOf)
                }
            })
        } else if (v === iv_suspend) {
            checkFloatPermission()
        }
    }

    /**
     * Reports the cancel and then runs the same teardown as a user cancel.
     */
    fun back() {
        StatsReporter.reportEvent("c_quickmatch_cancel02")
        cancel(true)
    }

    /**
     * Cancels the match on the server without waiting for the result, refuses the call with source
     * 1 toward the side chosen by gender, sends the cancel IM to remoteUid, and closes the screen.
     * faceCancle does the same but keeps the screen open.
     */
    fun cancel(isSelf: Boolean = false) {

        ApiHelper.getApiService().cancleMatching(2)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleNoToast())
                .subscribe({

                }, {

                })

        reject("1", HiGameKit.getInstance().currentUserIsMan,1)
        sendMsg(ImEvent.VOICCE_MATCHING_SEND_CANCEL_CALL.eventId)
        finish()
    }

    /**
     * Every exit path goes through finish, so both HiGameKit flags are cleared even when the
     * screen is closed from a callback.
     */
    override fun finish() {
        super.finish()
        HiGameKit.getInstance().isInMatching = false
        HiGameKit.getInstance().isInRoom = false
    }

    /**
     * Lets content draw under a transparent status bar. On API 21–22, devices that do not support
     * dark status-bar mode get a solid color instead.
     */
    override fun initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            val decorView: View = window.getDecorView()
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.TRANSPARENT
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
            } else {
                if (!DeviceUtils.supportsStatusBarDarkMode()) {
                    window.statusBarColor = resources.getColor(R.color.color_statusbar1)
                } else {
                    window.statusBarColor = Color.TRANSPARENT
                }
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setStatusBarTheme(false)
        }
    }

    /**
     * Back saves the effects and then finishes as usual; it does not cancel a running match the
     * way back() does.
     */
    override fun onBackPressed() {
        updateMirrorEffect()
        super.onBackPressed()
    }

    /**
     * The status-bar flag is set before setContentView. Views are bound before listeners and
     * before initData, which writes to them; the EventBus registration comes last, after the
     * matching flag is set.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatsReporter.logEventSimple("cr002")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val attributes = window.attributes
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = attributes
        }
        setContentView(R.layout.activity_befor_vedio_room_v2)
        initView()
        initListener()
        initData()
        HiGameKit.getInstance().isInMatching = true
        EventBus.getDefault().register(this)
    }


    /**
     * The player is released here and not in onStop, so the sound keeps its state while the screen
     * is stopped; exceptions from pause or release are ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mPlayer?.pause()
            mPlayer?.release()
        } catch (e: Exception) {
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * ConfirmCallEvent only triggers the second confirmation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(roomEvent: ConfirmCallEvent) {
        MDLog.i("---------->", "receive ConfirmCall event")
        twiceConfirmCall()
    }

    /**
     * Men return at once, so only the other side handles these events. eventid is parsed as an
     * integer, and a non-numeric id makes parseInt throw. Each known id moves the handshake one
     * step: it stores peer ids, confirms, stores room data and opens the call, sends a gift, or
     * re-requests the match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RoomMessageEvent) {
        if (HiGameKit.isMan()) return
        val eventid = Integer.parseInt(event.eventid)
        if (eventid == ImEvent.MATCHING_SUCCEED.eventId) {
            manId = event.frUid
            womanId = event.toUid
            StatsReporter.logEventSimple("video_match_success")
            if (HiGameKit.isMan()) {
                remoteUid = womanId
                sendCall()
            }
        } else if (eventid == ImEvent.MATCHING_TIME_OUT.eventId) {
            StatsReporter.logEventWithDuration("c_quickmatch_video_over", 1, time)
            jumpMatchEndPage()
        } else if (eventid == ImEvent.VIDEO_MATCHING_SEND_CALL_VIDEO.eventId) {
            // manId is taken from the sender and womanId is the current user, even if the sender
            // turns out to be empty and the confirmation is skipped.
            manId = event.fr
            womanId = HiGameKit.getInstance().currentUserHiID

            if (event.fr.isEmpty()) {
                return
            }
            remoteUid = event.fr
            confirmCall()
        } else if (eventid == ImEvent.VOICCE_MATCHING_RECIVER_RECIVE_CAL.eventId) {
            twiceConfirmCall()
        } else if (eventid == ImEvent.VOICCE_VOICE_ENTER_ROOM.eventId) {
            MDLog.i("---------->", "receive enterRoom event")
            StatsReporter.logDebug("before","receive enterRoom")
            // The room fields must be stored before jumpVideoCallPage, which reads them.
            roomId = event.roomid
            roomMode = event.mode
            freeExtAward = event.freeExtAward
            roomServiceType = event.serviceType
            roomSeatId = event.seatId

            HiGameKit.isCallStart = true
            // dataString must be valid JSON, or the JSONObject constructor throws.
            val json = org.json.JSONObject(event.dataString)

            giftId = json.optString("giftID")
            giftNum = json.optInt("giftNum")
            categoryId = json.optString("categoryID")
            minIncome = json.optDouble("minIncome", 0.0)

            jumpVideoCallPage()
        } else if (eventid == ImEvent.VIDEO_SEND_GIFT.eventId) {
            MDLog.i("---------->", "receive sendgift event")
            val json = JSONObject(event.dataString)
            // roomId is taken from the gift payload just before sendRealGift, which requires it
            // non-null.
            roomId = json.optString("roomid")
            MDLog.i("---------->", "sendgift json parse end")
            sendRealGift(json.optString("category"), json.optString("productId"), json.optInt("count"))
        } else if (eventid == ImEvent.VOICCE_VOICE_TIME_OUT.eventId) {
            // A voice timeout and a refusal both re-request the match through refresh, which
            // counts toward its limit of four.
            refresh()
        } else if (eventid == ImEvent.VOICCE_MATCHING_RECIVER_REFUSE_CALL.eventId) {
            refresh()
        }
    }

    /**
     * prepareSdk may run both directly and from the resource-check callback; the isStopPreview
     * guard makes the second call return while an engine exists.
     */
    override fun onResume() {
        super.onResume()
        if (ResourceCheckerUtils.checkResource(thisActivity(), null) {
                    prepareSdk()
                }) {
            prepareSdk()
        }
    }

    /**
     * The surface flag is cleared so the next buildEngine waits for surfaceCreated. The adapter
     * drops the engine before release, and isStopPreview is reset inside run, so it flips back
     * only when an engine existed.
     */
    override fun onStop() {
        super.onStop()
        isSurfaceCreated = false
        mPublishSettingsAdapter?.clearEngine()
        mmLiveEngine?.run {
            stopPreview()
            release()
            isStopPreview = true
        }
        mmLiveEngine = null
    }

    /**
     * Calls remoteUid by video and handles each ec itself. An ec of 0 stores callTraceId, sender,
     * cost, price, free count and newbie text, then sends the call IM. An ec of 50207 shows the
     * auth dialog without cancelling; every other ec, and a request error, shows a toast and
     * cancels.
     */
    fun sendCall() {
        StatsReporter.logEventWithValue("sendCallIM","before")
        ApiHelper.getApiService().sendCallV2(remoteUid, "callVideo", 3, 0, "")
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                    MDLog.i("---------->", "sendcall success")
                    val object1 = JSONObject(it)
                    val ec = object1.optInt("ec")
                    val ex = object1.optJSONObject("data")
                    var em = object1.optString("em")
                    if (ec == 0) {
                        // The global callTraceId set here is what reject, confirmCall,
                        // twiceConfirmCall, sendMsg and sendRealGift read later.
                        AppConstants.callTraceId = ex.optString("callTraceId")
                        senderId = ex.optString("sender")
                        loveCount = ex.optInt("count")
                        // optDouble returns NaN when "price" is missing, and that NaN then goes
                        // into later IMs.
                        price = ex.optDouble("price")
                        freeCount = ex.optInt("freeCount")
                        newbieText = ex.optString("newbieText")

                        sendMsg(ImEvent.VIDEO_MATCHING_SEND_CALL_VIDEO.eventId)
                    } else if (ec == 50146) {
                        StatsReporter.logEventWithValue("c_msg_videochat_fail","5")
                        StatsReporter.logEventWithDuration("c_quickmatch_video_over", 3, time)
                        ToastUtil.show(em)
                        cancel()
                    } else if (ec == 50150 || ec == 50211) {
                        StatsReporter.logEventWithDuration("c_quickmatch_video_over", 3, time)
                        StatsReporter.logEventWithValue("c_msg_videochat_fail","0")
                        ToastUtil.show(em)
                        cancel()
                    } else if (ec == 50156 || ec == 50157) {
                        ToastUtil.show(em)
                        cancel()
                        StatsReporter.logEventWithDuration("c_quickmatch_video_over", 3, time)
                        StatsReporter.logEventWithValue("c_msg_videochat_fail","1")
                    } else if (ec == 50164) {
                        ToastUtil.show(em)
                        cancel()
                        StatsReporter.logEventWithDuration("c_quickmatch_video_over", 3, time)
                        StatsReporter.logEventWithValue("c_msg_videochat_fail","2")
                    } else if (ec == 50207) {
                        StatsReporter.logEventWithValue("c_msg_videochat_fail","3")
                        StatsReporter.logEventWithDuration("c_quickmatch_video_over", 3, time)
                        RealPersonAuthDialog.newInstance(6).show((HiGameKit.getTopActivity() as AppCompatActivity).supportFragmentManager)
                    } else {
                        StatsReporter.logEventWithDuration("c_quickmatch_video_over", 3, time)
                        StatsReporter.logEventWithValue("c_msg_videochat_fail","0")
                        ToastUtil.show(em)
                        cancel()
                    }
                }, {
                    MDLog.i("---------->", "sendcall faild")
                    val apiException = it as? ApiException
                    cancel()
                })
    }

    /**
     * Same as cancel without finish; it is used when ChangeUIEvent(3) asks to stop matching while
     * the preview stays open.
     */
    fun faceCancle() {
        ApiHelper.getApiService().cancleMatching(2)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleNoToast())
                .subscribe({

                }, {

                })

        reject("1", HiGameKit.getInstance().currentUserIsMan,1)
        sendMsg(ImEvent.VOICCE_MATCHING_SEND_CANCEL_CALL.eventId)
    }


    /**
     * Builds an event IM for remoteUid whose text body is a JSON map. The fields are read at call
     * time, so callers assign senderId, price and callTraceId from their response before calling
     * it.
     */
    fun sendMsg(eventId: Int) {
        val currentUserHiID = HiGameKit.getInstance().getUser().userAccount.uid
        val message = ChatMessageBuilder.createChatMessage(currentUserHiID, remoteUid)
        val chatMessageBody = PhotonIMTextBody()

        val hashMap: HashMap<String, Any?> = ChatMessageBuilder.buildMessageParams(currentUserHiID, remoteUid, "", 1, "", "", "2", false, "", "") as HashMap<String, Any?>

        // "_" marks the body as an event, and eventid selects the step the peer should handle.
        hashMap["_"] = "event"
        hashMap["eventid"] = eventId
        hashMap["callTraceId"] = AppConstants.callTraceId
        hashMap["avatar"] = HiGameKit.getInstance().currentUserAvatar
        hashMap["sex"] = HiGameKit.getInstance().getUser().userProfile.sex
        hashMap["name"] = HiGameKit.getInstance().getUser().userProfile.userName
        hashMap["age"] = HiGameKit.getInstance().getUser().userProfile.age
        hashMap["clientTime"] = "" + System.currentTimeMillis()

        hashMap["price"] = price

        hashMap["senderID"] = senderId
        hashMap["newbieText"] = newbieText

        chatMessageBody.content = Gson().toJson(hashMap)
        message.body = chatMessageBody
        MDLog.i("---------->", "send IM success")
        // The send result is only logged and does not change any state here.
        HnSendMessageInstance.getInstance2().sendMessage(message) { code, msg, retTime ->
            MDLog.i("match_maker_im", "code->" + code + ":msg->" + msg + ":retTime->" + retTime)
        }
    }


    /**
     * Sends the real gift requested by the peer into roomId, with extra fields packed as JSON
     * under "ext"; generate_id is a random int below 1,000,000,000. On success, a balance below
     * loveCount sends the no-money IM; for example, a balance of "30" with a loveCount of 50 sends
     * it.
     */
    @SuppressLint("CheckResult")
    private fun sendRealGift(category: String, productId: String, count: Int) {
        MDLog.i("---------->", "sendRealGift start")
        val params: MutableMap<String, Any?> = HashMap()
        val extMap: MutableMap<String, Any?> = HashMap()
        extMap["callTraceId"] = AppConstants.callTraceId
        extMap["sceneType"] = 2
        extMap["innerSource"] = "from_video"
        extMap["generate_id"] = Random().nextInt(1000000000)
        extMap["channelKey"] = ApiHelper.channel_key
        // _ab_strategy_ is added only when abInfo holds a non-blank String under "ab_strategy".
        if (MomoKit.abInfo != null) {
            val ab_strategy = MomoKit.abInfo["ab_strategy"]
            if (ab_strategy is String) {
                if (StringUtils.isNotBlank((ab_strategy as String?)!!)) {
                    extMap["_ab_strategy_"] = ab_strategy
                }
            }
        }
        extMap["pickUpType"] = "0"
        extMap["to_role"] = false
        extMap["class1"] = "12"
        params["is_package"] = "0"
        params["scene_id"] = roomId!!
        params["remote_id"] = remoteUid
        params["category"] = category
        params["gift_id"] = productId
        params["num"] = count
        params["ext"] = Gson().toJson(extMap)
        ApiHelper.getGiftService().sendGift(params)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    MDLog.i("---------->", "sendRealGift success")
                    if (freeCount > 0) {
                        StatsReporter.reportEvent("c_quickmatch_video_paygift")
                    }
                    if (NumberUtil.parseLong(it.balance) < loveCount) {
                        sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.eventId)
                    }
                }, {
                    MDLog.i("---------->", "sendRealGift failed")
                    // The error is cast without a check, so a non-ApiException throws inside this
                    // handler; an error code of 508 sends the no-money IM, and any other code
                    // shows the message.
                    val apiException = it as ApiException
                    if (apiException.code == 508) {
                        sendMsg(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.eventId)
                    } else {
                        ToastUtil.show(it.message)
                    }
                })
    }

    /**
     * The surfaceView field selects the action: 0 dims and disables the start button and shows the
     * face warning, 1 restores the button and hides the warning by alpha, 2 starts a video match,
     * and 3 cancels it while the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeUIEvent) {
        if (event.surfaceView == 0) {
            mTvCreateRoom?.alpha = 0.4f
            ll_face_dect?.alpha = 1f
            mTvCreateRoom?.isClickable = false
            ll_face_dect?.visibility = View.VISIBLE
        } else if (event.surfaceView == 1) {
            mTvCreateRoom?.alpha = 1f
            mTvCreateRoom?.isClickable = true
            ll_face_dect?.alpha = 0f
        } else if (event.surfaceView == 2) {
            startFaceEnterRoom(2, thisActivity(), supportFragmentManager)
        } else if (event.surfaceView == 3) {
            faceCancle()
        }
    }

    companion object {

        /**
         * Refuses to open while HiGameKit.isCalling is set. Type 1 asks only for the camera, and
         * any other type asks for camera and microphone; when something is not yet granted, a
         * description event is posted before the system prompt. RxPermissions emits a single
         * boolean for a multi-permission request, true only when all are granted.
         */
        @JvmStatic
        fun launch(activity: FragmentActivity, type: Int, mAudio: CallInfo.Audio?, remoteUid: String?, remoteSex: String?, isMatch: Boolean, from: String?,isRestore : Boolean =false) {

            if (HiGameKit.isCalling) {
                ToastUtil.show("正在通话中，无法进入")
                return
            }
            val rxPermissions = RxPermissions(activity)
            if (type == 1) {
                if (!rxPermissions.isGranted("android.permission.CAMERA")) {
                    EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_CAMERA))
                }
                rxPermissions
                        .request("android.permission.CAMERA")
                        .subscribe { granted: Boolean ->
                            startWithCameraPermission(
                                    activity,
                                    type,
                                    mAudio,
                                    remoteUid,
                                    remoteSex,
                                    isMatch,
                                    from,
                                    isRestore,
                                    granted
                            )
                        }
            } else {
                if (!(rxPermissions.isGranted("android.permission.RECORD_AUDIO") && rxPermissions.isGranted("android.permission.CAMERA"))) {
                    EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA))
                }
                rxPermissions.request("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                        .subscribe { granted: Boolean ->
                            startWithCameraAudioPermission(
                                    activity,
                                    type,
                                    mAudio,
                                    remoteUid,
                                    remoteSex,
                                    isMatch,
                                    from,
                                    isRestore,
                                    granted
                            )
                        }
            }
        }

        /**
         * The extras use the same keys that initData reads. The permission description is hidden
         * whatever the result, and a denial only shows a toast.
         */
        private fun startWithCameraPermission(activity: FragmentActivity, type: Int, mAudio: CallInfo.Audio?, remoteUid: String?, remoteSex: String?, isMatch: Boolean, from: String?, isRestore: Boolean, granted: Boolean) {
            EventBus.getDefault().post(ShowPermissionDesc(false))
            if (granted) {
                val intent = Intent(activity, BeforVideoRoomActiviyV2::class.java)
                intent.putExtra("type", type)
                intent.putExtra("audio", mAudio)
                intent.putExtra("remoteUid", remoteUid)
                intent.putExtra("remoteSex", remoteSex)
                intent.putExtra("isMatch", isMatch)
                intent.putExtra("from", from)
                intent.putExtra("isRestore", isRestore)
                activity.startActivity(intent)
            } else {
                ToastUtil.show("请打开相机")
            }
        }

        /**
         * Identical to startWithCameraPermission except for the denial toast, which names both
         * permissions.
         */
        private fun startWithCameraAudioPermission(activity: FragmentActivity, type: Int, mAudio: CallInfo.Audio?, remoteUid: String?, remoteSex: String?, isMatch: Boolean, from: String?, isRestore: Boolean, granted: Boolean) {
            EventBus.getDefault().post(ShowPermissionDesc(false))
            if (granted) {
                val intent = Intent(activity, BeforVideoRoomActiviyV2::class.java)
                intent.putExtra("type", type)
                intent.putExtra("audio", mAudio)
                intent.putExtra("remoteUid", remoteUid)
                intent.putExtra("remoteSex", remoteSex)
                intent.putExtra("isMatch", isMatch)
                intent.putExtra("from", from)
                intent.putExtra("isRestore", isRestore)
                activity.startActivity(intent)
            } else {
                ToastUtil.show("请打开相机、录音权限")
            }
        }

    }
}
