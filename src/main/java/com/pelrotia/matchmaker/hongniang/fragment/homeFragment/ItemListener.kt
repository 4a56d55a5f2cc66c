/*
 * Routes taps on nearby-list rows to their actions. A row with a room id logs room and item events
 * and opens that room, and any other row logs profile events and opens the person's profile page.
 * A real-person tap shows a dialog with the row's details, and an online-icon tap hands the row to
 * the owning fragment's setZan. Each handler reads the row from owner.nearbyListAdapter.data by
 * position and first checks that position is below the list size, so a stale position after the
 * list changes does nothing.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.adapter.NearbyListAdapterV2
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonDialogFragment
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.RoomModeTipUtils
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StringUtils2

/**
 * Handles taps on rows of the nearby list; every position is a data index, with no header offset.
 */
class ItemListener(private val owner: NearbyFragmentV2) : NearbyListAdapterV2.OnItemActionListener {

    // 点击列表每一项
    override fun onItemClick(position: Int) {
        // Returns without any logging or navigation when SingleClickUtil.isFastClick reports true.
        if (SingleClickUtil.isFastClick()) return
        // Returns when the list is empty or position is past its end, e.g. when the list shrank after a
        // refresh.
        if (!ListUtil.isNotEmpty(owner.nearbyListAdapter.data) || owner.nearbyListAdapter.data.size <= position) return

        val uid = owner.nearbyListAdapter.data[position].uid
        // content is "1" only when the row's isNewUser equals 1; any other value, including 0,
        // gives "2".
        val content = if (owner.nearbyListAdapter.data[position].isNewUser == 1) "1" else "2"
        //是否带有roomid
        if (RoomModeTipUtils.isNotEmptyText(owner.nearbyListAdapter.data[position].roomid)) {
            // 房间
            LogEventUtils.logEventWithInner("c_tongcheng_room", if (owner.nearbyListAdapter.data[position].fixRecommend) "1" else "0")
            // Room-branch extras share keys with the profile branch, except for a different
            // into_content and the added roomId.
            val map = HashMap<String, Any>()
            map["content"] = content
            map["to"] = uid
            map["into_content"] = "房间"
            map["roomId"] = owner.nearbyListAdapter.data[position].roomid
            // if_recommend is "y" when StringUtils2 finds recoFr non-empty, and "n" otherwise.
            if (StringUtils2.isNotEmpty(owner.nearbyListAdapter.data[position].recoFr))
                map["if_recommend"] = "y"
            else
                map["if_recommend"] = "n"
            map["user_type"] = owner.nearbyListAdapter.getUserType(owner.nearbyListAdapter.data[position])
            LogEventUtils.logEventWithExtra("c_item_nearby", map)
            // The position label for position = 3 is "7-3"; the last argument is 4 for rooms and 1 for
            // profiles.
            LogEventUtils.logClickRecord(owner.nearbyListAdapter.data[position].logInfo, "7-index".replace("index", position.toString()), 4)
            // Both events are already logged before this check, so with no attached activity the
            // tap is recorded but no room opens.
            if (owner.activity == null) return
            // Passes the same position label as the click record, so the room's source matches the
            // logged position.
            RoomNavigator.openRoomWithSourceUid(owner.activity!!, owner.nearbyListAdapter.data[position].roomid, owner.nearbyListAdapter.data[position].roomMode, owner.nearbyListAdapter.data[position].uid, "nearby", "7-index".replace("index", position.toString()))
            return
        } else {
            //资料页
            val map = HashMap<String, Any>()
            map["content"] = content
            map["to"] = uid
            map["into_content"] = "资料页"
            map["user_type"] = owner.nearbyListAdapter.getUserType(owner.nearbyListAdapter.data[position])
            if (StringUtils2.isNotEmpty(owner.nearbyListAdapter.data[position].recoFr))
                map["if_recommend"] = "y"
            else
                map["if_recommend"] = "n"
            LogEventUtils.logEventWithExtra("c_item_nearby", map)

            LogEventUtils.logClickRecord(owner.nearbyListAdapter.data[position].logInfo, "7-index".replace("index", position.toString()), 1)
            // Opens the profile through owner.context with the fixed source 23 and page key
            // p_index_newnearby_profile.
            PersonProfilerActivity.startWithSource(owner.context, owner.nearbyListAdapter.data[position].uid, 23, "p_index_newnearby_profile")
        }
    }

    /**
     * Opens the real-person dialog for row position with its name, sex as text, uid and icon.
     */
    override fun onRealPersonClick(position: Int) {
        // Same bounds guard as onItemClick, but with no fast-click check here.
        if (!ListUtil.isNotEmpty(owner.nearbyListAdapter.data) || owner.nearbyListAdapter.data.size <= position) return
        // userSex is passed as its string form, e.g. 1 becomes "1".
        val dialogFragment = RealPersonDialogFragment.newInstance(
                owner.nearbyListAdapter.data[position].userName,
                owner.nearbyListAdapter.data[position].userSex.toString() + "",
                owner.nearbyListAdapter.data[position].uid,
                owner.nearbyListAdapter.data[position].iconUrl)
        dialogFragment.show(owner.activity!!.supportFragmentManager)
    }

    /**
     * Calls setZan only when position is inside the current data list.
     */
    override fun onOnlineIconClick(position: Int) {
        if (ListUtil.isNotEmpty(owner.nearbyListAdapter.data)) {
            if (owner.nearbyListAdapter.data.size > position)
                owner.setZan(owner.nearbyListAdapter.data[position], position)
        }
    }
}
