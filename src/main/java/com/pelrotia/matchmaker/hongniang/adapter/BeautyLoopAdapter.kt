/*
 * Supplies a ViewPager with a practically endless strip of avatar pages. Eleven inflated item
 * views are reused by taking the page position modulo their count. Each time a page is shown, its
 * avatar is loaded from the shared head list, also indexed modulo that list's size.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.android.view.CircleImageView
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.hongniang.HiGameKit

import java.util.ArrayList

/**
 * @Description: BeautyLoopAadapter
 */
class BeautyLoopAdapter(private var context: Context?) : PagerAdapter() {
    private val views = ArrayList<View>()
    override fun getCount(): Int {
        // Int.MAX_VALUE makes the pager appear endless, and the real content repeats because every
        // position is reduced modulo the list sizes.
        return Int.MAX_VALUE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(views[position % views.size])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Example: position 25 uses view 25 % 11 = 3, and its image URL comes from index 25 modulo
        // the head list size.
        val view = views[(position % views.size)]
        val img  = view.findViewById<CircleImageView>(com.pelrotia.xinpei.R.id.iv_avatar_left)
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(context, HiGameKit.getInstance().squareHeadList[(position % HiGameKit.getInstance().squareHeadList.size)] , img, R.drawable.room_avatar_deflaut_nv)
        container.addView(view)
        return view
    }

    init {
        // The range 0..10 is inclusive, so eleven item views are created.
        for (i in 0..10) {
            val view = View.inflate(context, R.layout.beauty_girl_loop_item, null)
            views.add(view)
        }
    }
}
