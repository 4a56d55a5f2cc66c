/*
 * Keeps a running scroll total on the fragment and asks it to preload images whenever the card at
 * mCardIndex lies outside the rows a LinearLayoutManager shows.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ScrollLoadListener(private val fragment: RecommendFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Subtracting dy builds a negated running total, so scrolling down 30px lowers isScrolling
        // by 30.
        fragment.isScrolling = fragment.isScrolling - dy
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            //可见列表中最后一个item的position
            var lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            var firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            var visibleCount = layoutManager.childCount
            // A value of -1 means no card is tracked, so nothing is preloaded.
            if (fragment.mCardIndex != -1) {
                // preload when the card has scrolled out of the visible range
                if (fragment.mCardIndex + fragment.homeListAdapter.headerLayoutCount < firstVisibleItemPosition) {
                    fragment.preloadImage()
                } else if (fragment.mCardIndex + fragment.homeListAdapter.headerLayoutCount <= lastVisibleItemPosition) {
                }
                else{
                    // Reached when the card row lies below the last visible row.
                    fragment.preloadImage()
                }
            }

        }
    }

}
