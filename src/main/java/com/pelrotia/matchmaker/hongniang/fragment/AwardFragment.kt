/*
 * Hosts two tabs that both show AllStudentFragment, differing only in the int stored under
 * AllStudentFragment.titleKey: weekType for the first tab and monthType for the second. The
 * indicator colour is set in onActivityCreated, after super, once the tab layout exists.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.os.Bundle
import android.view.View
import com.talvetra.framework.base.BaseScrollTabGroupFragment
import com.talvetra.framework.base.tabinfo.FragmentTabInfo
import com.talvetra.framework.base.tabinfo.SlidingIndicatorInfo
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.view.TextUnNumTabInfo
import java.util.Arrays

class AwardFragment : BaseScrollTabGroupFragment() {
    override fun getLayout(): Int {
        return R.layout.fragment_student_award
    }

    override fun initViews(view: View?) {

    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getTabLayout().setSelectedTabSlidingIndicator(SlidingIndicatorInfo(0, resources.getColor(R.color.hn_color_dusk)))

    }
    override fun onLoadTabs(): MutableList<FragmentTabInfo> {
        val fragment1 = Bundle().apply {
            putInt(AllStudentFragment.titleKey, AllStudentFragment.weekType)
        }

        val fragment2 = Bundle().apply {
            putInt(AllStudentFragment.titleKey, AllStudentFragment.monthType)
        }
        // The list order is the tab order, so the week tab comes first.
        return Arrays.asList<FragmentTabInfo>(
            TextUnNumTabInfo("本周", AllStudentFragment::class.java, fragment1),
            TextUnNumTabInfo("本月", AllStudentFragment::class.java, fragment2)
        )
    }
}
