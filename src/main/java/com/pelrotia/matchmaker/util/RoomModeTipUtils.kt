/*
 * Turns a room-mode string into UI: a status label, its text colour, a background drawable, an
 * avatar icon and a badge image. The same mode keys appear across the methods (superVideo,
 * superCallVideo, friend, superVoice, superAuction, superAuctionV2, superLove, superPaiPai,
 * maker), but each method groups them differently. When adding a mode, every when and if chain has
 * to be checked separately. The object holds no state, so the methods can be called in any order.
 */
package com.pelrotia.matchmaker.util

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil

object RoomModeTipUtils {

    /**
     * Unknown or empty modes return "", which callers can test with isNotEmptyText.
     */
    fun getRoomModeText(roomMode: String): String {
        return when (roomMode) {
            "superVideo" -> "正在视频聊天"
            "superCallVideo" -> "正在视频速配"
            "friend", "superVoice" -> "正在语音聊天"
            "superAuctionV2", "superAuction" -> "正在甜蜜约会"
            "superLove" -> "正在恋爱星球"
            "superPaiPai" -> "正在关系抢拍"
            "maker" -> "正在视频派对"
            else -> ""
        }
    }

    fun isNotEmptyText(text: String?): Boolean {
        return StringUtils2.isNotEmpty(text)
    }

    /**
     * Only friend, superVoice, superVideo and superAuction get the friend background. Every other
     * value, including superAuctionV2 and superCallVideo, falls through to the lover background.
     */
    fun setRoomBackground(view: View, roomMode: String) {
        if (StringUtils2.equals("friend", roomMode)) {
            view.setBackgroundResource(R.drawable.bg_room_living_friend)
        } else if (StringUtils2.equals("superVoice", roomMode)) {
            view.setBackgroundResource(R.drawable.bg_room_living_friend)
        } else if (StringUtils2.equals("superVideo", roomMode)) {
            view.setBackgroundResource(R.drawable.bg_room_living_friend)
        } else if (StringUtils2.equals(
                "superAuction",
                roomMode
            )
        ) view.setBackgroundResource(R.drawable.bg_room_living_friend) else {
            view.setBackgroundResource(R.drawable.bg_room_living_lover)
        }
    }

    /**
     * maker and superVideo share the pink background. Every other mode gets the blue one, matching
     * the colour split in setRoomModeTextColor.
     */
    fun setMakerBackground(view: View, roomMode: String) {
        if (StringUtils2.equals("maker", roomMode)) {
            view.setBackgroundResource(R.drawable.bg_chat_ff5bc6_radius_5dp)
        } else if (StringUtils2.equals("superVideo", roomMode)) {
            view.setBackgroundResource(R.drawable.bg_chat_ff5bc6_radius_5dp)
        } else {
            view.setBackgroundResource(R.drawable.bg_room_living_friend_00b9f5)
        }
    }

    /**
     * Null, empty and unknown modes hide the view. Known modes only set the image and leave
     * visibility untouched, so a reused view hidden earlier must be made visible by the caller.
     */
    fun setAvatarImage(view: ImageView, roomMode: String?) {
        if (StringUtils2.isEmpty(roomMode)) {
            view.visibility = View.GONE
            return
        }
        roomMode?.let {
            when (roomMode) {
                "superVideo" -> view.setImageResource(R.drawable.bg_vedio_avatar_chat)
                "superCallVideo" -> view.setImageResource(R.drawable.bg_vedio_call_avatar_chat)
                "friend", "superVoice" -> view.setImageResource(R.drawable.bg_voice_avatar_chat)
                "superAuction", "superAuctionV2" -> view.setImageResource(R.drawable.bg_sweet_avatar_chat)
                "superLove" -> view.setImageResource(R.drawable.bg_love_avatar_chat)
                "superPaiPai" -> view.setImageResource(R.drawable.bg_paipai_avatar_chat)
                "maker" -> view.setImageResource(R.drawable.bg_match_avatar_chat)
                else -> view.visibility = View.GONE
            }
        } ?: run {
            view.visibility = View.GONE
        }
    }

    /**
     * Same rules as setAvatarImage. superCallVideo, superLove and superPaiPai reuse the full-size
     * drawables because they have no small variant.
     */
    fun setSmallAvatarImage(view: ImageView, roomMode: String?) {
        if (StringUtils2.isEmpty(roomMode)) {
            view.visibility = View.GONE
            return
        }
        roomMode?.let {
            when (roomMode) {
                "superVideo" -> view.setImageResource(R.drawable.bg_vedio_avatar_chat_small)
                "superCallVideo" -> view.setImageResource(R.drawable.bg_vedio_call_avatar_chat)
                "friend", "superVoice" -> view.setImageResource(R.drawable.bg_voice_avatar_chat_small)
                "superAuction", "superAuctionV2" -> view.setImageResource(R.drawable.bg_sweet_avatar_chat_small)
                "superLove" -> view.setImageResource(R.drawable.bg_love_avatar_chat)
                "superPaiPai" -> view.setImageResource(R.drawable.bg_paipai_avatar_chat)
                "maker" -> view.setImageResource(R.drawable.bg_match_avatar_chat_small)
                else -> view.visibility = View.GONE
            }
        } ?: run {
            view.visibility = View.GONE
        }
    }


    /**
     * 设置徽章
     * @param view
     * @param url
     */
    fun setRoomBadge(
        svgaImageView: MomoSVGAImageView?,
        view: ImageView,
        id: String?,
        url: String?
    ) {
        //url 的优先级最高
        if (StringUtils2.isNotEmpty(url)) {
            // A url containing ".svga" plays in the animated view and hides the static one. For
            // example, "a.svga" with a null svgaImageView leaves nothing visible.
            url?.let {
                val isAnimation = url.contains(".svga")
                if (isAnimation) {
                    view.visibility = View.GONE
                    svgaImageView?.let {
                        it.visibility = View.VISIBLE
                        it.setAddCache(true)
                        it.startSVGAAnim(url, -1)
                    }
                } else {
                    svgaImageView?.let {
                        it.visibility = View.GONE
                    }
                    view.visibility = View.VISIBLE
                    // Any non-SVGA url, such as a png, is loaded into the static view with
                    // Glide-free ImageLoaderUtil using the view's own context.
                    ImageLoaderUtil.displayUrlFromContext(view.context, url, view)
                }
            }
            // The return makes id irrelevant whenever url is non-empty.
            return
        }

        if (svgaImageView != null) {
            svgaImageView.visibility = View.GONE
        }

        // url is already known to be empty here, so this effectively tests only id.
        if (StringUtils2.isEmpty(id) && StringUtils2.isEmpty(url)) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        // For example, url "" and id "20002" hide the SVGA view and show ic_angel_knight_two. An
        // unlisted id such as "40001" hides the view.
        when (id) {
            "10001" -> {
                view.setImageResource(R.drawable.ic_angel_one)
            }
            "10002" -> {
                view.setImageResource(R.drawable.ic_angel_two)
            }
            "10003" -> {
                view.setImageResource(R.drawable.ic_angel_three)
            }
            "20001" -> {
                view.setImageResource(R.drawable.ic_angel_knight_one)
            }
            "20002" -> {
                view.setImageResource(R.drawable.ic_angel_knight_two)
            }
            "20003" -> {
                view.setImageResource(R.drawable.ic_angel_knight_three)
            }
            "30001" -> {
                view.setImageResource(R.drawable.ic_first_recharge_border)
            }
            null -> {
                view.visibility = View.GONE
            }
            else -> {
                view.visibility = View.GONE
            }
        }
    }


    /**
     * Uses the same labels as getRoomModeText, but an unknown mode leaves the current text
     * unchanged instead of clearing it.
     */
    fun setRoomModeText(view: TextView, roomMode: String) {
        when (roomMode) {
            "superVideo" -> view.text = "正在视频聊天"
            "superCallVideo" -> view.text = "正在视频速配"
            "superVoice", "friend" -> view.text = "正在语音聊天"
            "superAuctionV2", "superAuction" -> view.text =
                "正在甜蜜约会"
            "superLove" -> view.text = "正在恋爱星球"
            "superPaiPai" -> view.text = "正在关系抢拍"
            "maker" -> view.text = "正在视频派对"
            else -> {
            }
        }
    }

    /**
     * maker and superVideo get #FF377F. All other modes, including null-like empty strings, get
     * #37D4FF.
     */
    fun setRoomModeTextColor(view: TextView, roomMode: String) {
        if (StringUtils2.equals("maker", roomMode)) {
            view.setTextColor(Color.parseColor("#FF377F"))
        } else if (StringUtils2.equals("superVideo", roomMode)) {
            view.setTextColor(Color.parseColor("#FF377F"))
        } else {
            view.setTextColor(Color.parseColor("#37D4FF"))
        }
    }
}
