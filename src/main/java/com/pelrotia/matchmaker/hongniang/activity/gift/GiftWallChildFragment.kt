/*
 * Shows a tabbed gift wall for one user. initViews reads the user, room and scene from the
 * arguments and fills the header from a serialized GiftWallBaseInfoBean. onLoadTabs then builds
 * one tab per entry in that bean's list. Later GiftWallBaseInfoBean events arriving through
 * EventBus refresh the counts and tab titles. The fragment registers with EventBus in initViews
 * and unregisters in onDestroy.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talvetra.framework.base.BaseScrollTabGroupFragment
import com.talvetra.framework.base.tabinfo.FragmentTabInfo
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.view.TextUnNumTabInfo
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Collections

/**
 * 礼物墙
 */
class GiftWallChildFragment : BaseScrollTabGroupFragment() {
    private var ivClose: View? = null
    private var ivAvatar: ImageView? = null
    private var tvName: TextView? = null
    private var tvLightNum: TextView? = null
    private var tvTotalNum: TextView? = null
    private var tvPageTitle: TextView? = null

    /**
     * Compared with the current user's id so the show event is logged as own wall ("1") or someone
     * else's ("2").
     */
    private var remoteUid: String? = null

    /**
     * Captured from the arguments bean in initViews and read by onLoadTabs, so with no bean no
     * tabs are built.
     */
    private var tabInfoLists: List<GiftTabList>? = null

    private var roomId: String? = null

    /**
     * A scene of "0" is logged as "1" and any other value as "2"; the raw value is also passed on
     * to each tab.
     */
    private var scene: String? = null
    private var sceneId: String? = null


    override fun getLayout(): Int {
        return R.layout.fragment_child_gift_wall
    }

    override fun initViews(rootView: View?) {
        EventBus.getDefault().register(this)

        remoteUid = arguments?.getString("remoteUid")
        scene = arguments?.getString("scene")
        sceneId = arguments?.getString("sceneId")
        roomId = arguments?.getString("roomId")
        ivClose = rootView?.findViewById(com.pelrotia.xinpei.R.id.iv_close)
        ivAvatar = rootView?.findViewById(R.id.iv_avatar)
        tvName = rootView?.findViewById(com.pelrotia.xinpei.R.id.tv_user_name)
        tvPageTitle = rootView?.findViewById(R.id.tv_page_title)
        tvLightNum = rootView?.findViewById(R.id.tv_light_num)
        tvTotalNum = rootView?.findViewById(R.id.tv_total_num)

        // The safe cast yields null when the argument is missing or of another type, leaving the
        // header blank and tabInfoLists null.
        val bean = arguments?.getSerializable("tabInfo") as? GiftWallBaseInfoBean
        bean?.run {
            tabInfoLists = tabInfoList
            ImageLoaderUtil.displayUrl(activity, userAvatar, ivAvatar)
            tvName?.text = userName
            tvLightNum?.text = "$lightGiftNums"
            tvTotalNum?.text = "/$allGiftNums"
        }

        // Inside GiftWallActivity the close button finishes the activity; in any other host it
        // posts CloseGiftWallFragment instead.
        ivClose?.setOnClickListener {
            if (activity is GiftWallActivity) {
                (activity as GiftWallActivity).finish()
            } else {
                val event = CloseGiftWallFragment()
                EventBus.getDefault().post(event)
            }
        }
        // For any host other than GiftWallActivity, the close button, avatar and title are moved
        // to fixed top margins of 25, 59 and 23 dp.
        if (activity !is GiftWallActivity) {
            val closeParams = ivClose?.layoutParams as ViewGroup.MarginLayoutParams
            closeParams.topMargin = DensityUtil.dpToPx(25f)
            ivClose?.layoutParams = closeParams

            val avatarParams = ivAvatar?.layoutParams as ViewGroup.MarginLayoutParams
            avatarParams.topMargin = DensityUtil.dpToPx(59f)
            ivAvatar?.layoutParams = avatarParams

            val titleParams = tvPageTitle?.layoutParams as ViewGroup.MarginLayoutParams
            titleParams.topMargin = DensityUtil.dpToPx(23f)
            tvPageTitle?.layoutParams = titleParams
        }


        // This local value shadows the scene field: an argument of "0" becomes "1", anything else
        // "2".
        val scene: String
        scene = if (StringUtils2.isEqual(this.scene, "0")) {
            "1"
        } else {
            "2"
        }
        if (StringUtils2.isEqual(remoteUid, HiGameKit.getInstance().getCurrentUserHiID())) {
            LogEventUtils.logEventWithReason("giftwall_show", scene, "", "", "1", "")
        } else {
            LogEventUtils.logEventWithReason("giftwall_show", scene, "", "", "2", "")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the base setup and passes null to setSelectedTabSlidingIndicator.
        tabLayout.setSelectedTabSlidingIndicator(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check skips unregistering when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GiftWallBaseInfoBean) {
        tvLightNum?.text = "${event.lightGiftNums}"
        tvTotalNum?.text = "/${event.allGiftNums}"
        // Counts are refreshed even when the list is empty; in that case the tab titles keep their
        // old text.
        if (ListUtil.isEmpty(event.tabInfoList)) return

        event.tabInfoList?.let {
            // Sorts the event's list in place by ascending tabOrder, so orders 3, 1, 2 become 1,
            // 2, 3.
            Collections.sort(it) { o1, o2 ->
                when {
                    o1.tabOrder < o2.tabOrder -> -1
                    o1.tabOrder == o2.tabOrder -> 0
                    else -> 1
                }
            }
        }
        event.tabInfoList!!.run {
            for (i in indices) {
                // Titles are matched by position: the i-th sorted entry renames the i-th existing
                // tab, e.g. tabName "Gifts" with lightNum 4 gives "Gifts(4)".
                val tabInfo = getTabInfos()[i] as TextUnNumTabInfo
                tabInfo.title = "${get(i).tabName}(${get(i).lightNum})"
            }
        }
    }

    override fun onLoadTabs(): MutableList<out FragmentTabInfo> {
        if (ListUtil.isEmpty(tabInfoLists)) {
            return ArrayList()
        }
        val list = ArrayList<FragmentTabInfo>()
        tabInfoLists!!.run {
            for (bean in tabInfoLists!!) {
                // Each tab gets its own Bundle holding the shared user, room and scene values plus
                // its own tabType.
                val args = Bundle()
                args.putString("remoteUid", remoteUid)
                args.putString("roomId", roomId)
                args.putString("tabType", bean.tabType)
                args.putString("sceneId", sceneId)
                args.putString("scene", scene)
                val title = "${bean.tabName}(${bean.lightNum})"
                // A tabSeries of "0" opens NormalGiftFragment; any other value opens
                // GiftMedalFragment.
                if (StringUtils2.isEqual(bean.tabSeries, "0")) {
                    list.add(TextUnNumTabInfo(title, NormalGiftFragment::class.java, args))
                } else {
                    list.add(TextUnNumTabInfo(title, GiftMedalFragment::class.java, args))
                }
            }
        }
        return list
    }
}
