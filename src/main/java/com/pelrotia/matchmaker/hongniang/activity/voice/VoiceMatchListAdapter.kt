/*
 * Binds each recommended user to a voice_match_list_item row. The row shows an avatar with a
 * sex-based placeholder, a shortened name, an optional address, a voice-intro player, age, a
 * real-person badge, a room border or online dot, and call buttons. Each visibility is set in both
 * branches, so a reused row does not keep the previous user's state. The audio block, the three
 * buttons and the row root are registered as child clicks, so the owning screen handles them
 * through the adapter's item-child click listener.
 */
package com.pelrotia.matchmaker.hongniang.activity.voice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.RoomModeTipUtils
import com.pelrotia.matchmaker.util.StringUtils2

 class VoiceMatchListAdapter(
    /**页面注入的context */
    var activity:FragmentActivity?
) :BaseQuickAdapter<HomeUserResponse.UserResponse, BaseViewHolder>(R.layout.voice_match_list_item) {
    override fun convert(helper: BaseViewHolder, item: HomeUserResponse.UserResponse?) {
        bindUserView(helper,item)
    }

    protected fun bindUserView(helper: BaseViewHolder, item: HomeUserResponse.UserResponse?) {
        // userSex 1 picks avatar_default_all_nan; any other value, including 0, picks
        // avatar_default_all_nv. A null item throws here.
        val avatarId = if (1 != item!!.userSex) R.drawable.avatar_default_all_nv else R.drawable.avatar_default_all_nan
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, item.iconUrl, helper.getView(com.pelrotia.xinpei.R.id.iv_user_avatar), avatarId)

        if (StringUtils2.isEmpty(item.userName)) {
            helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.userName)
        } else {
            // Names longer than 6 by StringUtils2.getTextLength are cut by subStringByLength to
            // length 6. How characters are weighed is decided by StringUtils2.
            if (StringUtils2.getTextLength(item.userName) > 6) {
                helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, StringUtils2.subStringByLength(item.userName, 6.toDouble()))
            } else {
                helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.userName)
            }
        }

        val addressView = helper.getView<TextView>(com.pelrotia.xinpei.R.id.tv_address)
        // The divider line is shown and hidden together with the address.
        val line = helper.getView<TextView>(R.id.tv_user_height_line)
        if (!StringUtils2.isEmpty(item.address)) {
            addressView.text = item.address
            addressView.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
        } else {
            addressView.visibility = View.GONE
            line.visibility = View.GONE
        }

        if (!StringUtils2.isEmpty(item.voice)) {
            // In this BaseViewHolder, the second argument of setGone means visible, so true shows
            // the audio block and false removes it.
            helper.setGone(R.id.lin_making_friend_audio, true)
            // A voiceLen of 15 is shown as 15''.
            helper.setText(R.id.tv_audio_time, item.voiceLen.toString() + "\'\'")
            val iconPlay = helper.getView<ImageView>(R.id.iv_play_audio)
            val animView = helper.getView<MomoSVGAImageView>(R.id.svga_play_audio)
            // isPlay 1 starts the playing animation with the pause icon. Any other value stops it
            // and restores the static play background and play icon.
            if (item.isPlay == 1) {
                animView.background = null
                animView.startSVGAAnim("audio_playing.svga", -1)
                iconPlay.setImageResource(R.drawable.ic_home_pause_audio)
            } else {
                animView.stopAnimation()
                animView.setBackgroundResource(R.drawable.home_ic_play_audio)
                iconPlay.setImageResource(R.drawable.ic_home_play_audio)
            }
            // The audio block is registered as clickable only when the user has a voice clip.
            helper.addOnClickListener(R.id.lin_making_friend_audio)
        } else {
            helper.setGone(R.id.lin_making_friend_audio, false)
        }

        helper.getView<TextView>(R.id.tv_age).text = item.age.toString() + "岁"

        helper.getView<ImageView>(R.id.iv_real_person).setVisibility(if (item.realPersonStatus == 1) View.VISIBLE else View.GONE)

        // 在房间中时显示房间边框并隐藏在线绿点
        if (RoomModeTipUtils.isNotEmptyText(item.roomid)) {
            // roomMode selects which border image RoomModeTipUtils sets.
            val ivBorder = helper.getView<ImageView>(R.id.iv_border)
            helper.setVisible(R.id.iv_border, true)
            RoomModeTipUtils.setAvatarImage(ivBorder, item.roomMode)
            helper.setGone(R.id.iv_online_green, false)
        } else {
            helper.setVisible(R.id.iv_border, false)
            // The green dot's visibility comes from StringUtils2.containsText applied to 在线 and
            // onlineText.
            helper.setGone(R.id.iv_online_green, StringUtils2.containsText("在线", item.onlineText))
        }

        // With no seatId, only tv_voice_call shows. With a seatId, tv_call_buyroom and
        // tv_enter_buyroom replace it.
        if (StringUtils2.isEmpty(item.seatId)) {
            helper.setGone(R.id.tv_call_buyroom,false)
            helper.setGone(R.id.tv_voice_call,true)
            helper.setGone(R.id.tv_enter_buyroom,false)
        } else {
            helper.setGone(R.id.tv_call_buyroom,true)
            helper.setGone(R.id.tv_enter_buyroom,true)
            helper.setGone(R.id.tv_voice_call,false)
        }

        // All four are registered on every bind, whichever of them are currently hidden.
        helper.addOnClickListener(R.id.tv_enter_buyroom)
        helper.addOnClickListener(R.id.tv_call_buyroom)
        helper.addOnClickListener(R.id.tv_voice_call)
        helper.addOnClickListener(R.id.root_voice_match)
    }
}
