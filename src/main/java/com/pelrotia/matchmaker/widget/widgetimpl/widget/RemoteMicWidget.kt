/*
 * Shows an icon for whether the remote side's microphone is open or closed during a video call.
 * The icon follows the view model's remoteMicStatus LiveData. The widget registers with the
 * default EventBus when its view is built, and setMicStatusShow shows or hides the icon.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.talvetra.framework.utils.DisplayUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.VideoCallStatus
import com.pelrotia.matchmaker.widget.base.annotation.WidgetMsg
import com.pelrotia.matchmaker.widget.base.commu.MsgType
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams
import com.pelrotia.matchmaker.widget.base.params.RelativeParams
import com.pelrotia.matchmaker.util.library.DisplayMetricsUtil
import com.pelrotia.matchmaker.annotation.ClickTrigger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WidgetMsg(msgType = MsgType.WIDGET_MSG_TYPE_STATUS)
class RemoteMicWidget(activity: FragmentActivity?) : BaseVideoCallWidget(activity) {
    var mRemoteMicStatus: ImageView? = null
    override fun getViewLayout(): Int = R.layout.layout_remote_mic_widget

    override fun initData() {
        // The LiveData is observed with the host activity as lifecycle owner, so updates arrive
        // only while the activity is active, and the observer is removed when the activity is
        // destroyed.
        mViewModel?.remoteMicStatus?.observe(widgetContext) {
            if (it) {
                mRemoteMicStatus?.setImageResource(R.drawable.icon_remote_mic_open)
            } else {
                mRemoteMicStatus?.setImageResource(R.drawable.icon_remote_mic_close)
            }
        }
    }

    override fun initListener() {

    }

    override fun initView() {
        // EventBus.register throws if the object has no @Subscribe method, so dealStatusMsg must
        // stay even though it is empty.
        EventBus.getDefault().register(this)
        mRemoteMicStatus = findView(R.id.iv_mic_status)
    }


    override fun getLayoutParams(): BaseWidgetParams? {
        // The icon sits 120 dp below the status bar height, after pxToDp converts that height to
        // dp.
        return RelativeParams.Builder().heightDp(RelativeLayout.LayoutParams.WRAP_CONTENT)
            .widthDp(RelativeLayout.LayoutParams.WRAP_CONTENT)
            .marginTop(
                DisplayMetricsUtil.pxToDp(
                    widgetContext,
                    DisplayUtil.getStatusBarHeight(widgetContext)
                ) + 120
            )
            .build()
    }

    /**
     * VideoCallStatus events are delivered on the main thread but are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealStatusMsg(status: VideoCallStatus) {

    }


    @ClickTrigger
    fun setMicStatusShow(isShow: Boolean) {
        // GONE rather than INVISIBLE frees the icon's space in the layout while it is hidden.
        mRemoteMicStatus?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun dealTouchEvent(): Boolean {
        return false
    }
}
