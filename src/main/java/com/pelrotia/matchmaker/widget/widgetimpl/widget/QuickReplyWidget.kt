/*
 * Shows a pop-up banner below the status bar when a new message arrives from someone other than
 * the stored remote uid, slides it down, and slides it back up three seconds later. Each value
 * from the view model's latest-message stream passes through the filters in initData, which fill
 * the views, restart a delayed Observable held in dispose, and call startShowAnimator if the
 * layout is GONE. When the timer fires, it calls startHideAnimator. dealWidgetMsg stores the Int
 * index and String uid that those filters check. The shared isAnimating flag drops incoming
 * messages while the banner is sliding, and a tap opens a chat with the sender of shownMsg.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity

import com.talvetra.framework.utils.DisplayUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage
import com.pelrotia.matchmaker.hongniang.view.QuickReplyView
import com.pelrotia.matchmaker.hongniang.view.ShadowDrawable
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.library.DisplayMetricsUtil
import com.pelrotia.matchmaker.widget.base.annotation.WidgetMsg
import com.pelrotia.matchmaker.widget.base.commu.MsgType
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams
import com.pelrotia.matchmaker.widget.base.params.RelativeParams
import com.pelrotia.matchmaker.widget.base.widget.BaseWidget
import com.pelrotia.matchmaker.widget.widgetimpl.viewmodel.QuickReplyViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * The payloads handled in dealWidgetMsg are either an Int or a String.
 */
@WidgetMsg(msgType = MsgType.WIDGET_MSG_TYPE_PAGE_CHANGE)
class QuickReplyWidget(activity: FragmentActivity?) : BaseWidget<QuickReplyViewModel>(activity) {

    private var remoteName: TextView? = null
    private var msgContent: TextView? = null
    private var remoteAvatar: ImageView? = null
    private var quickReplyView: QuickReplyView? = null
    /**
     * Set from a String payload in dealWidgetMsg; messages whose from equals it are ignored.
     */
    private var mRemoteUid: String? = null
    /**
     * Last Int payload; while it is 2 or 3, valid messages are not shown.
     */
    private var currentIndex: Int = 0

    /**
     * Resting y: show ends here and hide starts here; 37dp becomes 111px at density 3.
     */
    private var originY: Float = DensityUtil.dpToPx(37f).toFloat()
    /**
     * Hide slides to minus this value, 98dp (294px at density 3).
     */
    private var viewHeight: Float = DensityUtil.dpToPx(98f).toFloat()
    /**
     * True from start() until onAnimationEnd; while true, new messages are dropped and the
     * auto-hide timer does nothing.
     */
    private var isAnimating: Boolean = false
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null

    /**
     * Pending three-second auto-hide, disposed whenever the banner is hidden or a newer message
     * restarts the timer.
     */
    private var dispose: Disposable? = null
    /**
     * Message on display; a tap before any message has been shown does nothing.
     */
    private var shownMsg: MomMessage? = null


    /**
     * Builds the animator once, on first use, so its from and to values are fixed at that moment;
     * later calls only cancel the timer and restart it.
     */
    private fun startHideAnimator() {
        if (hideAnimator == null) {
            // Falls back to the layout's current y only when originY is exactly 0; widgetLayout
            // must be non-null then or the !! throws.
            if (originY == 0.0f) {
                originY = widgetLayout?.y!!
            }
            hideAnimator = ValueAnimator.ofFloat(originY, -viewHeight)
            hideAnimator?.duration = 300
            // Each frame writes the animated value to y, moving from originY to -viewHeight over
            // 300ms.
            hideAnimator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val height = animation?.animatedValue as? Float
                height?.let {
                    widgetLayout?.y = height!!
                }
            })
            hideAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                // GONE is set only when the slide ends, which is the state initData checks before
                // sliding the banner back in.
                override fun onAnimationEnd(animation: Animator?) {
                    widgetLayout?.visibility = GONE
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {

                }

            })
        }
        // Stops the auto-hide so it cannot fire again after this hide.
        dispose?.dispose()
        hideAnimator?.start()
        isAnimating = true
    }


    /**
     * Mirror of startHideAnimator: built once, it slides from -viewHeight down to originY over
     * 300ms.
     */
    private fun startShowAnimator() {
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofFloat(-viewHeight, originY)
            showAnimator?.duration = 300
            showAnimator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val height = animation?.animatedValue as? Float
                height?.let {
                    widgetLayout?.y = height!!
                }
            })
            showAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                // The layout becomes visible at start so the slide is seen; the end callback only
                // clears isAnimating.
                override fun onAnimationStart(animation: Animator?) {
                    widgetLayout?.visibility = VISIBLE
                }

            })
        }
        showAnimator?.start()
        isAnimating = true
    }


    override fun getViewLayout(): Int {
        return R.layout.layout_msg_quick_reply_pop
    }

    override fun getLayoutParams(): BaseWidgetParams? {
        // The status bar height in px is converted to dp, e.g. 72px at density 3 gives 24dp, so
        // the banner sits just below it.
        val topMargin =
            DisplayMetricsUtil.pxToDp(widgetContext, DisplayUtil.getStatusBarHeight(widgetContext).toFloat())
        return RelativeParams.Builder().heightDp(WRAP_CONTENT).widthDp(MATCH_PARENT)
            .marginTop(topMargin)
            .build()
    }

    override fun initData() {
        observe(mViewModel?.getLatestMsg()) {
            if (isAnimating) return@observe
            // Messages whose sender id parses to a negative number are skipped.
            if (NumberUtil.parseLong(it.from) < 0) return@observe
            if (StringUtils2.isEqual(mRemoteUid, it.from)) return@observe
            var isInvalid = false
            // Only types 0, 105, 107 and 110 get text; any other type marks the message invalid
            // and leaves the banner untouched.
            if (it.type == 0) {
                msgContent?.text = it.content
            } else if (it.type == 105) {
                msgContent?.text = "送你礼物·${it.cardDes}"
            } else if (it.type == 107) {
                msgContent?.text = "语音消息"
            } else if (it.type == 110) {
                msgContent?.text = "图片消息"
            } else {
                isInvalid = true
            }

            if (!isInvalid) {
                // This runs after msgContent is written, so on index 2 or 3 the text changes even
                // though nothing is shown.
                if (currentIndex == 3 || currentIndex == 2) return@observe
                shownMsg = it
                remoteName?.text = it.event.username
                ImageLoaderUtil.displayAvatar(widgetContext, it.event.avatar, remoteAvatar, it.event.sex)
                LogEventUtils.logEventWithReason(
                    "Im_msg_fastchat_show", "", "",
                    "", "", it.from
                )

                // Hide the popup again after 3 seconds unless it is already animating
                dispose?.dispose()
                // The delay emits on the main thread; the hide starts only if the banner is still
                // visible, so one already hidden by a tap or page change stays as it is.
                dispose = Observable.just("").delay(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe {
                        if (!isAnimating) {
                            val visible = widgetLayout?.visibility == VISIBLE
                            if (visible) {
                                startHideAnimator()
                            }
                        }
                    }


                // If the banner is already visible, only its content changes and the timer
                // restarts, so it stays three seconds past the latest message.
                val isGone = widgetLayout?.visibility == GONE
                if (isGone) {
                    startShowAnimator()
                }
            }
        }
        mViewModel?.registerAllMsg()
    }

    override fun initListener() {
        // A tap opens the chat with the shown sender, hides the banner at once without animation,
        // and cancels the timer.
        quickReplyView?.setOnClickListener(View.OnClickListener {
            val latestMsg = shownMsg ?: return@OnClickListener
            LogEventUtils.logEventWithReason(
                "Im_msg_fastchat_click", "", "",
                "", "", latestMsg.from
            )
            ChatActivity.startChat(widgetContext, latestMsg.from, latestMsg.event.username, latestMsg.event.avatar, "msg", "fastchat")
            widgetLayout?.visibility = GONE
            dispose?.dispose()
        })
        // A move reported by the view starts the animated hide.
        quickReplyView?.setMoveListener(object : QuickReplyView.QuickReplyMoveListener {
            override fun onQuickReplyMove() {
                startHideAnimator()
            }

        })
    }

    override fun initView() {
        remoteName = findView(R.id.tv_remote_name) as TextView?
        msgContent = findView(R.id.tv_msg_content) as TextView?
        remoteAvatar = findView(R.id.iv_avatar_remote) as ImageView?
        quickReplyView = findView(R.id.quick_reply_view) as QuickReplyView?


        val left = DensityUtil.dpToPx(15f)
        val top = DensityUtil.dpToPx(15f)
        val right = DensityUtil.dpToPx(15f)
        val bottom = DensityUtil.dpToPx(15f)
        // 15dp padding on every side, e.g. 45px at density 3.
        widgetLayout?.setPadding(left, top, right, bottom)


        val radius = DensityUtil.dpToPx(10f).toFloat()
        val shadowRadius = DensityUtil.dpToPx(20f).toFloat()
        val shadowOffsetX = DensityUtil.dpToPx(4f).toFloat()
        val shadowOffsetY = DensityUtil.dpToPx(4f).toFloat()

        val shadowColor = Color.parseColor("#33000000")
        val shadowDrawable =
            ShadowDrawable(radius, shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor)

        widgetLayout?.let {
            it.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            ViewCompat.setBackground(it, shadowDrawable)
        }
    }

    override fun dealTouchEvent(): Boolean {
        return false
    }

    override fun dealWidgetMsg(moduleInfo: Any?, msgType: String?) {
        when (moduleInfo) {
            is Int -> {
                // Index 2 or 3 hides the banner at once; any Int is stored so later messages are
                // filtered against it.
                if (moduleInfo == 2 || moduleInfo == 3) {
                    widgetLayout?.visibility = GONE
                    dispose?.dispose()
                }
                currentIndex = moduleInfo
            }
            is String -> {
                // A new uid hides the banner; repeating the same uid changes nothing.
                if (!StringUtils2.isEqual(mRemoteUid, moduleInfo)) {
                    mRemoteUid = moduleInfo
                    widgetLayout?.visibility = GONE
                    dispose?.dispose()
                }
            }
        }

    }


    /**
     * Cancelling a running animator also calls its onAnimationEnd, so a hide in progress still
     * leaves the layout GONE and clears isAnimating.
     */
    override fun onDestroy() {
        super.onDestroy()
        dispose?.dispose()
        showAnimator?.cancel()
        hideAnimator?.cancel()
        mViewModel?.release()
    }
}
