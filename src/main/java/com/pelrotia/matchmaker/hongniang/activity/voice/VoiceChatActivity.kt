/*
 * Runs one voice call screen and also starts it from other screens: the companion's startCall path
 * checks resources, asks for the microphone, sends a call request and, on code 0, launches this
 * activity with the call details as intent extras. On creation the activity checks resources again
 * and requests RECORD_AUDIO. Once granted, it reads those extras, trades them with fields kept on
 * VoiceHandler so a restored call can fall back on them, and then sends, resumes or restores the
 * call through VoiceViewModel. LiveData observers drive the views, and a ClickProxy handed to the
 * binding routes button taps; finish and onDestroy leave the room, reset the shared call state
 * when the view model is not already closing, and release the ring player.
 */
package com.pelrotia.matchmaker.hongniang.activity.voice

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.cosmos.mdlog.MDLog
import com.talvetra.baseroom.RoomContextHolder
import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.bean.VideoCallFloatEvent
import com.pelrotia.matchmaker.bean.VideoFaceFloatEvent
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityVoiceChatBinding
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermission
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermissionAlertHelper
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.callback.CallLogCoroutineDao
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.PaySuccessDialog
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager
import com.pelrotia.matchmaker.hongniang.utils.ResourceCheckerUtils
import com.pelrotia.matchmaker.hongniang.versionupdate.NewVersionActivity
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.hongniang.view.floatview.AudioHelper
import com.pelrotia.matchmaker.hongniang.view.floatview.VoiceCallFloatManager
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.permission.PermissionUtil
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.SystemHelper
import com.pelrotia.matchmaker.util.UriUtil
import com.pelrotia.matchmaker.view.banner.TextBanner
import com.pelrotia.matchmaker.widget.widgetimpl.manager.HeadLineWidgetManager
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class VoiceChatActivity : BaseMVVMActivity<ActivityVoiceChatBinding, VoiceViewModel>() {

    var count: Int = 0
    private var outTimeCount = 0
    /**
     * Set when the user accepts the rationale dialog and goes to settings; onResume reads it once
     * to ask for the microphone again, then clears it.
     */
    private var gotoSettingForPermission = false
    /**
     * Held so cancelRoomListenerTimer can dispose it; it is internal, so other code in the module
     * can assign it.
     */
    internal var roomListenerDisposable: Disposable? = null

    /**
     * Caller details taken from the intent; when an extra is empty, initWhenGranted fills these
     * from VoiceHandler instead, and onDestroy writes them to the call log.
     */
    var avatar: String? = ""
    var name: String? = ""
    var sex: String? = ""
    /**
     * Uid of the other party; initWhenGranted closes the screen when this is still empty after the
     * VoiceHandler fallback.
     */
    private var callUid: String? = null
    /**
     * True when the activity reopens an ongoing call instead of starting one; it is set from the
     * isRestore extra before observeLiveData runs, which relies on it to skip the ring tone.
     */
    var restore = false
    /**
     * Created on the first gift tap and reused afterwards; onBackPressed dismisses it and
     * onDestroy releases its panel.
     */
    private var giftPanelDialog: GiftPanelDialogFragment?=null
    /**
     * Looping ring tone created in observeLiveData for a new call, paused when callState turns
     * false, and released in both finish and onDestroy.
     */
    var ringPlayer: MediaPlayer? = null
    /**
     * Bundle key that onSaveInstanceState always writes as 1; onCreate ends the call when a saved
     * state carries it, so a recreated instance never continues the screen.
     */
    private val stateScore = "STATE_SCORE"

    /** 弹幕管理 */
    private val headLineManager = HeadLineWidgetManager(this)

    override fun initLayoutId(): Int = R.layout.activity_voice_chat

    /**
     * Registers every observer the screen needs and, for a new call, starts the ring. It must run
     * after initWhenGranted has read restore and callUid, so it is only reached once the
     * microphone is granted.
     */
    private fun observeLiveData() {

        // Copies each room state into VoiceHandler so other code reading that field sees the
        // current value.
        viewModel.liveRoomState.observe(this, androidx.lifecycle.Observer {
            VoiceHandler.liveRoomState = it
        })

        viewModel.voiceIconVisible.observe(this, {
            binding.ivVoiceIcon.visibility = if (it) View.VISIBLE else View.INVISIBLE
        })

        viewModel.category.observe(this, {
            // The category string is parsed to an int for the recharge view.
            binding.rechargeView.setCategory(NumberUtil.parseInt(it))
        })

        //清空房间接口错误提示
        viewModel.toastMessage.observe(this, androidx.lifecycle.Observer {
            if (it.isNotEmpty()) {
                ToastUtil.show(it)
            }
            finishAndCloseRoomHandler()
        })

        viewModel.weekIntimacyVal.observe(this, Observer {
            // A value of -1 hides the intimacy row; any other value, say 5, shows the text
            // 本周亲密度+5.
            if (it == -1) {
                //不显示亲密度
                binding.intimacyLayout?.visibility = View.GONE
            }else{
                //显示亲密度
                binding.intimacyLayout?.visibility = View.VISIBLE
                // The label is looked up by id and left alone when it is absent.
                val tvIntimacy = findViewById<TextView>(R.id.tv_intimacy)
                tvIntimacy?.text = "本周亲密度+$it"
            }
        })

        // A restored call plays no ring; only a new call creates the tone and loops it.
        if(restore){

        }else{
            ringPlayer = MediaPlayer.create(thisActivity(), R.raw.call_the_police)
            ringPlayer?.isLooping = true
            ringPlayer?.start()
        }

        viewModel.callState.observe(this, Observer {
            // Only false is handled: the remote mic icon appears, the page event is logged, the
            // marquee is set up and the ring is paused. A true value does nothing here.
            if (!it) {
                binding.ivRemoteMic.visibility = View.VISIBLE
                StatsReporter.logEventSimple("p_voicechatpage")
                handlerMarqueeText()
                // pause can throw when the player is in the wrong state, so any failure is
                // ignored.
                try {
                    ringPlayer?.pause()
                } catch (e: Exception) {
                }

            }
        })

        viewModel.rechargeCount.observe(this, Observer {
            // Each new recharge count is pushed into the recharge view's notice.
            binding.rechargeView.updateNotice(true, it)
        })

        viewModel.giftContainerVisible.observe(this, Observer {
            binding.rechargeView.visibility = if(it) View.VISIBLE else View.GONE
        })

        // Hidden at first, then shown only while marqueeText holds non-empty text;
        // handlerMarqueeText can change it again from config.
        binding.rlWarnRoot.visibility = View.GONE
        viewModel.marqueeText.observe(this, Observer {
            if(StringUtils2.isNotEmpty(it)){
                binding.rlWarnRoot.visibility = View.VISIBLE
            }else{
                binding.rlWarnRoot.visibility = View.GONE
            }
        })


        viewModel.taskBanner.observe(this, Observer {
            // An empty or null list leaves the banner untouched, so items set earlier keep
            // scrolling.
            if (ListUtil.isNotEmpty(it)) {
                binding.taskBanner.setData(it)
                binding.taskBanner.start()
            }
        })

        viewModel.micState.observe(this, Observer {
            // The mic state is copied into VoiceHandler.doubleEarnings, which a restored screen
            // reads back into micState. It also picks the open or closed remote mic icon.
            VoiceHandler.doubleEarnings = it
            if(it){
                binding.ivRemoteMic.setImageResource(R.drawable.icon_remote_mic_open)
            }else{
                binding.ivRemoteMic.setImageResource(R.drawable.icon_remote_mic_close)
            }
        })

    }

    /**
     * 跑马灯
     */
    private fun handlerMarqueeText() {
        // 系统通知跑马灯文字
        val rl_warn_root = findViewById<RelativeLayout>(R.id.rl_warn_root)
        val ll_warning_goto = findViewById<LinearLayout>(R.id.ll_warning_goto)
        val tv_marquee_text = findViewById<TextView>(R.id.tv_marquee_text)
        // The tip text comes only from the HiGameKit config. Each link of the chain is
        // null-checked before fakeTip is read, and a missing or empty tip hides the warning row.
        if (HiGameKit.getInstance().dataConfigBean != null && HiGameKit.getInstance().dataConfigBean.conf != null
            && StringUtils2.isNotEmpty(HiGameKit.getInstance().dataConfigBean.conf.fakeTip)) {
            rl_warn_root?.visibility=View.VISIBLE
            if (tv_marquee_text != null) {
                // MARQUEE ellipsize scrolls only while the view is single line and selected; a
                // repeat limit of -1 keeps it scrolling without end.
                tv_marquee_text.ellipsize = TextUtils.TruncateAt.MARQUEE
                tv_marquee_text.isSelected = true
                tv_marquee_text.isFocusable = true
                tv_marquee_text.isSingleLine = true
                tv_marquee_text.marqueeRepeatLimit = -1
                tv_marquee_text.isFocusableInTouchMode = true
                tv_marquee_text.text = HiGameKit.getInstance().dataConfigBean.conf.fakeTip
            }
            if(ll_warning_goto != null){
                // The link is read from the config when the row is clicked, not when the listener
                // is set.
                ll_warning_goto.setOnClickListener {
                    GotoUtils.openUri(thisActivity(), HiGameKit.getInstance().dataConfigBean.conf.fakeTipGoto)
                }
            }
        } else {
            rl_warn_root?.visibility=View.GONE
        }
    }


    /**
     * Minimizing needs the overlay permission. With it, the float window is shown, the room is
     * minimized and marked left, and the activity finishes; finish then leaves the room unless the
     * view model is closing. Without it, a dialog offers to open the permission screen and nothing
     * else changes.
     */
    private fun checkFloatPermission() {
        if (PermissionUtil.canDrawOverlays(this)) {
            EventBus.getDefault().post(VideoCallFloatEvent(1))
            VoiceCallFloatManager.show(this)
            viewModel.roomManager?.minimize()
            viewModel.setRoomLeft(true)
            finish()
        } else {
            //如果没有权限，引导用户去开启
            val builder = AlertDialog.Builder(this).setMessage(
                "使用浮窗功能，需要您授权悬浮窗权限。"
            )
            builder
                .setPositiveButton("去开启") { _, _ -> PermissionUtil.requestOverlayPermission(this, null) }
                .setNegativeButton("取消") { _, _ -> }.show()
        }
    }

    /**
     * Eight generic button callbacks that the layout binding invokes; ClickProxy gives them named
     * meanings.
     */
    interface CallActionListener {
        fun onFirstActionClick()
        fun onSecondActionClick()
        fun onThirdActionClick()
        fun onStopVoiceClick()
        fun cancel()
        fun onExtraActionClick()
        fun onSideActionClick()
        fun onPanelActionClick()
    }

    /**
     * Maps each generic callback to a named handler, for example onFirstActionClick to
     * onMuteClick, so an implementor writes only the named methods. cancel stays abstract and
     * serves both interfaces.
     */
    interface ClickProxy : CallActionListener {
        override fun onStopVoiceClick() = onMicClick()
        override fun onFirstActionClick() = onMuteClick()
        override fun onSecondActionClick() = onPackUpClick()
        override fun onThirdActionClick() = onReportClick()
        override fun onExtraActionClick() = onGiftClick()
        override fun onSideActionClick() = onTipClick()
        override fun onPanelActionClick() = onRechargeClick()

        fun onMicClick()//点击闭麦
        fun onGiftClick()//点击礼物面板
        fun onRechargeClick()//点击去充值
        override fun cancel()//点击挂断
        fun onPackUpClick()//点击收起
        fun onMuteClick()  //点扬声器
        fun onReportClick()//点击举报
        fun onTipClick()//按住tips
    }

    /**
     * Clears VoiceHandler before closing so no later screen sees this call's state; every early
     * exit in this class goes through here.
     */
    private fun finishAndCloseRoomHandler() {
        VoiceHandler.reset()
        finish()
    }

    /**
     * Runs only after RECORD_AUDIO is granted. It routes audio to Bluetooth when a device is
     * connected, copies the intent extras into the view model and VoiceHandler, and merges the
     * caller details with what VoiceHandler already holds. It then registers observers, builds the
     * gift panel, and sends, resumes or restores the call.
     */
    private fun initWhenGranted() {
        val isBt = AudioHelper.isBluetoothConnected()
        if (isBt) {
            AudioHelper.useBluetooth(MomoKit.getContext())
        }
        callUid = intent.getStringExtra("uid")
        // A stored trace id is replaced only when the extra is present.
        intent.getStringExtra("callTraceId")?.let {
            AppConstants.callTraceId = it
        }
        avatar = intent.getStringExtra("avatar")
        name = intent.getStringExtra("name")
        sex = intent.getStringExtra("sex")
        restore = intent.getBooleanExtra("isRestore", false)
        // A missing price extra becomes 0, so the non-null assertion below sees a value.
        viewModel.price.value = intent.getIntExtra("price", 0)
        VoiceHandler.waitSeconds = viewModel.price.value!!

        // A missing sender is stored as an empty string, never null, so the assertions in both
        // branches see a value.
        if (StringUtils2.isNotEmpty(intent.getStringExtra("sender"))) {
            viewModel.sender.value = intent.getStringExtra("sender")
            VoiceHandler.statusText = viewModel.sender.value!!
        } else {
            viewModel.sender.value = ""
            VoiceHandler.statusText = viewModel.sender.value!!
        }

        viewModel.minIncome.value = intent.getDoubleExtra("minIncome", 0.0)
        // minIncome defaults to 0.0 and is copied into VoiceHandler.rate.
        viewModel.minIncome.value?.let { VoiceHandler.rate = it }

        viewModel.newbieText.value = intent.getStringExtra("newbieText")
        // A restored call takes the mic, auto-hangup and free state back from VoiceHandler. A new
        // call derives free from freeCount and stores it for a later restore; for example,
        // freeCount 2 gives true and freeCount 0 gives false.
        if (restore) {
            viewModel.micState.value = VoiceHandler.doubleEarnings
            viewModel.setCheckSendGift(VoiceHandler.isAutoHangup)
            viewModel.isFree.value = VoiceHandler.isInCall
        } else {
            viewModel.isFree.value = intent.getIntExtra("freeCount", 0) > 0
            VoiceHandler.isInCall = viewModel.isFree.value!!
        }

        if(HiGameKit.getInstance().dataConfigBean != null && HiGameKit.getInstance().dataConfigBean.conf != null) {
            if (StringUtils2.isNotEmpty(HiGameKit.getInstance().dataConfigBean.conf.fakeTip)) {
                viewModel.fakeTip.value = HiGameKit.getInstance().dataConfigBean.conf.fakeTip
            }
        }

        // Free calls log 1 and paid calls log 2.
        val log = if (viewModel.isFree.value!!) "1" else "2"
        StatsReporter.logEventWithInner("p_voicechat_calling", log)
        val isReicver = intent.getBooleanExtra("isReicver", false)

        // Each pair below follows one rule: an empty intent value is filled from VoiceHandler, and
        // a present one overwrites it. This lets a screen launched without extras still show the
        // caller. sex pairs with genderCode, name with subtitle, callUid with callType and avatar
        // with sessionId.
        if (StringUtils2.isEmpty(sex)) {
            sex = VoiceHandler.genderCode
        } else {
            VoiceHandler.genderCode = sex
        }

        if (StringUtils2.isEmpty(name)) {
            name = VoiceHandler.subtitle
        } else {
            VoiceHandler.subtitle = name!!
        }

        if (StringUtils2.isNotEmpty(callUid)) {
            VoiceHandler.callType = callUid
        } else {
            callUid = VoiceHandler.callType
        }

        if (StringUtils2.isEmpty(avatar)) {
            avatar = VoiceHandler.sessionId
        } else {
            VoiceHandler.sessionId = avatar
        }

        // Without a uid after the fallback the call cannot go on, so the screen closes before any
        // observer or ring is set up.
        if (StringUtils2.isEmpty(callUid)) {
            finishAndCloseRoomHandler()
            return
        }
        VoiceHandler.callType = callUid
        // Observers are registered before the call starts, so no view-model update made by
        // sendCall or resumeCall is missed.
        observeLiveData()
        binding.viewModel = viewModel
        // The gift panel is attached to the fragment_gift_container frame in the layout.
        val flContainer = findViewById<FrameLayout>(R.id.fragment_gift_container)
        viewModel.initGiftPanel(thisActivity(),sex,callUid,isReicver,flContainer)
        viewModel.avatarUrl.value = avatar
        viewModel.name.value = name

        // A restore marks the call as connected in place: callState false takes the connected
        // path, hangup is disabled, and the call, its tasks and its info are reloaded. A new call
        // sends the request unless the view model already reports a connection; in that case it
        // only resumes.
        if (restore) {
            viewModel.setCallMode(1)
            viewModel.callState.value = false
            viewModel.waitingText.value = ""
            viewModel.hangupEnabled.value = false
            viewModel.resumeCall()
            viewModel.getTaskInfo()
            viewModel.loadCallInfo()
        } else {
            if (!viewModel.isCallConnected()) {
                viewModel.sendCall()
            } else {
                viewModel.resumeCall()
            }
        }

        // Button handling for the binding; fast repeated taps are dropped for mic, mute and
        // hang-up.
        binding.setChatCallback(object : ClickProxy{

            override fun onMicClick() {
                if (SingleClickUtil.isFastClick())return
                viewModel.toggleMic()
            }

            override fun onGiftClick() {
                StatsReporter.logEventSimple("c_voicechatpage5") //礼物点击
                // The fragment is built once and reused, and room info is bound again on every
                // show.
                if(giftPanelDialog == null){
                    giftPanelDialog=GiftPanelDialogFragment.newInstance(viewModel.roomId,
                        "",
                        "4",
                        "callVoice",
                        "paysource010",
                        11013,
                        false,
                        "",
                        this@VoiceChatActivity
                    )
                }
                giftPanelDialog?.show(supportFragmentManager)
                giftPanelDialog?.bindRoomInfo(callUid, name, avatar, "p_giftboard", "6", -1, false, true, true)
                giftPanelDialog?.hideLoading()
            }

            override fun onRechargeClick() {
                StatsReporter.logEventSimple("voicecall_talk_1_recharge")
                // A payment response with status 0 hides the recharge container.
                val load = RechargeDialogFragment.PayCallback { response ->
                    if(response.status == 0){
                        viewModel.giftContainerVisible.value = false
                    }
                }
                // The category string is parsed to an int for the dialog.
                RechargeDialogFragment.showRechargeDialog(load, callUid, "paysource004", thisActivity(),
                    NumberUtil.parseInt(viewModel.category.value))
            }

            override fun cancel() {
                // Logs the hang-up tap with 1 for free calls and 2 for paid calls, then asks for
                // confirmation. The confirm handling lives in InitGrantCancelListener, which
                // receives this activity.
                if (SingleClickUtil.isFastClick())return
                StatsReporter.logEventWithInner(
                    "c_voicechat_calling1",
                    if (viewModel.isFree.value!!) "1" else "2"
                )

                AlertUtil.showCommonDialog(
                    thisActivity(),
                    "提示",
                    "确定结束语音通话？",
                    "取消",
                    "确定",
                    InitGrantCancelListener(
                        this@VoiceChatActivity)
                )
            }

            override fun onPackUpClick() {
                MDLog.i("---------->", "packUpRoom")
                // Collapsing the call goes through the overlay permission check.
                checkFloatPermission()
            }

            override fun onMuteClick() {
                if(SingleClickUtil.isFastClick())return
                viewModel.toggleMute()
            }

            override fun onReportClick() {
                // The factory may return null, hence the safe call when showing.
                val dialogFragment =
                    ReportDialogFragment.newVideoCallReport(callUid, viewModel.roomId, "", false, false)
                dialogFragment?.show(supportFragmentManager)
            }

            override fun onTipClick() {
                //直接跳转链接
                if (HiGameKit.getInstance().dataConfigBean == null || HiGameKit.getInstance().dataConfigBean.conf == null) return
                GotoUtils.openUri(thisActivity(), HiGameKit.getInstance().dataConfigBean.conf.fakeTipGoto)
            }
        })
    }

    /**
     * Callbacks from the microphone rationale dialog: accepting records that settings were opened,
     * so onResume asks again, and declining refuses the call.
     */
    private val retionaleClickListener = object : MfrPermissionAlertHelper.OnRetionaleDialogClickListener {
        override fun positiveClick() {
            gotoSettingForPermission = true
        }

        override fun negativeClick() {
            refuseCall2()
        }
    }

    /**
     * Requests the microphone and continues to initWhenGranted when it is granted. On denial, the
     * first attempt shows the rationale dialog; the retry from onResume passes false and refuses
     * the call at once, so the dialog appears at most once per trip to settings.
     */
    private fun initWhenRecouce(needShowDialog: Boolean) {

        RxPermissions(this)
            .request(Manifest.permission.RECORD_AUDIO)
            .subscribe { permissionGranted ->
                if (permissionGranted) {
                    initWhenGranted()
                } else {
                    if (needShowDialog) {
                        MfrPermissionAlertHelper.showAlertWithCallback(MfrPermission.Microphone, retionaleClickListener)
                    } else {
                        refuseCall2()
                    }
                }
            }
        // Starts the waiting animation once the permission request has been made, whatever its
        // result.
        findViewById<MomoSVGAImageView>(R.id.svg_waiting).startSVGAAnimWithListener("svg_voice_chat.svga", -1, null)
    }

    /**
     * 检查到无权限
     */
    private fun refuseCall2() {
        // Only the receiving side acts here. It tells the caller by an IM event, and the server
        // with reason 4, that the call was refused, then shows a toast and closes. On the calling
        // side nothing happens.
        callUid = intent.getStringExtra("uid")
        if (intent.getBooleanExtra("isReicver", false)) {
            StatsReporter.logEventWithInner("refuse_call", "voice_permission_refuse")
            val params = hashMapOf<String, String>()
            params["action"] = "refuseCall"
            params["reason"] = "4"
            params["callTraceId"] = AppConstants.callTraceId
            // The IM cancel event and remoteUid are sent only when a uid is known; the refuse
            // request is sent in both cases.
            if (callUid != null) {
                params["remoteUid"] = callUid!!
                val event = ImEvent.VOICCE_SEND_CANCEL_CALL.eventId.toString()
                callUid?.let { MessageUtils.sendEventMessage(event,it) }
            }
            // The result and any error are both ignored.
            ApiHelper.getApiService()
                .refuseCall(params)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleNoToast())
                .subscribe({}, {})

            ToastUtil.show("请打开录音权限")
            finishAndCloseRoomHandler()

        }
    }

    /**
     * super is not called, so the back key never closes the screen; it only dismisses an open gift
     * panel.
     */
    override fun onBackPressed() {
        if(giftPanelDialog?.dialog?.isShowing == true){
            giftPanelDialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lollipop and later lay the content under a transparent status bar; older versions use
        // the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView

            //显示statusBar
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

            //透明statusBar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val window = window

            val params = window.attributes
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.attributes = params
        }

        // These global flags are raised before any early exit; onDestroy lowers them unless the
        // view model is closing.
        HiGameKit.isBreakRedManUpDialog = true
        HiGameKit.getInstance().isInRoom = true
        // A saved state always carries stateScore 1, so a recreated instance ends the call and
        // returns before any setup.
        if(savedInstanceState != null){
            if (savedInstanceState.getInt(stateScore) == 1) {
                finishAndCloseRoomHandler()
                return
            }
        }
        HiGameKit.message = null
        RoomContextHolder.getInstance()
            .init(application)
        // The same branch runs from the callback and also directly when checkResource returns
        // true. A NewVersionActivity on top closes the call; otherwise the microphone is requested
        // with the rationale dialog allowed.
        val res = ResourceCheckerUtils.checkResource(this, null) {
            if (HiGameKit.getTopActivity() is NewVersionActivity) {
                finishAndCloseRoomHandler()
            } else {
                initWhenRecouce(true)
            }
        }
        if (res) {
            if (HiGameKit.getTopActivity() is NewVersionActivity) {
                finishAndCloseRoomHandler()
            } else {
                initWhenRecouce(true)
            }
        }
        headLineManager.viewEnter = findViewById(R.id.rl_shadow)
        HiGameKit.isCalling = true
        // Banner positions start at 0, so the first item logs c_voicechatpage_task1; the task url
        // is encoded before it is opened.
        findViewById<TextBanner>(R.id.task_banner).setOnItemClickListener {
            StatsReporter.logEventSimple("c_voicechatpage_task${it+1}")
            GotoUtils.openUri(this, UriUtil.encodeGotoUrl(viewModel.taskUrl.value as String?))
        }
        EventBus.getDefault().post(VideoFaceFloatEvent(1))
    }


    /**
     * Disposes only the subscription stored in roomListenerDisposable, and skips a null or already
     * disposed one.
     */
    fun cancelRoomListenerTimer() {
        if (roomListenerDisposable != null && !roomListenerDisposable!!.isDisposed) {
            roomListenerDisposable!!.dispose()
        }
    }

    /**
     * The call is logged on every destroy with the current caller fields. Shared state is reset
     * only when the view model is not closing the room. The timer, room id, view model, gift panel
     * and ring player are cleaned up in every case.
     */
    override fun onDestroy() {
        super.onDestroy()
        CallLogCoroutineDao.addCall(callUid, name, avatar, sex, "voice", "语音通话")
        if (!viewModel.isRoomClosing) {
            HiGameKit.getInstance().isInRoom = false
            HiGameKit.isBreakRedManUpDialog = false
            RoomImManager.getInstance().clearRoom()
            VoiceHandler.room = null
            VoiceHandler.isAutoHangup = true
            VoiceHandler.rate = 0.0
            VoiceHandler.doubleEarnings = true
            AppConstants.callTraceId = ""
            HiGameKit.isCalling = false
        }
        cancelRoomListenerTimer()
        viewModel.roomId = ""
        viewModel.onDestroy()
        giftPanelDialog?.releasePanel()
        // Release failures are ignored, and the field is cleared afterwards.
        try {
            ringPlayer?.release()
        } catch (e: Exception) {
        }
        ringPlayer = null
    }

    override fun onResume() {
        super.onResume()
        // Retries the permission only after the user went to settings from the rationale dialog,
        // and clears the flag so later resumes skip the retry.
        if (gotoSettingForPermission) {
            initWhenRecouce(false)
            gotoSettingForPermission = false
        }
    }

    /**
     * Ticks every 10 * 1000 = 10000 ms on the schedulers from TheadHelper; each tick goes to a
     * RoomChangeObserver that receives this activity.
     */
    @SuppressLint("CheckResult")
    fun startRoomListenerTimer() {
        Observable.interval((10 * 1000).toLong(), TimeUnit.MILLISECONDS)
            .compose(TheadHelper.applySchedulers())
            .subscribe(RoomChangeObserver(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the marker that onCreate reads, then delegates.
        outState.putInt(stateScore, 1)
        super.onSaveInstanceState(outState)

    }

    /**
     * Leaves the room unless the view model is already closing, drops the VoiceHandler tick
     * listener and stops the ring; onDestroy releases the player again inside its own try block.
     */
    override fun finish() {
        super.finish()
        if (!viewModel.isRoomClosing) {
            viewModel.roomManager?.leaveRoom()
        }
        VoiceHandler.tickListener = null
        try {
            ringPlayer?.pause()
            ringPlayer?.release()
        } catch (e: Exception) {
        }


    }


    /**
     * 启动呼叫发起页面
     *
     * @param activity
     * @param isReceiver 是否为呼叫接收者
     * @param uid        呼叫用户UID
     * @param avatar     头像
     * @param name       姓名
     * @param sex        性别
     * @param sender     消息发件人
     * @param price      費用
     * @param minIncome  語音聊天收益
     */
    companion object {
        /**
         * Entry point for a call with no newbie text and no restore.
         */
        fun startCall(
            activity: AppCompatActivity,
            isReceiver: Boolean,
            uid: String,
            avatar: String?,
            name: String?,
            sex: String?,
            sender: String,
            price: Int,
            minIncome: Double
        ) {
            startCallChecked(activity, isReceiver, uid, avatar, name, sex, sender, price, minIncome, null, false)
        }

        /**
         * @param isRestore  恢复
         */
        fun startCallChecked(
            activity: AppCompatActivity,
            isReceiver: Boolean,
            uid: String,
            avatar: String?,
            name: String?,
            sex: String?,
            sender: String,
            price: Int,
            minIncome: Double,
            newbieText: String?,
            isRestore: Boolean
        ): Unit {
            // Runs requestCallPermission from the resource check callback, and also directly when
            // the check returns true.
            val res = ResourceCheckerUtils.checkResource(activity, null) {
                requestCallPermission(
                    isReceiver,
                    activity,
                    uid,
                    avatar,
                    name,
                    sex,
                    sender,
                    price,
                    minIncome,
                    newbieText,
                    isRestore
                )
            }

            if (res) {
                VoiceChatActivity.requestCallPermission(
                    isReceiver,
                    activity,
                    uid,
                    avatar,
                    name,
                    sex,
                    sender,
                    price,
                    minIncome,
                    newbieText,
                    isRestore
                )
            }
        }

        /**
         * 申請麥克風權限
         */
        private fun requestCallPermission(isReceiver: Boolean, activity: AppCompatActivity, uid: String, avatar: String?, name: String?, sex: String?, sender: String, price: Int, minIncome: Double, newbieText: String?, isRestore: Boolean) {
            // Receivers and restored calls skip the server request and open the screen at once
            // with freeCount 0. An outgoing call is blocked while a room is already open.
            // Otherwise a description event is posted if the microphone is not yet granted, and
            // the permission result goes to sendCallRequest; sender, price, minIncome and
            // newbieText are not passed on and come from the response instead.
            if (isReceiver || isRestore) {
                openCallActivity(
                    activity,
                    uid,
                    avatar,
                    name,
                    sex,
                    isReceiver,
                    sender,
                    price,
                    minIncome,
                    newbieText,
                    0,
                    isRestore
                )
            } else {
                if (HiGameKit.getInstance().isInRoom) {
                    ToastUtil.show("您正在音视频房间，请退出后再发起通话")
                } else {
                    val rxPermissions = RxPermissions(activity)
                    //开启权限框
                    if(!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)){
                        EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_RECORD_AUDIO))
                    }
                    rxPermissions
                        .request(Manifest.permission.RECORD_AUDIO)
                        .subscribe { isPermit ->
                            sendCallRequest(uid, activity, avatar, name, sex, isReceiver, isRestore, isPermit)
                        }

                }
            }
        }


        private fun sendCallRequest(
            uid: String,
            activity: AppCompatActivity,
            avatar: String?,
            name: String?,
            sex: String?,
            isReicver: Boolean,
            isRestore: Boolean,
            permissionGranted: Boolean
        ) {
            // Hides the permission description first. With the permission, it posts sendCall for
            // callVoice and hands the raw response string on; without it, it shows a toast and
            // logs failure reason 4. Network errors are only printed.
            EventBus.getDefault().post(ShowPermissionDesc(false))
            if (permissionGranted) {
                ApiHelper.getApiService()
                    .sendCall("sendCall", uid, "callVoice", 0)
                    .compose(TheadHelper.applySchedulers())
                    .subscribe({
                        handleCallResponse(activity, uid, avatar, name, sex, isReicver, isRestore, it)
                    }, {
                        printCallError(it)
                    })
            } else {
                ToastUtil.show("请打开录音权限")
                StatsReporter.logEventWithInner("c_msg_voicechat_fail","4")
            }
        }

        private fun handleCallResponse(
            activity: AppCompatActivity,
            uid: String,
            avatar: String?,
            name: String?,
            sex: String?,
            isReicver: Boolean,
            isRestore: Boolean,
            response: String
        ) {
            // ec selects the outcome, and em is the server message shown on failure.
            val json = JSONObject(response)
            val ec = json.optInt("ec")
            val data = json.optJSONObject("data")
            val em = json.optString("em")
            when (ec) {
                // Code 0 stores the trace id when present, shows any versionText, then opens the
                // call screen. The response's count is passed as the price extra and its price as
                // minIncome: count 20 and price 1.5 reach initWhenGranted as price 20 and
                // minIncome 1.5.
                0 -> {
                    StatsReporter.logEventSimple("click_chat_voicecall_1")
                    val callTraceId = data?.optString("callTraceId")
                    if (StringUtils2.isNotEmpty(callTraceId)) {
                        AppConstants.callTraceId = callTraceId
                    }
                    val versionText = data?.optString("versionText")
                    if (StringUtils2.isNotEmpty(versionText)) {
                        ToastUtil.show(versionText)
                    }
                    val sender = data.optString("sender")
                    val count = data.optInt("count")
                    val price = data.optDouble("price")
                    val newbieText = data.optString("newbieText")
                    val freeCount = data.optInt("freeCount")
                    // A freeCount above 0 logs 1; otherwise the log is 2.
                    val log = if (freeCount > 0) "1" else "2"
                    StatsReporter.logEventWithInner("c_msg_voicechat_done", log)
                    openCallActivity(
                        activity,
                        uid,
                        avatar,
                        name,
                        sex,
                        isReicver,
                        sender,
                        count,
                        price,
                        newbieText,
                        freeCount,
                        isRestore
                    )
                }

                // Both of these codes add a 功能受限 chat line and show em; they differ only in the
                // logged reason, 1 or 2.
                50157 -> {
                    val currentUserHiID = HiGameKit.getInstance().currentUserHiID
                    MessageUtils.addChatMessage(currentUserHiID, uid, "功能受限")
                    StatsReporter.logEventWithInner("c_msg_voicechat_fail","1")
                    ToastUtil.show(em)
                }

                50164 -> {
                    //功能受限
                    val currentUserHiID = HiGameKit.getInstance().currentUserHiID
                    MessageUtils.addChatMessage(currentUserHiID, uid, "功能受限")
                    StatsReporter.logEventWithInner("c_msg_voicechat_fail","2")
                    ToastUtil.show(em)
                }

                50146//余额不足
                -> {
                    // Starts a balance poll and logs reason 5; in young mode only a toast is
                    // shown. Otherwise a recharge dialog states the amount, for example count 30
                    // gives 当前余额不足30爱心, and a successful payment opens a dialog whose listener is
                    // a PaySuccessListener.
                    AutoPollingInstance.getInstance().scheduleBalanceCheck()
                    StatsReporter.logEventWithInner("c_msg_voicechat_fail", "5")

                    if (YoungModeUtil.isHideRechargeEnter()) {
                        ToastUtil.show("余额不足")
                        return
                    }
                    val count = data.optInt("count")
                    val msg = "当前余额不足" + count + "爱心"
                    val type = RechargeNewDialog.RechargeType.VoiceBefor
                    val rechargeDialog = RechargeNewDialog(
                        activity,
                        msg,
                        "c_voicecall_recharge",
                        avatar,
                        "0",
                        uid,
                        type,
                        object :
                            RechargeNewDialog.RechargeListener {
                            override fun paySuccess() {
                                val paySuccessDialog = PaySuccessDialog(activity, avatar, "继续语音通话")
                                paySuccessDialog.show()
                                paySuccessDialog.setListener(PaySuccessListener())
                            }

                            override fun close(i: Int) {}
                        })
                    rechargeDialog.show()
                }

                50150 -> {
                    // Adds a 对方正忙 chat line and shows em; no stats event is logged for this code.
                    val currentUserHiID = HiGameKit.getInstance().currentUserHiID
                    MessageUtils.addChatMessage(currentUserHiID, uid, "对方正忙")

                    ToastUtil.show(em)
                }

                else -> {
                    // Any other code logs reason 0 and adds a 呼叫失败 chat line.
                    StatsReporter.logEventWithInner("c_msg_voicechat_fail", "0")
                    val currentUserHiID = HiGameKit.getInstance().currentUserHiID
                    MessageUtils.addChatMessage(currentUserHiID, uid, "呼叫失败")

                    ToastUtil.show(em)
                }
            }
        }

        private fun printCallError(it: Throwable) {
            it.printStackTrace()
        }

        private fun openCallActivity(
            activity: AppCompatActivity,
            uid: String,
            avatar: String?,
            name: String?,
            sex: String?,
            isReicver: Boolean,
            sender: String,
            price: Int,
            minIncome: Double,
            newbieText: String?,
            freeCount: Int?,
            isRestore: Boolean
        ) {
        //进入语音通话页面 需要将自家推到前台
            SystemHelper.bringAppToFront(activity)
            // Brings the app to the front first, then packs all call details into extras whose
            // keys initWhenGranted reads back. The receiver key is spelled isReicver on both
            // sides, so renaming it must change both.
            val intent = Intent(activity, VoiceChatActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("avatar", avatar)
            intent.putExtra("name", name)
            intent.putExtra("sex", sex)
            intent.putExtra("isReicver", isReicver)
            intent.putExtra("sender", sender)
            intent.putExtra("price", price)
            intent.putExtra("minIncome", minIncome)
            intent.putExtra("newbieText", newbieText)
            intent.putExtra("freeCount", freeCount)
            intent.putExtra("isRestore", isRestore)
            activity.startActivity(intent)
        }
    }
}
