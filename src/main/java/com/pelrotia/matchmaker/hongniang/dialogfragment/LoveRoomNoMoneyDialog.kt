/*
 * A dialog that shows an optional message with close, chat and video buttons. Its four strings go
 * into the fragment arguments through newInstance, and initView reads them back into fields. The
 * chat and video listeners use those fields and post EventBus events to whatever subscribers
 * exist, then dismiss. Each screen display and button click also logs a fixed analytics event name
 * through LogEventUtils.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.bean.eventbean.LoveRoomCloseEvent
import com.pelrotia.matchmaker.bean.eventbean.LoveRoomVideoCallEvent
import com.pelrotia.matchmaker.databinding.FragmentLoveRoomNoMoneyBinding
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus

class LoveRoomNoMoneyDialog : BaseDialogFragment() {

    lateinit var binding: FragmentLoveRoomNoMoneyBinding

    private var contentDesc: String? = ""

    private var remoteUid: String? = ""

    private var avator: String? = ""

    private var userName: String? = ""

    companion object {
        @JvmStatic
        fun newInstance(
            userName: String?,
            remoteUid: String?,
            avator: String?,
            contentDesc: String?
        ): LoveRoomNoMoneyDialog {
            // The bundle keys written here must match the keys initView reads, or the fields stay
            // null after being read back.
            val irohUserInfoDialog = LoveRoomNoMoneyDialog()
            val bundle = Bundle()
            // Null arguments are stored as null, so initView reads them back as null rather than
            // as an empty string.
            bundle.putString("contentDesc", contentDesc)
            bundle.putString("remoteUid", remoteUid)
            bundle.putString("userName", userName)
            bundle.putString("avator", avator)
            irohUserInfoDialog.arguments = bundle
            return irohUserInfoDialog
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentLoveRoomNoMoneyBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
    }

    override fun initListener() {
        binding.closeButton.setOnClickListener { dismiss() }

        // LoveRoomCloseEvent is posted before any chat is opened, so subscribers get it on every
        // chat click, even one that opens no chat.
        binding.chatButton.setOnClickListener {
            LogEventUtils.logEventSimple("truelovehome_withdraw_incomezreo_chat_click")

            EventBus.getDefault().post(
                LoveRoomCloseEvent()
            )

            // A chat opens only when both remoteUid and userName are non-empty, while avator may
            // be empty. For example, remoteUid "42" with an empty userName opens no chat, but the
            // dialog still dismisses.
            if (StringUtils2.isNotEmpty(remoteUid)) {
                if (StringUtils2.isNotEmpty(userName))
                    ChatActivity.startPrivateChat(
                        activity,
                        remoteUid,
                        userName,
                        avator
                    )
            }
            dismiss()
        }

        binding.videoButton.setOnClickListener {
            LogEventUtils.logEventSimple("truelovehome_withdraw_incomezreo_video_click")

            // The dialog starts no call itself; it only posts this event with the fixed "1_2"
            // argument and leaves the call to subscribers.
            EventBus.getDefault().post(
                LoveRoomVideoCallEvent("1_2")
            )
            dismiss()
        }
    }

    override fun initView(view: View) {
        LogEventUtils.logEventSimple("truelovehome_withdraw_incomezreo_show")

        // If arguments is null, all four fields become null here, which turns the chat button into
        // a close-only action.
        contentDesc = arguments?.getString("contentDesc")
        avator = arguments?.getString("avator")
        userName = arguments?.getString("userName")
        remoteUid = arguments?.getString("remoteUid")


        // If contentDesc is empty or null, contentText keeps whatever text the layout defines.
        if (StringUtils2.isNotEmpty(contentDesc))
            binding.contentText.text = contentDesc.toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
