/*
 * Shows a ranked list of families in a RecyclerView and reloads it each time the tab becomes
 * visible. onActivityCreated reads the fragment arguments, wraps the list in a StateLayoutManager
 * that switches between loading, content and retry views, builds the adapter with its click
 * handling, and adds an empty-state header. onFragmentResume logs a tab-show event and calls
 * getData. getData passes the result to handleRankResult, or any error to handleRankError.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.framework.base.BaseTabOptionFragment
import com.pelrotia.matchmaker.bean.FamilyHistoryBean
import com.pelrotia.matchmaker.bean.FamilyHistoryListBean
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.hongniang.adapter.FamilyRankAdapter
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.HiGameKitInvoker
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager
import kotlinx.android.synthetic.main.fragment_famliy_day.*

class FamilyRankFragment : BaseTabOptionFragment() {

    // Assigned in onActivityCreated, so getData and the result handlers can run only after that
    // point.
    lateinit var layoutManager: StateLayoutManager

    private var rankAdapter: FamilyRankAdapter? = null

    private var emptyLayout: View? = null

    private var hasFamily = true

    private var familyId : String? = null

    private fun handleRankResult(bean: FamilyHistoryListBean) {
        layoutManager.showContent()
        // For null or empty infos, the header's empty message is shown and the adapter data is
        // left as it was; otherwise the rows are replaced and the message is hidden.
        if (bean.infos == null || bean.infos.isEmpty()){
            emptyLayout?.visibility = View.VISIBLE
        } else {
            rankAdapter?.setNewData(bean.infos)
            emptyLayout?.visibility = View.GONE
        }
    }

    private fun handleRankError(e: Throwable) {
        // Every error, whatever its type, switches to the retry view, whose action calls getData
        // again through retryLoad.
        layoutManager.showRetry()
    }

    private fun initHeaderView() {
        val header = View.inflate(activity, R.layout.layout_family_friend_empty_header, null)
        emptyLayout = header.findViewById(R.id.layout_empty)
        header.findViewById<TextView>(R.id.tv_empty_content).text =
                "你暂未浏览过其他家族"
        rankAdapter?.addHeaderView(header)
    }


    private fun logCardClick(clickContent: String, familyId : String?) {
        val logMap = HashMap<String, Any?>()
        logMap["click_content"] = clickContent
        logMap["tab_name"] = "rank"
        // family_id is added only when it is non-empty, so the event always carries click_content
        // and tab_name but not always family_id.
        if (StringUtils2.isNotEmpty(familyId)){
            logMap["family_id"] = familyId!!
        }
        LogEventUtils.logEventWithExtra("family_home_card_show", logMap)
    }

    private fun retryLoad() {
        getData()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_famliy_day
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hasFamily = arguments?.getBoolean("has_family", false)!!
        familyId = arguments?.getString("family_id")
        recyclerView.setBackgroundColor(Color.WHITE)
        layoutManager = StateLayoutManager(recyclerView) { retryLoad() }
        layoutManager.showLoading()
        rankAdapter = FamilyRankAdapter(activity)
        rankAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val familyInfo = adapter.data[position] as FamilyHistoryBean
            when (view.id) {
                R.id.iv_family_avatar -> {
                    logCardClick("avatar", familyInfo.familyId)
                    FamilyDetailNewActivity.start(requireActivity(), familyInfo.familyId)
                }
                R.id.ll_card_root -> {
                    logCardClick("not_avatar", familyInfo.familyId)
                    // A guestOpen of 0 opens the detail page; any other value opens the family
                    // chat through the router instead.
                    if (familyInfo.guestOpen == 0) {
                        FamilyDetailNewActivity.start(requireActivity(), familyInfo.familyId)
                    } else {
                        // 非本家族成员以游客身份进入家族聊天
                        val familyId: String? = HiGameKitInvoker.getInstance().user.userBaseInfo.familyInfo.familyId
                        ARouter.getInstance().build("/family/chat")
                            .withString("userProfileId", familyInfo.familyId)
                            .withString("userProfileName", familyInfo.name)
                            .withBoolean("isGuest", StringUtils2.isEmpty(familyId) || familyId != familyInfo.familyId)
                            .navigation()
                    }
                }
            }
        }
        recyclerView.adapter = rankAdapter
        // The header holds emptyLayout, so until this runs the visibility changes in
        // handleRankResult have no effect.
        initHeaderView()
    }

    override fun onLoad() {}

    override fun onFragmentResume() {
        super.onFragmentResume()
        val logMap = HashMap<String, Any?>()
        if (hasFamily){
            logMap["if_family"] = "y"
        }  else {
            logMap["if_family"] = "n"
        }
        logMap["tab_name"] = "rank"
        LogEventUtils.logEventWithExtra("family_home_tab_show", logMap)
        // Every resume sends a fresh request, so returning to the tab reloads the list.
        getData()
    }

    override fun initViews(view: View?) {
    }

    fun getData(){
        // Showing the loading view first replaces any earlier content or retry view while the
        // request is in flight.
        layoutManager.showLoading()

        // The request result goes through the schedulers first, then through handleResult, before
        // it reaches the two callbacks below.
        ApiHelper.getApiService().getFamilyRankList("1000","0")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    handleRankResult(it)
                },{
                    handleRankError(it)
                })
    }
}
