/*
 * Shows a family's member list with female, male and guest tabs, plus week and total activity
 * sorting, and lets the family head or deputy change roles or remove members. onActivityCreated
 * reads the fragment arguments, builds the state layout and the shared adapter, wires every click
 * listener, then loads the first female page. All loads share one paging cursor, index, and the
 * member loads also use orderBy, preRankType and rankSex. Every tab or sort click resets index to
 * 0 and reloads, and onLoadMoreRequested then pages with the same values. A tab's view tag set to
 * true marks it as selected, and load-more uses the guest tab's tag to pick which list to fetch.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.framework.base.BaseTabOptionFragment
import com.talvetra.mmutil.toast.Toaster
import com.pelrotia.matchmaker.bean.FamilyMemberBean
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.hongniang.activity.loveroom.FamilyMemberListAdapter
import com.pelrotia.matchmaker.hongniang.adapter.recommend.RecommendMoreEndView
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager
import kotlinx.android.synthetic.main.fragment_family_member.*
import kotlinx.android.synthetic.main.layout_member_empty.view.*

/**
 * 家族成员列表
 */
class FamilyMemberFragment : BaseTabOptionFragment(), BaseQuickAdapter.RequestLoadMoreListener {
    // One adapter serves both the member list and the guest list; a page with index 0 replaces its
    // data and later pages append.
    private var memberAdapter: FamilyMemberListAdapter? = null
    // Wraps rv_member with loading, content and retry states; its retry callback always reruns
    // loadFamilyMembers, whichever tab is active.
    private var layoutManager: StateLayoutManager? = null

    // Comes from the fragment arguments and is sent with every list, role and kick request.
    private var familyId: String? = null
    // 0 成员 1族长 2 副族长
    private var familyIdentity: String? = null

    // The empty-state footer is added to the adapter once; loads only toggle its visibility,
    // showing it when the first page has no infos.
    private var footerView: View? = null
        private var emptyContentView: TextView? = null

    private var isGuest: Boolean = false
        // Both counts come from the arguments and are written into tv_member_count_active as they
        // are when their tab is selected.
        private var femaleCount: String? = null
    private var maleCount: String? = null

    // Paging cursor: 0 asks for the first page and makes the response replace the list. After each
    // response it holds the server's index while remain is "1", otherwise -1, which stops
    // onLoadMoreRequested.
    private var index: Int = 0
    private var orderBy = "0"//0普通排序 1周活跃度排序 2总活跃度排序
    private var preRankType = "2"//1男 2女
    private var rankSex = ""// 活跃度排序方向 "0" 或 "1"，空表示未按活跃度排序
    private var rankType = ""// 当前活跃度排序：week 或 total
    override fun getLayout(): Int {
        return R.layout.fragment_family_member
    }



    override fun initViews(view: View?) {

    }

    // Views are reached through synthetic accessors here, so setup runs after the fragment's view
    // exists.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            familyId = it.getString("family_id")
            familyIdentity = it.getString("identity")
            isGuest = it.getBoolean("is_guest")
            maleCount = it.getString("male_count")
            femaleCount = it.getString("female_count")
        }
        // The lambda is the retry action taken from the retry state.
        layoutManager = StateLayoutManager(rv_member) {
            loadFamilyMembers()
        }
        memberAdapter = FamilyMemberListAdapter(activity, familyIdentity)
        // The end view and the listener bound to rv_member drive onLoadMoreRequested as the list
        // scrolls to its end.
        memberAdapter?.setLoadMoreView(RecommendMoreEndView())
        memberAdapter?.setOnLoadMoreListener(this, rv_member)

        footerView = View.inflate(activity, R.layout.layout_member_empty, null)
        emptyContentView = footerView?.tv_empty_content

        memberAdapter?.addFooterView(footerView)

        // This text matches the female tab, which starts out selected.
        emptyContentView?.text = "家族还没有女神哦~"
        // The guard drops clicks whose position no longer fits the adapter data, for example after
        // a row was removed.
        memberAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (memberAdapter == null || ListUtil.isEmpty(memberAdapter?.data) || position < 0 || position >= memberAdapter?.data!!.size) {
                return@setOnItemChildClickListener
            }
            val info =
                    adapter.data[position] as FamilyMemberBean.FamilyMemberInfo
            // Only the more-operate icon opens a menu; other child clicks do nothing.
            if (view.id == R.id.iv_more_operate) {
                // 0 成员 1族长 2 副族长
                val identity = familyIdentity?.toInt()
                if(identity != null) {
                    //族长身份
                    if (identity == 1) {
                        // Menu indices map as 0 kick out, 1 make deputy (role 2), 2 make ordinary
                        // member (role 0), 3 return with no action.
                        val dialog = MBottomAlertListDialog(requireContext(), arrayOf("踢出家族", "设为副族长", "设为普通成员", "返回"))
                        dialog.setOnItemSelectedListener {
                            when(it){
                                1->{
                                    updateFamilyRole(info.uid,position,2)
                                }
                                2->{
                                    updateFamilyRole(info.uid,position,0)
                                }
                            }
                            when(it){
                                0 -> {
                                    // The confirm text uses name first and falls back to userName;
                                    // if both are empty, no confirm dialog opens.
                                    if (StringUtils.isNotEmpty(info.name)) {
                                        showKickOutConfirm(info.uid, position, info.name)
                                    } else if (StringUtils.isNotEmpty(info.userName)) {
                                        showKickOutConfirm(info.uid, position, info.userName)
                                    }
                                }
                            }
                        }
                        dialog.show()
                        return@setOnItemChildClickListener
                    }
                }
                //副族长身份
                if (identity == 2) {
                    // A deputy gets only the kick option; index 1 is "return" and does nothing.
                    val dialog = MBottomAlertListDialog(requireContext(), arrayOf("踢出家族", "返回"))
                    dialog.setOnItemSelectedListener {
                        if (it == 0) {
                            if (StringUtils.isNotEmpty(info.name)) {
                                showKickOutConfirm(info.uid, position, info.name)
                            } else if (StringUtils.isNotEmpty(info.userName)) {
                                showKickOutConfirm(info.uid, position, info.userName)
                            }
                        }
                    }
                    dialog.show()
                }
            }
        }
        rv_member?.adapter = memberAdapter

        // Matches the default female tab; the male tab and a return to the female tab rewrite it.
        tv_member_count_active.text = femaleCount.toString()
        // Tagging the female tab as selected makes its first click a no-op and tells
        // onLoadMoreRequested the member list is active.
        tv_woman_tab.tag = true
        tv_woman_tab.setOnClickListener { view ->
            if (view.tag == true) {
                return@setOnClickListener
            }
            // Switching gender resets both sort headers to the neutral rank icon, because the sort
            // direction is cleared below.
            activity?.let {
                // 资源文件转换为Drawable
                val drawable = ContextCompat.getDrawable(it, R.drawable.icon_family_active_rank)
                // 配置需要展示图片的范围
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tv_active_total.setCompoundDrawables(null, null, drawable, null)
                tv_active_week.setCompoundDrawables(null, null, drawable, null)
            }
            tv_woman_tab.tag = true
            tv_woman_tab.setBackgroundResource(R.drawable.bg_family_member_selected)
            tv_woman_tab.setTextColor(Color.parseColor("#FF46CD"))
            tv_man_tab.tag = false
            tv_man_tab.setBackgroundResource(R.drawable.bg_family_member_unselect)
            tv_man_tab.setTextColor(Color.parseColor("#C6C6C6"))
            tv_guest_tab.tag = false
            tv_guest_tab.setTextColor(Color.parseColor("#C6C6C6"))
            tv_guest_tab.setBackgroundResource(R.drawable.bg_family_member_unselect)
            // preRankType "2" selects women; orderBy "0" is the plain order, and clearing rankSex
            // makes the next sort click start at direction "0". rankType is kept.
            preRankType = "2"
            orderBy = "0"
            rankSex = ""
            emptyContentView?.text = "家族还没有女神哦~"
            tv_member_count_active.text = femaleCount.toString()
            // The sort row is shown for the member tabs and hidden for the guest tab.
            rl_order.visibility = View.VISIBLE
            this@FamilyMemberFragment.index = 0
            loadFamilyMembers()
        }
        tv_man_tab.setOnClickListener { view ->
            if (view.tag == true) {
                return@setOnClickListener
            }
            activity?.let {
                // 资源文件转换为Drawable
                val drawable = ContextCompat.getDrawable(it, R.drawable.icon_family_active_rank)
                // 配置需要展示图片的范围
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tv_active_total.setCompoundDrawables(null, null, drawable, null)
                tv_active_week.setCompoundDrawables(null, null, drawable, null)
            }
            tv_man_tab.tag = true
            tv_man_tab.setBackgroundResource(R.drawable.bg_family_member_selected)
            tv_man_tab.setTextColor(Color.parseColor("#FF46CD"))
            tv_woman_tab.tag = false
            tv_woman_tab.setBackgroundResource(R.drawable.bg_family_member_unselect)
            tv_woman_tab.setTextColor(Color.parseColor("#C6C6C6"))
            tv_guest_tab.tag = false
            tv_guest_tab.setTextColor(Color.parseColor("#C6C6C6"))
            tv_guest_tab.setBackgroundResource(R.drawable.bg_family_member_unselect)
            // Mirrors the female tab with preRankType "1", the male empty text and maleCount.
            preRankType = "1"
            orderBy = "0"
            rankSex = ""
            emptyContentView?.text = "家族还没有男神哦~"
            tv_member_count_active.text = maleCount.toString()
            rl_order.visibility = View.VISIBLE
            this@FamilyMemberFragment.index = 0
            loadFamilyMembers()
        }
        tv_guest_tab.setOnClickListener { view ->
            if (view.tag == true) {
                return@setOnClickListener
            }
            // The guest tab leaves orderBy, preRankType, rankSex and the sort icons as they were
            // and loads the guest list instead of members.
            tv_guest_tab.tag = true
            tv_guest_tab.setBackgroundResource(R.drawable.bg_family_member_selected)
            tv_guest_tab.setTextColor(Color.parseColor("#FF46CD"))
            tv_man_tab.tag = false
            tv_man_tab.setBackgroundResource(R.drawable.bg_family_member_unselect)
            tv_man_tab.setTextColor(Color.parseColor("#C6C6C6"))
            tv_woman_tab.tag = false
            tv_woman_tab.setTextColor(Color.parseColor("#C6C6C6"))
            tv_woman_tab.setBackgroundResource(R.drawable.bg_family_member_unselect)
            emptyContentView?.text = "家族还没有游客哦~"
            rl_order.visibility = View.GONE
            this@FamilyMemberFragment.index = 0
            loadGuestList()
        }
        // Sorts by total activity (orderBy "2"). Direction trace: first click gives "0", a repeat
        // click gives "1", then "0" again; coming from the week sort restarts at "0".
        tv_active_total.setOnClickListener { view ->
            orderBy = "2"
            rankSex = if (StringUtils.isEmpty(rankSex)) {
                "0"
            } else if (StringUtils.equals(rankType, "week")) {//从周活跃度切换过来时重置为 "0"
                "0"
            } else {//再次点击同一排序时切换方向
                if (StringUtils.equals(rankSex, "0")) {
                    "1"
                } else {
                    "0"
                }
            }
            activity?.let {
                // Direction "1" shows the down arrow and anything else the up arrow; the week
                // header is reset to the neutral icon.
                if (rankSex == "1") {
                    // 资源文件转换为Drawable
                    val drawable = ContextCompat.getDrawable(it, R.drawable.icon_family_active_rank_down)
                    // 配置需要展示图片的范围
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_active_total.setCompoundDrawables(null, null, drawable, null)
                } else {
                    // 资源文件转换为Drawable
                    val drawable = ContextCompat.getDrawable(it, R.drawable.icon_family_active_rank_up)
                    // 配置需要展示图片的范围
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_active_total.setCompoundDrawables(null, null, drawable, null)
                }
                val drawable1 = ContextCompat.getDrawable(it, R.drawable.icon_family_active_rank)
                drawable1?.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
                tv_active_week.setCompoundDrawables(null, null, drawable1, null)
            }

            // Records the active sort so the week header knows to restart its direction when
            // clicked next.
            rankType = "total"
            this@FamilyMemberFragment.index = 0

            loadFamilyMembers()
        }
        // Mirror of the total header with orderBy "1": its direction restarts at "0" when coming
        // from the total sort and flips on repeat clicks.
        tv_active_week.setOnClickListener { view ->
            orderBy = "1"
            rankSex = if (StringUtils.isEmpty(rankSex)) {
                "0"
            } else if (StringUtils.equals(rankType, "total")) {
                "0"
            } else {//再次点击同一排序时切换方向
                if (StringUtils.equals(rankSex, "0")) {
                    "1"
                } else {
                    "0"
                }
            }
            activity?.let {
                if (rankSex == "1") {
                    // 资源文件转换为Drawable
                    val drawable = ContextCompat.getDrawable(it, R.drawable.icon_family_active_rank_down)
                    // 配置需要展示图片的范围
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_active_week.setCompoundDrawables(null, null, drawable, null)
                } else {
                    // 资源文件转换为Drawable
                    val drawable = ContextCompat.getDrawable(it, R.drawable.icon_family_active_rank_up)
                    // 配置需要展示图片的范围
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_active_week.setCompoundDrawables(null, null, drawable, null)
                }
                val drawable1 = ContextCompat.getDrawable(it, R.drawable.icon_family_active_rank)
                drawable1?.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
                tv_active_total.setCompoundDrawables(null, null, drawable1, null)
            }

            rankType = "week"
            this@FamilyMemberFragment.index = 0

            loadFamilyMembers()
        }
        loadFamilyMembers()
    }

    // -1 means the last response said nothing remains; otherwise the selected tab's tag decides
    // which list gets the next page.
    override fun onLoadMoreRequested() {
        if (index == -1) return
        if (tv_guest_tab.tag == true) {
            loadGuestList()
        } else {
            loadFamilyMembers()
        }
    }

    override fun onLoad() {

    }

    // type is the new role code sent to the server (2 for deputy, 0 for ordinary member from the
    // menu). On success only a toast shows and the list is not reloaded; the error callback is
    // empty, so a failure shows nothing.
    private fun updateFamilyRole(uid: String, position: Int, type: Int) {
        ApiHelper.getApiService().updateFamilyLeader("updateFamilyLeader",familyId,uid,type)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult<Any>())
            .subscribe({
                layoutManager?.showContent()
                Toaster.show("设置成功")
            },{
            })
    }

    // 加载家族成员
    private fun loadFamilyMembers() {
        // showLoading runs for load-more pages as well as for first pages.
        layoutManager?.showLoading()
        // Sends the cursor, family, order mode, gender, sort direction and a page size of 50, all
        // as strings.
        ApiHelper.getApiService().familyMemberRank(index.toString(), familyId, orderBy, preRankType, rankSex, "50")
            .compose(TheadHelper.applySchedulers())
            .compose(
                    ResponseTransformer.handleResult<FamilyMemberBean>())
            .subscribe({ memberBean: FamilyMemberBean ->
                if (view == null) return@subscribe
                // Clearing and notifying first means an empty first page leaves the list empty
                // instead of showing the previous tab's rows.
                if (index == 0) {
                    memberAdapter?.data?.clear()
                    memberAdapter?.notifyDataSetChanged()
                    if (ListUtil.isNotEmpty(memberBean.infos)) {
                        memberAdapter?.setNewData(memberBean.infos)
                        footerView?.visibility = View.GONE
                    } else {
                        footerView?.visibility = View.VISIBLE
                    }
                } else {
                    // Later pages are appended to what is already shown.
                    memberAdapter?.addData(memberBean.infos)
                }

                // Example: remain "1" with index "50" makes the next request start at 50; any
                // other remain value sets -1 and ends paging.
                index = if (StringUtils.equals(memberBean.remain, "1")) {
                    NumberUtil.parseInt(memberBean.index)
                } else {
                    -1
                }
                // loadMoreComplete keeps load-more active for the next scroll, while loadMoreEnd
                // shows the end view and stops further requests.
                if (StringUtils.equals(memberBean.remain, "1")) {
                    memberAdapter?.loadMoreComplete()
                } else {
                    memberAdapter?.loadMoreEnd()
                }
                layoutManager?.showContent()
                // The total count is shown with a leading slash after the active count.
                tv_member_count_total.text = "/" + memberBean.count
            }) { if (view != null) layoutManager?.showRetry() }
    }

    // 加载游客列表
    private fun loadGuestList() {
        layoutManager?.showLoading()
        // Guest pages hold 20 rows and pass the cursor as an Int; the replace, append, paging and
        // end-view rules match loadFamilyMembers, but the total count label is not touched.
        ApiHelper.getApiService().getFamilyGuestList(index, 20, familyId)
                .compose(TheadHelper.applySchedulers())
                .compose(
                        ResponseTransformer.handleResult<FamilyMemberBean>())
                .subscribe({ guestListBean: FamilyMemberBean ->
                    if (index == 0) {
                        memberAdapter?.data?.clear()
                        memberAdapter?.notifyDataSetChanged()
                        if (ListUtil.isNotEmpty(guestListBean.infos)) {
                            memberAdapter?.setNewData(guestListBean.infos)
                            footerView?.visibility = View.GONE
                        } else {
                            footerView?.visibility = View.VISIBLE
                        }
                    } else {
                        memberAdapter?.addData(guestListBean.infos)
                    }

                    index = if (StringUtils.equals(guestListBean.remain, "1")) {
                        NumberUtil.parseInt(guestListBean.index)
                    } else {
                        -1
                    }
                    if (StringUtils.equals(guestListBean.remain, "1")) {
                        memberAdapter?.loadMoreComplete()
                    } else {
                        memberAdapter?.loadMoreEnd()
                    }
                    layoutManager?.showContent()
                }) { layoutManager?.showRetry() }
    }

    // 删除成员
    private fun showKickOutConfirm(uid: String, position: Int, userName: String?) {
        // Asks for confirmation before the kick request; only the positive button calls the
        // server.
        AlertUtil.showCommonDialog(
                requireActivity(), "提示", "是否将" + userName + "踢出家族", "确定", "取消",
                object : AlertUtil.DialogListener {
                    override fun positiveClick() {
                        ApiHelper.getApiService().familyAction("kickOutFamily", familyId, uid)
                                .compose(TheadHelper.applySchedulers())
                                .compose(
                                        ResponseTransformer.handleResult<Any>())
                                .subscribe({
                                    Toaster.show("踢出成功")
                                    // On success the row at the position captured when the menu
                                    // opened is removed locally without reloading the list.
                                    memberAdapter?.remove(position)
                                }) { }
                    }

                    override fun negativeClick() {}
                })
    }
}
