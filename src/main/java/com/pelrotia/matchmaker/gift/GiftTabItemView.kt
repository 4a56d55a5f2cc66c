/*
 * A FrameLayout that shows one tab of gifts either as a ViewPager of four-column grid pages, eight
 * gifts per page, or as an empty-state container when there is nothing to show. setData picks the
 * layout from is_package and isSubItem. An ordinary tab gets one GridViewAdapter page per eight
 * gifts, and a package sub-item gets GridViewPackSackAdapter pages. A top-level package tab gets a
 * single page that holds a nested pager of two child GiftTabItemViews, one for gifts and one for
 * props. Gift clicks from the grids are forwarded to the listener given to setOnItemClickListener.
 * refreshEnabled is shared by showTab and refreshAdapters so that a preselected gift survives a
 * programmatic page change.
 */
package com.pelrotia.matchmaker.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.BugFixViewPager
import androidx.viewpager.widget.ViewPager
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.GiftItemBean
import com.pelrotia.matchmaker.bean.GiftListResponse.GiftListItem
import com.pelrotia.matchmaker.databinding.ViewGiftTabItemBinding
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StringUtils2

class GiftTabItemView : FrameLayout {

    /**
     * Maps view ids to views. It is filled lazily by findCachedView and emptied only by
     * clearViewCache.
     */
    val viewCache = mutableMapOf<Int, View>()
    private lateinit var binding: ViewGiftTabItemBinding
    private var gifts: List<GiftItemBean> = listOf()
    private val pageSize = 8 //每页个数
    private var pageCount = 0 // 总页数
    private var inflater: LayoutInflater? = null
    private var pageViews: ArrayList<View>? = null
    private var pagerAdapter: GiftPagerAdapter? = null
    private var data: GiftListItem? = null
    /**
     * While false, the next refreshAdapters call skips clearing the selection and only sets this
     * back to true.
     */
    private var refreshEnabled = true
    /**
     * The prop-package child that setData creates for a top-level package tab. getPropGiftListData
     * pushes its fetched list here, and it stays null until such a tab is set.
     */
    private var subTabView: GiftTabItemView? = null

    constructor(ctx: Context) : super(ctx) {
        binding = ViewGiftTabItemBinding.inflate(LayoutInflater.from(ctx), this, true)
    }

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        binding = ViewGiftTabItemBinding.inflate(LayoutInflater.from(ctx), this, true)
    }

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle) {
        binding = ViewGiftTabItemBinding.inflate(LayoutInflater.from(ctx), this, true)
    }

    constructor(ctx: Context, attrs: AttributeSet?, defStyleRes: Int, defaultStyle: Int) : super(
        ctx,
        attrs,
        defStyleRes,
        defaultStyle
    ) {
        binding = ViewGiftTabItemBinding.inflate(LayoutInflater.from(ctx), this, true)
    }

    private var itemClickListener: GridViewAdapter.GridGiftClickListener? = null

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Checks the cache first, then falls back to findViewById and stores only non-null results.
     * Ids that are not found are searched again on every call.
     */
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    fun isSameTab(tab: GiftListItem?): Boolean {
        // Compares tab_id only. If both the given tab and this view's data are null, the ids are
        // both null and this returns true.
        return tab?.tab_id == data?.tab_id
    }

    /**
     * Runs on every indicator page change. It clears the selection in each grid adapter, then
     * passes null to the listener so the caller drops its selected gift.
     */
    fun refreshAdapters() {

        if (refreshEnabled) {

            pageViews?.forEach { view ->
                ((view as? RecyclerView)?.adapter as? GridViewAdapter)?.clearSelection()
                ((view as? RecyclerView)?.adapter as? GridViewPackSackAdapter)?.clearSelection()
            }
            itemClickListener?.onGiftClick(null)
        } else {
            refreshEnabled = true
        }

    }

    /**
     * Matches by pid using StringUtils2.isSame. An empty gift list or an empty pid gives false
     * without scanning.
     */
    fun containsGift(pid: String?): Boolean {
        if (ListUtil.isEmpty(gifts)) {
            return false
        }
        if (!StringUtils2.isEmpty(pid)) {
            gifts.forEach {
                if (StringUtils2.isSame(it.pid, pid)) {
                    return true
                }
            }
            return false
        }
        return false
    }

    fun getCurrentItem(): Int = binding.pager.currentItem


    /**
     * Loads the prop package list on the schedulers from TheadHelper and hands a non-null result
     * to subTabView.setData. Failures are toasted, using ApiException's displayMessage when
     * available. It is triggered only from the nested pager's onPageSelected.
     */
    fun getPropGiftListData() {
        val observable = ApiHelper.getApiService().callList.compose(TheadHelper.applySchedulers())

        observable.compose(ResponseTransformer.handleResult<GiftListItem>())
            .subscribe({ item ->
                if (item != null) {
                    subTabView?.setData(item)
                }
            }, { it ->
                if (it is ApiException) {
                    ToastUtil.show(it.displayMessage)
                } else {
                    ToastUtil.show(it?.message)
                }
            })
    }


    /**
     * A null data counts as not a package.
     */
    fun isPackage(): Boolean {
        return data?.is_package == 1
    }


    /**
     * Marks each gift whose id equals the selected gift's id before setData builds the grids, so
     * the marks are present when the adapters are created. The listener is then told about the
     * gift only if it was found in this tab.
     */
    fun showTab(tab: GiftListItem?, pageIndex: Int, selectedIt: GiftItemBean?) {
        //本次背包所选是否在当前这个页签
        var inTab = false

        tab?.list?.forEach {
            if (it.id == selectedIt?.id) {
                it.isSelected = true
                inTab = true
            }
        }
        setData(tab)
        // Turned off so the page change from setCurrentItem keeps the preselected gift, and turned
        // back on afterwards in case the page did not change.
        refreshEnabled = false
        setCurrentItem(pageIndex)
        refreshEnabled = true
        if (inTab) {
            itemClickListener?.onGiftClick(selectedIt)
        }
    }

    /**
     * Only the first gift with the matching pid is used. For example, a match at index 10 gives
     * page 10 / 8 = 1, the second page.
     */
    fun selectGiftByPid(pid: String?) {
        if (ListUtil.isEmpty(gifts) || StringUtils2.isEmpty(pid)) {
            return
        }
        gifts.forEachIndexed { index, it ->
            if (StringUtils2.isSame(it.pid, pid)) {
                val page = index / pageSize
                // The page is switched before the flags are set, so a refreshAdapters clear
                // triggered by this page change cannot undo the new selection.
                setCurrentItem(page)
                gifts.forEach {
                    it.isSelected = false
                }
                it.isSelected = true
                // Each grid is redrawn because the selected gift can sit on any page, and the old
                // mark can be on a different page.
                pageViews?.forEach { view -> (view as? RecyclerView)?.adapter?.notifyDataSetChanged() }
                itemClickListener?.onGiftClick(it)
                return
            }
        }
    }

    /**
     * Wires the indicator only when there is more than one page. With one page it hides the
     * indicator.
     */
    private fun initPager() {
        if (pageCount > 1) {
            binding.indicator.setViewPager(binding.pager)
            binding.indicator.visibility = View.VISIBLE
            binding.indicator.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Each page change resets the selection, unless refreshEnabled was turned off
                    // for a single skip.
                    refreshAdapters()
                }
            })
        } else {
            binding.indicator.visibility = View.GONE
        }
    }

    fun setCurrentItem(i: Int) {
        binding.pager.currentItem = i
    }

    fun setData(tab: GiftListItem?) {
        data = tab

        if (!isPackage()) {
            // Set for any tab that is not a package, whether or not the empty state is shown
            // below.
            binding.titleView.text = "暂无该类型礼物"
        }

        // Shows the empty state for a null tab, or for an empty list on a non-package tab or a
        // sub-item. A top-level package tab continues even when empty, because its prop child can
        // load content later.
        if (tab == null || (tab.list.isNullOrEmpty() && (tab.is_package != 1 || tab.isSubItem == true))) {
            binding.container.visibility = View.VISIBLE
            binding.pager.visibility = View.GONE
            binding.indicator.visibility = View.GONE
            return
        }
        binding.container.visibility = View.GONE
        binding.pager.visibility = View.VISIBLE
        binding.indicator.visibility = View.VISIBLE

        gifts = tab.list

        // A top-level package tab always gets one page, which holds the nested pager, no matter
        // how many gifts it has.
        if (tab.is_package == 1 && tab.isSubItem != true) {
            pageCount = 1
        } else {
            // Ceiling division. For 17 gifts this gives 17 / 8 + 1 = 3 pages. For 16 gifts the
            // remainder is 0, so the count is corrected to 16 / 8 = 2.
            pageCount = gifts.size / pageSize + 1
            if (gifts.size % pageSize == 0) {
                pageCount = gifts.size / pageSize
            }
        }
        inflater = LayoutInflater.from(context)
        pageViews = arrayListOf()
        for (i in 0 until pageCount) {

            if (tab.is_package == 1) {
                if (tab.isSubItem == true) {
                    val gridview = inflater?.inflate(R.layout.bottom_vp_gridview, binding.pager, false) as RecyclerView
                    // Each page adapter receives the whole list plus its page index i.
                    val packSackAdapter = GridViewPackSackAdapter(context, gifts, i)
                    packSackAdapter.setOnGiftClickListener(object : GridViewPackSackAdapter.PackSackGiftClickListener {
                        override fun onGiftClick(gift: GiftItemBean?) {
                            itemClickListener?.onGiftClick(gift)
                        }

                    })
                    gridview.layoutManager = GridLayoutManager(context, 4)
                    gridview.adapter = packSackAdapter
                    pageViews?.add(gridview)
                } else {
                    val packageView = inflater?.inflate(R.layout.view_gift_package_panel, binding.pager, false)
                    val packagePager = packageView?.findViewById<BugFixViewPager>(R.id.vp_gift_package_list)
                    val tabList = packageView?.findViewById<RecyclerView>(R.id.rv_gift_package_tab)


                    // The gift child reuses this tab's id and list. The prop child below starts
                    // with a null list and the id -9527, which onPageSelected checks to trigger
                    // the lazy load.
                    val packageTab = GiftListItem()
                    packageTab.tab_id = tab.tab_id
                    packageTab.tab_name = "礼物背包"
                    packageTab.is_package = 1
                    packageTab.isSubItem = true
                    packageTab.list = tab.list

                    val propTab = GiftListItem()
                    propTab.tab_id = -9527
                    propTab.tab_name = "道具背包"
                    propTab.is_package = 1
                    propTab.isSubItem = true
                    propTab.list = null


                    val packageViews = arrayListOf<View>()
                    // Children are given isSubItem = true, so their setData takes the grid branch
                    // and never nests further.
                    val packageGiftView = GiftTabItemView(context)
                    packageGiftView.setData(packageTab)
                    // The listener is copied into the children only if it is already set at this
                    // point. Setting it on this view later does not reach them.
                    itemClickListener?.let { packageGiftView.setOnItemClickListener(it) }
                    packageViews.add(packageGiftView)

                    val propGiftView = GiftTabItemView(context)
                    // Only the prop child is remembered, so later fetched data can be applied to
                    // it.
                    subTabView = propGiftView
                    propGiftView.setData(propTab)
                    packageViews.add(propGiftView)

                    itemClickListener?.let { propGiftView.setOnItemClickListener(it) }


                    val packageAdapter = GiftPagerAdapter(packageViews, context)
                    packagePager?.adapter = packageAdapter

                    tabList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    val giftTabAdapter = GiftTabAdapter(context)
                    val packageTabs = arrayListOf<GiftListItem>()
                    packageTabs.add(packageTab)
                    packageTabs.add(propTab)
                    giftTabAdapter.setTabs(packageTabs)
                    // A tab click moves the nested pager, and onPageSelected highlights the
                    // matching tab, which keeps both in step.
                    giftTabAdapter.setOnTabClick { position ->
                        packagePager?.currentItem = position
                    }
                    packagePager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {

                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                        }

                        override fun onPageSelected(position: Int) {
                            giftTabAdapter.selectTab(position)
                            // The prop tab loads its list lazily on first selection
                            if (packageTabs[position].tab_id == -9527 && ListUtil.isEmpty(packageTabs[position].list)) {
                                getPropGiftListData()
                            }
                        }

                    })
                    // The adapter is attached after the tabs and the listeners are configured.
                    tabList?.adapter = giftTabAdapter

                    if (packageView != null) {
                        // The nested panel becomes the single page of the outer pager.
                        pageViews?.add(packageView)
                    }
                }
            } else {
                val gridview = inflater?.inflate(R.layout.bottom_vp_gridview, binding.pager, false) as RecyclerView
                val gridViewAdapter = GridViewAdapter(context, gifts, i)
                gridViewAdapter.setOnGiftClickListener(object : GridViewAdapter.GridGiftClickListener {
                    override fun onGiftClick(gift: GiftItemBean?) {
                        itemClickListener?.onGiftClick(gift)
                    }

                })
                gridview.layoutManager = GridLayoutManager(context, 4)
                gridview.adapter = gridViewAdapter

                pageViews?.add(gridview)
            }
        }

        // Keeps up to two pages on each side of the current page alive, so grids are not rebuilt
        // while swiping nearby.
        binding.pager.offscreenPageLimit = 2
        pagerAdapter = GiftPagerAdapter(pageViews, context)
        binding.pager.adapter = pagerAdapter
        // The test uses the number of gifts, not pageCount. A top-level package tab with more than
        // eight gifts still has pageCount 1, so initPager hides the indicator for it.
        if (gifts.size > pageSize) {
            initPager()
        }
    }

    /**
     * The grids read this listener at click time, so replacing it takes effect for this view's own
     * grids right away.
     */
    fun setOnItemClickListener(k: GridViewAdapter.GridGiftClickListener) {
        itemClickListener = k

    }

}
