/*
 * Tab group fragment showing four tabs, each an AllStudentFragment that gets its list type as an
 * int under titleKey in its argument Bundle. The base class takes the layout from getLayout and
 * the tabs from onLoadTabs.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.talvetra.framework.base.BaseScrollTabGroupFragment
import com.talvetra.framework.base.tabinfo.FragmentTabInfo
import com.talvetra.framework.base.tabinfo.TabSlidingIndicator
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.view.TextUnNumTabInfo
import java.util.Arrays

class TaskFragment : BaseScrollTabGroupFragment() {
    override fun getLayout(): Int {
        return R.layout.fragment_student_award
    }

    override fun initViews(contentView: View?) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // #00FFFFFF has zero alpha, so the selected-tab indicator is drawn fully transparent.
        getTabLayout().setSelectedTabSlidingIndicator(TabSlidingIndicator(0, Color.parseColor("#00FFFFFF")))
    }

    /**
     * Each Bundle carries one type constant, and the list order here is the order the tabs appear
     * in.
     */
    override fun onLoadTabs(): MutableList<out FragmentTabInfo> {
        val bundle1 = Bundle()
        bundle1.putInt(AllStudentFragment.titleKey, AllStudentFragment.notLiveType)

        val bundle2 = Bundle()
        bundle2.putInt(AllStudentFragment.titleKey, AllStudentFragment.certifiedRedType)


        val bundle3 = Bundle()
        bundle3.putInt(AllStudentFragment.titleKey, AllStudentFragment.certifiedMatchType)

        val bundle4 = Bundle()
        bundle4.putInt(AllStudentFragment.titleKey, AllStudentFragment.bronzeType)

        // Titles read, in order, under review, 7-day tasks, 30-day tasks and monthly level-keeping
        // tasks; Arrays.asList gives a fixed-size list.
        return Arrays.asList( TextUnNumTabInfo("审核中", AllStudentFragment::class.java ,bundle1),
            TextUnNumTabInfo("7日任务", AllStudentFragment::class.java,bundle2),
            TextUnNumTabInfo("30日任务", AllStudentFragment::class.java,bundle3),
            TextUnNumTabInfo("月保级任务", AllStudentFragment::class.java,bundle4)
            )
    }
}
