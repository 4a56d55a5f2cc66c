/*
 * Renders a rounded headline banner with an avatar, a scrolling congratulation line, a description
 * and an optional tier badge, and animates it by tier. setHeadLineLevel picks the loop: tiers 2
 * and 3 set a fixed background and start a light sweep that replays every two seconds, while tier
 * 4 swaps between two backgrounds every 500 ms. Both loops run through mShadowHandler messages 1,
 * 2 and 3, which keep re-posting until onDetachedFromWindow removes them and drops the animator.
 * Taps on the badge and the text open their goto target through invokeUtil, which ARouter injects
 * during construction.
 */
package com.pelrotia.matchmaker.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.framework.utils.DisplayUtils
import com.talvetra.momo.android.view.RoundCornerRelativeLayout
import com.pelrotia.matchmaker.android.view.CircleImageView
import com.pelrotia.matchmaker.hongniang.view.ShadowDrawable
import com.pelrotia.matchmaker.hongniang.view.inputpanel.DrawableSpan
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.provider.UtilProvider
import com.pelrotia.matchmaker.ui.R
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.UriUtil

class HeadLineHorizontalItemView : RoundCornerRelativeLayout {
    var mHeadView: CircleImageView? = null

    var mTvCongratulate: MarqueeTextView? = null
    var mTvDesc: TextView? = null
    var mRootView: RelativeLayout? = null
    var mCircuSeeView: ImageView? = null

    /**
     * Lateinit, so reading it before inject has run throws; initLayout injects it from every
     * constructor.
     */
    @Autowired
    lateinit var invokeUtil: UtilProvider

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initLayout()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initLayout()
    }

    constructor(context: Context) : super(context) {
        initLayout()
    }

    /**
     * Uses the Looper of the thread that builds the view. Message 1 replays the sweep, while 2 and
     * 3 set the closed and open backgrounds, and each of those schedules the other.
     */
    private val mShadowHandler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            1 -> {
                startShadowAnimator()
            }
            2 -> {
                changeLightBg(false)
            }
            3 -> {
                changeLightBg(true)
            }
        }
        true
    })

    /**
     * Swaps the background and queues the opposite state 500 ms later, so the view blinks until
     * messages 2 and 3 are removed in onDetachedFromWindow or setHeadLineLevel.
     */
    private fun changeLightBg(b: Boolean) {
        mRootView?.setBackgroundResource(if (b) R.drawable.icon_headline_love_open_bg else R.drawable.icon_headline_love_close_bg)
        if (b) mShadowHandler.sendEmptyMessageDelayed(2, 500)
        else mShadowHandler.sendEmptyMessageDelayed(3, 500)
    }

    private fun initLayout() {
        // Only an Activity context triggers ARouter.init here; other contexts go straight to
        // inject.
        if (context is Activity) {
            ARouter.init((context as Activity).getApplication())
        }
        ARouter.getInstance().inject(this)
        // Inflating into this view is what lets the findViewById calls below resolve the children.
        inflate(context, R.layout.item_headline_horizontal_layout, this)
        setRadius(10)
        mHeadView = findViewById<CircleImageView>(R.id.iv_avatar)
        mShadowView = findViewById<ImageView>(R.id.iv_shadow)
        mTvDesc = findViewById<TextView>(R.id.tv_desc)
        mTvCongratulate = findViewById<MarqueeTextView>(R.id.tv_congratulate)
        mRootView = findViewById<RelativeLayout>(R.id.root_layout)
        mCircuSeeView = findViewById<ImageView>(R.id.iv_circusee)
    }

    var mShadowAnimator: ValueAnimator? = null
    var mShadowView: ImageView? = null
    private fun startShadowAnimator() {
        if (mShadowAnimator == null) {
            // With width 300 px and 77 dp at 231 px, maxTranslate is 300 + 462 = 762, so x runs
            // from -231 to 531 and the 77 dp shade enters fully from the left and leaves fully
            // past the right edge. A width of 0 (not laid out yet) falls back to the screen width.
            // Because the animator is built only once, this distance stays fixed until
            // onDetachedFromWindow drops it.
            var maxTranslate: Float = if (width == 0) DisplayUtils.getScreenWidth().toFloat() else (width + DensityUtil.dpToPx(77F) * 2).toFloat()
            mShadowAnimator = ValueAnimator.ofFloat(0F, maxTranslate)
            mShadowAnimator?.duration = 1100
            mShadowAnimator?.addUpdateListener { animation: ValueAnimator ->
                if (animation.animatedValue is Float) {
                    val value = animation.animatedValue as Float
                    mShadowView?.apply {
                        x = value - DensityUtil.dpToPx(77F)
                    }
                }
            }
            mShadowAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    mShadowView?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator?) {
                    mShadowView?.visibility = View.INVISIBLE
                    // Re-posting message 1 makes the sweep repeat every 2 s until that message is
                    // removed.
                    mShadowHandler.sendEmptyMessageDelayed(1, 2000)
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
        }

        // Resets the shade to its off-screen start, because the previous run left it at the far
        // right.
        mShadowView?.x = -DensityUtil.dpToPx(77F).toFloat()
        mShadowAnimator?.start()
    }

    fun loadHeadAvatar(url: String?) {
        if (url == null) {
            return
        }
        ImageLoaderUtil.displayUrlFromContext(context, url, mHeadView)
    }

    /**
     * Listeners are removed before cancel because cancel fires onAnimationEnd, which would
     * otherwise post message 1 again. Nulling the animator makes the next start rebuild it with
     * the current width. Reattaching does not restart any loop until setHeadLineLevel is called
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mShadowAnimator?.removeAllListeners()
        mShadowAnimator?.removeAllUpdateListeners()
        mShadowAnimator?.cancel()
        mShadowAnimator = null
        mShadowHandler.removeMessages(1)
        mShadowHandler.removeMessages(3)
        mShadowHandler.removeMessages(2)
    }

    fun setRootViewShadow() {
        val padding = DensityUtil.dpToPx(16F)
        val paddingLeftRight = DensityUtil.dpToPx(20F)
        val paddingBottom = DensityUtil.dpToPx(24F)
        // With a 20 dp shadow shifted 4 dp down, top 16 = 20 - 4 and bottom 24 = 20 + 4, while the
        // sides get the full 20.
        setPadding(paddingLeftRight, padding, paddingLeftRight, paddingBottom)
        val backBorderRadius = DensityUtil.dpToPx(10F).toFloat()
        val shadowWidth = DensityUtil.dpToPx(20F).toFloat()
        val shadowOffDy = DensityUtil.dpToPx(4F).toFloat()
        val shadowColor = Color.parseColor("#33000000")
        val shadowDrawable = ShadowDrawable(backBorderRadius, shadowWidth, 0F, shadowOffDy, shadowColor)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        ViewCompat.setBackground(this, shadowDrawable)
    }

    /**
     * 设置 大头条打赏等级
     * @param level  2 金牌打赏 3 钻石打赏 4 爱心打赏，其他不显示
     */
    fun setCircuSeeStyle(level: Int, goto: String?) {
        // An empty goto clears the listener, so a reused view does not keep an earlier target.
        if (StringUtils.isNotEmpty(goto)) mCircuSeeView?.setOnClickListener {
            if (context is Activity) {
                // The hosting activity's class name decides which click event is logged.
                var naclassame = (context as Activity).componentName.className
                if (naclassame.contains("FamilyChatActivity")) {
                    StatsReporter.logEventSimple("click_familygroup_tv")
                } else {
                    StatsReporter.logEventSimple("click_tv_family_gift")
                }
            }
            invokeUtil.gotoPage(context, UriUtil.encodeGotoUrl(goto))
        } else mCircuSeeView?.setOnClickListener(null)
        // Every level except -1 logs the exposure event, including levels that end up hiding the
        // badge.
        if (level != -1) {
            StatsReporter.logEventSimple("tv_family_gift")
        }
        // Level 1 and any unlisted value hide the badge; only 2, 3 and 4 show an image.
        when (level) {
            1 -> {
                //打赏图片为null
                mCircuSeeView?.visibility = View.GONE
            }
            2 -> {
                mCircuSeeView?.visibility = View.VISIBLE
                mCircuSeeView?.setImageResource(R.drawable.icon_headline_circusee_gold)
            }
            3 -> {
                mCircuSeeView?.visibility = View.VISIBLE
                mCircuSeeView?.setImageResource(R.drawable.icon_headline_circusee_diamond)
            }
            4 -> {
                mCircuSeeView?.visibility = View.VISIBLE
                mCircuSeeView?.setImageResource(R.drawable.icon_headline_circusee_love)
            }
            else -> mCircuSeeView?.visibility = View.GONE
        }
    }

    /**
     * 设置头条跑马灯文字
     */
    fun setCongratulation(content: SpannableString?, appendDrawable: Drawable?, goto: String?) {
        if (content == null) {
            return
        }
        if (appendDrawable != null) {
            StatsReporter.logEventSimple("tv_family_packet")
            // The bounds are fixed pixels (40 by 48) and are not scaled by density.
            appendDrawable.setBounds(0, 0, 40, 48)
            val span = DrawableSpan(appendDrawable, 1)
            // The drawable is drawn in place of the final character: for a length of 10, the span
            // covers index 9 only.
            content.setSpan(span, content.length - 1, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            mTvCongratulate?.setOnClickListener {
                StatsReporter.logEventSimple("click_tv_family_packet")
                invokeUtil.gotoPage(context, UriUtil.encodeGotoUrl(goto))
            }

        } else {
            // With no drawable the text is not clickable, and any earlier listener is dropped.
            mTvCongratulate?.setOnClickListener(null)
        }
        mTvCongratulate?.setTextContent(content)
    }

    fun setDesc(descution: CharSequence?) {
        mTvDesc?.text = descution
    }

    /**
     * 设置头条等级 2黄金 3钻石 4爱心
     */
    fun setHeadLineLevel(level: Int) {
        // Levels 2 and 3 stop the blink and start the sweep 1 s later. Level 4 removes any pending
        // sweep message and starts the blink. Level 1 and other values leave the current state as
        // it is.
        when (level) {
            1 -> {
            }
            2 -> {
                mShadowHandler.removeMessages(2)
                mShadowHandler.removeMessages(3)
                mRootView?.setBackgroundResource(R.drawable.icon_headline_gold_bg)
                mShadowHandler.sendEmptyMessageDelayed(1, 1000)
            }
            3 -> {
                mShadowHandler.removeMessages(2)
                mShadowHandler.removeMessages(3)
                mRootView?.setBackgroundResource(R.drawable.icon_headline_diamond_bg)
                mShadowHandler.sendEmptyMessageDelayed(1, 1000)
            }
            4 -> {
                mShadowHandler.removeMessages(1)
                // This shows the open background and posts message 2 after 500 ms, which starts
                // the alternation.
                changeLightBg(true)
            }
        }
    }

    /**
     * Scrolling is handled entirely by MarqueeTextView; both methods do nothing when the view is
     * missing.
     */
    public fun startScroll() {
        mTvCongratulate?.startScroll()
    }

    public fun stopScroll() {
        mTvCongratulate?.stopScroll()
    }

}
