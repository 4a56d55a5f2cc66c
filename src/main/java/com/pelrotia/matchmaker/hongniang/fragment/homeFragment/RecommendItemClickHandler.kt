/*
 * Turns clicks on recommend-list rows into navigation, tracking and like requests. A row click
 * first passes a fast-click guard and a bounds check. A link row (type 1) then opens its gotoUrl.
 * A row with a room id logs the event and jumps to the room. Any other row logs the event and
 * opens the profile page. Like clicks go to the fragment's setZan. Both dialog methods open a
 * dialog built from the row's name, sex, uid and icon. Every position here indexes the adapter's
 * data list directly, with no header offset.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.adapter.recommend.RecommendAdapter
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealNameFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonDialogFragment
import com.pelrotia.matchmaker.hongniang.utils.RoomJumpHelper
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.util.AvatarSignHelper
import com.pelrotia.matchmaker.util.ClickGuardUtil
import com.pelrotia.matchmaker.util.ListUtils
import com.pelrotia.matchmaker.util.StatisticsUtil
import com.pelrotia.matchmaker.util.StringUtil

/**
 * 推荐列表 Item 点击监听处理。
 */
internal class RecommendItemClickHandler(
    private val fragment: RecommendFragmentV2
) : RecommendAdapter.RecommendItemClickListener {

    override fun onItemClick(position: Int) {
        if (ClickGuardUtil.isFastClick()) {
            return
        }
        // A position past the end of the list makes the click do nothing.
        if (ListUtils.isNotEmpty(fragment.homeListAdapter.data)) {
            if (fragment.homeListAdapter.data.size > position) {
                val data = fragment.homeListAdapter.data[position] as HomeUserResponse.UserResponse
                if (data.itemType == 1) return  // itemType 为 1 的条目不处理

                // Inside run, context and activity resolve to the fragment's own, and each return
                // leaves onItemClick entirely.
                fragment.run {
                    val userResponse = fragment.homeListAdapter.data[position] as HomeUserResponse.UserResponse
                    val userId = userResponse.uid
                    // Only isNewUser == 1 maps to "1"; every other value, 0 included, maps to "2".
                    val ifNew = if (userResponse.isNewUser == 1) {
                        "1"
                    } else {
                        "2"
                    }
                    //type 为 1 表示该条目是跳转链接
                    if (userResponse.type == 1) {
                        GotoUtils.handleUri(context, userResponse.gotoUrl)
                        return
                    }
                    val roomId = userResponse.roomid
                    // A room id takes priority over the profile page; this branch returns after
                    // the jump.
                    if (AvatarSignHelper.isRoomId(roomId)) { //以roomid标识的条目,跳转到房间
                        StatisticsUtil.trackEvent(
                            "c_index_tuijian_room",
                            if (userResponse.fixRecommend) "1" else "0"
                        )
                        val map: MutableMap<String, Any> = HashMap()
                        map["content"] = ifNew
                        map["to"] = userId
                        map["into_content"] = "房间"
                        map["roomId"] = userResponse.roomid
                        map["user_type"] =
                            fragment.homeListAdapter.getUserType(fragment.homeListAdapter.data[position] as HomeUserResponse.UserResponse)
                        // if_recommend is "y" when recoFr counts as yes per StringUtil.isYes,
                        // otherwise "n".
                        if (StringUtil.isYes(userResponse.recoFr)) {
                            map["if_recommend"] = "y"
                        } else {
                            map["if_recommend"] = "n"
                        }
                        StatisticsUtil.trackMap("c_item_new_recommend", map)
                        // The position tag has the form "1-<position>", so row 2 gives "1-2". The
                        // last argument is 4 here and 1 for the profile open.
                        StatisticsUtil.trackLog(
                            fragment.homeListAdapter.data[position].logInfo,
                            "1-$position",
                            4
                        )
                        // If the fragment is no longer attached to an activity, the room jump is
                        // skipped, but the tracking above has already been sent.
                        fragment.activity?.let {
                            RoomJumpHelper.jumpRoom(it, userResponse.roomid, userResponse.roomMode, userResponse.uid, "feed", "1-$position")
                        }
                        return
                    }

                    val map: MutableMap<String, Any> = HashMap()
                    map["content"] = ifNew
                    map["to"] = userId
                    map["into_content"] = "资料页"
                    map["user_type"] =
                        fragment.homeListAdapter.getUserType(fragment.homeListAdapter.data[position] as HomeUserResponse.UserResponse)
                    if (StringUtil.isYes(userResponse.recoFr)) {
                        map["if_recommend"] = "y"
                    } else {
                        map["if_recommend"] = "n"
                    }
                    StatisticsUtil.trackMap("c_item_new_recommend", map)
                    StatisticsUtil.trackLog(
                        fragment.homeListAdapter.data[position].logInfo,
                        "1-$position",
                        1
                    )
                    // The constants 24 and "p_index" are passed to the profile activity as given.
                    PersonProfilerActivity.start(fragment.context, userResponse.uid, 24, "p_index")
                }
            }
        }
    }

    override fun onLikeClick(position: Int) {
        // This uses the same fast-click guard as row clicks, so a quick like right after a row
        // click is dropped.
        if (ClickGuardUtil.isFastClick()) {
            return
        }
        if (fragment.homeListAdapter.data.size <= position) {
            return
        }
        val item = fragment.homeListAdapter.data[position] as HomeUserResponse.UserResponse
        // Link rows open their URL instead of sending a like.
        if (item.type == 1) {
            GotoUtils.handleUri(fragment.context, item.gotoUrl)
            return
        }
        if (ListUtils.isNotEmpty(fragment.homeListAdapter.data) && fragment.homeListAdapter.data.size > position) {
            fragment.setZan(fragment.homeListAdapter.data[position] as HomeUserResponse.UserResponse, position)
        }
    }

    override fun showRealNameDialog(position: Int) {
        // Indexes data without a bounds check, so the position must be inside the list. The
        // activity!! below also requires the fragment to be attached.
        val data = fragment.homeListAdapter.data[position] as HomeUserResponse.UserResponse
        RealNameFragment.newInstance(data.userName, data.userSex.toString()
            .toString() + "", data.uid, data.iconUrl)
            .show(fragment.activity!!.supportFragmentManager)
    }

    override fun showRealPersonDialog(position: Int) {
        val data = fragment.homeListAdapter.data[position] as HomeUserResponse.UserResponse
        // As with likes, link rows open their URL instead of the dialog.
        if (data.type == 1) {
            GotoUtils.handleUri(fragment.context, data.gotoUrl)
            return
        }
        RealPersonDialogFragment.newInstance(data.userName, data.userSex.toString()
            .toString() + "", data.uid, data.iconUrl)
            .show(fragment.activity!!.supportFragmentManager)
    }
}
