/*
 * Shows the full-screen waiting screen for a voice quick match. onCreate makes the status bar
 * transparent, starts a looping sound and an SVGA animation, and sets global HiGameKit flags that
 * mark the user as matching and in a room. It also uses the intent extras to fill in the earnings
 * text and to show or hide the free-match label. The back key is ignored, and quitting goes
 * through a confirm dialog opened by the view model's backData event. finish() clears the matching
 * and room flags, while onDestroy clears isBreakRedManUpDialog and releases the player.
 */
package com.pelrotia.matchmaker.hongniang.activity.matching

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.lifecycle.Observer

import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.VideoFaceFloatEvent
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityMatchingBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2

import org.greenrobot.eventbus.EventBus

/**
 * @description 语音速配
 */
class MatchingActivity :BaseMVVMActivity<ActivityMatchingBinding,MatchingViewModel>(){
    /**
     * This is created in onCreate and loops until onDestroy releases it. It is nullable because
     * MediaPlayer.create returns null when it fails, and the safe calls then do nothing.
     */
    var mPlayer: MediaPlayer? = null
    //是否是免费速配
    var callFree:String? = null
    override fun initLayoutId(): Int {
        return R.layout.activity_matching
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On Lollipop and later, content is laid out behind a transparent status bar; older
        // versions fall back to the translucent-status window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            val option =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val window = window
            val attributes = window.attributes
            val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            attributes.flags = attributes.flags or flagTranslucentStatus
            window.attributes = attributes
        }
        // This static flag stays true for the whole life of this screen and is reset in onDestroy.
        HiGameKit.isBreakRedManUpDialog = true
        binding.viewModel = viewModel
        mPlayer = MediaPlayer.create(thisActivity(), R.raw.call_the_police)
        mPlayer?.isLooping = true
        mPlayer?.start()
        // These instance flags are reset in finish(), not in onDestroy, so they clear as soon as
        // the screen finishes.
        HiGameKit.getInstance().isInMatching = true
        HiGameKit.getInstance().isInRoom = true
        callFree = intent.getStringExtra("callFree")
        val callPrice = intent.getStringExtra("price")
        LogEventUtils.logEvent("p_quickmatch_page")
        binding.svgaImage.startSVGAAnimWithListener("svg_voice_chat.svga", -1, null)
        // Each emission of backData opens the quit dialog; the view model decides when to emit.
        viewModel.backData.observe(this, Observer {
            showQuitDialog()
        })
        // When no price is given, as with start(), the content text keeps the view model's own
        // value.
        if (StringUtils2.isNotEmpty(callPrice)) {
            viewModel.content.value = "完成速配将获得${callPrice}元/分钟的收益"
        }
        // String?.equals returns false for null, so a missing callFree extra hides the label just
        // as "0" does.
        if (callFree.equals("1")){
            findViewById<TextView>(R.id.free_match).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.free_match).visibility = View.GONE
        }
        EventBus.getDefault().post(VideoFaceFloatEvent(1))
    }

    override fun onDestroy() {
        super.onDestroy()
        HiGameKit.isBreakRedManUpDialog = false
        // Release errors are swallowed so that onDestroy always finishes.
        try {
            mPlayer?.pause()
            mPlayer?.release()
        } catch (e: Exception) {

        }

    }

    override fun finish() {
        super.finish()
        HiGameKit.getInstance().isInMatching = false
        HiGameKit.getInstance().isInRoom = false
    }

    //屏蔽物理返回键
    override fun onBackPressed() {}


    private fun showQuitDialog(){
        // Users who are not men see wording about losing earnings; men see wording about finding a
        // match.
        var text = if (!HiGameKit.isMan()) "即将匹配成功\n真的要放弃收益吗？" else "即将匹配到合适的异性\n真的要放弃吗？"
        AlertUtil.showCommonDialog(thisActivity(), "", text , "继续等待", "放弃", object : AlertUtil.DialogListener {
            // Choosing "继续等待" does nothing here, so matching goes on.
            override fun positiveClick() {

            }

            override fun negativeClick() {
                LogEventUtils.logEvent("c_quickmatch_voice_quit")
                viewModel.cancel()
            }
        })
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, MatchingActivity::class.java)
            // start() always passes "0" and no price, so the free label stays hidden and the
            // earnings text is not set.
            intent.putExtra("callFree", "0")
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startWithPrice(activity: Activity,price:String,callFree:String){
            val intent = Intent(activity, MatchingActivity::class.java)
            intent.putExtra("callFree", callFree)
            intent.putExtra("price", price)
            activity.startActivity(intent)

        }
    }

}
