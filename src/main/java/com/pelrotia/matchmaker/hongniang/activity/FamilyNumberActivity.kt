/*
 * Opens a family's member list as tabs. Tabs are built from either a serialized family profile or
 * a bare family id passed in the launching Intent. onLoadTabs reads those extras and builds one
 * argument Bundle per FamilyNumFragment tab. When the profile is present, it also stores that
 * profile, which later decides whether the filter tip row is shown. onTabChanged toggles the
 * header views per tab. Tapping the tip row opens a FilterPopWindow, whose choice is forwarded to
 * the current fragment.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvetra.framework.base.BaseScrollTabGroupActivity
import com.talvetra.framework.base.BaseTabOptionFragment
import com.talvetra.framework.base.tabinfo.FragmentTabInfo
import com.pelrotia.matchmaker.bean.FamilyProfileBean
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyNumFragment
import com.pelrotia.matchmaker.hongniang.familydetial.FilterPopWindow
import com.pelrotia.matchmaker.hongniang.view.TextUnNumTabInfo
import com.pelrotia.matchmaker.util.StatsReporter

class FamilyNumberActivity : BaseScrollTabGroupActivity() {
    /**
     * Starts empty but can become null when neither a profile nor a "familyId" extra was supplied,
     * because getStringExtra returns null for a missing key.
     */
    var familyId: String? = ""
    var familyResponse: FamilyProfileBean? = null


    override fun getLayout(): Int {
        return R.layout.activity_family_member
    }

    override fun onLoadTabs(): MutableList<out FragmentTabInfo> {
        // The profile extra takes priority: when present, its familyId replaces any id extra, and
        // the fragments receive the whole profile instead of the id.
        intent.getSerializableExtra("familyResponse")?.let {
            familyResponse = it as FamilyProfileBean
        }
        familyResponse?.let {
            familyId = it.familyId
        } ?: run {
            familyId = intent.getStringExtra("familyId")
        }
        // Defaults to true, so startWithProfile launches show the guest tab; only
        // startWithFamilyId passes false.
        val showGuest = intent.getBooleanExtra("showGuest", true)
        val bundle = Bundle()
        if (familyResponse == null) {
            // Fragments get exactly one of the two keys, "familyid" or "familyReponse", so they
            // must read both spellings as written here.
            bundle.putSerializable("familyid", familyId)
        } else {
            bundle.putSerializable("familyReponse", familyResponse)
        }
        // Only the first tab's bundle carries "showActive"; the two bundles otherwise differ only
        // in IS_GUEST, false for members and true for guests.
        bundle.putSerializable("showActive", showGuest)
        bundle.putSerializable("IS_GUEST", false)
        val bundle2 = Bundle()
        if (familyResponse == null) {
            bundle2.putSerializable("familyid", familyId)
        } else {
            bundle2.putSerializable("familyReponse", familyResponse)
        }
        bundle2.putSerializable("IS_GUEST", true)

        if (showGuest) {
            return mutableListOf<FragmentTabInfo>(
                TextUnNumTabInfo(
                    "家族成员",
                    FamilyNumFragment::class.java,
                    bundle
                ),
                TextUnNumTabInfo(
                    "游客",
                    FamilyNumFragment::class.java,
                    bundle2
                )
            )
        }
        else {
            // With guests hidden there is a single member tab, so these two header TextViews are
            // hidden while the tab list is built.
            findViewById<TextView>(R.id.tv_group_huoyue_week).visibility  = View.GONE
            findViewById<TextView>(R.id.tv_group_huoyue_title).visibility  = View.GONE
            return mutableListOf<FragmentTabInfo>(
                TextUnNumTabInfo(
                    "家族成员",
                    FamilyNumFragment::class.java,
                    bundle
                )
            )
        }

    }

    override fun onTabChanged(index: Int, fragment: BaseTabOptionFragment?) {
        //只列表页显示
        when (index) {
            0 -> {
                // The filter tip row appears on the first tab only when a full profile was
                // received; an id-only launch keeps it hidden.
                findViewById<LinearLayout>(R.id.iv_menber_tip_root).visibility = if (familyResponse == null) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tv_group_huoyue_week).visibility  = View.VISIBLE
                findViewById<TextView>(R.id.tv_group_huoyue_title).visibility  = View.VISIBLE
            }
           else -> {
               findViewById<LinearLayout>(R.id.iv_menber_tip_root).visibility = View.GONE
               findViewById<TextView>(R.id.tv_group_huoyue_week).visibility  = View.GONE
               findViewById<TextView>(R.id.tv_group_huoyue_title).visibility  = View.GONE
           }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()
        StatsReporter.logEventSimple("p_familynum")
        // familyResponse is assigned only in onLoadTabs, so this check reflects the extras only if
        // tab loading ran during super.onCreate.
        if (familyResponse == null) {
            findViewById<LinearLayout>(R.id.iv_menber_tip_root).visibility = View.GONE
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_group_member_back).setOnClickListener { onBackClicked(it) }
        findViewById<LinearLayout>(R.id.iv_menber_tip_root).setOnClickListener { onMemberTipClicked(it) }

    }

    private fun onBackClicked(it: View) {
        finish()
        StatsReporter.logEventSimple("familymember_admin_return")
    }

    private fun onMemberTipClicked(it: View) {
        val pw = FilterPopWindow(this)
        StatsReporter.logEventSimple("c_familynum_choice")
        // Anchors the popup under the tip row with zero offset, aligned to its end edge.
        pw.showAsDropDown(findViewById<LinearLayout>(R.id.iv_menber_tip_root), 0, 0, Gravity.END)
        // A selection updates the row's label and passes the type only when the visible fragment
        // is a FamilyNumFragment; otherwise only the label changes.
        pw.setItemClickListener { title, type ->
            findViewById<TextView>(R.id.family_menber_sx_te).text = title
            val curFragment = getCurrentFragment()
            if (curFragment is FamilyNumFragment){
                curFragment.setFilterType(type)
            }
        }


    }

    companion object {
        @JvmStatic
        fun startWithProfile(
            activity: Activity,
            requestCode: Int,
            familyResponse: FamilyProfileBean?
        ) {
            val intent = Intent(activity, FamilyNumberActivity::class.java)
            // A null profile adds no extra, so the activity falls back to the "familyId" extra,
            // which is also absent, leaving familyId null.
            if (familyResponse != null) {
                intent.putExtra("familyResponse", familyResponse)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun startWithFamilyId(
            activity: Activity,
            requestCode: Int,
            familyId: String = ""
        ) {
            val intent = Intent(activity, FamilyNumberActivity::class.java)
            intent.putExtra("familyId", familyId)
            intent.putExtra("showGuest", false)
            activity.startActivityForResult(intent, requestCode)
        }
    }
    /**
     * The index must address an existing tab; the cast holds for the TextUnNumTabInfo entries that
     * onLoadTabs creates.
     */
    fun updateTabTitle(index : Int, text:String) {
        (getTabInfoList()[index] as TextUnNumTabInfo).setTitle(text)
    }

}
