/*
 * Draws a reward progress strip over an inflated layout: a bar filled by message count, reward
 * labels spread evenly across it, divider ticks between them and message-count labels below.
 * updateProgress finds the bar and sets its fill from the level thresholds. On its first call it
 * also builds the labels and dividers; later calls only refresh the fill. On promotion it calls
 * playPromoteAnim, which places one reusable PAG animation over the current level's band using the
 * shared divider list, so the dividers must already exist. reset clears the fill but keeps the
 * labels.
 */
package com.pelrotia.matchmaker.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.ListUtil
import org.libpag.PAGFile
import org.libpag.PAGView

class MessageRewardProgressLayout : ConstraintLayout {

    /**
     * Holds the reward labels first and the message-count labels after them, in creation order.
     * Dividers look up reward labels by index, which works because count labels are appended only
     * after every divider is placed.
     */
    private var priceLevelList: MutableList<TextView> = mutableListOf()
    /**
     * Divider k sits at the start of reward label k+1, so it marks the end of band k.
     */
    private var lineViewList: MutableList<View> = mutableListOf()

    private var progressBar: ProgressBar? = null
    private var pagView: PAGView? = null
    private var scrollToPositionRunnable: Runnable? = null

    var layoutCustomTip: LinearLayout? = null

    /**
     * Every constructor inflates the same layout into this view, so the progress bar is a child
     * before any update looks it up.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_message_progress, this)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_message_progress, this)
    }

    constructor(context: Context, attributeSet: AttributeSet, int: Int) : super(
        context,
        attributeSet,
        int
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_message_progress, this)
    }


    /**
     * Positions the animation over the band for currentLevel. Level 1 spans from the parent start
     * to divider 0, and level n spans from divider n-2 to divider n-1. When no divider n-1 exists,
     * the band ends at the bar's end. For example, with four rewards and three dividers, level 3
     * runs from divider 1 to divider 2. The view is 20dp high and one band wide, centred
     * vertically on the bar. progressBar must already be set by updateProgress.
     */
    private fun playPromoteAnim(currentLevel: Int, itemViewWidth: Int) {
        if (pagView == null) {
            // Created once and then reused. The listener hides it after playback, and each
            // promotion makes it visible again before playing.
            pagView = PAGView(context)
            pagView?.setComposition(PAGFile.Load(context?.resources?.assets, "pag/promote.pag"))
            pagView?.setRepeatCount(2)
            // 升级动画播放结束后隐藏
            pagView?.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(pagView: PAGView?) {
                }

                override fun onAnimationEnd(pagView: PAGView?) {
                    pagView?.visibility = View.GONE
                }

                override fun onAnimationCancel(pagView: PAGView?) {
                }

                override fun onAnimationRepeat(pagView: PAGView?) {
                }

                override fun onAnimationUpdate(pagView: PAGView?) {
                }

            })
            val lp = ConstraintLayout.LayoutParams(itemViewWidth, DensityUtil.dpToPx(20f))
            if (currentLevel == 1) {
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            } else if (currentLevel - 2 >= 0 && currentLevel - 2 < lineViewList.size) {
                lp.startToStart = lineViewList[currentLevel - 2].id
            }

            if (currentLevel - 1 >= lineViewList.size) {
                lp.endToEnd = progressBar!!.id
            } else {
                lp.endToEnd = lineViewList[currentLevel - 1].id
            }
            lp.topToTop = progressBar!!.id
            lp.bottomToBottom = progressBar!!.id

            addView(pagView, lp)
        } else {
            // On later promotions only the constraints are rewritten, and reassigning the params
            // makes the view lay out again over the new band.
            val lp = pagView?.layoutParams as ConstraintLayout.LayoutParams?
            if (currentLevel == 1) {
                lp?.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            } else if (currentLevel - 2 >= 0 && currentLevel - 2 < lineViewList.size) {
                lp?.startToStart = lineViewList[currentLevel - 2].id
            }
            if (currentLevel - 1 >= lineViewList.size) {
                lp?.endToEnd = progressBar!!.id
            } else {
                lp?.endToEnd = lineViewList[currentLevel - 1].id
            }
            lp?.topToTop = progressBar!!.id
            lp?.bottomToBottom = progressBar!!.id
            pagView?.layoutParams = lp
        }
        pagView?.visibility = View.VISIBLE
        pagView?.play()
    }

    /**
     * Clears the fill and hides the tip but leaves the labels and dividers in place, so the next
     * updateProgress only refreshes the fill.
     */
    fun reset() {
        layoutCustomTip?.visibility = View.GONE
        progressBar?.progress = 0
        progressBar?.secondaryProgress = 0

    }

    fun updateProgress(
        incomeList: List<String>, msgCountList: List<Int>,
        currentLevel: Int,
        remoteMsgCount: Int,
        depthChatNumLv: List<Int>,
        isPromote: Boolean
    ) {

        // Returns with no change when either label list is empty.
        if (ListUtil.isEmpty(incomeList) || ListUtil.isEmpty(msgCountList)) {
            return
        }

        if (progressBar == null) {
            progressBar = findViewById(R.id.message_reward_progress_bar)
        }

        // The fill uses a scale of 1000 split into equal bands, one per threshold. Take thresholds
        // [0, 10, 30], level 2 and 20 messages. Each band is about 333.3, so the fill is 333.3 × 1
        // + 333.3 × (20 − 10) / (30 − 10), which is about 500.
        val averageProgress = 1000.0f / depthChatNumLv.size
        val maxCount =
            if (currentLevel < depthChatNumLv.size) depthChatNumLv[currentLevel] else 10000
        val progressView =
            (averageProgress * (currentLevel - 1) + averageProgress * (remoteMsgCount - depthChatNumLv[currentLevel - 1]) / (maxCount - depthChatNumLv[currentLevel - 1])).toInt()

        progressBar?.progress = progressView

        val rewardTextCount = incomeList.size
        // Each reward label takes an equal share of 280dp, and the animation uses the same width.
        val itemViewWidth = DensityUtil.dpToPx(280f) / rewardTextCount
        // 刻度视图已添加过时，只刷新进度和升级动画
        if (childCount > 1) {
            if (isPromote) {
                playPromoteAnim(currentLevel, itemViewWidth)
            }
            return
        }
        // Reward labels are chained left to right, each starting at the previous label's end, and
        // centred vertically on the bar.
        for (i in 0 until rewardTextCount) {
            val textView = TextView(context)
            textView.id = View.generateViewId()
            textView.gravity = Gravity.CENTER
            textView.text = incomeList[i]
            textView.setTextColor(Color.parseColor("#ff34384c"))
            textView.textSize = 10f
            val lp = ConstraintLayout.LayoutParams(itemViewWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            if (i == 0) {
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            } else if (i - 1 < priceLevelList.size) {
                lp.startToEnd = priceLevelList[i - 1].id
            }
            lp.topToTop = progressBar!!.id
            lp.bottomToBottom = progressBar!!.id

            priceLevelList.add(textView)
            addView(textView, lp)
        }

        // There is one divider fewer than there are labels. Divider i-1 ends at the start of label
        // i, so it marks the border between two bands.
        for (i in 1 until rewardTextCount) {
            val view = View(context)
            view.id = View.generateViewId()
            view.setBackgroundColor(Color.parseColor("#E0E1EA"))
            val lp = ConstraintLayout.LayoutParams(DensityUtil.dpToPx(1f), DensityUtil.dpToPx(12f))
            lp.bottomToBottom = progressBar!!.id
            lp.topToTop = progressBar!!.id
            if (i < priceLevelList.size) {
                lp.endToStart = priceLevelList[i].id
            }
            lineViewList.add(view)
            addView(view, lp)
        }

        // Count labels sit 3dp below the bar. Label 0 is at the parent start, and each later label
        // is centred on the divider before its band.
        for (i in 0 until rewardTextCount) {
            val textView = TextView(context)
            textView.gravity = Gravity.CENTER
            textView.text = "${msgCountList[i]}条"
            textView.setTextColor(Color.parseColor("#ff34384c"))
            textView.textSize = 10f
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            if (i == 0) {
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                if (i - 1 < lineViewList.size) {
                    lp.startToStart = lineViewList[i - 1].id
                    lp.endToEnd = lineViewList[i - 1].id
                }
            }
            lp.topToBottom = progressBar!!.id
            lp.topMargin = DensityUtil.dpToPx(3f)
            priceLevelList.add(textView)
            addView(textView, lp)
        }

        // Played last on the first call, after the dividers it is constrained to have been added.
        if (isPromote) {
            playPromoteAnim(currentLevel, itemViewWidth)
        }
    }

    /**
     * Drops any pending runnable posted to this view so it does not run after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollToPositionRunnable?.let { removeCallbacks(it) }
    }

}
