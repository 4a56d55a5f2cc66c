/*
 * Fragment that shows a call banner above a chat screen. `setConfig` styles and fills the banner.
 * It also stores the profile id and free-call count that `initData`'s click handlers later read,
 * so it must run after the binding exists. `show` updates the banner from a price event. Closing
 * it saves the uid through `SpUserLogic`, and later `setConfig` calls then keep the banner hidden
 * for that profile.
 */
package com.pelrotia.matchmaker.hongniang.fragment.top

import android.graphics.Color
import android.view.View
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.eventbean.ChatGiftEvent
import com.pelrotia.matchmaker.bind.base.MVVMBaseFragment
import com.pelrotia.matchmaker.databinding.ChatTopBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.utils.SpUserLogic
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2

class ChatTopFragment : MVVMBaseFragment<ChatTopBinding, ChatTopViewModel>() {

    /**
     * Stays empty until `setConfig` runs; `dismiss` and the call click handler both read it.
     */
    private var userProfileId = ""
    private var freeCallTimes = ""
    /**
     * The uid is saved before hiding, so a later `setConfig` for the same profile hides the bar
     * through `isUserClosed`.
     */
    fun dismiss() {
        SpUserLogic.addCloseUid(userProfileId)
        binding.layoutTop.visibility = View.GONE
    }

    fun setConfig(
        barType: String?,
        barTitle: String,
        barText: String,
        userProfileId: String,
        userProfileAvatar: String,
        freeCallTimes: String,
        remoteSex: String?
    ) {
        this.userProfileId = userProfileId
        this.freeCallTimes = freeCallTimes
        // An empty title hides the bar, but the styling, texts and avatars further down are still
        // applied.
        if (StringUtils2.isEmpty(barTitle)) {
            binding.layoutTop.visibility = View.GONE
        } else {
            if (SpUserLogic.isUserClosed(userProfileId)) {
                binding.layoutTop.visibility = View.GONE

            } else {
                // 仅男性用户面对女性对象时展示通话栏
                if (HiGameKit.isMan() && "2" == remoteSex) {
                    binding.layoutTop.visibility = View.VISIBLE
                    // This value is only logged: a `freeCallTimes` of "2" gives "1", while "0" or
                    // an empty string gives "3".
                    val type = when {
                        StringUtils2.isNotEmpty(freeCallTimes) -> if (freeCallTimes.toInt()>0) "1" else "3"
                        else -> "3"
                    }
                    if (StringUtils2.isEqual("audio", barType)) {
                        LogEventUtils.logEventWithType("p_chat_viocecall", type)
                    } else {
                        LogEventUtils.logEventWithType("p_chat_videocall", type)
                    }
                }
            }
        }
        // This styling runs whatever visibility was chosen above, so a hidden bar is still fully
        // filled in.
        if (StringUtils2.isEqual("audio", barType)) {
            binding.layoutCallBg.setBackgroundResource(R.drawable.view_audio_call_room_bg)
            binding.ivCallIcon.setImageResource(R.drawable.logo_call_audio_phone)
            binding.tvCall.setTextColor(Color.parseColor("#7F55FF"))
        } else {
            binding.layoutCallBg.setBackgroundResource(R.drawable.view_video_call_room_bg)
            binding.ivCallIcon.setImageResource(R.drawable.logo_call_phone)
            binding.tvCall.setTextColor(Color.parseColor("#FE377F"))
        }
        binding.tvTitle.text = barTitle
        binding.tvContent.text = barText
        ImageLoaderUtil.displayAvatar(context, HiGameKit.getInstance().currentUserAvatar, binding.ivMyAvatar, HiGameKit.getInstance().currentUserSex)
        ImageLoaderUtil.displayAvatar(context, userProfileAvatar, binding.ivRemoteAvatar, remoteSex)
    }


    override fun initData() {
        binding.layoutCall.setOnClickListener {
            LogEventUtils.logEventWithParams("msg_chat_topvideo_click", "", "", "", "", userProfileId)
            // Example: a `freeCallTimes` of "3" gives "1", while "0" or empty gives "6". The mode
            // goes with the source "chatTop" to the host, which must be a `ChatActivity` or the
            // cast throws.
            val mode = when {
                !StringUtils2.isNotEmpty(freeCallTimes) -> "6"
                freeCallTimes.toInt()>0 -> "1"
                else -> "6"
            }
            (activity as ChatActivity).startCallFlow(mode, "chatTop")
        }

        binding.ivClose.setOnClickListener {
            LogEventUtils.logEvent("click_chat_videocall_close")
            dismiss()
        }
    }

    override fun getLayout() = R.layout.fragment_chat_top

    /**
     * Unlike `setConfig`, this ignores closed uids and changes only the content text, not the
     * title or avatars.
     */
    fun show(price: ChatGiftEvent.Price) {
        if (!StringUtils2.isEqual(price.remoteSex, "2")) {
            binding.layoutTop.visibility = View.GONE
            return
        }
        if (!HiGameKit.isMan()) {
            binding.layoutTop.visibility = View.GONE
            return
        }

        //视频价格为0时展示免费通话提示
        StringUtils2.isEqual(price.videoPrice, "0").let {
            if (it) {
                binding.layoutTop.visibility = View.VISIBLE
                binding.tvContent.text = "已获得${price.freeTimes}分钟免费机会"
                LogEventUtils.logEventWithType("p_chat_videocall", "1")
            } else {
                binding.layoutTop.visibility = View.GONE
            }
        }
    }

}
