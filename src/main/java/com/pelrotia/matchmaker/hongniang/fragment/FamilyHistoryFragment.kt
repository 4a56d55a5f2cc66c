/*
 * Shows the list of families the user has browsed, with loading, retry and empty states, and sends
 * stats events for tab views and card clicks. onActivityCreated reads the arguments, builds the
 * state layout, the adapter with its click handling and the empty-state header. onLoad reports the
 * tab view and then calls getData. getData shows loading, requests the list with fixed arguments,
 * and on success either fills the adapter or reveals the empty header; any error shows the retry
 * view. getData needs layoutManager to be set first, since it is lateinit.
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
import com.pelrotia.matchmaker.hongniang.adapter.HistoryFamilyAdapter
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.HiGameKitInvoker
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_famliy_day.*

class FamilyHistoryFragment:BaseTabOptionFragment(){
    // Assigned in onActivityCreated; any read before that throws
    // UninitializedPropertyAccessException.
    lateinit var layoutManager:StateLayoutManager
    private var mAdapter: HistoryFamilyAdapter?=null
    private var mEmptyLayout: View? = null
    // Overwritten from the "has_family" argument; onLoad turns it into "y" or "n" for if_family.
    private var hasFamily = true//用于埋点 判断是游客还是家族成员
    private var familyId: String? = null

    override fun getLayout() = R.layout.fragment_famliy_day

    override fun initViews(view: View?) {
    }

    fun getData(){
        layoutManager.showLoading()
       val observable =  ApiHelper.getApiService().getFamilyHistoryList("1000","0")
        observable.compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe(Consumer<FamilyHistoryListBean>() {
                layoutManager.showContent()
                val list = it.infos
                // A null or empty list reveals the empty header and leaves the adapter's data
                // unchanged.
                if(list.isNullOrEmpty()){
                    // If the header has not been inflated yet, mEmptyLayout is null and the ?.
                    // calls do nothing.
                    mEmptyLayout?.visibility = View.VISIBLE
                }else{
                    mAdapter?.setNewData(it.infos)
                    mEmptyLayout?.visibility = View.GONE
                }

            },Consumer<Throwable> {
                // Every error, including one raised by handleResult, lands here; the retry view
                // calls getData again through the StateLayoutManager callback.
                layoutManager.showRetry()
            })
    }

    override fun onLoad() {
        super.onLoad()
        // Parameters for the tab-show event; tab_name is always "track" for this tab.
        val map1 = HashMap<String, Any>()
        if (hasFamily) {
            map1["if_family"] = "y"
        } else {
            map1["if_family"] = "n"
        }
        map1["tab_name"] = "track"
        StatsReporter.logEventWithExtra("family_home_tab_show", map1)

        StatsReporter.logEventSimple("familypage_historylist")
        getData()
    }

    override fun onFragmentResume() {
    }

    /**
     * @param clickContent 点击行为
     * avatar ： 头像
     * not_avatar：非头像
     * @param itemFamilyId 列表中返回的家族id
     */
    private fun logCardClick(clickContent: String, itemFamilyId: String?) {
        val map1 = HashMap<String, Any>()
        map1["click_content"] = clickContent
        map1["tab_name"] = "track"
        // family_id is added only for a non-empty id, so the !! below cannot meet null.
        if (StringUtils.isNotEmpty(itemFamilyId)) {
            map1["family_id"] = itemFamilyId!!
        }
        StatsReporter.logEventWithExtra("family_home_card_show", map1)
    }

    private fun initHeaderView() {
        // The empty-state view sits inside an adapter header, so it scrolls with the list, and
        // getData toggles only its visibility.
        val headerView = View.inflate(activity, R.layout.layout_family_friend_empty_header, null)
        mEmptyLayout = headerView?.findViewById(R.id.layout_empty)
        val tvContent = headerView.findViewById<TextView>(R.id.tv_empty_content)
        tvContent.text = "你暂未浏览过其他家族"
        mAdapter?.addHeaderView(headerView)

    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing "has_family" key yields false.
        hasFamily = arguments?.getBoolean("has_family", false)!!
        familyId = arguments?.getString("family_id")
        recyclerView.setBackgroundColor(Color.WHITE)
        // The lambda is the retry action, so a failed load can be started again from the retry
        // view.
        layoutManager = StateLayoutManager(recyclerView){
            getData()
        }
        layoutManager.showLoading()
        mAdapter = HistoryFamilyAdapter(activity)
        mAdapter?.setOnItemChildClickListener{ adapter, view, position->
            var item = adapter!!.data[position] as FamilyHistoryBean
            when(view.id){
                //点击家族头像
                R.id.iv_family_avatar->{
                    logCardClick("avatar",item.familyId)
                    FamilyDetailNewActivity.start(requireActivity(), item.familyId)
                }
                //点击卡片 其他区域
                R.id.ll_card_root->{
                    logCardClick("not_avatar",item.familyId)

                    StatsReporter.logEventSimple("click_familypage_historylist")

                    // guestOpen equal to 0 opens the detail page; any other value opens the family
                    // chat route.
                    if (item.guestOpen==0) {
                        FamilyDetailNewActivity.start(requireActivity(), item.familyId)
                    }else {
                        // isGuest is true when the user has no family id or a different one: self
                        // "A" and item "A" give false, while self "A" and item "B" give true.
                        val selfFamilyId = HiGameKitInvoker.getInstance().user.userBaseInfo.familyInfo.familyId
                        ARouter.getInstance().build("/family/chat")
                            .withString("userProfileId", item.familyId)
                            .withString("userProfileName", item.name)
                           //游客isGuest为true
                            .withBoolean("isGuest", if (StringUtils.isEmpty(selfFamilyId)) true else selfFamilyId != item.familyId)
                            .navigation()
                    }
                }
            }
        }
        recyclerView.adapter = mAdapter
        // Runs after the adapter is created, so mAdapter is non-null here and the header is
        // attached before any data arrives.
        initHeaderView()

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }



}
