/*
 * Shows a dialog with an extra-reward label and a list of condition lines, and offers close, chat
 * and video actions. newInstance packs the values into the fragment's arguments. initView reads
 * them back, so it relies on setContentView having already inflated the binding. Chat and video
 * taps each log an analytics event, post an EventBus event and then dismiss.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pelrotia.matchmaker.bean.eventbean.LoveRoomCloseEvent
import com.pelrotia.matchmaker.bean.eventbean.LoveRoomVideoCallEvent
import com.pelrotia.matchmaker.databinding.FragmentLoveRoomSaveMoneyBinding
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus

class LoveRoomSaveMoneyDialog : BaseDialogFragment() {
    /**
     * These fields are filled from arguments in initView, so they come back when the fragment is
     * recreated from its Bundle.
     */
    private var extraReward: String? = ""
    private var remoteUid: String? = ""
    private var avator: String? = ""
    private var userName: String? = ""
    private var conditions: Array<String>? = null
    /**
     * Assigned in setContentView; initView and the click handlers use it afterwards.
     */
    lateinit var binding: FragmentLoveRoomSaveMoneyBinding

    companion object {

        @JvmStatic
        fun newInstance(
            userName: String?,
            remoteUid: String?,
            avator: String?,
            extraReward: String?,
            conditions: Array<String>
        ) = LoveRoomSaveMoneyDialog().apply {
            // These keys must match the ones read in initView.
            arguments = Bundle().apply {
                putString("extraReward", extraReward)
                putString("remoteUid", remoteUid)
                putString("userName", userName)
                putString("avator", avator)
                putStringArray("conditions", conditions)
            }
        }
    }


    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentLoveRoomSaveMoneyBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View) {
        extraReward = arguments?.getString("extraReward")
        avator = arguments?.getString("avator")
        userName = arguments?.getString("userName")
        remoteUid = arguments?.getString("remoteUid")
        conditions = arguments?.getStringArray("conditions")
        // With extraReward "20" the label becomes "20收益"; otherwise the layout's own text stays.
        if (StringUtils2.isNotEmpty(extraReward)) {
            binding.textView.text = "${extraReward}收益"
        }
        // One text row per condition
        conditions?.takeIf { it.isNotEmpty() }?.forEach {
            // A null or empty array adds no rows; the padding is 10 pixels above and below each
            // row.
            val textView = TextView(context)
            textView.textSize = 14f
            textView.setPadding(0, 10, 0, 10)
            textView.setTextColor(Color.parseColor("#7B81A0"))
            textView.text = it
            binding.linearLayout.addView(textView)
        }
        binding.imageView.setOnClickListener {
            onCloseClick()
        }
        binding.firstBoldText.setOnClickListener {
            onChatClick()
        }
        binding.secondBoldText.setOnClickListener {
            onVideoClick()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
    }

    override fun initListener() {
    }

    private fun onVideoClick() {
        LogEventUtils.logEventSimple("truelovehome_saverule_video_click")
        // The dialog posts the request and dismisses itself; subscribers start the call.
        EventBus.getDefault().post(LoveRoomVideoCallEvent("1_3"))
        dismiss()
    }

    private fun onChatClick() {
        LogEventUtils.logEventSimple("truelovehome_saverule_chat_click")
        // The close event is posted even when the chat below is skipped.
        EventBus.getDefault().post(LoveRoomCloseEvent())
        // Chat opens only when remoteUid and userName both pass the check; avator is passed as it
        // is.
        if (StringUtils2.isNotEmpty(remoteUid) && StringUtils2.isNotEmpty(userName)) {
            ChatActivity.startPrivateChat(activity, remoteUid, userName, avator)
        }
        dismiss()
    }

    private fun onCloseClick() {
        // Closing only dismisses, with no log and no event.
        dismiss()
    }


}
