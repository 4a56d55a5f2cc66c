/*
 * Ties feed video playback to scrolling: any vertical movement pauses the adapter's video, and
 * coming to rest asks the fragment to start a visible video after a delay.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import androidx.recyclerview.widget.RecyclerView
import com.pelrotia.matchmaker.util.ListUtil

class AllFeedScrollListener(private val fragment: AllFeedFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Returns without starting playback when ListUtil reports the data empty; a missing
            // adapter passes null here.
            if (ListUtil.isEmpty(fragment.adapter?.data)) return
            fragment.playVisibleVideoDelayed()
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)
        //当为纵向移动时
        if (dy != 0) fragment.adapter?.pauseVideo()
    }
}
