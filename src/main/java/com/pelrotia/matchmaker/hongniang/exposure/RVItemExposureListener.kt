/*
 * Tracks which RecyclerView rows count as exposed and reports them to an ExposureCallback. The
 * first layout that has children runs one check and dispatch, and after that scrolling drives
 * checks, while scroll-state changes drive dispatches. Each check records a new adapter position
 * in exposedPositions, which blocks repeats, and in pendingPositions, which is handed over in one
 * batch only while scrolling is idle.
 */
package com.pelrotia.matchmaker.hongniang.exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * RecyclerView 曝光监听器
 * 监听滚动时items的可见性，满足曝光条件时通知回调
 */
class RVItemExposureListener(
    private val mRecyclerView: RecyclerView,
    private val listener: ExposureCallback?

) {

    /**
     * 滚动状态
     */
    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    /**
     * 已曝光item的位置集合
     */
    private val exposedPositions = arrayListOf<Int>()

    /**
     * 等待批量曝光的item位置集合
     */
    private val pendingPositions = arrayListOf<Int>()

    /**
     * 是否启用曝光监听
     */
    private var enabled = true

    /**
     * 是否需要初始检查可见items
     */
    private var initialCheckPending = true

    /**
     * 可见区域矩形（复用）
     */
    private val visibleRect = Rect()

    /**
     * 添加布局监听器和滚动监听器
     */
    init {
        // This listener stays registered; after the first check it only returns early, since
        // nothing sets initialCheckPending back to true.
        mRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                handleGlobalLayout()
            }
        })

        mRecyclerView.addOnScrollListener(ExposureScrollListener())
    }

    /**
     * 处理全局布局变化
     */
    private fun handleGlobalLayout() {
        // Layouts that run before any child is attached leave initialCheckPending true, so the
        // first check waits for a layout that has rows.
        if (mRecyclerView.childCount == 0) {
            return
        }
        if (initialCheckPending) {
            // 立即检查一次可见items
            checkVisibleItems()
            // 首次检查后立即派发，无需等待滚动
            dispatchPending()
            initialCheckPending = false
        }
    }

    /**
     * 滚动监听器内部类
     */
    inner class ExposureScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Stored before dispatching because dispatchPending only acts when the state is
            // SCROLL_STATE_IDLE, so a batch the callback rejects is retried on each later state
            // change.
            scrollState = newState
            dispatchPending()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if (!enabled) {
                return
            }

            // 优化：在惯性滚动时减少检查频率
            // 如果是惯性滚动，跳过大部分检查，只在速度较低时检查
            if (scrollState == RecyclerView.SCROLL_STATE_SETTLING && abs(dy) > 50) {
                return // 高速滚动时跳过检查
            }

            checkVisibleItems()
        }
    }

    /**
     * 曝光回调接口
     */
    interface ExposureCallback {
        /**
         * 当item满足曝光条件时回调
         * @param position item位置
         */
        fun onItemExposed(position: Int)

        /**
         * 当滚动停止时，批量回调所有待曝光的items
         * @param positions 所有待曝光的item位置集合
         * @return true表示成功处理曝光事件，RVItemExposureListener会清空pendingPositions
         *         false表示处理失败（如条件未满足），RVItemExposureListener会保留pendingPositions，等待下次重试
         */
        fun onBatchExposed(positions: List<Int>?): Boolean
    }

    /**
     * 如果处于滚动停止状态，则批量派发所有待曝光的items
     */
    private fun dispatchPending() {
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }

        val size = pendingPositions.size
        if (size > 0) {
            listener?.let {
                // The callback receives the internal list itself; true clears it, while false
                // keeps every position for the next idle dispatch.
                val success = it?.onBatchExposed(pendingPositions) ?: false
                if (success) {
                    pendingPositions.clear()
                }
            }
        }
    }

    /**
     * 检查可见items，判断是否满足曝光条件
     */
    fun checkVisibleItems() {
        if (!enabled) {
            return
        }
        val childCount = mRecyclerView.childCount
        if (childCount == 0) {
            return
        }
        // 遍历可见子views，判断其可见高度占比和顶部位置
        for (i in 0 until childCount) {
            val view = mRecyclerView.getChildAt(i) ?: continue
            // 计算可见区域
            view.getLocalVisibleRect(visibleRect)

            // Despite its name this holds the visible height; with a 101 px row, totalW / 2 is 50,
            // so at least 51 px must be visible.
            val visibleW = visibleRect.height()
            val totalW = view.height
            // 可见高度需超过一半
            if (!(visibleW > totalW / 2)) {
                continue
            }
            // 可见区域顶部需在列表底部之上
            if (!(visibleRect.top < mRecyclerView.bottom)) {
                continue
            }
            recordExposure(view)
        }
    }

    /**
     * 记录一次item曝光
     * @param view 曝光的view
     */
    private fun recordExposure(view: View): Boolean {
        // Views not bound to an adapter item give a negative position and are skipped, so a later
        // check can still record them.
        val position = mRecyclerView.getChildAdapterPosition(view)
        if (position < 0) {
            return false
        }

        // Positions stay here until clearExposures, so each one is reported at most once per
        // reset, even if it scrolls away and back.
        if (exposedPositions.contains(position)) {
            return false
        }

        exposedPositions.add(position)

        // onItemExposed fires at once, even mid-scroll, while the same position waits here for the
        // idle batch.
        pendingPositions.add(position)

        // 单条曝光回调（如果需要）
        listener?.onItemExposed(position)

        return true

    }

    /**
     * 是否启用曝光监听
     */
    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * 设置是否启用曝光监听
     */
    fun setEnabled(enabled: Boolean) {
        // Disabling stops checks but not dispatchPending, so positions already pending are still
        // delivered on the next idle state.
        this.enabled = enabled
    }

    /**
     * 清空已曝光记录，用于重置
     */
    fun clearExposures() {
        // Rows become reportable again only at the next check from scrolling or a direct call,
        // since the first-layout check does not rerun.
        exposedPositions.clear()
        pendingPositions.clear()
    }
}
