/*
 * Builds a strip of tabs that follows a ViewPager. Page tabs sit in a LinearLayout inflated from a
 * layout resource, and an optional right fixed tab is counted after them. setupWithViewPager hooks
 * page-change and adapter-change listeners onto the pager. setPagerAdapter can register a data-set
 * observer, and each of these paths ends in populateFromPagerAdapter, which rebuilds every tab.
 * Selection lives in mSelectTab: clicks and page changes both go through selectTab, which also
 * moves the pager, and identity checks against mSelectTab stop the two directions from echoing
 * each other.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.views

import android.content.Context
import android.content.res.ColorStateList
import android.database.DataSetObserver
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelrotia.matchmaker.R

open class BeautyConfigTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    lateinit var mContainer: LinearLayout
    /**
     * When non-null, this view takes the position equal to the container's child count, one past
     * the last container tab.
     */
    var mRightFixedTab: View? = null
    lateinit var mRightContainer: LinearLayout
    var mOnTabSelectedListener: OnTabSelectedListener? = null
    var mOnTabClickListener: OnTabClickListener? = null
    var mRightOnTabClickListener: OnTabClickListener? = null
    /**
     * Currently selected tab, compared by identity (===) to drop repeated clicks and page events;
     * removeAllTabs resets it to null.
     */
    var mSelectTab: View? = null
    /**
     * Left and right hold px after initView converts them from dp; top and bottom are never
     * converted and stay 0.
     */
    var mTabPaddingLeft = 0
    var mTabPaddingRight = 0
    var mTabPaddingTop = 0
    var mTabPaddingBottom = 0

    var mTabTextColor: Int = 0
    var mTabIndicatorResourceId: Int = 0

    lateinit var resetBtn: RightTabView

    interface OnTabClickListener {
        fun onTabClick(position: Int, view: View?)
    }

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int, view: View?)
    }

    var mAutoRightFixedTab = false
    var mViewPager: ViewPager? = null
    private var mPagerAdapter: PagerAdapter? = null
    private var mPagerAdapterObserver: PagerAdapterObserver? = null
    private var mPageChangeListener: OnPageChangeListener? = null
    private var mAdapterChangeListener: AdapterChangeListener? = null

    /**
     * Property initializers and init blocks run in declaration order, so this block runs before
     * onTabClickListener and mTextColors below are assigned. The dp values must be set here before
     * initView converts them, e.g. 10 dp at density 1.5 becomes 15 px.
     */
    init {
        // Paddings are given in dp and converted to px in initView
        mTabPaddingLeft = 10
        mTabPaddingRight = 10
        initView(context, null)
    }

    /**
     * A click on the tab that is already selected does nothing. Otherwise selectTab moves the
     * pager, and the pager's onPageSelected then sees mSelectTab already set and returns. The
     * selected and click listeners therefore each fire once, both from here.
     */
    private val onTabClickListener: View.OnClickListener = View.OnClickListener { view ->
        if (mSelectTab === view) {
            return@OnClickListener
        }
        selectTab(view)
        val position = getTabPosition(view)
        mOnTabSelectedListener?.onTabSelected(position, view)
        mOnTabClickListener?.onTabClick(position, view)
    }

    /**
     * Detaches this layout's listeners from the previous pager before attaching them to the new
     * one. The listener instances are reused across calls. A null pager clears the adapter and
     * removes all tabs.
     */
    private fun setupWithViewPager(pager: ViewPager?, autoRefresh: Boolean) {
        val self = this
        if (self.mViewPager != null) {
            if (self.mPageChangeListener != null) {
                self.mViewPager!!.removeOnPageChangeListener(self.mPageChangeListener!!)
            }

            if (self.mAdapterChangeListener != null) {
                self.mViewPager!!.removeOnAdapterChangeListener(self.mAdapterChangeListener!!)
            }
        }

        if (pager != null) {
            self.mViewPager = pager
            if (self.mPageChangeListener == null) {
                self.mPageChangeListener = OnPageChangeListener()
            }

            pager.addOnPageChangeListener(self.mPageChangeListener!!)
            val adapter: PagerAdapter? = pager.adapter
            if (adapter != null) {
                self.setPagerAdapter(adapter, autoRefresh)
            }

            if (self.mAdapterChangeListener == null) {
                self.mAdapterChangeListener = AdapterChangeListener()
            }

            self.mAdapterChangeListener!!.setAutoRefresh(autoRefresh)
            pager.addOnAdapterChangeListener(self.mAdapterChangeListener!!)
            // Runs after setPagerAdapter has built the tabs. With no adapter and no tabs, position
            // 0 equals the child count, so this yields mRightFixedTab, and a null result is
            // ignored.
            self.selectTab(pager.currentItem)
        } else {
            self.mViewPager = null
            self.setPagerAdapter(null as PagerAdapter?, false)
        }

    }

    /**
     * When the pager swaps adapters, rebinds to the new one with the autoRefresh value given at
     * setup. Events from any pager other than mViewPager are ignored.
     */
    private inner class AdapterChangeListener : ViewPager.OnAdapterChangeListener {
        private var autoRefresh = false

        fun setAutoRefresh(autoRefresh: Boolean) {
            this.autoRefresh = autoRefresh
        }

        override fun onAdapterChanged(
            viewPager: ViewPager,
            oldAdapter: PagerAdapter?,
            newAdapter: PagerAdapter?
        ) {
            if (this@BeautyConfigTabLayout.mViewPager === viewPager) {
                this@BeautyConfigTabLayout.setPagerAdapter(newAdapter, this.autoRefresh)
            }

        }
    }

    private inner class OnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            // Skips the work when the selection came from this layout, so listeners are not
            // notified twice.
            if (this@BeautyConfigTabLayout.mSelectTab === this@BeautyConfigTabLayout.getTabAt(position)) {
                return
            }
            this@BeautyConfigTabLayout.selectTab(position)
            if (this@BeautyConfigTabLayout.mOnTabSelectedListener != null) {
                val self = this@BeautyConfigTabLayout
                self.mOnTabSelectedListener?.onTabSelected(position, self.getTabAt(position))
            }

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Both a data change and an invalidation rebuild all tabs from scratch.
     */
    private inner class PagerAdapterObserver : DataSetObserver() {
        override fun onChanged() {
            this@BeautyConfigTabLayout.populateFromPagerAdapter()
        }

        override fun onInvalidated() {
            this@BeautyConfigTabLayout.populateFromPagerAdapter()
        }
    }

    fun addTab(tab: View) {
        tab.setOnClickListener(this.onTabClickListener)
        mContainer.addView(tab)
    }

    /**
     * Creates a padded tab, applies text, colour state list and indicator drawable, then goes
     * through addTab(View) so it gets the shared click handler.
     */
    fun addTab(text: String?) {
        val tab = newTab()
        tab.setTextContent(text)
        tab.setTextColorStateList(mTextColors)
        tab.setIndicatorBackgroundRes(mTabIndicatorResourceId)
        addTab(tab)
    }

    fun getResetView(): RightTabView {
        return resetBtn
    }

    /**
     * Maps positions 0 to childCount-1 to container children and position childCount to the right
     * fixed tab; anything larger gives null. With 3 children, position 2 is the third child, 3 is
     * mRightFixedTab, and 5 is null.
     */
    fun getTabAt(position: Int): View? {
        return if (mContainer.childCount > position) {
            mContainer.getChildAt(position)
        } else if (mContainer.childCount == position) {
            mRightFixedTab
        } else {
            null
        }
    }

    /**
     * Counts the right fixed tab as one extra when it is set.
     */
    fun getTabCount(): Int {
        return if (null != mRightFixedTab) {
            val childAt = mContainer.childCount
            childAt + 1
        } else {
            mContainer.childCount
        }
    }

    /**
     * Returns -1 for null, and indexOfChild also gives -1 for a view that is not in the container.
     */
    fun getTabPosition(view: View?): Int {
        var count = 0
        if (view == null) {
            return -1
        }
        // The right fixed tab comes after all tabs of the container
        if (mRightFixedTab === view) {
            count = mContainer.childCount
        } else {
            count = mContainer.indexOfChild(view)
        }
        return count
    }

    fun getSelectedTabPosition(): Int {
        return getTabPosition(this.mSelectTab)
    }

    private val mTextColors: ColorStateList? = null

    /**
     * Assigns the lateinit mContainer and resetBtn, which every tab method needs, and converts the
     * horizontal paddings from dp to px.
     */
    protected fun initView(context: Context?, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.hani_beauty_tab_layout_new, this)
        mContainer = findViewById(R.id.tab_container)
        resetBtn = findViewById(R.id.beauty_right_reset)
        resetBtn.img.setImageResource(R.drawable.hani_beauty_normal_reset)
        resetBtn.txt.text = "重置"
        val metrics = getResources().displayMetrics

        mTabPaddingLeft = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTabPaddingLeft.toFloat(), metrics)
            .toInt()
        mTabPaddingRight = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTabPaddingRight.toFloat(), metrics)
            .toInt()
        if (attrs == null) {
            return
        }

    }

    /**
     * Padding is applied only at creation, so later padding changes do not reach existing tabs.
     */
    fun newTab(): MoliveTab {
        val tab: MoliveTab = BeautyTabView(context)
        tab.setTextPadding(mTabPaddingLeft, mTabPaddingTop, mTabPaddingRight, mTabPaddingBottom)
        return tab
    }

    /**
     * Creates one tab per adapter page, titled from getPageTitle(i), then re-selects the pager's
     * current item.
     */
    fun populateFromPagerAdapter() {
        this.removeAllTabs()
        if (this.mPagerAdapter != null) {
            val adapterCount = this.mPagerAdapter!!.count

            for (i in 0 until adapterCount) {
                val tab = this.newTab()
                this.addTab(tab.setTextContent(this.mPagerAdapter!!.getPageTitle(i)))
            }

            if (this.mViewPager != null && adapterCount > 0) {
                val curItem = this.mViewPager!!.currentItem
                // removeAllTabs set mSelectTab to null, so getSelectedTabPosition is -1 and any
                // valid curItem differs. For example, with 4 pages and currentItem 2, tab 2 is
                // selected.
                if (curItem != getSelectedTabPosition() && curItem < this.getTabCount()) {
                    this.selectTab(this.getTabAt(curItem))
                }
            }
        }

    }

    /**
     * Only container tabs are removed; mRightFixedTab is kept.
     */
    fun removeAllTabs() {
        mContainer.removeAllViews()
        mSelectTab = null
    }

    fun selectTab(position: Int) {
        selectTab(getTabAt(position))
    }

    /**
     * Null and already-selected tabs are ignored.
     */
    fun selectTab(tab: View?) {
        if (tab == null) {
            return
        }
        if (tab === mSelectTab) {
            return
        }
        mSelectTab?.setSelected(false)
        tab.setSelected(true)
        mSelectTab = tab
        // A view that belongs to neither the container nor the right slot is marked selected but
        // does not move the pager.
        if (getTabPosition(tab) == -1) {
            return
        }
        // mSelectTab is assigned before this call, so the onPageSelected it triggers finds the tab
        // already selected and returns. Reversing the order would select the tab a second time and
        // notify the listener again.
        mViewPager?.setCurrentItem(getTabPosition(tab), false)
    }

    fun setAutoRightFixedTab(autoRightFixedTab: Boolean) {
        this.mAutoRightFixedTab = autoRightFixedTab
    }

    fun setOnTabClickListener(
        listener: OnTabClickListener?
    ) {
        mOnTabClickListener = listener
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        mOnTabSelectedListener = listener
    }

    /**
     * Unregisters the observer from the old adapter so it can no longer trigger rebuilds. The
     * observer is registered only when addObserver is true, and tabs are rebuilt in every case,
     * leaving none for a null adapter.
     */
    fun setPagerAdapter(adapter: PagerAdapter?, addObserver: Boolean) {
        if (mPagerAdapter != null && mPagerAdapterObserver != null) {
            mPagerAdapter!!.unregisterDataSetObserver(mPagerAdapterObserver!!)
        }
        this.mPagerAdapter = adapter
        if (addObserver && adapter != null) {
            if (this.mPagerAdapterObserver == null) {
                this.mPagerAdapterObserver = PagerAdapterObserver()
            }

            adapter.registerDataSetObserver(this.mPagerAdapterObserver!!)
        }

        populateFromPagerAdapter()
    }

    /**
     * Public entry point; adapter data changes refresh the tabs automatically.
     */
    fun setupWithViewPager(viewPager: ViewPager?) {
        setupWithViewPager(viewPager, true)
    }
}
