/*
 * Shows the call status line, call timer and earnings readout for one side of a video call, and
 * opens recharge prompts when balance runs low. Call-phase events arrive over EventBus once
 * initView registers the widget, and dealStatusMsg routes WAIT, RECEIVE_CALL, START and END to the
 * matching setter or to stopping the timer. A single Handler runs three one-second loops chosen by
 * message what: 0 for the free-card countdown, 1 for the paid timer with earnings, and 2 for the
 * connection timeout. The loops share normalTimeCount, freeTimeCount and videoPopCount with the
 * LiveData observers set up in initData, which size recharge dialogs from the elapsed seconds.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.momo.android.view.RoundCornerLinearLayout
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.SmallPayShowDialog
import com.pelrotia.matchmaker.bean.SmallPayStatus
import com.pelrotia.matchmaker.bean.VideoCallStatus
import com.pelrotia.matchmaker.bean.VideoPopInfo
import com.pelrotia.matchmaker.eventlog.EventLogUtil
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.PaySuccessDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.widget.base.annotation.WidgetMsg
import com.pelrotia.matchmaker.widget.base.commu.MsgType
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParamsKt
import com.pelrotia.matchmaker.widget.base.params.RelativeParams
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 红娘聊天界面 - 收益界面
 */
@WidgetMsg(msgType = MsgType.WIDGET_MSG_TYPE_STATUS)
class NoticeContentWidget(activity: FragmentActivity?) : BaseVideoCallWidget(activity) {

    /**
     * View references are filled by initView; every use goes through ?., so calls made before
     * initView leave the views untouched.
     */
    private var tvTimer: TextView? = null
    private var tvCallStatus: TextView? = null
    private var tvMoneyDetail: TextView? = null
    private var tvMoneyPreview: TextView? = null
    private var tvNewBieReward: TextView? = null
    private var tvCallPrice: TextView? = null
    private var tvFreeTimeDown: TextView? = null
    private var layoutNewBie: RoundCornerLinearLayout? = null
    private var layoutMoneyDetail: LinearLayout? = null
    private var layoutFreeNotice: LinearLayout? = null
    /**
     * Holds the latest recharge dialog; showRechargeDialog dismisses one that is still showing
     * before replacing it, and the otherInfo observer refreshes its avatar.
     */
    var mRechargeDialog: RechargeNewDialog? = null

    /**
     * Counts down once per what-0 tick, and the handler switches to paid timing when it reaches 0;
     * on restore it is reset to 60 minus the elapsed seconds.
     */
    private var freeTimeCount = 60L // 免费时长 60s
    /**
     * Starting from 30, the what-2 tick that takes it to -1 (the 31st) triggers the timeout.
     */
    private var videoPopCount = 30L // 视频连接动画30s

    /**
     * Elapsed call seconds shown on the timer and used in the earnings formula; it also counts up
     * during the free phase and is forced to 60 when that phase ends.
     */
    private var normalTimeCount: Long = 0

    /**
     * Produces zero-padded mm:ss, e.g. 75 gives "01:15" and 600 gives "10:00"; minutes are not
     * capped, so 6000 gives "100:00".
     */
    private fun formatTime(timeCount: Long): String {
        val builder = StringBuilder()
        val minute = timeCount / 60
        if (minute >= 10) {
            builder.append(minute).append(":")
        } else {
            builder.append("0").append(minute).append(":")
        }
        val second = timeCount % 60
        if (second >= 10) {
            builder.append(second)
        } else {
            builder.append("0").append(second)
        }
        return builder.toString()
    }

    /**
     * Runs one tick of the free phase; isPayer must hold a value, since !! throws on null.
     */
    private fun freeCallTimeCountDown() {
        //付费用户 不显示
        if (!mViewModel?.isPayer?.value!!) {
            layoutFreeNotice?.visibility = View.VISIBLE
            val officialSubsidy = mViewModel?.officialSubsidy

            // 体验卡提示
            if (StringUtils2.isEmpty(officialSubsidy)) {//无官方补贴
                // The first five characters here are the plain prefix that parseFontStyle leaves
                // uncoloured, so only the count and the text after it are highlighted.
                tvFreeTimeDown?.text = parseFontStyle("体验卡还剩${freeTimeCount}s")
            } else {
                tvFreeTimeDown?.text = parseFontStyle("体验卡还剩${freeTimeCount}s，官方补贴${officialSubsidy}元")
            }
            tvCallPrice?.run {
                // Two-decimal rate, e.g. a lovePrice of 0.5 shows as "0.50".
                val format = String.format("%.2f", mViewModel?.lovePrice?.value!!, "0.##")
                text = "收益即将恢复${format}元/分钟"
            }
        }

        // Both counters change after display, so a start at 60 shows "60s" first, and after 60
        // ticks the handler sees 0 and switches to paid timing.
        freeTimeCount--
        tvTimer?.text = formatTime(normalTimeCount++)
        // Schedules the next what-0 tick; once mTimerHandler is null this does nothing.
        mTimerHandler?.sendEmptyMessageDelayed(0, 1000)
    }

    /**
     * 普通收益价
     */
    private fun normalCallTimeUp() {
        val officialSubsidy = mViewModel?.officialSubsidy
        var subsidy = 0.0
        if (StringUtils2.isNotEmpty(officialSubsidy)) {
            subsidy = mViewModel?.officialSubsidy?.toDouble()!!
        }

        // The displayed value is the one before this tick's increment at the end of the method.
        tvTimer?.text = formatTime(normalTimeCount)

        //提示赠送神秘礼物
        if (normalTimeCount % 60L == 55L) {
            // Fires at 55, 115, 175… seconds, five seconds before each full minute.
            mViewModel?.checkCallSendGift()
        }

        //付费用户 不显示
        if (mViewModel?.isPayer?.value!!) {
            // Payers never see the earnings figure.
            tvMoneyDetail?.visibility = View.GONE
        } else {
            //首次计费直接显示
            if (HiGameKit.getInstance().firstNoDivideSwitch == 0) {
                // With the switch at 0 the figure is shown from the first billed second.
                layoutMoneyDetail?.visibility = View.VISIBLE
                tvMoneyDetail?.visibility = View.VISIBLE

                if (mViewModel?.freeCount?.value!! > 0) {
                    // With free time the first 60 seconds are excluded: lovePrice 0.6, payerPrice
                    // 0.2, no subsidy, at 120 s gives 0.6 × 60 / 60 + 0.2 = "收益：0.800元".
                    val moneyDetail =
                        (mViewModel?.lovePrice?.value!!) * (normalTimeCount - 60) / 60 + (mViewModel?.payerPrice?.value!!) + subsidy
                    tvMoneyDetail?.text = "收益：" + String.format("%.3f", moneyDetail, "0.###") + "元"
                } else {
                    // Without free time every elapsed second counts, e.g. lovePrice 0.6 at 90 s
                    // adds 0.9 before payerPrice and subsidy.
                    val moneyDetail =
                        (mViewModel?.lovePrice?.value!!) * normalTimeCount / 60 + (mViewModel?.payerPrice?.value!!) + subsidy
                    tvMoneyDetail?.text =
                        "收益：" + String.format("%.3f", moneyDetail, "0.###") + "元"
                }

            } else {
                // With the switch on and free time, the same excluding-60-seconds formula as above
                // applies.
                if (mViewModel?.freeCount?.value!! > 0) {
                    layoutMoneyDetail?.visibility = View.VISIBLE
                    tvMoneyDetail?.visibility = View.VISIBLE
                    val moneyDetail =
                        (mViewModel?.lovePrice?.value!!) * (normalTimeCount - 60) / 60 + (mViewModel?.payerPrice?.value!!) + subsidy
                    tvMoneyDetail?.text =
                        "收益：" + String.format("%.3f", moneyDetail, "0.###") + "元"
                } else {
                    // With the switch on and no free time, nothing is shown for the first 30
                    // seconds.
                    if (normalTimeCount < 30) {
                        tvMoneyDetail?.visibility = View.GONE
                        layoutMoneyDetail?.visibility = View.GONE
                    } else {
                        tvMoneyDetail?.visibility = View.VISIBLE
                        layoutMoneyDetail?.visibility = View.VISIBLE
                        // Between 30 and 59 s only the seconds past 30 count, e.g. lovePrice 0.6
                        // at 45 s adds 0.15; from 60 s the full elapsed time counts.
                        if (normalTimeCount < 60) {
                            val moneyDetail =
                                (mViewModel?.lovePrice?.value!!) * (normalTimeCount - 30) / 60 + (mViewModel?.payerPrice?.value!!) + subsidy
                            tvMoneyDetail?.text =
                                "收益：" + String.format("%.3f", moneyDetail, "0.###") + "元"
                        } else {
                            val moneyDetail =
                                (mViewModel?.lovePrice?.value!!) * normalTimeCount / 60 + (mViewModel?.payerPrice?.value!!) + subsidy
                            tvMoneyDetail?.text =
                                "收益：" + String.format("%.3f", moneyDetail, "0.###") + "元"
                        }
                    }
                }
            }
        }

        //通话1分钟时显示送礼提示
        if (HiGameKit.isMan() && normalTimeCount == 60L) {
            // Fires once at exactly 60 s; when the free phase ends, normalTimeCount is set to 60
            // before this runs, so that path also reaches it.
            manager.invoker.minutesSendGiftWidget.showNotice()
        }

        // Increment, then schedule the next what-1 tick, so this method keeps itself running until
        // the handler is nulled.
        normalTimeCount++
        mTimerHandler?.sendEmptyMessageDelayed(1, 1000)
    }

    // 变色
    private fun parseFontStyle(prefix: String): SpannableString {
        // Colours from index 5 to the end, so a prefix shorter than five characters makes setSpan
        // throw IndexOutOfBoundsException.
        val spannableString = SpannableString(prefix)
        val foreColorSpan = ForegroundColorSpan(Color.parseColor("#F9CB18"))
        spannableString.setSpan(foreColorSpan, 5, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Uses the looper of the thread that builds the widget; dealStatusMsg nulls it on END, after
     * which every ?.send call is a no-op.
     */
    private var mTimerHandler: Handler? = Handler(Handler.Callback {

        when (it.what) {
            0 -> {//免费时长内
                // The free card ends: hide the status and free notice, then continue the paid
                // timer from 01:00.
                if (freeTimeCount == 0L) { // 免费体验卡时长结束
                    tvCallStatus?.visibility = View.GONE
                    layoutFreeNotice?.visibility = View.GONE
                    normalTimeCount = 60L
                    normalCallTimeUp()
                } else {
                    freeCallTimeCountDown()
                }
            }
            1 -> {  // 收益价
                normalCallTimeUp()
            }

            2 -> { // 视频连接中

                // Decrement before the check; a tick that leaves 0 or more reschedules through
                // videoPopDown.
                videoPopCount--
                if (videoPopCount < 0) {
                    if (HiGameKit.isMan()) {
                        LogEventUtils.logEventSimple("c_videomatchnotice_calling2")
                    } else {
                        LogEventUtils.logEventSimple("c_videomatchnotice_request3")
                    }
                    // On timeout, log by isMan, post VideoPopInfo(1) and let the view model end
                    // the call; no further what-2 tick is scheduled.
                    EventBus.getDefault().post(VideoPopInfo(1))
                    EventLogUtil.log("NoticeContentWidget VIDEO_POP_COUNT_DOWN ----------> on call time out")
                    mViewModel?.onCallTimeOut()
                } else {
                    videoPopDown()
                }

            }
        }
        // Returning true marks every message as handled.
        true
    })

    override fun getViewLayout(): Int {
        return R.layout.layout_notice_content
    }

    /**
     * Only a caller with entrance type 2 starts the connection countdown; the first tick arrives
     * one second later.
     */
    override fun initData() {
        if (mViewModel?.isCaller == true) {
            // 视频匹配弹窗显示
            if (mViewModel?.mEntranceType == 2) {
                videoPopDown()
            }
        }

        if (mViewModel?.isCaller == true) {
            // 呼叫界面
            mViewModel?.sendCallWaitTimeStamp = System.currentTimeMillis()
        }

        // The newbie banner is shown only to the callee, and only when the text is non-empty;
        // otherwise it is hidden.
        observe(mViewModel?.newbieText) {
            val newbieText = it
                if (StringUtils2.isNotEmpty(newbieText) && mViewModel != null && !mViewModel!!.isCaller) {
                    layoutNewBie?.visibility = View.VISIBLE
                    tvNewBieReward?.text = it
                } else {
                    layoutNewBie?.visibility = View.GONE
                }
        }

        // Ignored while the call is still in WAIT; a payer with free count gets the free-minute
        // text on the timer.
        observe(mViewModel?.isPayer) {
            EventLogUtil.log("---------->NoticeContentWidget : initData VideoCallStatus.VIDEO_CALL_STATUS_WAIT")
            val videoCallStatus = mViewModel?.videoCallStatus?.value
            if (videoCallStatus == VideoCallStatus.VIDEO_CALL_STATUS_WAIT) {
                return@observe
            }
            if (it) {
                if (mViewModel?.freeCount?.value!! > 0) {
                    tvTimer?.visibility = View.VISIBLE
                    tvTimer?.setTextColor(Color.parseColor("#FEE903"))
                    tvTimer?.text = "已获得1分钟免费通话权益"
                }
            }

            if (mViewModel?.mEntranceType == 2) {
                tvCallStatus?.text = widgetContext.getString(R.string.video_call_starting)
            } else {
                tvCallStatus?.text = "正在视频连线，请等待对方接听"
            }
        }

        // Payers get a recharge dialog sized to the rest of the current minute; others get a
        // one-button alert whose listener does nothing.
        observe(mViewModel?.isLackBalance) { value ->
            if (value) {
                if (mViewModel?.isPayer?.value!!) {
                    // Seconds left in the current minute: normalTimeCount 75 gives 45. On an exact
                    // minute boundary, a whole minute (60) is used instead.
                    val mStartMinute =
                        if (normalTimeCount % 60 == 0L) 60L else 60 - (normalTimeCount % 60)
                    LogEventUtils.logEventSimple("c_match_video_recharge")
                    showRechargeDialog(mStartMinute)
                } else {
                    val listener = object : AlertUtil.DialogListener {
                        override fun positiveClick() {
                        }

                        override fun negativeClick() {
                        }
                    }
                    AlertUtil.showOneButtonDialog(
                        widgetContext, "对方余额不足，可能导致通话结束，可以提醒一下对方充值哦~",
                        "我知道了", listener
                    )
                }
            }
        }

        // Only a false value acts; afterwards it is posted back to true, and postValue delivers
        // that later on the main thread.
        observe(mViewModel?.isShowNoEnough) {
            if (it == false) {
                if (mViewModel?.isPayer?.value!!) {
                    // Adds a further minute unless on a boundary, e.g. 75 s gives 45 + 60 = 105
                    // seconds, while 120 s gives 60.
                    val mStartMinute =
                        if (normalTimeCount % 60 == 0L) 60L else 60 - (normalTimeCount % 60) + 60
                    LogEventUtils.logEventSimple("no_enough")
                    showRechargeDialog(mStartMinute)
                }
                mViewModel?.isShowNoEnough?.postValue(true)
            }
        }

        observe(mViewModel?.otherInfo) {
            // Keeps the open recharge dialog's avatar in step with the other user's profile.
            mRechargeDialog?.setAvatarUrl(mViewModel?.otherInfo?.value?.userProfile?.avatarUrl)
        }
    }

    override fun initView() {
        // From here, dealStatusMsg and showDialog receive posted events on the main thread.
        EventBus.getDefault().register(this)
        tvTimer = findView<TextView>(R.id.tv_timer)
        tvCallStatus = findView<TextView>(R.id.tv_video_call_status)
        tvMoneyDetail = findView<TextView>(R.id.tv_money_detail)
        tvMoneyPreview = findView<TextView>(R.id.tv_money_preview)
        tvNewBieReward = findView<TextView>(R.id.tv_newbie_reward)
        tvCallPrice = findView<TextView>(R.id.tv_call_price)
        tvFreeTimeDown = findView<TextView>(R.id.tv_free_time_down)
        layoutNewBie = findView(R.id.ll_newbie)
        layoutMoneyDetail = findView(R.id.ll_money_detail)
        layoutFreeNotice = findView(R.id.ll_free_notice)
    }

    private fun setCallWaitStatus() {
        // Waiting state only changes the status text.
        tvCallStatus?.text = widgetContext.getString(R.string.video_call_starting)
    }

    private fun setReceiveCallStatus() {
        // Each RECEIVE_CALL event registers this observer again, and the text is rebuilt on each
        // otherInfo delivery.
        observe(mViewModel?.otherInfo) {
            if (mViewModel?.isPayer?.value!!) {
                val  userName = mViewModel?.otherInfo?.value?.userProfile?.userName
                // userName must be non-null because of !!; a six-character name keeps its first
                // four characters followed by "…".
                if (userName!!.length > 4) {
                    tvCallStatus?.text =
                        userName.substring(0, 4) + "… 邀你一起视频聊天"
                } else {
                    tvCallStatus?.text =
                        userName + " 邀你一起视频聊天"
                }
            } else {
                tvCallStatus?.run {
                    // Non-payers see the per-minute earnings, worded for callType 1 or for other
                    // call types.
                    val apartDesc = if (mViewModel?.callType?.value == 1) {
                        "接受速配邀请将获得收益："
                    } else {
                        "通话完成将获得收益："
                    }
                    val format = String.format("%.2f", mViewModel?.lovePrice?.value!!, "0.##")
                    text = "${apartDesc}${format}元/分钟"
                }
            }
            mViewModel?.receiveCallWaitTimeStamp = System.currentTimeMillis()
        }
    }

    /**
     * When restoring, elapsed time comes from the saved timeStamp, e.g. 20,500 ms with free count
     * gives normalTimeCount 20 and freeTimeCount 40, while 75,000 ms goes straight to paid timing
     * at 75.
     */
    private fun setStartCallStatus() {
        if (mViewModel?.isRestore?.value!!) {
            val currentTime = System.currentTimeMillis()
            val deltaTime = (currentTime - mViewModel?.timeStamp!!)
            if (mViewModel?.freeCount?.value!! > 0) {
                normalTimeCount = deltaTime / 1000
                if (deltaTime < 60 * 1000) {
                    freeTimeCount = (60 - (deltaTime / 1000))
                    freeCallTimeCountDown()
                } else {
                    normalCallTimeUp()
                }
            } else {
                normalTimeCount = deltaTime / 1000
                normalCallTimeUp()
            }
        } else {
            // A fresh call saves its start time so that a later restore can compute the elapsed
            // time.
            mViewModel?.timeStamp = System.currentTimeMillis()
            //开启计费
            if (mViewModel?.freeCount?.value!! > 0) {
                freeCallTimeCountDown()
            } else {
                normalCallTimeUp()
            }
        }

        // Timing replaces the status line: the timer is shown in white at 18sp and the newbie
        // banner is hidden.
        tvCallStatus?.visibility = View.GONE //显示收益界面
        tvTimer?.run {
            visibility = View.VISIBLE
            textSize = 18f
            setTextColor(Color.WHITE)
        }
        layoutNewBie?.visibility = View.GONE
    }

    private fun showRechargeDialog(seconds: Long) {
        // When isHideRechargeEnter is true, only a toast is shown and no dialog opens.
        if (YoungModeUtil.isHideRechargeEnter()) {
            ToastUtil.show("余额不足")
            return
        }
        if (mRechargeDialog?.isShowing == true) {
            mRechargeDialog?.dismiss()
        }
        // viewCallType 1 picks the match-call event name, source "3" and VideoMatchIng; any other
        // value picks the message-call variants.
        mRechargeDialog = RechargeNewDialog(widgetContext, seconds.toInt(),
            if (mViewModel?.viewCallType == 1) "c_match_video_recharge" else "c_msg_videochat_heart_small",
            mViewModel?.otherInfo?.value?.userProfile?.avatarUrl,
            if (mViewModel?.viewCallType == 1) "3" else "2", mViewModel?.remoteId, if (mViewModel?.viewCallType == 1)
                RechargeNewDialog.RechargeType.VideoMatchIng else RechargeNewDialog.RechargeType.VideoIng,
            object : RechargeNewDialog.RechargeListener {
                // Posts the zero-second status first, then shows PaySuccessDialog only if the
                // context is non-null and, when it is an Activity, neither destroyed nor
                // finishing.
                override fun paySuccess() {
                    EventBus.getDefault().post(SmallPayStatus(0, false))
                    if (widgetContext == null) return
                    val isDestroyed = if (widgetContext is Activity) (widgetContext as Activity).isDestroyed else false
                    if (isDestroyed) return
                    val finishing = if (widgetContext is Activity) (widgetContext as Activity).isFinishing else false
                    if (finishing) return
                    PaySuccessDialog(widgetContext, mViewModel?.otherInfo?.value?.userProfile?.avatarUrl, "继续通话").show()
                }

                override fun close(dealyTime: Int) {
                    // Delays above 70 are reported as 60, e.g. 105 becomes 60, while 45 or 70 pass
                    // through unchanged.
                    if (dealyTime > 70) {
                        EventBus.getDefault().post(SmallPayStatus(60, true))
                    } else {
                        EventBus.getDefault().post(SmallPayStatus(dealyTime, true))
                    }
                }
            })
        mRechargeDialog?.show()
    }

    override fun getLayoutParams(): BaseWidgetParams? {
        // Wraps content on both axes, sits 180 above the bottom margin and applies align rules 4
        // and 3.
        return RelativeParams.Builder().heightDp(BaseWidgetParamsKt.WRAP_CONTENT).widthDp(BaseWidgetParamsKt.WRAP_CONTENT)
            .marginBottom(180).addAlignRule(4)
            .addAlignRule(3).build()
    }

    private fun videoPopDown() {
        // Schedules the next connection tick only while roomId is empty, so once a room id arrives
        // the loop stops without a timeout.
        if (StringUtils2.isEmpty(mViewModel?.roomId)) {
            mTimerHandler?.sendEmptyMessageDelayed(2, 1000)
        }
    }

    override fun initListener() {
        // Exposure events are logged only for entrance type 2, with the event name chosen by
        // isMan.
        if (mViewModel?.mEntranceType == 2) {
            if (HiGameKit.isMan()) {
                LogEventUtils.logEventSimple("p_videomatchnotice_calling")
            } else {
                LogEventUtils.logEventWithInner("p_videomatchnotice_request", "2")
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealStatusMsg(status: VideoCallStatus) {
        EventLogUtil.log("---------->NoticeContentWidget : dealWidgetMsg $status")

        when (status) {
            VideoCallStatus.VIDEO_CALL_STATUS_WAIT -> {
                setCallWaitStatus()
            }
            VideoCallStatus.VIDEO_CALL_STATUS_RECEIVE_CALL -> {
                setReceiveCallStatus()
            }
            VideoCallStatus.VIDEO_CALL_STATUS_START -> {
                setStartCallStatus()
            }
            VideoCallStatus.VIDEO_CALL_STATUS_END -> {
                // Drops pending timer ticks; nulling the handler then stops any loop from
                // rescheduling itself.
                mTimerHandler?.removeMessages(1)
                mTimerHandler?.removeMessages(0)
                mTimerHandler = null
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showDialog(status: SmallPayShowDialog) {
        RechargeDialogFragment.show(object : DefaultVideoCallListener(){
            override fun paySuccess() {
                // A successful payment here only posts the zero-second status; unlike
                // showRechargeDialog, no success dialog is shown.
                EventBus.getDefault().post(SmallPayStatus(0, false))
            }
        }, mViewModel?.remoteId,
            if (mViewModel?.viewCallType == 1) "c_match_video_recharge"
            else "c_msg_videochat_heart_small",
            HiGameKit.getTopActivity() as AppCompatActivity,
            NumberUtil.parseInt(mViewModel?.categoryId))
    }

}
