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
 * Handles taps on rows of the nearby list; every index i is a data index, with no header offset.
 */
class ItemListener(private val owner: NearbyFragmentV2) : NearbyListAdapterV2.OnItemActionListener {

    // 点击列表每一项
    override fun onItemClick(i: Int) {
        // Repeated quick taps are dropped, so one tap opens only one room or profile page.
        if (SingleClickUtil.isFastClick()) return
        // Returns when the list is empty or i is past its end, e.g. when the list shrank after a
        // refresh.
        if (!ListUtil.isNotEmpty(owner.nearbyListAdapter.data) || owner.nearbyListAdapter.data.size <= i) return

        val uid = owner.nearbyListAdapter.data[i].uid
        // Only isNewUser == 1 reports "1"; every other value reports "2".
        val content = if (owner.nearbyListAdapter.data[i].isNewUser == 1) "1" else "2"
        //是否带有roomid
        if (RoomModeTipUtils.isNotEmptyText(owner.nearbyListAdapter.data[i].roomid)) {
            // 房间
            LogEventUtils.logEventWithInner("c_tongcheng_room", if (owner.nearbyListAdapter.data[i].fixRecommend) "1" else "0")
            // Users with a room id open the room; everyone else opens the profile page.
            val map = HashMap<String, Any>()
            map["content"] = content
            map["to"] = uid
            map["into_content"] = "房间"
            map["roomId"] = owner.nearbyListAdapter.data[i].roomid
            if (StringUtils2.isNotEmpty(owner.nearbyListAdapter.data[i].recoFr))
                map["if_recommend"] = "y"
            else
                map["if_recommend"] = "n"
            map["user_type"] = owner.nearbyListAdapter.getUserType(owner.nearbyListAdapter.data[i])
            LogEventUtils.logEventWithExtra("c_item_nearby", map)
            // The position label for i = 3 is "7-3"; the last argument is 4 for rooms and 1 for
            // profiles.
            LogEventUtils.logClickRecord(owner.nearbyListAdapter.data[i].logInfo, "7-index".replace("index", i.toString()), 4)
            // The events above are already logged even when the fragment has no activity and the
            // room is not opened.
            if (owner.activity == null) return
            RoomNavigator.openRoomWithSourceUid(owner.activity!!, owner.nearbyListAdapter.data[i].roomid, owner.nearbyListAdapter.data[i].roomMode, owner.nearbyListAdapter.data[i].uid, "nearby", "7-index".replace("index", i.toString()))
            return
        } else {
            //资料页
            val map = HashMap<String, Any>()
            map["content"] = content
            map["to"] = uid
            map["into_content"] = "资料页"
            map["user_type"] = owner.nearbyListAdapter.getUserType(owner.nearbyListAdapter.data[i])
            if (StringUtils2.isNotEmpty(owner.nearbyListAdapter.data[i].recoFr))
                map["if_recommend"] = "y"
            else
                map["if_recommend"] = "n"
            LogEventUtils.logEventWithExtra("c_item_nearby", map)

            LogEventUtils.logClickRecord(owner.nearbyListAdapter.data[i].logInfo, "7-index".replace("index", i.toString()), 1)
            // Opens the profile with source 23 and page name "p_index_newnearby_profile".
            PersonProfilerActivity.startWithSource(owner.context, owner.nearbyListAdapter.data[i].uid, 23, "p_index_newnearby_profile")
        }
    }

    /**
     * Opens the real-person dialog for row i with its name, sex as text, uid and icon.
     */
    override fun onRealPersonClick(i: Int) {
        if (!ListUtil.isNotEmpty(owner.nearbyListAdapter.data) || owner.nearbyListAdapter.data.size <= i) return
        val dialogFragment = RealPersonDialogFragment.newInstance(
                owner.nearbyListAdapter.data[i].userName,
                owner.nearbyListAdapter.data[i].userSex.toString() + "",
                owner.nearbyListAdapter.data[i].uid,
                owner.nearbyListAdapter.data[i].iconUrl)
        dialogFragment.show(owner.activity!!.supportFragmentManager)
    }

    /**
     * Calls setZan only when i is inside the current data list.
     */
    override fun onOnlineIconClick(i: Int) {
        if (ListUtil.isNotEmpty(owner.nearbyListAdapter.data)) {
            if (owner.nearbyListAdapter.data.size > i)
                owner.setZan(owner.nearbyListAdapter.data[i], i)
        }
    }
}
