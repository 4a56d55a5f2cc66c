/*
 * Shows a waiting screen while a video-call match is found: a looping sound, a waiting animation,
 * the user's avatar and a tip line. It reacts to the view model's LiveData. When recommendations
 * arrive, it pauses the sound and opens VideoGuideCallDialog; an empty list shows a message and
 * closes the screen after 3 seconds. VideoGuideDismissEvent posts from the dialog over EventBus
 * set the music icon or close the screen. Flags on HiGameKit are set in onCreate and cleared in
 * finish and onDestroy.
 */
package com.pelrotia.matchmaker.hongniang.activity.matching

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.databinding.ActivityVideoCallMatchBinding
import com.pelrotia.matchmaker.bean.HomePageVideoGuideBean
import com.pelrotia.matchmaker.bean.VideoFaceFloatEvent
import com.pelrotia.matchmaker.bean.eventbean.VideoGuideDismissEvent
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.VideoGuideCallDialog
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoCallMatchActivity : BaseMVVMActivity<ActivityVideoCallMatchBinding, VideoCallMatchViewModel>() {

    /**
     * Created in onCreate and set to loop. It is paused when the dialog opens or the switch turns
     * off, and released in onDestroy.
     */
    var mPlayer: MediaPlayer? = null
    /**
     * Read from the launching intent. "1" is logged as inner_source "1" when the user gives up;
     * any other value, or null, logs "2".
     */
    var callFree: String? = null

    override fun initLayoutId(): Int {
        return R.layout.activity_video_call_match
    }

    /**
     * The empty body means the system back key never closes this screen.
     */
    override fun onBackPressed() {
        // 禁用系统返回键
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 设置状态栏为透明样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0及以上版本使用新的API
            val window = window
            val decorView = window.decorView
            // Lays content out behind the status bar with stable insets, so the layout reaches
            // under the transparent bar set below.
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            // 5.0以下版本使用透明状态栏
            val window = window
            val winParams = window.attributes
            val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            winParams.flags = winParams.flags or bits
            window.attributes = winParams
        }
        // Must stay registered until onDestroy so onMessageEvent receives the dialog's events.
        EventBus.getDefault().register(this)

        // Reset to false in onDestroy.
        HiGameKit.isBreakRedManUpDialog = true

        binding.setViewModel(viewModel)

        // MediaPlayer.create returns null if creation fails, which is why every use below is a
        // safe call.
        mPlayer = MediaPlayer.create(thisActivity(), R.raw.call_the_police)
        mPlayer?.isLooping = true
        mPlayer?.start()

        callFree = intent.getStringExtra("callFree")
        // Both flags are cleared in the finish override, so every way of closing resets them.
        HiGameKit.getInstance().isInMatching = true
        HiGameKit.getInstance().isInRoom = true
        
        binding.svgaMatching.startSVGAAnimWithListener("video_matching_wait.svga", -1, null)

        ImageLoaderUtil.displayAvatar(
            this,
            HiGameKit.getInstance().currentUserAvatar,
            binding.ivAvatar,
            HiGameKit.getInstance().currentUserSex
        )

        viewModel.isPlayerOpen.observe(this) { isOpen ->
            updateMusicSwitch(isOpen)
        }

        viewModel.recommendVideoData.observe(this) { data ->
            onRecommendsLoaded(data)
        }

        viewModel.timeTip.observe(this) { tip ->
            showHintText(tip)
        }

        // Any emission, whatever its value, opens the give-up confirmation.
        viewModel.backData.observe(this) {
            showExitDialog()
        }
        
        LogEventUtils.logPageEvent("p_quickmatch_video")
        
        LogEventUtils.logEventSimple("homepage_videocall_waitingpage_show")
        
        EventBus.getDefault().post(VideoFaceFloatEvent(1))
    }

    private fun updateMusicSwitch(isOpen: Boolean) {
        if (isOpen) {
            // The player restarts only when it exists and is not already playing, and only then
            // does the icon switch to open. A null player leaves the icon as it was.
            if (mPlayer != null && !mPlayer!!.isPlaying) {
                binding.ivMusicSwitch.setImageResource(R.drawable.icon_video_match_switch_open)
                mPlayer?.start()
            }
        } else {
            binding.ivMusicSwitch.setImageResource(R.drawable.icon_video_match_switch_close)
            mPlayer?.pause()
        }
    }

    private fun onRecommendsLoaded(bean: HomePageVideoGuideBean) {
        // With no recommendations, the message stays for 3000 ms and then the screen finishes.
        if (ListUtil.isEmpty(bean.recommends)) {
            binding.tvMatchTip.text = "无更多视频女用户，请稍后再试"
            binding.tvMatchTip.postDelayed({ finishAfterDelay() }, 3000)
        } else {
            mPlayer?.pause()
            // Passes the current switch state; a null LiveData value counts as off.
            VideoGuideCallDialog.newInstance(
                bean,
                "1",
                viewModel.uniValue,
                viewModel.isPlayerOpen.value == true
            ).show(supportFragmentManager, "VideoGuideCallDialog")
        }
    }

    private fun finishAfterDelay() {
        this.finish()
    }

    private fun showHintText(hintTip: String?) {
        if (StringUtils.isEmpty(hintTip)) {
            binding.tvMatchTip.text = ""
        } else {
            val wrapStr = SpannableString(hintTip)
            // Colors only the character at index 2. For example, in "ab7cd" only "7" turns pink.
            wrapStr.setSpan(ForegroundColorSpan(Color.parseColor("#FE377F")), 2, 3, 33)
            binding.tvMatchTip.text = wrapStr
        }
    }

    private fun showExitDialog() {
        AlertUtil.showCommonDialog(
            thisActivity(), "提示", """
     即将匹配到合适的异性
     真的要放弃吗？
     """.trimIndent(), "继续匹配", "狠心放弃", object : AlertUtil.DialogListener {
                // "Continue" does nothing beyond closing the dialog, so matching goes on.
                override fun positiveClick() {}
                override fun negativeClick() {
                    val map: MutableMap<String, Any> = HashMap()
                    map["type"] = "1"
                    map["inner_source"] = if (callFree.equals("1")) "1" else "2"
                    map["reason"] = AppConstants.matchReason ?: ""
                    map["state"] = HiGameKit.getInstance().currentUserHiID ?: ""
                    // Whole seconds since viewModel.time, using Long division. For example, 12500
                    // ms elapsed logs 12.
                    map["interval"] = (System.currentTimeMillis() - viewModel.time) / 1000
                    LogEventUtils.logEventWithExtra("c_videochat_calling1", map)

                    this@VideoCallMatchActivity.finish()
                }
            }
        )
    }

    /**
     * The player is paused and released inside try, and any exception there is dropped so teardown
     * still completes.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        
        HiGameKit.isBreakRedManUpDialog = false
        
        try {
            mPlayer?.pause()
            mPlayer?.release()
        } catch (e: Exception) {
            // ignore
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VideoGuideDismissEvent) {
        // Ids 0 and 1 only swap the icon and leave the player as it is. Id 2 finishes at once. Id
        // 3 shows the empty-list message and finishes after 3000 ms. Other ids are ignored.
        when (event.eventId) {
            0 -> binding.ivMusicSwitch.setImageResource(R.drawable.icon_video_match_switch_open)
            1 -> binding.ivMusicSwitch.setImageResource(R.drawable.icon_video_match_switch_close)
            2 -> {
                binding.layoutMusicSwitch.visibility = View.VISIBLE
                binding.ivMusicSwitch.visibility = View.VISIBLE
                finish()
            }
            3 -> {
                binding.layoutMusicSwitch.visibility = View.VISIBLE
                binding.ivMusicSwitch.visibility = View.VISIBLE
                binding.tvMatchTip.text = "无更多视频女用户，请稍后再试"
                binding.tvMatchTip.postDelayed({ finishAfterDelayOnEvent() }, 3000)
            }
            else -> {}
        }
    }

    private fun finishAfterDelayOnEvent() {
        this.finish()
    }

    /**
     * Every exit path (giving up, an empty list, dialog events) goes through here, so the matching
     * and room flags are always cleared.
     */
    override fun finish() {
        super.finish()
        HiGameKit.getInstance().isInMatching = false
        HiGameKit.getInstance().isInRoom = false
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity) {
            val intent = Intent(activity, VideoCallMatchActivity::class.java)
            // Always passes "0", so giving up from this entry logs inner_source "2".
            intent.putExtra("callFree", "0")
            activity.startActivity(intent)
        }

        @JvmStatic
        fun launchWithCallFree(activity: Activity, callFree: String) {
            val intent = Intent(activity, VideoCallMatchActivity::class.java)
            intent.putExtra("callFree", callFree)
            activity.startActivity(intent)
        }
    }
}
