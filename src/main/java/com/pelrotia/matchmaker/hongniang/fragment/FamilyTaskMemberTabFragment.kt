/*
 * Shows a family's task and member pages as tabs, or only the task page for a guest.
 * onActivityCreated copies family details from the arguments into fields before calling super.
 * onLoadTabs packs them into one bundle shared by every tab, together with a TaskListInfo that
 * holds the tasks and the countdown time. The tasks come from setTaskList.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.os.Bundle
import android.view.View
import com.talvetra.framework.base.BaseScrollTabGroupFragment
import com.talvetra.framework.base.tabinfo.FragmentTabInfo
import com.pelrotia.matchmaker.bean.FamilyProfileBean
import com.pelrotia.matchmaker.bean.TaskListInfo
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.hongniang.view.TextUnNumFamilyTabInfo
import com.pelrotia.matchmaker.util.ListUtil

class FamilyTaskMemberTabFragment : BaseScrollTabGroupFragment() {

    private var mFamilyIdentity: String? = null
    private var mFamilyLevel: String? = null
    private var mFamilyOwner: String? = null
    private var mMaleCount: String? = null
    private var mFemaleCount: String? = null
    private var mFamilyId: String? = null
    private var isGuest: Boolean = false
    private var countDownTime: Long = 0
    /**
     * This list grows only through setTaskList, and nothing here clears it, so repeated calls
     * append, duplicates included.
     */
    private var taskList = mutableListOf<FamilyProfileBean.TaskInfo>()

    fun setTaskList(taskListData: List<FamilyProfileBean.TaskInfo>?) {
        // Null or empty input returns early and leaves the list unchanged.
        if(ListUtil.isEmpty(taskListData)) return
        taskList.addAll(taskListData!!)
    }

    override fun getLayout(): Int {
        return R.layout.famliy_family_task_member
    }

    override fun initViews(view: View?) {
        setCurrentTab(0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // These fields feed the bundle in onLoadTabs, which the super call runs. Throws only if
        // arguments is null; a missing key gives 0.
        countDownTime = arguments?.getLong("count_down_time", 0)!!
        mFamilyIdentity = arguments?.getString("identity")
        mFamilyLevel = arguments?.getString("family_level")
        mFamilyOwner = arguments?.getString("family_owner")
        mMaleCount = arguments?.getString("male_count")
        mFemaleCount = arguments?.getString("female_count")
        mFamilyId = arguments?.getString("family_id")
        // This falls back to false when either the key or the arguments bundle is missing.
        isGuest = arguments?.getBoolean("is_guest", false) ?: false
        super.onActivityCreated(savedInstanceState)
        val view = getTabLayout()
        view.setSelectedTabSlidingIndicator(null)
    }

    override fun onLoadTabs(): MutableList<out FragmentTabInfo> {
        val bundle = Bundle()
        bundle.putString("family_id", mFamilyId)
        bundle.putString("identity", mFamilyIdentity)
        bundle.putString("family_level", mFamilyLevel)
        bundle.putString("male_count", mMaleCount)
        bundle.putString("female_count", mFemaleCount)
        bundle.putString("family_owner", mFamilyOwner)
        bundle.putBoolean("is_guest", isGuest)
        // This wraps the accumulated task list with the countdown time read in onActivityCreated,
        // which stays 0 when no value was passed.
        bundle.putSerializable("task_list", TaskListInfo(taskList, countDownTime))
        // 访客只显示任务奖励标签
        if(isGuest) {
            return mutableListOf(
                TextUnNumFamilyTabInfo("家族任务奖励 ", FamilyTaskFragment::class.java, bundle, 0)
            )
        }
        // Non-guests get the task and member pages in that order, both reading the same bundle.
        return mutableListOf(
            TextUnNumFamilyTabInfo("任务 ", FamilyTaskFragment::class.java, bundle),
            TextUnNumFamilyTabInfo(" 成员 ", FamilyMemberFragment::class.java, bundle)
        )
    }

}
