/*
 * Shows a full-screen incoming video-match prompt, built from the intent extras that start()
 * packs, and lets the user accept or ignore it. onCreate sets shared HiGameKit flags and onDestroy
 * clears them, so those flags stay true only while this screen exists. The bound ReceiveVideoModel
 * holds the name, the age and city text and the free flag. The ReceiveActionListener bound to the
 * layout handles the two buttons. Accepting closes the page and starts VideoCallActivity with the
 * caller uid; ignoring posts VideoPopInfo(1) on EventBus and closes the page.
 */
package com.pelrotia.matchmaker.hongniang.activity.reciverman

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.VideoPopInfo
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ReceiveVideoBinding
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.StatsReporter
import org.greenrobot.eventbus.EventBus

class ReceiveVideoActivity : BaseMVVMActivity<ReceiveVideoBinding, ReceiveVideoModel>() {

    override fun initLayoutId() = R.layout.activity_receive_video

    /**
     * Caller id taken from the "uid" extra in onCreate; while it is null, tapping accept does
     * nothing.
     */
    private var remoteUid: String? = ""

    interface ReceiveActionListener {
        fun onAgree()
        fun cancel()
    }

    companion object {
        /**
         * The extra keys written here must match the keys that onCreate reads. When not given, age
         * defaults to 0 and isFree to false.
         */
        fun start(activity: Activity, uid: String?, city: String?, avatar: String?, nicknName: String?, age: Int = 0, isFree: Boolean = false, callTraceId: String? = null) {
            val intent = Intent(activity, ReceiveVideoActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("city", city)
            intent.putExtra("avatar", avatar)
            intent.putExtra("name", nicknName)
            intent.putExtra("avatar", avatar)
            intent.putExtra("age", age)
            intent.putExtra("isFree", isFree)
            intent.putExtra("callTraceId", callTraceId)
            activity.startActivity(intent)
        }
    }

    // Back key is ignored while the incoming call is shown
    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = getWindow()
            val decorView: View = window.decorView
            // Lets the content draw under the status bar; with the transparent color set below,
            // the layout reaches the top of the screen.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

            //设置状态栏颜色为透明或其他
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.statusBarColor = Color.TRANSPARENT
        } else {
            //设置透明状态栏,这样才能让 ContentView 向上
            val window: Window = getWindow()
            val params: WindowManager.LayoutParams = window.attributes
            params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or params.flags
            window.attributes = params
        }
        HiGameKit.isBreakRedManUpDialog = true
        HiGameKit.getInstance().isInMatchingReceive = true
        HiGameKit.messageForMatching = null
        HiGameKit.getInstance().isInRoom = true
        binding.model = viewModel
        binding.model?.isFree?.value = intent.getBooleanExtra("isFree", false)
        // For example, age 25 gives the text "25岁 " followed by the city. A missing age shows as
        // 0, and a missing city prints as the text null.
        binding.model?.remoteAddress?.value = "${intent.getIntExtra("age", 0)}岁 ${intent.getStringExtra("city")}"
        binding.model?.remoteName?.value = intent.getStringExtra("name")
        remoteUid = intent.getStringExtra("uid")
        ImageLoaderUtil.displayUrl(this, intent.getStringExtra("avatar"), binding.iconFourth)
        binding.callback = object : ReceiveActionListener {
            override fun onAgree() {
                StatsReporter.logEventSimple("c_videomatchnotice_agree")
                // Without a uid the tap is ignored and the page stays open.
                remoteUid?.let { uid ->
                    viewModel.closePage()
                    VideoCallActivity.LAUNCHER.startCall(this@ReceiveVideoActivity, uid, 2)
                }
            }

            override fun cancel() {
                EventBus.getDefault().post(VideoPopInfo(1))
                StatsReporter.logEventSimple("c_videomatchnotice_disagree")
                ToastUtil.showToast("已忽略缘分来电")
                viewModel.closePage()
            }
        }


        val callTraceId = intent.getStringExtra("callTraceId")
        // Only a supplied trace id overwrites the shared AppConstants value; otherwise the earlier
        // value is kept.
        if (callTraceId != null) {
            AppConstants.callTraceId = callTraceId
        }
        StatsReporter.logEventSimple("p_videomatchnotice")

    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the flags set in onCreate; messageForMatching, which onCreate set to null, is not
        // restored here.
        HiGameKit.isBreakRedManUpDialog = false
        HiGameKit.getInstance().isInMatchingReceive = false
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        HiGameKit.getInstance().isInRoom = false
    }
}
