/*
 * Shows a scrolling warning bar on a video call screen, using tip text from the shared config held
 * by `HiGameKit`. `initView` registers the widget with EventBus and looks up its views. EventBus
 * then delivers `VideoCallStatus` to `dealStatusMsg` on the main thread. On call start with
 * `viewCallType` 0, `handleMarqueeText` either hides the widget or fills and starts the marquee.
 * `getLayoutParams` places the bar below the status bar.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.talvetra.framework.utils.DisplayUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.VideoCallStatus
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.library.DisplayMetricsUtil
import com.pelrotia.matchmaker.widget.base.annotation.WidgetMsg
import com.pelrotia.matchmaker.widget.base.commu.MsgType
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams
import com.pelrotia.matchmaker.widget.base.params.RelativeParams

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WidgetMsg(msgType = MsgType.WIDGET_MSG_TYPE_STATUS)
class VideoWarnWidget(activity: FragmentActivity?) : BaseVideoCallWidget(activity) {

    /**
     * Both views stay null until `initView` runs, so later code reaches them only through safe
     * calls.
     */
    var llWarningGoto: LinearLayout? = null
    var tvMarqueeText: TextView? = null

    override fun initView() {
        // Subscribers are not sticky, so a status posted before this registration never reaches
        // `dealStatusMsg`.
        EventBus.getDefault().register(this)

        tvMarqueeText = findView<TextView>(R.id.tv_marquee_text)
        llWarningGoto = findView(R.id.ll_warning_goto)
    }

    override fun initData() {
    }

    override fun initListener() {

    }

    override fun getViewLayout(): Int {
        return R.layout.widget_warn_video_layout
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealStatusMsg(status: VideoCallStatus) {

        when (status) {

            VideoCallStatus.VIDEO_CALL_STATUS_START -> {
                // Other call types and other statuses leave the widget's visibility unchanged.
                if (mViewModel?.viewCallType == 0) {
                    handleMarqueeText()
                }
            }

            else -> {}
        }

    }

    private fun handleMarqueeText() {

        // 数据为空直接隐藏
        if (HiGameKit.getInstance().dataConfigBean == null || HiGameKit.getInstance().dataConfigBean.conf == null) {
            widgetLayout?.visibility = View.GONE
            return
        }

        val fakeTip = HiGameKit.getInstance().dataConfigBean.conf.fakeTip

        // 数据为空直接隐藏
        if (StringUtils2.isNotEmpty(fakeTip)) {
            widgetLayout?.visibility = View.VISIBLE
        } else {
            widgetLayout?.visibility = View.GONE
            return
        }

        var finalTip = fakeTip

        // Only a non-payer (`false`, not null) with a non-empty `femaleFakeTip` gets the female
        // prefix. Payers, a null `isPayer`, or an empty female tip fall through to `maleFakeTip`
        // when it is non-empty. For example, prefix "A" and tip "B" give "A    B".
        if (mViewModel?.isPayer?.value == false
            && StringUtils2.isNotEmpty(HiGameKit.getInstance().dataConfigBean.conf.femaleFakeTip)) {
            finalTip = HiGameKit.getInstance().dataConfigBean.conf.femaleFakeTip + "    " + fakeTip
        } else if (StringUtils2.isNotEmpty(HiGameKit.getInstance().dataConfigBean.conf.maleFakeTip)) {
            finalTip = HiGameKit.getInstance().dataConfigBean.conf.maleFakeTip + "    " + fakeTip
        }

        tvMarqueeText?.let {
            it.ellipsize = TextUtils.TruncateAt.MARQUEE //走马灯效果
            // The marquee scrolls only while the `TextView` is selected, focusable and
            // single-line, so these flags are set together.
            it.isSelected = true
            it.isFocusable = true
            it.isSingleLine = true
            it.marqueeRepeatLimit = -1 //-1代表无限循环
            it.isFocusableInTouchMode = true
            it.text = finalTip
        }

        // `fakeTipGoto` is read at click time, so the click uses whatever config is current then.
        llWarningGoto?.setOnClickListener {
            GotoUtils.openUri(widgetContext, HiGameKit.getInstance().dataConfigBean.conf.fakeTipGoto)
        }

    }

    override fun getLayoutParams(): BaseWidgetParams? {

        // The top margin is 58dp plus the status bar height converted from px. For example, 72px
        // at density 3 gives 24dp, for a total of 82dp.
        return RelativeParams.Builder()
            .heightDp(32)
            .widthDp(ViewGroup.LayoutParams.MATCH_PARENT)
            .addAlignRule(2)
            .marginTop(58 + DisplayMetricsUtil.pxToDp(widgetContext, DisplayUtil.getStatusBarHeight(widgetContext
            )))
            .build()
    }

}
