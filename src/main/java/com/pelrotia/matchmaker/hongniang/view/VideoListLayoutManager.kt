/*
 * A linear layout manager that makes a RecyclerView page one item at a time and reports page
 * events to an OnViewPagerListener. Attaching to a window connects a PagerSnapHelper and a
 * child-detach listener. Each scroll call stores its delta in mDrift, and the detach listener
 * reads its sign to report whether a released page went forward or backward. When scrolling goes
 * idle on a snapped view with exactly one child attached, the listener gets onPageSelected, and
 * every completed layout also calls onLayoutFinished.
 */
package com.pelrotia.matchmaker.hongniang.view

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class VideoListLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private lateinit var mRecyclerView: RecyclerView
    private val mPagerSnapHelper: PagerSnapHelper = PagerSnapHelper()
    private var mDrift = 0
    private var isCacheEnable = true
    private var mOnViewPagerListener: OnViewPagerListener? = null


    /**
     * While caching is enabled, a fixed 2 pixels of extra layout space is used; otherwise the base
     * default applies.
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
        return if (isCacheEnable) {
            2
        } else {
            super.getExtraLayoutSpace(state)
        }
    }

    fun setCacheEnable(enable: Boolean) {
        this.isCacheEnable = enable
    }

    fun setOnViewPagerListener(listener: OnViewPagerListener) {
        mOnViewPagerListener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        mPagerSnapHelper.attachToRecyclerView(view)
        mRecyclerView = view
        // Removing the listener before adding it stops a reattach from registering it twice, which
        // would report each release twice.
        mRecyclerView.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener)
        mRecyclerView.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        mOnViewPagerListener?.onLayoutFinished()
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                mPagerSnapHelper.findSnapView(this)?.also {
                    val position = getPosition(it)
                    mOnViewPagerListener?.apply {
                        // Selection is reported only when exactly one child is attached, so a
                        // partly visible neighbor suppresses it. isBottom is true at the last
                        // adapter position, for example position 9 when itemCount is 10.
                        if (childCount == 1) {
                            onPageSelected(position, position == itemCount - 1)
                        }
                    }
                } ?: return
            }
        }
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Only the latest delta is kept, and its sign decides the isNext flag for the next
        // detached child.
        mDrift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        mDrift = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    private val mChildAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener{
        override fun onChildViewAttachedToWindow(view: View) {
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // A drift of zero counts as forward, so a detach after a zero-delta scroll reports
            // isNext as true.
            if (mDrift >= 0) {
                    mOnViewPagerListener?.onPageReleased(true, getPosition(view))
            } else {
                    mOnViewPagerListener?.onPageReleased(false, getPosition(view))
            }
        }
    }

    interface OnViewPagerListener {
        fun onPageReleased(isNext: Boolean, position: Int)

        fun onPageSelected(position: Int, isBottom: Boolean)

        fun onLayoutFinished()
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller = object: LinearSmoothScroller(recyclerView.context) {
            // Multiplying the time per pixel by 20 makes this smooth scroll 20 times slower than
            // the LinearSmoothScroller default.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = 20 * super.calculateSpeedPerPixel(displayMetrics)
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }



}
