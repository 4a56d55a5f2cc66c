/*
 * Links video playback in BeautyGirlFragment to list scrolling. Any scroll movement stops
 * playback, and once the list comes to rest the fragment's triggerRandomPlayVideo runs.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import androidx.recyclerview.widget.RecyclerView

class GirlScrollListener(private val fragment: BeautyGirlFragment) : RecyclerView.OnScrollListener()  {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.triggerRandomPlayVideo()
        }
    }
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // This runs on every scroll step, so playback stays stopped while the list moves; a null
        // adapter means nothing happens.
        fragment.adapter?.stopPlayVideo()
    }
}
