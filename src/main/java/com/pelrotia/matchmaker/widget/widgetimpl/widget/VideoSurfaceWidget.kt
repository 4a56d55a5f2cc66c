/*
 * Places the two call videos: observers attach otherView to the big container and selfView to the
 * small one whenever either changes. Tapping the small container swaps the two LiveData values,
 * which re-attaches both views, and flips isChangeView to record the swap.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.pelrotia.matchmaker.R

/**
 * Shows the other side's video full screen and this side's in the small corner window.
 */
class VideoSurfaceWidget(activity: FragmentActivity?) : BaseVideoCallWidget(activity) {

    private var bigContainer: FrameLayout? = null
    private var smallContainer: FrameLayout? = null

    override fun getViewLayout(): Int = R.layout.widget_video_surface

    override fun initView() {
        bigContainer = findView(R.id.fl_video_big)
        smallContainer = findView(R.id.fl_video_small)
    }

    override fun initListener() {
        smallContainer?.setOnClickListener {
            val other = mViewModel?.otherView?.value
            // Swapping the values makes both observers fire, so each view moves to the other
            // container.
            mViewModel?.otherView?.value = mViewModel?.selfView?.value
            mViewModel?.selfView?.value = other
            mViewModel?.isChangeView = !(mViewModel?.isChangeView ?: false)
        }
    }

    override fun initData() {
        observe(mViewModel?.otherView) { attach(bigContainer, it) }
        observe(mViewModel?.selfView) { attach(smallContainer, it) }
    }

    override fun dealTouchEvent(): Boolean = false

    private fun attach(container: FrameLayout?, view: View?) {
        container ?: return
        // Old content is removed first, so a null view leaves the container empty.
        container.removeAllViews()
        view ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
