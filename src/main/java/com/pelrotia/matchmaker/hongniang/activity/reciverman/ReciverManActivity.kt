/*
 * Shows an incoming voice-match call screen that stays up, with back disabled, until the user
 * accepts, rejects or the view model's countdown runs out. onCreate sets shared HiGameKit flags
 * and draws the window edge to edge with the screen kept on. It then wires the accept and reject
 * callbacks, loads a blurred avatar off the main thread and watches timeData. onDestroy clears the
 * permission subscription and resets the same flags, so the two methods must stay paired.
 * Accepting asks for the microphone and, if granted, closes this screen and enters the room;
 * rejecting hands off to the view model.
 */
package com.pelrotia.matchmaker.hongniang.activity.reciverman

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityReciverManBinding
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermission
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermissionAlertHelper
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.utils.AvatarUrlProvider
import com.pelrotia.matchmaker.hongniang.utils.MatchVoiceUtils
import com.pelrotia.matchmaker.util.BlurBitmapUtil
import com.pelrotia.matchmaker.util.DpUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

class ReciverManActivity : BaseMVVMActivity<ActivityReciverManBinding, ReciverManModel>() {

    /**
     * Built with this activity at construction, but its entry view is only assigned at the end of
     * onCreate, after the layout is bound.
     */
    private val widgetManager = PermissionWidgetManager(this)
    /**
     * Holds the microphone request subscription so onDestroy can dispose it and the result
     * consumer does not run against a destroyed screen.
     */
    private val disposables = CompositeDisposable()
    //雷达计时结束后，是否显示过弹窗
    var isShowDialog = false
    override fun initLayoutId(): Int {
        return R.layout.activity_reciver_man
    }

    //禁用返回按钮
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each global flag set here is reset in onDestroy; adding a flag here without clearing it
        // there leaves it set after the screen closes.
        HiGameKit.isBreakRedManUpDialog = true
        HiGameKit.getInstance().isInMatchingReceive = true;
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Lollipop and later draw the layout under a transparent status bar, while older versions
        // only mark the status bar translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val inSet = getWindow().getDecorView();
            inSet.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.statusBarColor = Color.TRANSPARENT;
        } else {
            val params = window.attributes;
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.attributes = params;
        }
        HiGameKit.messageForMatching = null
        HiGameKit.getInstance().isInRoom = true;
        binding.setViewModel(viewModel)
        binding.svgaBg.startSVGAAnimWithListener(
            "matching_bg.svga",
            -1,
            null
        )
        //接听与拒绝的点击回调
        binding.setListener(object : RecordAudioListener {

            override fun onAgree() {
                StatsReporter.logEventSimple("c_voicematch02_yes")
                val rxPermissions = RxPermissions(thisActivity())
                val microphonePermission = Manifest.permission.RECORD_AUDIO
                // This check only decides whether to post the permission description event; the
                // request below runs either way, and its result hides the description again.
                val isGranted: Boolean = rxPermissions.isGranted(microphonePermission)
                if(isGranted){
                }else{
                    //需要显示权限说明
                    EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE))
                }
                disposables.add(rxPermissions
                    .request(microphonePermission)
                    .subscribe(Consumer {
                        EventBus.getDefault().post(ShowPermissionDesc(false))
                        if(it)
                        {
                            // The screen is finished before room entry starts, with this activity
                            // and its fragment manager passed to the room call.
                            finish()
                            MatchVoiceUtils.startEnterRoom(1,thisActivity(), supportFragmentManager)
                        }else{
                            // A denied permission logs the event and shows the microphone alert
                            // while the page stays open.
                            StatsReporter.logEventSimple("c_voicematch03")
                            //请求失败，弹框
                            MfrPermissionAlertHelper.showAlert(MfrPermission.Microphone)
                        }
                    }))
            }
            override fun onRefuse() {
                StatsReporter.logEventSimple("c_voicematch02_no")
                ToastUtil.show("已忽略缘分来电")
                // Rejecting only logs, shows a toast and calls reject; closing the page, if it
                // happens, is up to the view model.
                viewModel.reject()
            }
        })
        viewModel.initViewModel()
        // The trace id is stored globally only when the extra is present, so a missing extra
        // leaves the previous value in place.
        intent.getStringExtra("callTraceId")?.let {
            AppConstants.callTraceId = it;
        }
        // submit().get() blocks until Glide finishes, so loading and blurring run on a plain
        // thread, and the result is handed back to the main thread through ivAvatar.post.
        thread {
            var avatar: Bitmap? = null
            // Only the first URL is used; a null or empty list skips loading and falls through to
            // the default image.
            val avatarUrls = AvatarUrlProvider.getAvatarUrls(1,1)
            if(avatarUrls != null && avatarUrls.isNotEmpty())
            {
                try {
                    var bitmap = Glide.with(thisActivity())
                        .asBitmap()
                        .load(avatarUrls[0])
                        .submit(
                            DpUtil.dpToPxSystem(85f).toInt(),
                            DpUtil.dpToPxSystem(85f).toInt()
                        )
                        .get()
                    avatar = BlurBitmapUtil.blurBitmap(thisActivity(),bitmap,15f)
                } catch (e: Exception) {
                    avatar = null
                }
            }
            binding.ivAvatar.post {
                if(avatar != null)
                {
                    binding.ivAvatar.setImageBitmap(avatar)
                }else{
                    binding.ivAvatar.setImageResource(if (HiGameKit.isMan()) R.drawable.avatar_default_all_nv else R.drawable.avatar_default_all_nan)
                }
            }
        }
        // A positive value means the countdown is still running; zero or below, with no dialog
        // shown, logs the overtime event and finishes.
        viewModel.timeData.observe(this, Observer {
            //计时结束且未显示过弹窗时关闭页面
            if (it > 0) {
            } else if (!isShowDialog) {
                StatsReporter.logEventSimple("c_voicematch02_overtime")
                finish()
            }
        })
        widgetManager.viewEnter = findViewById<RelativeLayout>(R.id.rl_widget_entry)
        StatsReporter.logEventSimple("p_voicematch02")
    }

    override fun onDestroy() {
        // Disposing first stops a late permission result from calling finish or entering the room
        // during destruction.
        disposables.clear()
        super.onDestroy()
        HiGameKit.isBreakRedManUpDialog = false
        HiGameKit.getInstance().isInMatchingReceive = false;
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        HiGameKit.getInstance().isInRoom = false;
    }

    companion object {
        /**
         * 开启页面
         * @param context
         */
        fun start(context: AppCompatActivity) {
            val intent: Intent = Intent(context, ReciverManActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Bound to the layout through binding.setListener, which calls onAgree for accept and onRefuse
     * for reject.
     */
    interface RecordAudioListener {
        fun onAgree()
        fun onRefuse()
    }

}
