/*
 * Shows a two-tab screen that is started for a result with request code 10001. The family id,
 * avatar and description passed to start travel as intent extras and are copied into each tab's
 * arguments. Both tabs use ChoiceListInviteFragment and differ only by the "type" argument.
 */
package com.pelrotia.matchmaker.hongniang

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.talvetra.framework.base.tabinfo.FragmentTabInfo
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.framework.baseview.GameBaseScrollTabGroupActivity
import com.pelrotia.matchmaker.hongniang.fragment.ChoiceListInviteFragment
import com.pelrotia.matchmaker.hongniang.view.TextUnNumTabInfo
import com.pelrotia.matchmaker.hongniang.view.ToolBarView

class FamilyNumberChoiceActivity : GameBaseScrollTabGroupActivity() {
    companion object {
        fun start(
            activity: Activity,
            familyId: String?,
            familyAvatar: String?,
            familyDes: String?
        ) {
            // Null values are stored as extras too, so the tabs may get null strings back.
            activity.startActivityForResult(Intent().apply {
                putExtra("familyId", familyId)
                putExtra("familyAvatar", familyAvatar)
                putExtra("familyDes", familyDes)
                setClass(activity, FamilyNumberChoiceActivity::class.java)
            }, 10001)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_family_number_choice2
    }

    /**
     * Tabs are listed in display order: the first, "最近", gets type 0, and the second, "好友", gets
     * type 1.
     */
    override fun onLoadTabs(): MutableList<out FragmentTabInfo> {
        val bundle0 = Bundle()
        bundle0.putInt("type", 0)
        bundle0.putString("familyId", intent.getStringExtra("familyId"))
        bundle0.putString("familyAvatar", intent.getStringExtra("familyAvatar"))
        bundle0.putString("familyDes", intent.getStringExtra("familyDes"))

        val fragmentTabInfo0 = TextUnNumTabInfo("最近", ChoiceListInviteFragment::class.java, bundle0)

        val bundle1 = Bundle()
        bundle1.putInt("type", 1)
        bundle1.putString("familyId", intent.getStringExtra("familyId"))
        bundle1.putString("familyAvatar", intent.getStringExtra("familyAvatar"))
        bundle1.putString("familyDes", intent.getStringExtra("familyDes"))

        val fragmentTabInfo1 = TextUnNumTabInfo("好友", ChoiceListInviteFragment::class.java, bundle1)

        return mutableListOf(fragmentTabInfo0, fragmentTabInfo1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain toolbar_famliy; if it doesn't, findViewById returns null and
        // this call throws.
        findViewById<ToolBarView>(R.id.toolbar_famliy).setOnBackClickListener {
            finish()
        }
    }
}
