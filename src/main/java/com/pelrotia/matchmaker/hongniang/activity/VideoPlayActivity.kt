/*
 * Plays a video full screen in an endless loop. When the uid passed in belongs to another user, it
 * also shows that user's profile above the video, with follow, chat and video-call buttons.
 * onCreate reads the extras that start() puts in, binds the views, attaches the listeners and
 * builds the player, and may then call getRemoteInfo. That query fills intimacyLv and
 * unLockFuncMap, which the call button and realShow both pass to ChatHelper.isLevelAllowed with
 * key "15". A call runs requestCallInfo, then realShow, then a camera and microphone request, and
 * ends in a recharge dialog, VideoCallActivity or BeforVideoRoomActiviy.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.CallInfo
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityVideoPlayBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatHelper
import com.pelrotia.matchmaker.hongniang.dialogfragment.PaySuccessDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import kotlin.math.max

class VideoPlayActivity : BaseMVVMActivity<ActivityVideoPlayBinding, VideoPlayModel>() {
    private lateinit var mPlayerView: PlayerView
    private lateinit var mRemoteInfoLayout: RelativeLayout
    private lateinit var mBottomButtonLayout: LinearLayout
    private lateinit var mRemoteAvatarView: ImageView
    private lateinit var mRemoteNameView: TextView
    private lateinit var mFollowRemoteView: TextView
    private lateinit var mRemoteSexAgeView: TextView
    private lateinit var mRemoteRealPersonView: ImageView
    private lateinit var mRemoteRealNameView: ImageView

    /**
     * Null when PlayerConfig supplies no media source factory, and null again after onDestroy;
     * every use goes through ?. so those calls are then skipped.
     */
    private var mPlayer: ExoPlayer? = null
    private var videoUrl: String? = null
    private var remoteUid: String? = null
    private var remoteAvatar: String? = null
    private var remoteName: String? = null
    private var remoteSex: String? = null
    /**
     * Parsed from the reply's "unlockfunc" JSON, and together with intimacyLv it decides whether
     * video calls are unlocked. Until getRemoteInfo succeeds it is null and intimacyLv is 0, and
     * the call button checks these values as they stand.
     */
    private var unLockFuncMap: MutableMap<*, *>? = null
    private var intimacyLv: Int = 0

    companion object {
        @JvmStatic
        fun start(activity: Activity, videoUrl: String?, remoteUid: String) {
            // Both extras are read back by these exact keys in onCreate, so the keys here and
            // there must match; videoUrl may be null.
            val intent = Intent(activity, VideoPlayActivity::class.java)
            intent.putExtra("videoUrl", videoUrl)
            intent.putExtra("remoteUid", remoteUid)
            activity.startActivity(intent)
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_video_play
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 21 the layout is drawn behind a transparent status bar; older versions fall
        // back to the translucent-status window flag for a similar full-screen look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            val decorView: View = window.decorView
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val window: Window = window
            val winParams = window.attributes
            val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            winParams.flags = winParams.flags or bits
            window.attributes = winParams
        }

        binding.videoPlayModel = viewModel

        videoUrl = intent.getStringExtra("videoUrl")
        remoteUid = intent.getStringExtra("remoteUid")

        // Views are bound before initListener and initPlayer run, because both touch these
        // lateinit fields and would throw if called earlier.
        mPlayerView = findViewById<PlayerView>(R.id.view_player)
        mBottomButtonLayout = findViewById<LinearLayout>(R.id.button_bottom_layout)
        mRemoteInfoLayout = findViewById<RelativeLayout>(R.id.remote_info_layout)
        mRemoteAvatarView = findViewById<ImageView>(R.id.iv_avatar)
        mRemoteNameView = findViewById<TextView>(R.id.tv_name)
        mRemoteSexAgeView = findViewById<TextView>(R.id.tv_sex_age)
        mFollowRemoteView = findViewById<TextView>(R.id.tv_follow)
        mRemoteRealPersonView = findViewById<ImageView>(R.id.icon_realperson)
        mRemoteRealNameView = findViewById<ImageView>(R.id.icon_realname)

        initListener()
        initPlayer()
        // The profile is fetched only for a non-empty uid that is not the current user. Otherwise
        // this class never makes the info and button layouts visible, so one's own video plays
        // without them.
        if (StringUtils2.isNotEmpty(remoteUid) && !StringUtils2.isEqual(
                remoteUid,
                HiGameKit.getInstance().currentUserHiID
            )
        ) {
            getRemoteInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop and release free the player's resources, and clearing the field turns later ?.
        // calls into no-ops.
        mPlayer?.let {
            it.stop()
            it.release()
            mPlayer = null
        }
    }

    override fun onPause() {
        super.onPause()

        // Pausing here and resuming in onResume ties playback to the foreground; the isPlaying
        // check there avoids restarting a player that is already running.
        mPlayer?.let {
            it.pause()
            mPlayerView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()

        mPlayer?.let {
            if (!it.isPlaying) {
                it.play()
                mPlayerView.onResume()
            }
        }
    }

    fun initPlayer() {
        // The player is built only if a media source factory is available. Otherwise mPlayer stays
        // null, the view gets a null player and the calls below do nothing.
        mPlayer =
            PlayerConfig.MediaSourceProvider.getMediaSourceFactory()?.let {
                ExoPlayer.Builder(this)
                    .setMediaSourceFactory(
                        it
                    )
                    .build()
            }
        // REPEAT_MODE_ALL loops the single media item, so the clip replays without end.
        mPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        mPlayerView.player = mPlayer
        val mediaItem: MediaItem = MediaItem.fromUri(videoUrl.toString())
        mPlayer?.setMediaItem(mediaItem)
        mPlayer?.prepare()
        mPlayer?.play()
    }

    fun initListener() {
        mFollowRemoteView.setOnClickListener {
            attentionTA()
        }

        // The close button's id comes from the com.pelrotia.xinpei R class, not this module's own
        // R.
        findViewById<View>(com.pelrotia.xinpei.R.id.iv_close).setOnClickListener {
            finish()
        }

        // Chat opens a ChatActivity only when none is recorded yet, and this screen finishes
        // either way.
        findViewById<View>(R.id.tv_btn_chat).setOnClickListener {
            LogEventUtils.logEventWithReason("video_brief_send_click", "", "", "", "", remoteUid)
            if (!HiGameKit.isRecordContains(ChatActivity::class.java.simpleName)) { // 保证第一层不重复进入聊天
                ChatActivity.startChat(
                    thisActivity(),
                    remoteUid,
                    remoteName,
                    remoteAvatar,
                    "msg",
                    ""
                )
            }
            finish()
        }

        findViewById<View>(R.id.tv_btn_call_video).setOnClickListener {
            LogEventUtils.logEventWithReason("video_brief_video_click", "", "", "", "", remoteUid)
            // The video call is unlocked by intimacy level for function key "15". When it is
            // allowed, the call info is requested at once; otherwise a dialog names the level
            // needed.
            if (ChatHelper.isLevelAllowed("15", unLockFuncMap, intimacyLv)) {
                requestCallInfo()
            } else {
                // 弹框提示
                val level = max(ChatHelper.getShortCutKey("15", unLockFuncMap), 1)
                // The level shown is at least 1: if getShortCutKey returns 0 the text says level
                // 1, and if it returns 3 it says level 3.
                val text = "亲密等级达到" + level + "级时解锁，" +
                        "发消息或送礼物可以提升亲密度"
                // Both buttons of this dialog, labelled send gift and text chat, do the same
                // thing: they open chat unless a ChatActivity is already recorded, then finish.
                AlertUtil.showCommonDialog(
                    thisActivity(),
                    "提示",
                    text,
                    "送礼物",
                    "文字聊",
                    object : AlertUtil.DialogListener {
                        override fun positiveClick() {
                            if (HiGameKit.isRecordContains(ChatActivity::class.simpleName)) { // 保证第一层不重复进入聊天

                            } else {
                                ChatActivity.startChat(
                                    thisActivity(),
                                    remoteUid,
                                    remoteName,
                                    remoteAvatar,
                                    "msg",
                                    ""
                                )
                            }
                            // Finishing here closes the video screen whether or not a chat was
                            // started.
                            finish()
                        }

                        override fun negativeClick() {
                            if (HiGameKit.isRecordContains(ChatActivity::class.simpleName)) { // 保证第一层不重复进入聊天

                            } else {
                                ChatActivity.startChat(
                                    thisActivity(),
                                    remoteUid,
                                    remoteName,
                                    remoteAvatar,
                                    "msg",
                                    ""
                                )
                            }
                            finish()
                        }
                    })
            }
        }
    }

    fun getRemoteInfo() {
        // Without a uid there is nothing to query, and this check also keeps the !! below from
        // failing.
        if (remoteUid == null) {
            return
        }
        val hashMap = HashMap<String, Any>()
        hashMap["action"] = "queryRemoteInfo"
        hashMap["remoteId"] = remoteUid!!
        hashMap["infoType"] = "0"

        // The raw reply string is parsed by hand with JSONObject instead of going through
        // ResponseTransformer, so the ec code is checked here; errors only show a toast with their
        // message.
        ApiHelper.getApiService().queryRemoteInfo(hashMap)
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                { t ->
                    if (t == null) {
                        return@subscribe
                    }
                    // The overlay and buttons appear as soon as any non-null reply arrives, before
                    // ec is checked, so they show even when the fields below stay unfilled.
                    mRemoteInfoLayout.visibility = View.VISIBLE
                    mBottomButtonLayout.visibility = View.VISIBLE
                    val json = JSONObject(t)
                    if (json.optInt("ec") == 0) {
                        json.optJSONObject("data")?.let { data ->
                            intimacyLv = data.optInt("intimacyLv")
                            remoteSex = data.optString("remoteSex")
                            remoteAvatar = data.optString("avatarUrl")
                            remoteName = data.optString("userName")
                            val age = data.optInt("age")
                            val isFollow = data.optBoolean("isFollow")
                            val realStatus = data.optInt("realStatus")
                            val realPersonStatus = data.optInt("realPersonStatus")
                            // unlockfunc is a JSON string nested inside data, and Gson decodes it
                            // into the map that ChatHelper reads.
                            unLockFuncMap =
                                Gson().fromJson(data.optString("unlockfunc"), MutableMap::class.java)
                            // The placeholder follows remoteSex: "1" gets the nan avatar, and any
                            // other value gets the nv one.
                            ImageLoaderUtil.displayUrlWithPlaceholder(
                                thisActivity(),
                                remoteAvatar,
                                mRemoteAvatarView,
                                if ("1" == remoteSex) R.drawable.avatar_default_all_nan else R.drawable.avatar_default_all_nv
                            )

                            // The follow button shows only for users not yet followed; attentionTA
                            // hides it again after a successful follow.
                            if (isFollow) {
                                mFollowRemoteView.visibility = View.GONE
                            } else {
                                mFollowRemoteView.visibility = View.VISIBLE
                            }

                            mRemoteNameView.text = remoteName
                            mRemoteSexAgeView.text = age.toString()
                            // Sex "1" and "2" each get their own badge background and icon; any
                            // other value leaves the badge as the layout defines it, showing only
                            // the age.
                            if ("1" == remoteSex) {
                                mRemoteSexAgeView.setBackgroundResource(R.drawable.bg_radius_9dp_soft_bule_two)
                                val drawable =
                                    resources.getDrawable(R.drawable.hn_room_sex_men)
                                mRemoteSexAgeView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    drawable,
                                    null,
                                    null,
                                    null
                                )
                            } else if ("2" == remoteSex) {
                                mRemoteSexAgeView.setBackgroundResource(R.drawable.bg_radius_9dp_buble_gumpink)
                                val drawable =
                                    resources.getDrawable(R.drawable.hn_room_sex_women)
                                mRemoteSexAgeView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    drawable,
                                    null,
                                    null,
                                    null
                                )
                            }

                            // 实名认证
                            if (realStatus == 1) {
                                mRemoteRealNameView.visibility = View.VISIBLE //实名认证
                            }

                            // Both verification icons are switched on only when their status is
                            // exactly 1, and nothing in this class hides them again.
                            if (realPersonStatus == 1) {
                                mRemoteRealPersonView.visibility = View.VISIBLE //真人认证
                            }

                        }
                    }
                },
                { e -> ToastUtil.show(e?.message) })
    }

    /**
     * Sends a follow request from the current user to remoteUid through the generic API with
     * action userFollow; an empty uid sends nothing.
     */
    private fun attentionTA() {
        if (StringUtils2.isEmpty(remoteUid)) {
            return
        }
        val hashMap = HashMap<String, Any>()
        hashMap["action"] = "userFollow"
        hashMap["fromUid"] = HiGameKit.getInstance().getCurrentUserHiID()
        hashMap["toUid"] = remoteUid!!
        // Unlike getRemoteInfo, this reply goes through ResponseTransformer.handleResult, so the
        // success branch gets the payload object. Only ApiException errors are shown as a toast;
        // other failures pass silently.
        ApiHelper.getApiService().generalApi(hashMap)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({ `object` ->
                if (`object` is Map<*, *>) {
                    // isFriend true means the follow is now mutual, which picks the toast text;
                    // the follow button is hidden in both cases.
                    val isFriend = `object`["isFriend"] as Boolean
                    mFollowRemoteView.visibility = View.GONE
                    if (isFriend) {
                        ToastUtil.show("你们互相关注了对方")
                    } else {
                        ToastUtil.show("关注对方成功")
                    }
                }
            }, { throwable -> if (throwable is ApiException) ToastUtil.show(throwable.message) })
    }

    /**
     * Also called by VideoCallPayListener after a recharge succeeds, so the call flow restarts
     * with fresh call info. The progress indicator is dismissed first on both success and error.
     */
    @SuppressLint("CheckResult")
    fun requestCallInfo() {
        ProgressUtils.show(thisActivity())
        ApiHelper.getApiService()
            .callInfo(
                remoteUid, "0", "video_play", 0
            ).compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                { callInfo ->
                    ProgressUtils.dismiss()
                    realShow(
                        callInfo
                    )
                },
                { e ->
                    ProgressUtils.dismiss()
                    ToastUtil.show(e?.message)
                })
    }

    /**
     * Checks run in order. An active call or an open audio/video room stops the flow with a toast,
     * and missing call, audio or video info stops it silently. Then freeTimes is saved to
     * HiGameKit.zhangning before the intimacy level is checked again.
     */
    private fun realShow(callInfo: CallInfo?) {
        // 判断正在通话中
        if (HiGameKit.isCalling) {
            ToastUtil.show("正在通话中，无法进入")
            return
        }


        // 来自音视频房间内
        if (HiGameKit.getInstance().isInRoom) { // 正在音视频房间内
            ToastUtil.show("您正在音视频房间，请退出后再发起通话")
            return
        }

        if (callInfo == null || callInfo.audio == null || callInfo.video == null) {
            return
        }
        // 记录免费次数
        HiGameKit.zhangning = callInfo.freeTimes
        // The level is checked again because this method is also reached through
        // VideoCallPayListener, not only from the button that already checked it.
        if (!ChatHelper.isLevelAllowed("15", unLockFuncMap, intimacyLv)) {
            return
        }

        // Kept as a named reference because inside the listener object below, this would mean the
        // listener, while VideoCallPayListener needs the activity.
        val activity = this
        val rxPermissions = RxPermissions(thisActivity())

        // The permission description event is posted only when camera or microphone access is
        // still missing, and the ShowPermissionDesc(false) event posted after the result withdraws
        // it.
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)
            || !rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)
        ) {
            EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA))
        }

        // RxPermissions emits one combined result here: granted is true only when both camera and
        // record-audio are granted.
        rxPermissions.request(
            *arrayOf<String?>(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,

                )
        )
            .subscribe { granted ->
                EventBus.getDefault().post(ShowPermissionDesc(false))
                if (granted) {
                    // When HiGameKit.isMan() is true the balance matters: balanceEnough "0" leads
                    // to recharge, and any other value starts VideoCallActivity. Otherwise the
                    // flow goes to BeforVideoRoomActiviy with the video info.
                    if (HiGameKit.isMan()) {
                        if (StringUtils2.isEqual(
                                callInfo.video.balanceEnough,
                                "0"
                            )
                        ) {

                            // When YoungModeUtil reports that recharge entries are hidden, only a
                            // balance toast is shown and no recharge dialog opens.
                            if (YoungModeUtil.isHideRechargeEnter()) {
                                ToastUtil.show("余额不足")
                                return@subscribe
                            }
                            // The video price fills the %s; for example, a price of 30 gives
                            // 当前余额不足30爱心.
                            val desc =
                                String.format("当前余额不足%s爱心", callInfo.video.price)
                            RechargeNewDialog(
                                thisActivity(),
                                desc,
                                "from_videochat",
                                remoteAvatar,
                                "2",
                                remoteUid,
                                RechargeNewDialog.RechargeType.VideoBefor,
                                object : RechargeNewDialog.RechargeListener {

                                    // After payment a success dialog offers to continue the video
                                    // call, and its listener calls requestCallInfo on this
                                    // activity again.
                                    override fun paySuccess() {
                                        val paySuccessDialog = PaySuccessDialog(
                                            thisActivity(),
                                            remoteAvatar,
                                            "继续视频通话"
                                        )
                                        paySuccessDialog.show()
                                        paySuccessDialog.setListener(VideoCallPayListener(activity))
                                    }

                                    override fun close(code: Int) {
                                    }
                                }).show()
                        } else {
                            // The call screen starts with source video_play, and this screen then
                            // finishes so it does not stay beneath the call.
                            VideoCallActivity.LAUNCHER.startFromSource(
                                thisActivity(),
                                remoteUid,
                                0, "video_play"
                            )
                            finish()
                        }
                    } else {
                        // callInfo.video and remoteSex are handed to the pre-call screen, and this
                        // screen finishes after the hand-off.
                        BeforVideoRoomActiviy.start(
                            thisActivity(),
                            0,
                            callInfo.video,
                            remoteUid,
                            remoteSex,
                            false,
                            "video_play",
                            0
                        )
                        finish()
                    }
                } else {
                    // If either permission is denied, the flow ends with a toast asking the user
                    // to enable camera and recording.
                    ToastUtil.show("请打开相机、录音权限")
                }
            }
    }

}
