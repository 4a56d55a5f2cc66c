/*
 * Shows a full-screen countdown overlay during a video call, driven by SmallPayStatus events from
 * EventBus. A SmallPayStatus with isShow set restarts the countdown through show(), and one
 * without it hides the root through gone(). Each tick of mRunnable goes through updataTime(),
 * which rewrites the label and reposts itself on mTimeText every second until mTime drops below
 * zero. Tapping the pay view posts a SmallPayShowDialog carrying the current mTime.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.SmallPayShowDialog
import com.pelrotia.matchmaker.bean.SmallPayStatus
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams
import com.pelrotia.matchmaker.widget.base.params.RelativeParams

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SmallPayWidget(activity: FragmentActivity?) : BaseVideoCallWidget(activity) {

    var mTimeText : TextView? = null

    var mRoot : RelativeLayout? = null

    var mPay : TextView? = null

    /**
     * Seconds left; updataTime decrements it after each display, so it is always one below the
     * number last shown.
     */
    var mTime : Long = 60

    var mRunnable = Runnable {
        updataTime()
    }

    override fun getViewLayout(): Int = R.layout.dialog_need_recharge_new_small_layout

    override fun getLayoutParams(): BaseWidgetParams? {
        return RelativeParams.Builder()
            .heightDp(ViewGroup.LayoutParams.MATCH_PARENT)
            .widthDp(ViewGroup.LayoutParams.MATCH_PARENT)
            .build()
    }

    override fun initData() {

    }

    override fun initListener() {
        mPay?.setOnClickListener {
            // Because of the post-decrement, the value sent is one less than the seconds currently
            // on screen.
            EventBus.getDefault().post(SmallPayShowDialog(mTime))
        }
    }

    override fun initView() {
        // Registering here is what lets onMessageEvent receive SmallPayStatus posts.
        EventBus.getDefault().register(this)
        mTimeText = findView(R.id.need_rech_small_time_text)
        mRoot = findView(R.id.need_rech_small_root)
        mPay = findView(R.id.small_pay_pay)
    }

    override fun dealTouchEvent(): Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: SmallPayStatus) {
        if (status.isShow) {
            show(status.time)
        } else {
            gone()
        }
    }

    /**
     * Trace for show(2): shows 2 (mTime→1), reposts; shows 1 (mTime→0), reposts; then mTime<=0
     * hides the root, shows 0 (mTime→-1), and stops reposting.
     */
    private fun updataTime() {
        if (mTime <= 0) {
            gone()
        }
        mTimeText?.run {
            text = String.format("通话将在%s秒后断开", mTime--)
        }
        if (mTime >= 0) {
            mTimeText?.postDelayed(mRunnable, 1000)
        }
    }

    fun show(time : Int) {
        // Cancels any pending tick first so a repeated show() restarts one countdown instead of
        // running two in parallel.
        mTimeText?.removeCallbacks(mRunnable)
        mRoot?.visibility = View.VISIBLE
        mTime = time.toLong()
        updataTime()
    }

    fun gone() {
        mRoot?.visibility = View.GONE
    }
}
