/*
 * Fills the header list on the message screen with users from `TopModelUserInfo`. Type 0 rows show
 * the avatar, wealth and intimacy badges, a room indicator, online status and a click area, while
 * type 2 rows use an empty layout and bind nothing. Tapping a type 0 row opens a chat or enters
 * the user's room, and the click is logged with a reason code. Binding a row logs the same reason
 * code as an exposure event. `exposureSet` keeps the uids already logged, so each uid's exposure
 * is sent once per adapter instance however often the row is bound again while scrolling.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.TopModelUserInfo
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.util.RoomModeTipUtils
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils

import java.util.HashMap
import java.util.LinkedHashSet

class MessageHeaderListAdapter constructor(activity: Activity, date: List<TopModelUserInfo>) :
    BaseMultiItemQuickAdapter<TopModelUserInfo, BaseViewHolder>(date) {
    /**
     * `handleChatClick` reads this field, and it skips navigation when the value is null.
     */
    private var mActivity: Activity? = activity

    // Uids whose exposure has already been reported
    val exposureSet: MutableSet<String> = LinkedHashSet<String>()

    init {
        // Each item's type picks its layout. Type 0 is a user row and type 2 is an empty
        // placeholder.
        addItemType(0, R.layout.item_message_head_user)
        addItemType(2, R.layout.item_message_head_user_empty)
    }

    /**
     * Inserts at index 1 so the item at index 0 stays first. The list must already hold at least
     * one item, or adding at index 1 throws.
     */
    fun addNewDate(info: TopModelUserInfo) {
        data.add(1, info)
        notifyItemInserted(1)
    }

    override fun convert(helper: BaseViewHolder, item: TopModelUserInfo) {
        bindHolder(helper, item)
    }

    protected fun bindHolder(holder: BaseViewHolder, info: TopModelUserInfo) {
        // Only type 0 is bound, so type 2 rows keep their layout as it is.
        when (holder.getItemViewType()) {
            0 -> {
                val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
                val ivWealth = holder.getView<ImageView>(R.id.tv_wealth)
                val ivIntimacy = holder.getView<ImageView>(R.id.iv_intimacy_level)
                val rlHead = holder.getView<ImageView>(R.id.rl_head)
                ImageLoaderUtil.displayAvatar(mContext, info.avatar, ivAvatar, info.sex)

                // Each badge is hidden when its URL is empty, so a reused row doesn't show the
                // previous user's badge.
                if (StringUtils.isNotEmpty(info.wealthLevelIcon)) {
                    ivWealth.setVisibility(View.VISIBLE)
                    ImageLoaderUtil.displayUrlFromContext(mContext, info.wealthLevelIcon, ivWealth)
                } else {
                    ivWealth.setVisibility(View.GONE)
                }

                if (StringUtils.isNotEmpty(info.intimacyLevelIcon)) {
                    ivIntimacy.setVisibility(View.VISIBLE)
                    ImageLoaderUtil.displayUrlFromContext(
                        mContext,
                        info.intimacyLevelIcon,
                        ivIntimacy
                    )
                } else {
                    ivIntimacy.setVisibility(View.GONE)
                }

                // The room indicator appears only when the user has a `roomId`, and `roomMode`
                // picks the image it shows.
                if (StringUtils.isNotEmpty(info.roomId)) {
                    rlHead.setVisibility(View.VISIBLE)
                    RoomModeTipUtils.setAvatarImage(rlHead, info.roomMode)
                } else {
                    rlHead.setVisibility(View.GONE)
                }

                holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, info.username)
                holder.setText(R.id.tv_user_tag, info.tag)
                // `setGone(id, true)` shows the view. The exact online text shows the green dot
                // and hides the time, other non-empty text shows the time, and empty text hides
                // both.
                if (StringUtils.isEqual("在线", info.lastOnlineTimeString)) {
                    holder.setGone(R.id.iv_online_green, true)
                    holder.setGone(R.id.tv_online_time, false)
                } else if (StringUtils.isNotEmpty(info.lastOnlineTimeString)) {
                    holder.setGone(R.id.iv_online_green, false)
                    holder.setGone(R.id.tv_online_time, true)
                    holder.setText(R.id.tv_online_time, info.lastOnlineTimeString)
                } else {
                    holder.setGone(R.id.iv_online_green, false)
                    holder.setGone(R.id.tv_online_time, false)
                }
                // The listener is set again on every bind so it uses this row's current `info`.
                holder.getView<View>(R.id.ll_item_dynamic_parent).setOnClickListener { v ->
                    handleChatClick(info, this, v)
                }

                // Stops when the uid is empty or already logged. This is the end of the row's
                // binding, so nothing else is skipped.
                if (!StringUtils.isNotEmpty(info.uid) || this.exposureSet.contains(info.uid)) {
                    return
                }
                // 1: user is in a room other than a voice/video call, 2: otherwise
                val typeSrc =
                    if (RoomModeTipUtils.isNotEmptyText(info.roomId)
                        && !StringUtils.isEqual(info.roomMode, "callVoice")
                        && !StringUtils.isEqual(info.roomMode, "callVideo")
                    ) 1 else 2
                // The event carries the reason code, the target uid, `tagRecord` and a fixed
                // button id. Null fields are sent as empty strings.
                val extMap = HashMap<String, Any>()
                extMap.put("reason", Integer.toString(typeSrc))
                extMap.put("to", info.uid ?: "")
                extMap.put("inner_source", info.tagRecord ?: "")
                extMap.put("button_id", "msglist_top_chatarea_uid_show")
                LogEventUtils.logEventWithExt(extMap)
                // Saving the uid after logging means a row that scrolls out and back returns early
                // at the check above.
                this.exposureSet.add(info.uid!!)
            }
        }
    }

    /**
     * `handleChatClick` uses the opposite of the exposure condition, so a click logs the same
     * reason as the exposure. For example, roomId "r1" with roomMode "callVoice" opens a chat and
     * logs reason 2, while "r1" with any other mode enters the room and logs reason 1.
     */
    companion object{
        // Opens the chat, or enters the user's room when it is not a voice/video call
        private fun handleChatClick(
            info: TopModelUserInfo,
            adapter: MessageHeaderListAdapter,
            view: View
        ) {
            var typeSrc = 1
            if (!RoomModeTipUtils.isNotEmptyText(info.roomId)
                || StringUtils.isEqual(info.roomMode, "callVoice")
                || StringUtils.isEqual(info.roomMode, "callVideo")
            ) {
                adapter.mActivity?.let { activity ->
                    ChatActivity.launchChatWithSource(
                        activity,
                        info.uid,
                        info.username,
                        info.avatar,
                        "msg",
                        "chatTab",
                        "p_message"
                    )
                }
                typeSrc = 2
            } else {
                // Enters the room with its mode and the source "p_chat".
                adapter.mActivity?.let { activity ->
                    RoomNavigator.enterRoom(activity, info.roomId!!, info.roomMode, "p_chat", "")
                }
            }
            // The click event is logged even when `mActivity` is null and no navigation took
            // place.
            val extMap = HashMap<String, Any>()
            extMap.put("reason", Integer.toString(typeSrc))
            extMap.put("to", info.uid ?: "")
            extMap.put("inner_source", info.tagRecord ?: "")
            extMap.put("button_id", "msglist_top_chatarea_uid_click")
            LogEventUtils.logEventWithExt(extMap)
        }
    }
}
