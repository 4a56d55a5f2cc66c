/*
 * Shows a 50 dp tappable image on the video call screen and keeps it in sync with the view model's
 * carnieInfo. initView registers the widget with EventBus and hides it. initData then shows or
 * hides the widget and loads its image whenever carnieInfo changes. Call status events posted on
 * EventBus trigger the roulette switch fetch that fills carnieInfo.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.talvetra.framework.utils.DisplayUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.VideoCallStatus
import com.pelrotia.matchmaker.bean.eventbean.FirstPayEvent
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.UriUtil
import com.pelrotia.matchmaker.util.library.DisplayMetricsUtil
import com.pelrotia.matchmaker.widget.base.annotation.WidgetMsg
import com.pelrotia.matchmaker.widget.base.commu.MsgType
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams
import com.pelrotia.matchmaker.widget.base.params.RelativeParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Roulette entry shown on the video call screen.
 */
@WidgetMsg(msgType = MsgType.WIDGET_MSG_TYPE_STATUS)
class CarnieWidget (activity: FragmentActivity?) : BaseVideoCallWidget(activity) {
    private var mIvCarnie: ImageView? = null

    /**
     * The top margin is the status bar height converted from px to dp, plus 352 + 32 dp. For
     * example, a 24 dp status bar gives a 408 dp margin.
     */
    override fun getLayoutParams(): BaseWidgetParams? {
        return RelativeParams.Builder()
            .heightDp(50)
            .widthDp(50)
            .addAlignRule(2)
            .marginTop(DisplayMetricsUtil.pxToDp(widgetContext, DisplayUtil.getStatusBarHeight(widgetContext)) + 352 + 32)
            .marginRight(12)
            .build()
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_video_call_carnie
    }

    override fun initData() {
        // The widget is visible only when rouletteSwitch equals 1. A null bean or any other value
        // hides it, and a missing image URL falls back to the placeholder drawable.
        observe(mViewModel?.carnieInfo) { bean ->
            widgetLayout?.visibility = if (bean?.rouletteSwitch == 1) View.VISIBLE else View.GONE
            ImageLoaderUtil.displayUrlWithPlaceholder(widgetContext, bean?.rouletteImg, mIvCarnie, R.drawable.icon_video_call_carnie)
        }
    }

    override fun initListener() {
        // A tap does nothing when rouletteGoto is null or empty. Otherwise it logs the click event
        // and then opens the encoded goto URI.
        widgetLayout?.setOnClickListener {
            val goto = mViewModel?.carnieInfo?.value?.rouletteGoto
            if (goto != null && goto.isNotEmpty()) {
                LogEventUtils.logEventSimple("click_videochatpage_cube")
                GotoUtils.openUri(widgetContext, UriUtil.encodeGotoUrl(mViewModel?.carnieInfo?.value?.rouletteGoto))
            }
        }
    }

    override fun initView() {
        // Registering here is what lets dealStatusMsg receive VideoCallStatus posts. The widget
        // stays GONE until carnieInfo turns it on.
        EventBus.getDefault().register(this);
        mIvCarnie = findView(R.id.iv_video_call_carnie) as ImageView?
        widgetLayout?.visibility = View.GONE
    }

    /**
     * Events are delivered on the main thread. Status values other than start and end are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealStatusMsg(status: VideoCallStatus) {
        when (status) {
            VideoCallStatus.VIDEO_CALL_STATUS_START -> {
                mViewModel?.getRouletteSwitch()
            }
            VideoCallStatus.VIDEO_CALL_STATUS_END -> {
                EventBus.getDefault().post(FirstPayEvent())
            }
            else -> {}
        }
    }
}
