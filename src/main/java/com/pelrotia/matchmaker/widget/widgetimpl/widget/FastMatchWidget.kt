/*
 * Shows a small task-progress card over a video call, but only when HiGameKit.isMan() is false.
 * Task data arrives two ways: the view model's taskDate LiveData, observed in initData, and
 * EventBus RoomMessageEvent messages whose event id matches VIDEO_TASK_FEMALE, which are parsed
 * from JSON into TaskDate. Both paths apply the same rule: an empty taskId hides the card and
 * calls disposLight(), otherwise the card is shown and filled. Call-status events start loading on
 * call start. Tapping the card opens a web page for the current remote user and call trace id.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.talvetra.framework.utils.DisplayUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.TaskDate
import com.pelrotia.matchmaker.bean.VideoCallStatus
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.NewUserRewardDialog
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.UriUtil
import com.pelrotia.matchmaker.util.library.DisplayMetricsUtil
import com.pelrotia.matchmaker.widget.base.annotation.WidgetMsg
import com.pelrotia.matchmaker.widget.base.commu.MsgType
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams
import com.pelrotia.matchmaker.widget.base.params.RelativeParams
import com.pelrotia.matchmaker.widget.widgetimpl.viewmodel.VideoCallViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//快速找搭子

@WidgetMsg(msgType = MsgType.WIDGET_MSG_TYPE_STATUS)
class FastMatchWidget(activity: FragmentActivity?) : BaseVideoCallWidget(activity) {
    // 任务内容
    private var rl_task_layout: RelativeLayout? = null
    private var tv_task_title: TextView? = null
    private var tv_task_money: TextView? = null
    private var tv_progress_tip: TextView? = null
    private var pb_progressbar_task: ProgressBar? = null

    /**
     * Positions the card at 46x112 dp with a 12 dp right margin. The top margin adds the status
     * bar height, converted to dp, between two fixed offsets. For example, a 24 dp status bar
     * gives 272 + 24 + 32 = 328 dp.
     */
    override fun getLayoutParams(): BaseWidgetParams? {
        return RelativeParams.Builder()
            .heightDp(46)
            .widthDp(112)
            .addAlignRule(2)
            .marginTop(
                272 + DisplayMetricsUtil.pxToDp(widgetContext, DisplayUtil.getStatusBarHeight(widgetContext)) + 32
            )
            .marginRight(12)
            .build()
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fast_match
    }

    override fun initData() {
        // The labels and the progress bar are filled even when an empty taskId hides the card.
        // needTime and curTaskUnit are force-unwrapped, so a null in either throws a
        // NullPointerException. For example, curFinish 3, needTime 10 and unit "x" give the text
        // "3/10x" and a bar with max 10 and progress 3.
        observe(mViewModel?.taskDate) {
            if (HiGameKit.isMan()) return@observe
            if (TextUtils.isEmpty(it.taskId)) {
                mViewModel?.disposLight()
                getWidgetLayout()?.visibility = View.GONE
            } else {
                getWidgetLayout()?.visibility = View.VISIBLE
            }
            tv_task_title?.text = it.taskTitle
            tv_progress_tip?.text = "${it.curFinish}/${it.needTime!!}${it.curTaskUnit!!}"
            tv_task_money?.text = "+${it.taskReward}"
            pb_progressbar_task?.max = it.needTime!!
            pb_progressbar_task?.progress = it.curFinish
        }
    }

    override fun initListener() {
        getWidgetLayout()?.setOnClickListener {
            // The remote id and trace id are joined into the URL as plain text, so a null remoteId
            // appears as the literal "null". The whole goto URL is encoded before GotoUtils opens
            // it.
            val url: String = ("goto://WebView_Page_Protocol?sourceURL=https://web.example/fep/app/fep-mk/matchmaker-sharePage/index.html?_ui_mode=1&_no_full_screen=1&remoteUid="
                    + mViewModel?.remoteId + "&callTraceId=" + AppConstants.callTraceId + "&_ui_status_bar=1#/speedTask")
            GotoUtils.openUri(widgetContext, UriUtil.encodeGotoUrl(url))
        }
    }

    override fun initView() {
        // Registering here is what lets the two @Subscribe methods below receive events. This
        // means initView must run before any status or room events can reach the widget.
        EventBus.getDefault().register(this)
        rl_task_layout = findView(R.id.rl_task_layout) as RelativeLayout?
        tv_task_title = findView(R.id.tv_task_title) as TextView?
        tv_task_money = findView(R.id.tv_task_money) as TextView?
        tv_progress_tip = findView(R.id.tv_progress_tip) as TextView?
        pb_progressbar_task = findView(R.id.pb_progressbar_task) as ProgressBar?
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealStatusMsg(status: VideoCallStatus) {
        // Task data is loaded and sent only on call start and only when isMan() is false.
        // disposLight() runs on call end for every user. All other statuses are ignored.
        when (status) {
            VideoCallStatus.VIDEO_CALL_STATUS_START -> {
                if (!HiGameKit.isMan()) {
                    mViewModel?.loadTaskDate()
                    mViewModel?.sendTaskDate()
                }
            }
            VideoCallStatus.VIDEO_CALL_STATUS_END -> {
                mViewModel?.disposLight()
            }
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RoomMessageEvent) {
        if (HiGameKit.isMan()) return
        // The room event id is compared as a string against the numeric id of VIDEO_TASK_FEMALE.
        if (StringUtils.isEquals(
                event.eventid,
                ImEvent.VIDEO_TASK_FEMALE.eventId.toString()
            )
        ) {
            // An empty payload is dropped before parsing, so Gson never sees it.
            if (StringUtils.isEmpty(event.dataString)) return
            val gson = Gson()
            val taskDate = gson.fromJson(event.dataString, TaskDate::class.java)
            // In both branches a non-empty toast is first shown in NewUserRewardDialog on the top
            // activity. Only after that does the widget hide or show the card.
            if (TextUtils.isEmpty(taskDate.taskId)) {
                if (!TextUtils.isEmpty(taskDate.toast))
                    NewUserRewardDialog.show(
                        HiGameKit.getTopActivity() as FragmentActivity,
                        "6",
                        taskDate.toast ?: "", ""
                    )
                mViewModel?.disposLight()
                getWidgetLayout()?.visibility = View.GONE
            } else {
                if (!TextUtils.isEmpty(taskDate.toast)) NewUserRewardDialog.show(
                    HiGameKit.getTopActivity() as FragmentActivity,
                    "6",
                    taskDate.toast ?: "", ""
                )
                // This mirrors the update in initData, including the same force-unwrap of needTime
                // and curTaskUnit.
                getWidgetLayout()?.visibility = View.VISIBLE
                tv_task_title?.text = taskDate.taskTitle
                tv_progress_tip?.text = "${taskDate.curFinish}/${taskDate.needTime!!}${taskDate.curTaskUnit!!}"
                tv_task_money?.text = "+${taskDate.taskReward}"
                pb_progressbar_task?.max = taskDate.needTime!!
                pb_progressbar_task?.progress = taskDate.curFinish
            }
        }
    }

}
