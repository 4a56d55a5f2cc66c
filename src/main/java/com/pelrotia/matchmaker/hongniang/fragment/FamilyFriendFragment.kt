/*
 * Shows the friend-family tab as a list inside a state layout that switches between loading,
 * content and retry. onActivityCreated reads the arguments, builds the adapter with its click
 * handling, and adds a header that holds the empty-state view. Each onFragmentResume logs tab
 * analytics and calls loadFriendList, which fetches the list and either shows the empty header or
 * replaces the adapter data. loadFriendList uses layoutManager and mEmptyLayout, both lateinit and
 * set in onActivityCreated, so it must not run before that method.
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
import com.pelrotia.matchmaker.bean.FamilyFriendInfo
import com.pelrotia.matchmaker.bean.FamilyFriendListInfo
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.hongniang.adapter.FriendFamilyAdapter
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.HiGameKitInvoker
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_famliy_day.*

class FamilyFriendFragment : BaseTabOptionFragment() {
    private var familyId: String? = null

    /**
     * 判断当前主态是否有家族
     */
    private var hasFamily = true
    private lateinit var layoutManager: StateLayoutManager
    private var mAdapter: FriendFamilyAdapter? = null
    private lateinit var mEmptyLayout: View

    override fun getLayout(): Int {
        return R.layout.fragment_famliy_day
    }

    override fun initViews(contentView: View?) {}
    override fun onLoad() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! throws if no arguments bundle was set; a bundle without has_family gives false.
        hasFamily = arguments?.getBoolean("has_family", false)!!
        familyId = arguments?.getString("family_id")
        // The lambda is the retry action: after a failed load, retrying calls loadFriendList
        // again.
        layoutManager = StateLayoutManager(recyclerView) {
            loadFriendList()
        }
        layoutManager.showLoading()
        mAdapter = FriendFamilyAdapter(activity)
        // A tap on the detail area always opens the family detail page, while the go-open button
        // picks between the detail page and the family chat.
        mAdapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val itemData = adapter.data[position] as FamilyFriendInfo
            when (view.id) {
                R.id.rl_family_detail -> {
                    logCardShow("avatar", itemData.familyId)
                    FamilyDetailNewActivity.start(requireActivity(), itemData.familyId!!)
                }

                R.id.tv_go_open -> {
                    logCardShow("not_avatar", itemData.familyId)
                    LogEventUtils.logEventSimple("click_familypage_friend")
                    // The detail page opens only when guestOpen is 0 and the item has a family id;
                    // any other guestOpen value, or an empty id, goes to the chat route.
                    if (itemData.guestOpen == 0 && StringUtils2.isNotEmpty(itemData.familyId)) {
                        FamilyDetailNewActivity.start(requireActivity(), itemData.familyId!!)
                    } else {
                        val userFamilyId = HiGameKitInvoker.getInstance()
                            .user.userBaseInfo.familyInfo.familyId
                        // isGuest is true when the current user has no family id or a different
                        // one, so with user family A and item B the chat opens as a guest; with A
                        // and A it does not.
                        ARouter.getInstance().build("/family/chat")
                            .withString("userProfileId", itemData.familyId)
                            .withString("userProfileName", itemData.name)
                            .withBoolean("isGuest", StringUtils2.isEmpty(userFamilyId) || userFamilyId != itemData.familyId)
                            .navigation()
                    }
                }
            }
        }
        recyclerView.addItemDecoration(FriendListItemDecoration())
        recyclerView.adapter = mAdapter
        // The header is added after the adapter is attached, and mEmptyLayout is set here, before
        // any load result can touch it.
        addEmptyHeader()
    }

    /**
     * 添加空页面
     */
    private fun addEmptyHeader() {
        val emptyView: View = View.inflate(activity, R.layout.layout_family_friend_empty_header, null)
        mEmptyLayout = emptyView.findViewById(R.id.layout_empty)
        mAdapter?.addHeaderView(emptyView)
    }

    // Logs which part of a card was clicked; family_id is added only when the id is non-empty, so
    // the !! cannot fail.
    private fun logCardShow(clickContent: String, familyIntimacyFamilyId: String?) {
        val map = HashMap<String, Any>()
        map["click_content"] = clickContent
        map["tab_name"] = "friend"
        if (StringUtils2.isNotEmpty(familyIntimacyFamilyId)) {
            map["family_id"] = familyIntimacyFamilyId!!
        }
        LogEventUtils.logEventWithExtra("family_home_card_show", map)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        val map = HashMap<String, Any>()
        // Records whether the viewer has a family, from the has_family argument read at creation.
        if (hasFamily) {
            map["if_family"] = "y"
        } else {
            map["if_family"] = "n"
        }
        map["tab_name"] = "friend"
        LogEventUtils.logEventWithExtra("family_home_tab_show", map)
        LogEventUtils.logEventSimple("familypage_friendlist")
        // The list reloads on every resume, showing the loading state each time.
        loadFriendList()
    }

    fun loadFriendList() {
        layoutManager.showLoading()
        ApiHelper.getApiService().getFamilyFriendList("1000", "0")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe(Consumer<FamilyFriendListInfo> { data: FamilyFriendListInfo ->
                layoutManager.showContent()
                // A null or empty list shows the empty header and clears the adapter with null;
                // otherwise the header's empty layout is hidden and the list replaces the old
                // data.
                val isEmpty = data.infos == null || data.infos.isEmpty()
                if (isEmpty) {
                    mEmptyLayout.visibility = View.VISIBLE
                    mAdapter?.setNewData(null)
                } else {
                    mEmptyLayout.visibility = View.GONE
                    mAdapter?.setNewData(data.infos)
                }
            }, Consumer<Throwable> { error: Throwable? -> layoutManager.showRetry() })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Puts 10dp below every item, including the empty-state header at adapter position 0, and
    // gives that first position a top offset of 0dp.
    class FriendListItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Without an attached adapter no offsets are added.
            if (parent.adapter == null) {
                return
            }
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DisplayUtils.dpToPxRaw(0f)
            }
            outRect.bottom = DisplayUtils.dpToPxRaw(10f)
        }
    }
}
