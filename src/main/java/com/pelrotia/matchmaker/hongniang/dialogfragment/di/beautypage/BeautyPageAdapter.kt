/*
 * Adapts a list of BeautyPanelView pages to a ViewPager and builds matching tab views.
 * instantiateItem adds a page's view to the container and returns the page object itself as the
 * item key. isViewFromObject and destroyItem unwrap that key back to its view, and they still
 * accept a plain View as a key. Tab titles come from each page's getSelectedId, and setPages swaps
 * the whole list and then notifies the pager.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.views.IndicatorTabView
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.BeautyPanelCallback
import com.pelrotia.matchmaker.util.DensityUtil

class BeautyPageAdapter(val context: Context, private var pages: List<BeautyPanelView>) : PagerAdapter() {
    var listener: BeautyPanelCallback? = null

    /**
     * The view is taken from the item's key, so replacing pages while items are live still
     * removes the view that was added for that item.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(if (`object` is BeautyPanelView) `object`.view else `object` as View)
    }

    override fun getCount(): Int {
        return pages.size
    }

    /**
     * This is null when the page has no id set; for a BaseBeautyPage it is its pageName.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        val selectedId: String?
        selectedId = pages.get(position).getSelectedId()
        return selectedId
    }

    fun getPageTypeAt(position: Int): Int {
        val selectedIndex: Int
        selectedIndex = pages.get(position).selectedIndex
        return selectedIndex
    }

    /**
     * Tabs start with the indicator hidden, 15sp text and 10dp padding on the left and right.
     */
    fun createTabView(position: Int): View {
        val title: CharSequence?
        title = getPageTitle(position)
        getPageTypeAt(position)
        val tab: IndicatorTabView
        tab = IndicatorTabView(context)
        val h20: Int
        h20 = DensityUtil.dpToPx(10f)
        tab.textView.setPadding(h20, 0, h20, 0)
        tab.textView.setTextSize(15f)
        tab.setTextContent(title)
        tab.setIndicatorVisible(false)
        tab.setTextColorValue(context.resources.getColor(R.color.hani_c02with20alpha))
        tab.setIndicatorBackgroundRes(R.drawable.hani_bg_tab_indicator_bg_dark323333)
        return tab
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page's view must already exist, and a BaseBeautyPage only has one after
        // clearSelection. Each page fills the width and wraps its height.
        container.addView(pages.get(position).view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val beautyPanelView: BeautyPanelView
        beautyPanelView = pages.get(position)
        return beautyPanelView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        val b: Boolean
        if (`object` is BeautyPanelView) {
            if (`object`.view == view) {
                b = true
            } else {
                b = false
            }
            return b
        }
        if (`object` == view) {
            b = true
        } else {
            b = false
        }
        return b
    }

    /**
     * getItemPosition is not overridden, so PagerAdapter's default POSITION_UNCHANGED keeps pages
     * that are already instantiated where they are; the pager only picks up the new count.
     */
    fun setPages(pages: List<BeautyPanelView>) {
        this.pages = pages
        notifyDataSetChanged()
    }
}
