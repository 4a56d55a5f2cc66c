/*
 * Loads up to 50 members or guests of one family and shows them in a list. initView reads the
 * arguments once and builds the adapter with no data. Both onLoad and setFilterType call
 * loadMembers, which picks the guest request or the ranked member request, turns each returned
 * info into an adapter item through toItem and replaces the adapter's data.
 */
package com.pelrotia.matchmaker.hongniang.familydetial

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.framework.base.BaseTabOptionFragment
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.FamilyMember
import com.pelrotia.matchmaker.bean.FamilyMemberBean
import com.pelrotia.matchmaker.bean.FamilyProfileBean
import com.pelrotia.matchmaker.hongniang.adapter.FamilyMemerAdapter
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.NumberUtil

/**
 * One tab of the family member screen: the members (IS_GUEST false), sorted or filtered by the
 * filter code of FilterPopWindow (men 0, women 1, weekly 2, total 3, default 4), or the guests.
 */
class FamilyNumFragment : BaseTabOptionFragment() {

    private var adapter: FamilyMemerAdapter? = null
    private var familyId: String? = null
    private var isGuest = false
    private var filterType = FamilyNumFragmentKt.FAMILY_NUM_4

    override fun getLayout(): Int = R.layout.fragment_family_num

    override fun initView(contentView: View) {
        val args = arguments
        isGuest = args?.getBoolean("IS_GUEST", false) ?: false
        val profile = args?.getSerializable("familyReponse") as? FamilyProfileBean
        // The id from the profile bean wins; the plain "familyid" argument is read only when there
        // is no profile or its id is null. With neither, loadMembers never sends a request.
        familyId = profile?.familyId ?: args?.getSerializable("familyid") as? String
        val showActive = args?.getSerializable("showActive") as? Boolean ?: false
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_family_num)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Starts with no data; only a successful loadMembers fills it.
        adapter = FamilyMemerAdapter(requireContext(), null, isGuest, showActive)
        recyclerView.adapter = adapter
    }

    override fun onLoad() {
        loadMembers()
    }

    /**
     * Reloads at once with the new filter. Before initView has set familyId, this only stores the
     * filter, because loadMembers returns early.
     */
    fun setFilterType(type: Int) {
        filterType = type
        loadMembers()
    }

    @SuppressLint("CheckResult")
    private fun loadMembers() {
        // Without a family id nothing is requested and the list keeps what it shows.
        val id = familyId ?: return
        val request = if (isGuest) {
            ApiHelper.getApiService().getFamilyGuestList(0, 50, id)
        } else {
            // Codes 2 and 3 set the sort field and codes 0 and 1 set the sex filter, so one filter
            // never sets both. For example, filter 1 sends orderBy "" and sex "2", and the default
            // 4 sends both empty.
            val orderBy = when (filterType) {
                FamilyNumFragmentKt.FAMILY_NUM_2 -> "weekActive"
                FamilyNumFragmentKt.FAMILY_NUM_3 -> "totalActive"
                else -> ""
            }
            val sex = when (filterType) {
                FamilyNumFragmentKt.FAMILY_NUM_0 -> "1"
                FamilyNumFragmentKt.FAMILY_NUM_1 -> "2"
                else -> ""
            }
            ApiHelper.getApiService().familyMemberRank("0", id, orderBy, sex, "", "50")
        }
        // A failed request does nothing, so the old list stays; a reply with null infos clears the
        // list.
        request.compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult<FamilyMemberBean>())
            .subscribe({ bean -> adapter?.setNewData(bean.infos?.map { toItem(it) } ?: emptyList()) }, {})
    }

    /**
     * Copies one server record into the adapter's item type, parsing the numeric fields from text
     * with NumberUtil.
     */
    private fun toItem(info: FamilyMemberBean.FamilyMemberInfo): FamilyMember.FamilyMemberItem {
        val item = FamilyMember.FamilyMemberItem()
        item.uid = info.uid
        // Falls back to name when userName is null.
        item.userName = info.userName ?: info.name
        item.avatar = info.avatar
        item.age = NumberUtil.parseInt(info.age)
        item.sex = NumberUtil.parseInt(info.sex)
        item.type = info.type
        item.weekActive = NumberUtil.parseInt(info.weekActive)
        item.totalActive = NumberUtil.parseInt(info.totalActive)
        return item
    }
}
