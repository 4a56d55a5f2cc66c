/*
 * Shows a paged list of popular families, fetched from the API by city and province 20 at a time,
 * and logs tab and card events. onActivityCreated reads the arguments, builds the loading/retry
 * state layout, the adapter with its click handling, the item spacing and an empty-state header.
 * Each onFragmentResume clears the list, resets paging to the first page and reloads. getHotData
 * is the one loader used by resume, load-more and retry. It takes the next page index from each
 * response, or sets -1 when nothing remains, which blocks any further requests.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.framework.base.BaseTabOptionFragment
import com.talvetra.framework.utils.DisplayUtils
import com.pelrotia.matchmaker.bean.FamilyHotBean
import com.pelrotia.matchmaker.bean.FamilyHotListBean
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamilyActivity
import com.pelrotia.matchmaker.hongniang.adapter.FamilyNearbyAdapter
import com.pelrotia.matchmaker.hongniang.adapter.recommend.RecommendMoreEndView
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.HiGameKitInvoker
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager
import kotlinx.android.synthetic.main.fragment_famliy_day.*

class FamilyHotFragment : BaseTabOptionFragment(), BaseQuickAdapter.RequestLoadMoreListener{
    private var cityId:String = ""
    private var provinceId:String = ""
    // Defaults to true and only chooses the if_family value ("y" or "n") logged on resume.
    private var hasFamily = true
    private var familyId:String? = null
    private var mAdapter: FamilyNearbyAdapter? = null
    // Assigned in onActivityCreated. getHotData must not run before then, or this lateinit access
    // throws.
    private lateinit var layoutManager: StateLayoutManager
    private lateinit var mTvCreateFamily: View
    // Lives inside the adapter header, so it stays above the list and is only toggled between
    // visible and gone.
    private lateinit var mEmptyLayout: View
    //index 用来记录分页时用的,默认从0页开始, 传入数据返回来的如果是 -1 ,表明数据加载完了
    private var index = 0

    override fun getLayout(): Int {
        return R.layout.fragment_famliy_day
    }

    override fun initViews(contentView: View?) {

    }

    /**
     * 当前Fragment接口实现
     */

    override fun onFragmentResume() {
        super.onFragmentResume()
        val map = HashMap<String, Any>()
        if (hasFamily) {
            map["if_family"] = "y"
        } else {
            map["if_family"] = "n"
        }
        map["tab_name"] = "hot"
        LogEventUtils.logEventWithExtra("family_home_tab_show", map)
        LogEventUtils.logEventSimple("familypage_hotlist")
        // Clearing the data and resetting index lets a resume reload from page 0, even after a
        // previous pass ended with index -1.
        mAdapter?.data?.clear()
        mAdapter?.notifyDataSetChanged()
        index = 0
        getHotData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bundle = arguments
        // The double-bang throws if the arguments or the cityId key are missing. provinceId is
        // required the same way.
        cityId = bundle?.getString("cityId")!!
        hasFamily = bundle.getBoolean("has_family",false)
        provinceId = bundle.getString("provinceId")!!
        familyId = bundle.getString("family_id")
        // The retry action re-runs getHotData with the current index, so it re-requests the page
        // that failed.
        layoutManager = StateLayoutManager(recyclerView) { getHotData() }
        layoutManager.showLoading()
        mAdapter = FamilyNearbyAdapter(activity)
        mAdapter?.setLoadMoreView(RecommendMoreEndView())
        mAdapter?.setOnLoadMoreListener(this, recyclerView)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val familyNearbyBean = adapter.data[position] as FamilyHotBean
            if (view.id == R.id.iv_family_avatar) {
                logCardClick("avatar", familyNearbyBean.familyId)
                FamilyDetailNewActivity.start(requireActivity(), familyNearbyBean.familyId)

            } else if (view.id == R.id.ll_card_root) {
                logCardClick("not_avatar", familyNearbyBean.familyId)
                LogEventUtils.logEventSimple("click_familypage_hot")
                // A nonzero guestOpen opens the family chat route. The handler returns silently if
                // the user's base info or family info is null.
                if (familyNearbyBean.guestOpen!=0) {
                    if (HiGameKitInvoker.getInstance().getUser().userBaseInfo==null) return@setOnItemChildClickListener
                    if (HiGameKitInvoker.getInstance().getUser().userBaseInfo.familyInfo==null) return@setOnItemChildClickListener
                    val currFamilyId = HiGameKitInvoker.getInstance().getUser().userBaseInfo.familyInfo.familyId
                    // The user counts as a guest when they have no family id or it differs from
                    // the tapped one. For example, a member of family "A" tapping "A" gets false.
                    val isHomeGuest: Boolean = if(StringUtils2.isEmpty(currFamilyId)) true else currFamilyId!=familyNearbyBean.familyId
                    ARouter.getInstance().build("/family/chat")
                            .withString("userProfileId", familyNearbyBean.familyId)
                            .withString("userProfileName", familyNearbyBean.name)
                            .withBoolean("isGuest", isHomeGuest).navigation()
                }else{
                    FamilyDetailNewActivity.start(requireActivity(),familyNearbyBean.familyId)
                }
            }
        }
        recyclerView.addItemDecoration(SpacingItemDecoration())
        recyclerView.adapter = mAdapter
        initHeaderView()
    }

    override fun onLoad() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initHeaderView() {
        // Inflated once per onActivityCreated and added as the adapter header, so it sits at
        // adapter position 0.
        val headView = View.inflate(activity, R.layout.family_hot_empty_layout, null)
        mEmptyLayout = headView.findViewById(R.id.layout_page_empty_for_home)
        mTvCreateFamily = headView.findViewById(R.id.tv_create_family)
        mTvCreateFamily.setOnClickListener {
            activity?.let { it1 -> CreateFamilyActivity.start(it1) }
        }
        mAdapter?.addHeaderView(headView)
    }


    private fun logCardClick(clickContent: String, itemFamilyId: String?) {
        val params: MutableMap<String, Any> = HashMap()
        params["click_content"] = clickContent
        params["tab_name"] = "hot"
        // family_id is only added when the id is non-empty, so the double-bang cannot meet null
        // here.
        if (StringUtils2.isNotEmpty(itemFamilyId)) {
            params["family_id"] = itemFamilyId!!
        }
        LogEventUtils.logEventWithExtra("family_home_card_show", params)
    }
    // Keeps only the items the adapter does not already hold, compared by FamilyHotBean equality.
    // A page that overlaps earlier results therefore adds no duplicates.
    private fun removeMutableData(familyNearbyBeans: List<FamilyHotBean>):List<FamilyHotBean> {
        val temp: MutableList<FamilyHotBean> = mutableListOf()
        for (item in familyNearbyBeans) {
            if (!mAdapter!!.data.contains(item)) {
                temp.add(item)
            }
        }
        return temp
    }

    override fun onLoadMoreRequested() {
        getHotData()
    }
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.adapter == null) {
                return
            }
            // Position 0 is the header, which gets no top offset. Every row, header included, gets
            // a 10 dp bottom gap.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DisplayUtils.dpToPxRaw(0f)
            }
            outRect.bottom = DisplayUtils.dpToPxRaw(10f)
        }
    }

    private fun getHotData() {
        // An index of -1 means the last response had nothing remaining, so load-more and retry
        // become no-ops until a resume resets it.
        if (index==-1) {
            return
        }
        // Shown on every call, load-more included, and replaced by content or retry when the
        // request finishes.
        layoutManager.showLoading()
        // Requests 20 items from the current index. On error only the retry state is shown, and
        // index keeps its value for the retry.
        ApiHelper.getApiService().getFamilyHotList(cityId, provinceId, 20, index)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ familyHotBeans: FamilyHotListBean ->
                    index = if (familyHotBeans.remain > 0) {
                        // With remain 5 and a returned index of 20, the next call requests from
                        // 20. With remain 0, index becomes -1.
                        familyHotBeans.index
                    } else {
                        -1
                    }
                    layoutManager.showContent()
                    val isEmpty: Boolean = familyHotBeans.infos == null || familyHotBeans.infos.isEmpty()
                    if (isEmpty) {
                        // An empty page shows the empty view only when the adapter holds no items
                        // yet. An empty later page leaves the list as it is.
                        if (mAdapter?.data.isNullOrEmpty()) mEmptyLayout.visibility = View.VISIBLE
                    } else {
                        mEmptyLayout.visibility = View.GONE
                        mAdapter?.addData(removeMutableData(familyHotBeans.getInfos()))
                    }
                    // loadMoreEnd shows the end view and stops further load-more callbacks.
                    // loadMoreComplete allows the next one.
                    if (familyHotBeans.remain > 0) {
                        mAdapter?.loadMoreComplete()
                    } else {
                        mAdapter?.loadMoreEnd()
                    }
                }) { throwable -> layoutManager.showRetry() }

    }

}
