/*
 * Tracks the list's scroll offset in the fragment and stops the playing video once its row scrolls
 * fully out of the visible range.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NearbyScrollListener constructor(private val fragment: NearbyFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // itemScrollY accumulates the negated dy before any early return, so it updates with any
        // layout manager.
        fragment.itemScrollY = fragment.itemScrollY - dy
        //视频
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val endPosition = layoutManager.findLastVisibleItemPosition()
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val itemCount = layoutManager.childCount
        if (fragment.startVideoPostion == -1) {
            return
        }
        // The video row is the header count plus startVideoPostion. With one header and position 2
        // it is row 3, so a first visible row of 4 stops playback.
        if (fragment.nearbyListAdapter.headerLayoutCount + fragment.startVideoPostion < firstPosition) {
            fragment.stopPlayVideo()
            return
        }
        if (fragment.nearbyListAdapter.headerLayoutCount + fragment.startVideoPostion > endPosition) {
            fragment.stopPlayVideo()
            return
        }
    }

}
