/*
 * Slide-in overlay that shows the sub-items of one makeup entry as a horizontal list on top of a
 * parent view. attachTo must run first: it inflates the layout, adds the view to the parent and
 * binds the lateinit views that setData fills. show and hide share one ObjectAnimator, played
 * forward or reversed. A single listener turns the showing flag into VISIBLE or GONE at the
 * animation's edges.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity.Makeup
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.BeautyPanelCallback
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.library.DisplayMetricsUtil

class MakeupsMoreView : FrameLayout {
    /**
     * Receives onReset when the back button is pressed and is also handed to the adapter as its
     * select listener; it is replaced on every setData call.
     */
    private var callback: BeautyPanelCallback? = null
    lateinit var mBackView: View
    var mAdapter: MakeupsMoreAdapter? = null
    lateinit var mRecylerView :RecyclerView
    lateinit var mTitleView: TextView
    /**
     * Parent entry from the latest setData call; null until the first call.
     */
    var makeupData : Makeup? = null
        private set

    /**
     * Intended state, flipped as soon as show or hide is called rather than when the slide ends,
     * so it can differ from the actual visibility mid-animation.
     */
    private var showing = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private var animator: ObjectAnimator? = null
    private val listener: AnimatorListener = AnimatorListener()

    /**
     * Built once, sliding from one screen width right of the layout position to zero in 300 ms;
     * the width is read only here, and hide plays the same animator in reverse.
     */
    private fun ensureAnimator(){
        if (animator != null) return
        animator = ObjectAnimator.ofFloat(
            this,
            "translationX",
            DisplayMetricsUtil.getScreenWidth(context).toFloat(),
            0f
        )
        animator?.let {
            it.duration = 300
        }
    }

    private fun bindBackClick() {
        mBackView.setOnClickListener(this::onBackClicked)
    }

    /**
     * The panel always slides out; the reset is sent only when a callback was given to setData.
     */
    private fun onBackClicked(v: View){
        hide()
        callback?.onReset()
    }

    private fun bindViews(){
        mTitleView = findViewById(R.id.title)
        mBackView = findViewById(R.id.back_img)
        mRecylerView = findViewById(R.id.rv)
    }

    /**
     * Returns when already flagged hidden and either not visible or still sliding out, so a hide
     * during the slide-in still reverses it.
     */
    fun hide(){
        if (!showing && (visibility != VISIBLE || animator?.isRunning == true)) return
        showing = false

        // onAnimationEnd removes every listener, so one is added again before each run.
        if (animator == null) ensureAnimator()
        animator?.addListener(listener)
        animator?.reverse()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    fun attachTo(rootView: ViewGroup){
        inflate(context, R.layout.hani_makeups_more_view_layout, this)
        // -1 is MATCH_PARENT width, and the view is appended after the parent's other children.
        rootView.addView(this, -1, ViewGroup.LayoutParams.WRAP_CONTENT)
        bindViews()
        bindBackClick()
        // Setting a listener makes the root clickable, so taps on its empty space stop here.
        setOnClickListener(this::consumeClick)
    }
    // Swallows clicks so they do not reach the views underneath.
    private fun consumeClick(v: View){

    }

    fun isShowing() : Boolean = showing

    /**
     * attachTo must have run, since this writes to the bound title and list views.
     */
    fun setData(parentItem: Makeup, list: List<Makeup>, callback: BeautyPanelCallback?){
        makeupData = parentItem
        this.callback = callback
        mTitleView.text = parentItem.name

        // Only the first call creates the adapter and adds the decoration; adding the decoration
        // again would stack another 10 dp offset.
        if (mAdapter == null){
            mAdapter = MakeupsMoreAdapter()
            mRecylerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false)
            mRecylerView.adapter = mAdapter
            mRecylerView.addItemDecoration(ItemSpacingDecoration())
        }

        mAdapter?.setSelectListener(callback)
        mAdapter?.setData(parentItem, list)
        // An item is preselected only when both id and key match the parent's, and
        // TextUtils.equals counts two nulls as equal; with no match selectMakeup is not called.
        val selected = list.firstOrNull { TextUtils.equals(it.id, parentItem.id)
                                        && TextUtils.equals(it.key, parentItem.key)}
        selected?.let {
            mAdapter?.selectMakeup(it)
        }
    }

    fun show(){
        // A show during the slide-out still passes, because hide has already cleared the flag.
        if (showing && visibility == VISIBLE) return
        showing = true

        if (animator == null) ensureAnimator()
        animator?.addListener(listener)
        animator?.start()
    }


    private inner class AnimatorListener : AnimatorListenerAdapter() {

        /**
         * GONE is set only when the last call was hide, so a finished slide-in stays visible.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (!showing) visibility = View.GONE
            animator?.removeAllListeners()
        }

        /**
         * Visibility is switched on at start so the panel can be seen while it slides in.
         */
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if (showing) visibility = View.VISIBLE
        }
    }

    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only adapter position 0 gets a 10 dp left inset, a gap before the first item; right
            // is always zero.
            val position = parent.getChildAdapterPosition(view)
            outRect.right = 0
            if (position == 0) {
                outRect.left = DensityUtil.dpToPx(10f)
            }
        }
    }
}
