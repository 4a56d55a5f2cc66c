/*
 * Shows or hides a guide text over the small window; setGuideStyle is the only thing that changes
 * it, and its layout does not follow the horizontal drag.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelrotia.matchmaker.R

/**
 * The hint over the small window; shown while the screen is cleared.
 */
class SuspendWindowWidget(activity: FragmentActivity?) : BaseVideoCallWidget(activity) {

    private var guideText: TextView? = null

    override fun getViewLayout(): Int = R.layout.widget_suspend_window

    override fun initView() {
        guideText = findView(R.id.tv_suspend_guide)
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun dealTouchEvent(): Boolean = false

    fun setGuideStyle(guide: Boolean) {
        // The text stays null until initView runs, so an earlier call does nothing.
        guideText?.visibility = if (guide) View.VISIBLE else View.GONE
    }
}
