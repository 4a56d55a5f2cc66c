/*
 * Draws a horizontal, scrollable row of level points over a progress bar found by id
 * auction_upgrade_progress_bar, and can place an external tip layout above the next point.
 * initProgressLevelInfo must run first: it stores the level list and inflates one item view per
 * level after the first child, and the update methods return early or do nothing while that list
 * is null. onMeasure spaces the points so that five span the width, and onLayout centres each item
 * on its slot. updateProgressValue sets the icons and the secondary progress, eases the content
 * along scrollX with a Scroller, and then places the tip. Progress uses a 0–1000 scale split
 * evenly between levels.
 */
package com.pelrotia.matchmaker.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Scroller
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.eventbean.LevelSchedule
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.library.DisplayMetricsUtil

/**
 * 亲密关系升级进度显示
 */
class AuctionRelationUpdateProgressLayout : FrameLayout {

    /**
     * All three constructors only delegate to FrameLayout; the progress bar is looked up later in
     * onFinishInflate, so it stays null for a view built in code without that child.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * Index read by delayUpdateCustomNextProgressLevelTipsRunnable; updateProgressValue writes it
     * just before posting that runnable, so the runnable uses the latest value.
     */
    private var delayUpdateCustomNextProgressLevelTipsProgressIndex = 0
    /**
     * Pixel distance between adjacent level points, recomputed in each onMeasure; it is 0 before
     * the first measure, so all offsets computed before then collapse to the same position.
     */
    private var progressBarItemWidth = 0
    /**
     * Levels currently shown; level i has its item view at child i + 1, because child 0 is never
     * removed by initProgressLevelInfo.
     */
    private var currentProgressItemLevelList: List<LevelSchedule>? = null

    private var progressBar: ProgressBar? = null

    var layoutCustomTip: LinearLayout? = null
        set(layoutCustomTip) {
            // Setting the tip layout also caches its tv_relation_name_tips text view; assigning
            // null clears that cache too.
            field = layoutCustomTip
            auctionCustomRelationNameTipsTv = layoutCustomTip?.findViewById(R.id.tv_relation_name_tips)
        }

    var auctionCustomRelationNameTipsTv: TextView? = null

    /**
     * Pending deferred scroll from scrollToPosition, kept so a newer call or detaching can cancel
     * it.
     */
    private var scrollToPositionRunnable: Runnable? = null

    private val scroller: Scroller by lazy {
        // 五次方缓出
        Scroller(context, Interpolator { input ->
            val t = input - 1.0f
            // Quintic ease-out: input 0.5 gives t = -0.5 and a result of 1 - 0.03125 = 0.96875, so
            // most of the distance is covered early.
            t * t * t * t * t + 1.0f
        })
    }

    /**
     * [hasReset] 为 true 时跳过 reset 之前已 post 的提示定位任务
     */
    private var hasReset = false

    fun reset() {
        // Marks every tip callback already posted by updateCustomNextProgressLevelTipsView as
        // stale; the next call to that method clears the flag again.
        hasReset = true
        layoutCustomTip?.visibility = View.GONE
        progressBar?.progress = 0
        progressBar?.secondaryProgress = 0
    }

    override fun computeScroll() {
        super.computeScroll()
        // Runs each frame while the Scroller is active; only x animates, and requesting another
        // animation frame keeps the loop going until computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scrollY)
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * 一些初始化信息
     *
     * @param progressItemLevelList 每个进度点对应进度
     */
    fun initProgressLevelInfo(progressItemLevelList: List<LevelSchedule>?) {
        val currentListSize = if (currentProgressItemLevelList == null) 0 else currentProgressItemLevelList!!.size
        val newListSize = progressItemLevelList?.size ?: 0

        // Item views are rebuilt only when the list changes: equal sizes with element-wise equal
        // contents, or both null or empty, return early and keep the existing views.
        if (currentListSize == newListSize) {
            if (progressItemLevelList == null || progressItemLevelList.isEmpty()) {
                return
            }
            // 如果currentProgressItemLevelList的数据和 progressItemLevelList 的数据相同 无需更新View
            var levelIsSame = true
            for ((index, levelSchedule) in progressItemLevelList.withIndex()) {
                if (currentProgressItemLevelList!![index] != levelSchedule) {
                    levelIsSame = false
                }
            }
            if (levelIsSame) {
                return
            }
        }

        // Removes every child after the first, so a null or empty new list leaves no level items.
        while (childCount > 1) {
            removeViewAt(childCount - 1)
        }
        currentProgressItemLevelList = progressItemLevelList
        progressItemLevelList?.forEach {
            // Inflated with this as parent but not attached, so the item gets FrameLayout params
            // whose leftMargin onLayout can set.
            val childView = LayoutInflater.from(context).inflate(R.layout.auction_relation_upgrade_progress_item, this, false)
            val levelLabelText: TextView = childView.findViewById(R.id.level_label)
            val levelValueText: TextView? = childView.findViewById(R.id.progress_level_item_value)

            if (!TextUtils.isEmpty(it.name)) {
                levelLabelText.visibility = View.VISIBLE
                levelLabelText.text = it.name
            } else {
                // INVISIBLE rather than GONE keeps the label's space in the item layout.
                levelLabelText.visibility = View.INVISIBLE
            }

            //设置亲密值
            levelValueText?.text = StringUtils2.formatNumber(NumberUtil.parseLong(it.value))

            // Tag is the level's zero-based index: with only the base child present, the first
            // item gets 0, the next 1, and so on.
            childView.tag = childCount - 1
            addView(childView)
        }
    }

    /**
     * 开始延迟修改
     */
    private val delayUpdateCustomNextProgressLevelTipsRunnable = Runnable {
        // Runs the tip update with the index stored last, letting updateProgressValue delay it
        // until a scroll finishes.
        updateCustomNextProgressLevelTipsView(delayUpdateCustomNextProgressLevelTipsProgressIndex)
    }

    /**
     * 滑动到位置
     */
    private fun scrollToPosition(position: Int): Boolean {
        // 先 remove 再启动延时任务避免重复
        scrollToPositionRunnable?.run { removeCallbacks(this) }

        // 尚未测量（measuredWidth == 0）时 post 到下一帧再滚动
        return if (measuredWidth > 0) {
            scrollToPositionReal(position)
        } else {
            // Before measurement the scroll waits one post, and the method still returns true, so
            // callers treat it as scrolling and delay their follow-up work.
            scrollToPositionRunnable = Runnable { scrollToPositionReal(position) }.apply { post(this) }
            true
        }
    }

    private fun scrollToPositionReal(position: Int): Boolean {
        if (currentProgressItemLevelList == null) {
            return false
        }
        // Brings point position to the left edge: for example, position 3 with spacing 200 and
        // scrollX 200 scrolls 400 px over 300 ms. The method returns false when no scroll is
        // needed or there is no list.
        val itemScrollDistance = position * progressBarItemWidth - scrollX

        return if (itemScrollDistance != 0) {
            scroller.startScroll(scrollX, scrollY, itemScrollDistance, 0, 300)
            ViewCompat.postInvalidateOnAnimation(this)
            true
        } else {
            false
        }
    }

    /**
     * 更新下个进度点文案
     *
     * @param progressIndex 下个进度级别，小于等于 0 时隐藏提示
     */
    private fun updateCustomNextProgressLevelTipsView(progressIndex: Int, isFromClick: Boolean = false) {
        val currentProgressItemLevelList = currentProgressItemLevelList ?: return

        // progressIndex is the first unreached level from updateProgressValue; 0 (first level
        // unreached, or all reached) and values above the list size hide the tip.
        if (currentProgressItemLevelList.size < progressIndex || progressIndex <= 0) {
            layoutCustomTip?.visibility = View.GONE
            return
        }

        // The text comes from the level before progressIndex, the last one already reached.
        val onlineTip = currentProgressItemLevelList[progressIndex - 1].canCustomize
        if (TextUtils.isEmpty(onlineTip)) {
            layoutCustomTip?.visibility = View.GONE
            return
        }
        auctionCustomRelationNameTipsTv?.text = onlineTip
        // Child progressIndex + 1 holds the item view of level progressIndex, the first unreached
        // point, which the tip is aligned with.
        val indeed = progressIndex + 1
        if (indeed >= childCount) {//没有对应的进度点
            layoutCustomTip?.visibility = View.GONE
            return
        }

        hasReset = false
        //定位下一级进度点
        val customNextProgressLevelIcon = getChildAt(indeed)
        // Waits one second on the target item so that layout and any 300 ms scroll have settled
        // before its window position is read; reset within that time cancels the placement.
        customNextProgressLevelIcon?.postDelayed({
            if (hasReset) {
                return@postDelayed
            }

            layoutCustomTip?.visibility = View.INVISIBLE
            val layoutParams = layoutCustomTip?.layoutParams
            var layoutParamsConstraintLayout: ConstraintLayout.LayoutParams? = null
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParamsConstraintLayout = layoutParams
            }
            val iconLocation = IntArray(2)
            customNextProgressLevelIcon.getLocationInWindow(iconLocation)
            val customNextProgressTipLayoutParams = layoutParamsConstraintLayout
            customNextProgressTipLayoutParams?.let {
                // Centres the tip text over the icon: left margin = icon window x minus half the
                // text width, e.g. x 500 with text width 120 gives 440. This is applied only when
                // the tip's params are ConstraintLayout params.
                customNextProgressTipLayoutParams.leftMargin = (iconLocation[0] - auctionCustomRelationNameTipsTv?.paint?.measureText(onlineTip)!! / 2).toInt()
            }
            layoutCustomTip?.layoutParams = layoutParamsConstraintLayout
            layoutCustomTip?.visibility = View.VISIBLE

        }, 1000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the tip and scroll callbacks posted on this view once it leaves the window.
        removeCallbacks(delayUpdateCustomNextProgressLevelTipsRunnable)
        scrollToPositionRunnable?.let { removeCallbacks(it) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        progressBar = findViewById(R.id.auction_upgrade_progress_bar)
    }

    /**
     * 更新主要进度点值
     *
     * @param progressPrimarySendValue 进度值
     */
    fun updateProgressPrimaryValue(progressPrimarySendValue: Long) {
        val currentProgressItemLevelList = currentProgressItemLevelList ?: return
        var hasNoProgress = false
        // Each level is worth 1000 / size, and the first level whose value exceeds the input picks
        // the segment. With levels 100, 200, 300, 400 (250 each): 50 gives 125, 150 gives 0 + 50 *
        // 250 / 100 = 125, and 250 gives 250 + 125 = 375.
        val perProgress = 1000f / currentProgressItemLevelList.size
        currentProgressItemLevelList.forEachIndexed { index, levelSchedule ->
            if (progressPrimarySendValue < levelSchedule.value.toLong() && !hasNoProgress) {
                if (index == 0) {
                    progressBar?.progress = (progressPrimarySendValue * perProgress / levelSchedule.value.toLong()).toInt()
                } else {
                    progressBar?.progress = ((index - 1) * perProgress + (progressPrimarySendValue - currentProgressItemLevelList[index - 1].value.toLong()) * perProgress / (levelSchedule.value.toLong() - currentProgressItemLevelList[index - 1].value.toLong())).toInt()
                }

                // Once a segment is set, later levels are ignored.
                hasNoProgress = true
            }
        }

        // 如果全满级则将进度设置为相对最后一级
        if (!hasNoProgress && currentProgressItemLevelList.isNotEmpty()) {
            // With every level reached, the bar stops at (size - 1) / size of the scale: 4 levels
            // give 750.
            progressBar?.progress = (currentProgressItemLevelList.size - 1) * 1000 / currentProgressItemLevelList.size
        }
    }

    /**
     * 更新次要进度值及各进度点状态
     *
     * @param progressSendValue 进度值
     */
    fun updateProgressValue(progressSendValue: Long) {
        var hasNoProgress = false
        // Index of the first unreached level; it stays 0 when the first level is unreached or all
        // are reached, which later hides the tip.
        var isHasNoProgressIndex = 0
        val currentProgressItemLevelList = currentProgressItemLevelList
        currentProgressItemLevelList?.let { list ->
            val perProgress = 1000f / list.size
            list.forEachIndexed { index, levelSchedule ->
                val progressItemView = if (index + 1 < childCount) getChildAt(index + 1) else null
                val levelLabelText = progressItemView?.findViewById<TextView>(R.id.level_label)
                val iconImageView = progressItemView?.findViewById<ImageView>(R.id.progress_level_item_icon)

                // Uses the same segment math as updateProgressPrimaryValue, but for
                // secondaryProgress, and also swaps icons: levels above the input get the
                // unreached icon, the rest the reached one.
                if (progressSendValue < levelSchedule.value.toLong()) {
                    if (!hasNoProgress) {
                        if (index == 0) {
                            progressBar?.secondaryProgress = (progressSendValue * perProgress / levelSchedule.value.toLong()).toInt()
                        } else {
                            progressBar?.secondaryProgress = ((index - 1) * perProgress + (progressSendValue - list[index - 1].value.toLong()) * perProgress / (levelSchedule.value.toLong() - list[index - 1].value.toLong())).toInt()
                        }

                        hasNoProgress = true
                        isHasNoProgressIndex = index
                    }

                    iconImageView?.setImageResource(R.drawable.auction_v2_upgrade_progress_item_icon_unreach)
                    levelLabelText?.text = levelSchedule.name
                } else {
                    iconImageView?.setImageResource(R.drawable.auction_v2_upgrade_progress_item_icon)
                    levelLabelText?.text = levelSchedule.name
                }
            }
            // 如果进度全满，不走上面逻辑需要在此处单独处理
            if (!hasNoProgress && list.isNotEmpty()) {
                progressBar?.secondaryProgress = (list.size - 1) * 1000 / list.size
            }
        }

        if (currentProgressItemLevelList != null) {
            // Maps secondary progress back to a level index: 375 * 4 / 1000 = 1.
            val progressLevelIndex = (progressBar?.secondaryProgress ?: 0) * currentProgressItemLevelList.size / 1000
            // At or past the last index, the final four slots are shown (size 10 scrolls to 6). An
            // index above 2 keeps two earlier points in view (index 5 scrolls to 3). Otherwise the
            // view returns to the start.
            val scrolled = if (progressLevelIndex >= currentProgressItemLevelList!!.size - 1) {
                scrollToPosition((currentProgressItemLevelList!!.size - 4).coerceAtLeast(0))
            } else if (progressLevelIndex > 2) {
                scrollToPosition(progressLevelIndex - 2)
            } else {
                scrollToPosition(0)
            }

            // After a scroll starts, the tip waits 300 ms, the scroll's duration, so it reads the
            // icon position after movement.
            if (scrolled) {
                removeCallbacks(delayUpdateCustomNextProgressLevelTipsRunnable)
                delayUpdateCustomNextProgressLevelTipsProgressIndex = isHasNoProgressIndex
                postDelayed(delayUpdateCustomNextProgressLevelTipsRunnable, 300)
            } else if (measuredWidth == 0) {
                removeCallbacks(delayUpdateCustomNextProgressLevelTipsRunnable)
                delayUpdateCustomNextProgressLevelTipsProgressIndex = isHasNoProgressIndex
                post(delayUpdateCustomNextProgressLevelTipsRunnable)
            } else {
                // No scroll is needed on a measured view, so the tip updates at once.
                updateCustomNextProgressLevelTipsView(isHasNoProgressIndex)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Before FrameLayout lays out the children, each level item gets a margin that centres it
        // at pxToDp(context, 26f) + (i - 1) * progressBarItemWidth. For example, offset 26,
        // spacing 200 and item width 40 give child 2 a margin of 206, which super.onLayout then
        // applies.
        if (childCount > 1) {
            for (i in 1 until childCount) {
                val v = getChildAt(i)
                val param = v.layoutParams
                if (param is LayoutParams) {
                    param.leftMargin = DisplayMetricsUtil.pxToDp(context, 26f) + (i - 1) * progressBarItemWidth - v.measuredWidth / 2
                }
            }
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Splits the width minus the pxToDp(context, 68f) allowance into four gaps, so five points
        // span it: width 1000 with allowance 200 gives spacing 200.
        progressBarItemWidth = (width - DisplayMetricsUtil.pxToDp(context, 34f * 2)) / (5 - 1)

        // 所有进度项宽度
        if (!currentProgressItemLevelList.isNullOrEmpty()) {
            // The bar gets one spacing per level and can grow wider than the view, which the
            // horizontal scroll then reveals.
            val currentTotalItemWidth = progressBarItemWidth * (currentProgressItemLevelList?.size ?: 0)

            val progressLayoutParams = progressBar?.layoutParams as? LayoutParams
            progressLayoutParams?.run {
                if (this.width != currentTotalItemWidth) {
                    this.width = currentTotalItemWidth
                }
            }
        } else {
            val progressLayoutParams = progressBar?.layoutParams as? LayoutParams
            progressLayoutParams?.run {
                if (this.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        // Children are measured against this view's full spec size, ignoring padding and margins,
        // and a fixed size is used exactly.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childParams = child.layoutParams as? LayoutParams
            val childWidthSpec = when (childParams?.width) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                }
                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                }
                else -> {
                    MeasureSpec.makeMeasureSpec(childParams?.width ?: 0, MeasureSpec.EXACTLY)
                }
            }
            val childHeightSpec = when (childParams?.height) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                }
                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                }
                else -> {
                    MeasureSpec.makeMeasureSpec(childParams?.height ?: 0, MeasureSpec.EXACTLY)
                }
            }

            child.measure(childWidthSpec, childHeightSpec)
        }

        // Takes the spec sizes whatever their mode, so the parent must supply real sizes.
        setMeasuredDimension(width, height)
    }
}
