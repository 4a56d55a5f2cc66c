/*
 * Holds one process-wide sliding indicator for MomoTabLayout, which by default draws nothing, and
 * animates an ImageView highlight from one tab to another. animateIndicator reads the last and
 * current indices from TabSelectListener and slides the image between the tabs' window x
 * positions. It then stores the current index as the last one, so the next animation starts from
 * this tab. setSlidingIndicator has to run before applySlidingIndicator for a layout to get a
 * custom indicator.
 */
package com.talvetra.momo.util

import android.graphics.Canvas
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.PathInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.google.android.material.tabs.MomoTabLayout

/**
 * tabindicator帮助类
 */
object TabIndicatorHelper {

    private var slidingIndicator: MomoTabLayout.ISlidingIndicator = NoopTabSlidingIndicator

    fun setSlidingIndicator(slidingIndicator: MomoTabLayout.ISlidingIndicator) {
        this.slidingIndicator = slidingIndicator
    }

    fun getSlidingIndicator(): MomoTabLayout.ISlidingIndicator {
        return slidingIndicator
    }

    /**
     * The array starts zeroed, so a null view gives x = 0. The value is relative to the window,
     * not to the tab layout.
     */
    private fun getLocationX(view: View?): Int {
        val locations = IntArray(2)
        view?.getLocationInWindow(locations)
        return locations[0]
    }

    @JvmStatic
    fun animateIndicator(tabLayout: MomoTabLayout, mIvBg: ImageView, iTabSelect: TabSelectListener) {
        val lastSelectItem = tabLayout.getTabAt(iTabSelect.getLastSelectedIndex())
        val start = getLocationX(lastSelectItem?.customView).toFloat()
        // Moving right ends one image width left of the target, and moving left ends one width
        // right of it. For example, a target at x=300 with width 40 gives 260 or 340; equal
        // indices take the else branch.
        val end: Float = if (iTabSelect.getLastSelectedIndex() < iTabSelect.getSelectedIndex()) {
            val curSelectItem = tabLayout.getTabAt(iTabSelect.getSelectedIndex())
            getLocationX(curSelectItem?.customView) - mIvBg.width.toFloat()
        } else {
            val curSelectItem = tabLayout.getTabAt(iTabSelect.getSelectedIndex())
            getLocationX(curSelectItem?.customView) + mIvBg.width.toFloat()
        }
        // The same y is used for start and end, so the image moves only horizontally.
        val y = tabLayout.pivotY - mIvBg.height
        val translateAnimationY = TranslateAnimation(start, end, y, y)
        translateAnimationY.interpolator = PathInterpolator(0.3f, 0.6f, 0f, 1f)
        translateAnimationY.setAnimationListener(object : Animation.AnimationListener {
            // The image is visible only while the animation runs and is GONE when it ends.
            override fun onAnimationStart(animation: Animation) {
                mIvBg.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                mIvBg.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
                //nothing
            }

        })
        translateAnimationY.interpolator = OvershootInterpolator()
        translateAnimationY.duration = 600
        mIvBg.animation = translateAnimationY
        mIvBg.startAnimation(translateAnimationY)
        // Storing the index here makes the next call start from the tab just selected.
        iTabSelect.setLastSelectedIndex(iTabSelect.getSelectedIndex())
    }

    @JvmStatic
    fun applySlidingIndicator(tabLayout: MomoTabLayout) {
        tabLayout.setSelectedTabSlidingIndicator(slidingIndicator)
    }

    /**
     * The default indicator: its onDraw is empty, so nothing is drawn until setSlidingIndicator
     * replaces it.
     */
    private object NoopTabSlidingIndicator : MomoTabLayout.ISlidingIndicator {
        override fun onDraw(canvas: Canvas?, left: Int, top: Int, right: Int, bottom: Int, position: Float) {
        }
    }
}
