/*
 * Shows a scrollable tab group for a family square, with four or five tab pages depending on
 * whether the nearby page is enabled. initViews subscribes to EventBus and copies titles, flags
 * and region ids from the arguments into fields. onLoadTabs packs those fields into one bundle
 * that every tab page gets. FamilySquareChangeTab events, handled on the main thread, select a tab
 * by index, and the subscription ends in onDestroy.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.os.Bundle
import android.view.View
import com.talvetra.framework.base.BaseScrollTabGroupFragment
import com.talvetra.framework.base.tabinfo.FragmentTabInfo
import com.pelrotia.matchmaker.bean.FamilySquareChangeTab
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.hongniang.view.TextUnNumFamilyTabInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class FamilySquareTabFragment : BaseScrollTabGroupFragment() {
    /**
     * Titles are matched to tabs by position, so this needs five entries when showArea is true and
     * four otherwise, or onLoadTabs throws IndexOutOfBoundsException.
     */
    private val tabTitleList = ArrayList<String>()
    private var isLocation = true
    private var showArea = true
    private var hasFamily = true

    private var familyId: String? = null
    private var cityId = ""
    private var provinceId = ""
    override fun getLayout(): Int {
        return R.layout.famliy_rank_item
    }

    override fun initViews(view: View?) {
        // Registration comes before the argument check, so the early return still leaves the
        // fragment subscribed until onDestroy.
        EventBus.getDefault().register(this)

        if (arguments?.getStringArrayList("tabList") == null)
            return

        tabTitleList.addAll(arguments?.getStringArrayList("tabList")!!)
        // Bundle.getBoolean reads a missing key as false, so any absent flag replaces its true
        // default with false.
        isLocation = arguments?.getBoolean("isLocation") ?: false
        showArea = arguments?.getBoolean("show_nearby") ?: false
        hasFamily = arguments?.getBoolean("has_family") ?: false
        familyId = arguments?.getString("family_id")
        // Both region ids are required, because a missing key makes the !! throw
        // NullPointerException.
        provinceId = arguments?.getString("provinceId")!!
        cityId = arguments?.getString("cityId")!!
        setCurrentTab(0)
    }

    /**
     * 切换到事件指定的标签页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleWechatLoginResult(tabEvent: FamilySquareChangeTab) {
        // The event's index goes to setCurrentTab without a range check against the loaded tabs.
        val index = tabEvent.tabIndex
        setCurrentTab(index)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = getTabLayout()
        // Passing null clears the sliding indicator shown under the selected tab.
        view.setSelectedTabSlidingIndicator(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onLoadTabs(): MutableList<out FragmentTabInfo> {
        val bundle = Bundle()
        bundle.putBoolean("isLocation", isLocation)
        bundle.putString("cityId", cityId)
        bundle.putString("provinceId", provinceId)
        bundle.putBoolean("has_family", hasFamily)
        // The same bundle instance, with one key set per field above, is passed to every tab page
        // in both branches.
        bundle.putString("family_id", familyId)

        // 显示附近时，首个标签为附近页
        if (showArea) {
            // Each title is padded with a space on both sides; for example, a title "Hot" is shown
            // as " Hot ".
            return mutableListOf(
                TextUnNumFamilyTabInfo(" ${tabTitleList[0]} ", FamilyNearbyFragment::class.java, bundle),
                TextUnNumFamilyTabInfo(" ${tabTitleList[1]} ", FamilyHotFragment::class.java, bundle),
                TextUnNumFamilyTabInfo(" ${tabTitleList[2]} ", FamilyFriendFragment::class.java, bundle),
                TextUnNumFamilyTabInfo(" ${tabTitleList[3]} ", FamilyHistoryFragment::class.java, bundle),
                TextUnNumFamilyTabInfo(" ${tabTitleList[4]} ", FamilyRankFragment::class.java, bundle)
            )
        } else {
            return mutableListOf(
                TextUnNumFamilyTabInfo(" ${tabTitleList[0]} ", FamilyHotFragment::class.java, bundle),
                TextUnNumFamilyTabInfo(" ${tabTitleList[1]} ", FamilyFriendFragment::class.java, bundle),
                TextUnNumFamilyTabInfo(" ${tabTitleList[2]} ", FamilyHistoryFragment::class.java, bundle),
                TextUnNumFamilyTabInfo(" ${tabTitleList[3]} ", FamilyRankFragment::class.java, bundle)
            )
        }
    }
}
