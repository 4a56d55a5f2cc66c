/*
 * Shows a queue of broadcast strings one at a time in a single marquee TextView: each string
 * enters with an animation and leaves after a delay. Construction inflates the layout and fills
 * pendingMessages. showMessage sets up the marquee and starts the first animation. When the
 * animation starts, its callback shows the queue head; when it ends, it posts message 0 to
 * MarqueeHandler three seconds later. The handler removes the head, hides the text and restarts
 * the animation while entries remain, so the queue, the handler and wordView form one loop that
 * only reset stops.
 */
package com.pelrotia.matchmaker.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.TextAndColor
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import java.util.LinkedList

class RoomBroadcastView2 : RelativeLayout {
    constructor(context: Context?) : super(context) { initViews(this.context) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * Maps view ids to views already found by findCachedView; only non-null lookups are stored.
     */
    val viewCache: MutableMap<Int, View?> = LinkedHashMap()
    /**
     * Created without a looper argument, so its messages run on the looper of the thread that
     * constructs this view, which must be the thread allowed to touch wordView.
     */
    private val handler = MarqueeHandler()
    private lateinit var wordView: TextView
    /**
     * The head is the text currently on screen; it is removed only after its display delay ends.
     */
    private val pendingMessages = LinkedList<String>()

    /**
     * Builds one string from roomWordEvent.texts, colouring each piece with its own hex colour
     * written without '#'. If bgColor is present, it also gives wordView that background and a
     * 15dp rounded outline. Returns null when the list is null or empty.
     */
    private fun getSpanneable(roomWordEvent: RoomMessageEvent): SpannableStringBuilder? {
        val data = roomWordEvent.texts
        if (ListUtil.isNotEmpty(data)) {
            if (roomWordEvent.bgColor != null) {
                wordView.setBackgroundColor(Color.parseColor("#" + roomWordEvent.bgColor))
                DensityUtil.setOutlineRadius(wordView, DensityUtil.dpToPx(15f))
            }
            val stringBuilder = SpannableStringBuilder()
            // Start offset of the next piece: for pieces "ab" and "cde" the spans cover 0..2 and
            // 2..5.
            var builderLength = 0
            val dataSize = data.size
            for (textAndcolor in 0 until dataSize) {
                stringBuilder.append(data[textAndcolor]!!.text)
                // Color.parseColor throws IllegalArgumentException for an invalid hex string, and
                // the !! calls throw on null list entries.
                stringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#" + data[textAndcolor]!!.color)), builderLength,
                        data[textAndcolor]!!.text.length + builderLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                builderLength += data[textAndcolor]!!.text.length
            }
            return stringBuilder
        }
        return null
    }

    /**
     * A TextView scrolls its marquee only while selected and single-line; a repeat limit of 1
     * makes a long text scroll through once per display.
     */
    private fun configureMarquee() {
        wordView.ellipsize = TextUtils.TruncateAt.MARQUEE
        wordView.isSelected = true
        wordView.isFocusable = true
        wordView.isSingleLine = true
        wordView.marqueeRepeatLimit = 1
        wordView.isFocusableInTouchMode = true
    }

    fun showTestMessage(scaleY: Float) {
        var roomMessageEvent = RoomMessageEvent()
        roomMessageEvent.bgColor = "00000000"
        val list: ArrayList<TextAndColor> = ArrayList()
        var textAndColor = TextAndColor()
        textAndColor.color = "00000000"
        textAndColor.text = "aaa"
        list.add(textAndColor)
        roomMessageEvent.texts = list
        // Errors while showing are printed and swallowed, so the margin below is still applied.
        try {
            showMessage(roomMessageEvent)
            setWordVisibility(View.VISIBLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setWorldMarginTop(scaleY)
    }

    private fun initViews(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_auction_fight_value, this, true)
        wordView = view.findViewById(R.id.tv_room_word_msg)
        // 0..10 is inclusive, so eleven copies of one fixed string are queued; push inserts at the
        // head.
        for (i in 0..10) {
            pendingMessages.push("你好的小朋友你好的小::::::")
        }
    }

    private fun setWordVisibility(visibility: Int) {
        wordView.visibility = visibility
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Stops the loop: the queue is emptied and removing all handler messages drops any delayed pop
     * not yet delivered.
     */
    fun reset() {
        pendingMessages.clear()
        wordView.clearAnimation()
        handler.removeCallbacksAndMessages(null)
    }

    internal inner class MarqueeHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 0 is posted only from onAnimationEnd.
            if (msg.what == 0) {
                if (pendingMessages.isNotEmpty()) {
                    // Drops the entry just shown; with eleven queued entries, the eleventh pop
                    // empties the queue and the loop ends with the view hidden.
                    pendingMessages.pop()
                    wordView.clearAnimation()
                    wordView.visibility = View.GONE
                    if (pendingMessages.isNotEmpty()) {
                        startScrollAnimation()
                    }
                }
            }
        }
    }

    /**
     * Applies the marquee settings before the first animation, whose start callback reads
     * pendingMessages.
     */
    fun showMessage(roomWordEvent: RoomMessageEvent) {
        configureMarquee()
        startScrollAnimation()
    }

    fun startScrollAnimation() {
        val animation1: Animation = AnimationUtils.loadAnimation(context, R.anim.room_lover_anim)
        // Keeps the final animated state on screen until the handler hides the view.
        animation1.fillAfter = true
        animation1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                LogEventUtils.logEventSimple("p_broadcast")
                wordView.visibility = View.VISIBLE
                if (pendingMessages.isNotEmpty()) {
                    // Reads the head without removing it; MarqueeHandler removes it after the
                    // delay.
                    val message = pendingMessages.first
                    message?.let {
                        wordView.text = message
                        wordView.setOnClickListener {
                            LogEventUtils.logEventSimple("c_broadcast")
                        }
                    }
                }
            }

            @SuppressLint("CheckResult")
            override fun onAnimationEnd(animation: Animation) {
                if (pendingMessages.isNotEmpty()) {
                    // Waits 3000 ms after the entrance animation, then the handler removes this
                    // entry and starts the next.
                    handler.sendEmptyMessageDelayed(0, 3000)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        wordView.startAnimation(animation1)
    }

    /**
     * scaleY is treated as dp and converted to px for the top margin. The cast requires wordView's
     * parent in the inflated layout to be a FrameLayout; otherwise it throws ClassCastException.
     */
    fun setWorldMarginTop(scaleY: Float) {
        val dpToPx = DensityUtil.dpToPx(scaleY)
        val layoutParams = wordView.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = dpToPx
        wordView.layoutParams = layoutParams
    }

    /**
     * Returns the cached view for id, or looks it up once and caches it; a missing id is not
     * cached and is searched again on each call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id).also {
            if (it != null) {
                viewCache[id] = it
            }
        }
    }
}
