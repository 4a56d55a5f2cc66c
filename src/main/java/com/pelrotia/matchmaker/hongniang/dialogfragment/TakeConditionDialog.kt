/*
 * Builds a dialog that tells the user how long a video chat with a named user must last before the
 * reward can be withdrawn, and offers to give the reward up or start the call. newInstance packs
 * the scene, name, duration, reward and tip into arguments. initView reads them back, logs a show
 * event, and colours parts of the description using offsets counted from its fixed text. Each
 * button logs a click tagged with the scene, and the video button also posts
 * LoveRoomVideoCallEvent.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.bean.eventbean.LoveRoomVideoCallEvent
import com.pelrotia.matchmaker.databinding.FragmentLoveRoomTakeConditionBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus

class TakeConditionDialog : BaseDialogFragment() {

    private var userName: String = ""
    private var rewardValue: String = ""
    private var videoTime: String = ""  // 视频时长
    private var takeTip: String = ""   // 标题
    private var scene = 1  // 场景

    companion object {

        /**
         * Null arguments are stored as null, so initView falls back to its defaults for them.
         */
        @JvmStatic
        fun newInstance(
            scene: Int,
            userName: String?,
            videoTime: String?,
            rewardValue: String?,
            takeTip: String?
        ): TakeConditionDialog {

            val dialog = TakeConditionDialog()

            val bundle = Bundle()
            bundle.putString("videoTime", videoTime)
            bundle.putString("rewardValue", rewardValue)
            bundle.putString("userName", userName)
            bundle.putString("takeTip", takeTip)
            bundle.putInt("scene", scene)

            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * This is lateinit, so setContentView must run before initView or initListener reads it.
     */
    lateinit var binding: FragmentLoveRoomTakeConditionBinding

    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentLoveRoomTakeConditionBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View) {
        // If arguments are missing, the field defaults stay as they are: empty name and tip, empty
        // reward and duration, and scene 1.
        arguments?.let {
            userName = it.getString("userName", "")
            rewardValue = it.getString("rewardValue", "0")
            videoTime = it.getString("videoTime", "0")
            takeTip = it.getString("takeTip", "")
            scene = it.getInt("scene", 1)
        }

        // The scene is sent as a string label with the event.
        LogEventUtils.logEventWithInner("truelovehome_withdraw_nottime_show", scene.toString())

        val wordStr = if (HiGameKit.isMan()) "爱心" else "积分"
        binding.firstTextView.text = "放弃${rewardValue}$wordStr"
        // The text is built as 和 + name + 视频聊天 + duration + a 12-character phrase + reward + unit,
        // and the offsets below depend on that layout.
        val sb = SpannableString("和${userName}视频聊天${videoTime}，即可立即取出存钱罐中的${rewardValue}${wordStr}")
        try {
            // The name starts after the single leading character. For example, "Amy" covers
            // offsets 1 to 4.
            val titleStart = 1
            val titleEnd = userName.length + 1
            sb.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor("#5374FF")
                    ), titleStart, titleEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // 时长
            val startTime = 1 + userName.length + 4
            // The duration starts after 和, the name and the 4 characters of 视频聊天. With "Amy" and
            // "5分钟", that is offsets 8 to 11.
            val endTime = startTime + videoTime.length
            sb.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor("#FE377F")
                    ), startTime, endTime, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // 存入的钱
            val startValue = endTime + 12
            // The reward starts 12 characters after the duration. In the example, a reward of "20"
            // covers offsets 23 to 25.
            val endValue = startValue + rewardValue.length
            sb.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor("#FE377F")
                    ), startValue, endValue, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            // If a span fails, the text is still shown, just without the remaining colours.
            e.printStackTrace()
        }

        binding.descriptionView.text = sb

        // The layout's own title is replaced only when a tip was given.
        if (StringUtils2.isNotEmpty(takeTip)) {
            binding.titleView.text = takeTip
        }
    }

    override fun initListener() {
        // Tapping the avatar only closes the dialog and logs nothing.
        binding.avatarView.setOnClickListener {
            dismiss()
        }

        binding.firstTextView.setOnClickListener {
            LogEventUtils.logEventWithInner("truelovehome_withdraw_nottime_forgive_click", scene.toString())
            dismiss()
        }

        binding.secondTextView.setOnClickListener {
            LogEventUtils.logEventWithInner("truelovehome_withdraw_nottime_video_click", scene.toString())
            // The call itself is started by whatever subscribes to this event. This dialog only
            // posts it and closes.
            EventBus.getDefault().post(LoveRoomVideoCallEvent("1_1"))
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {

    }
}
