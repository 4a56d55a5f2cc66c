/*
 * Maps dynamic-item state codes and follow values to drawable resources for borders and
 * follow-room backgrounds.
 */
package com.pelrotia.matchmaker.hongniang.view.hongniang

import com.pelrotia.matchmaker.R

object DynamicViewUtils {

    const val STATE_1 = "1"
    const val STATE_2 = "2"
    const val STATE_3 = "3"
    const val STATE_4 = "4"
    const val STATE_5 = "5"
    const val STATE_6 = "6"

    /**
     * States 1 and 3 share the video border. States 2 and 4, and any unlisted string, fall through
     * to the voice border.
     */
    fun getBorderRes(state: String): Int {
        return when (state) {
            STATE_1, STATE_3 -> R.drawable.bg_border_dynamic_super_video
            STATE_5 -> R.drawable.bg_border_dynamic_super_love
            STATE_6 -> R.drawable.bg_border_dynamic_paipai
            else -> R.drawable.bg_border_dynamic_voice
        }
    }

    /**
     * Any value other than 1 or 2, including 0, yields the recommend background.
     */
    fun getFollowRoomRes(following: Int): Int {
        return when(following) {
            1 -> R.drawable.bg_follow_room_follow
            2 -> R.drawable.bg_follow_room_user
            else ->R.drawable.bg_follow_room_recomend
        }
    }
}
