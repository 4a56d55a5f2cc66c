/*
 * Shows the recent-calls list read from a coroutine call-log DAO and fills each entry's online
 * time from the polling singleton's cached map. It then asks the user-info and intimacy managers
 * to fill in name, avatar, sex, remark and reward asynchronously, patching rows in place by
 * session id. onLoad does the first full load. onFragmentResume ignores its first call, then
 * either replaces the adapter list or re-requests info only for changed rows. Scrolling to idle
 * and EventBus type-2 events re-apply data, row taps open chat, and call taps check call state
 * before choosing a lock dialog, a voice call or a video path.
 */
package com.pelrotia.matchmaker.hongniang.fragment.latelycall

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cosmos.mdlog.MDLog
import com.talvetra.framework.base.BaseTabOptionFragment
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.CallInfo
import com.pelrotia.matchmaker.bean.IntimacyAndOnlineBean
import com.pelrotia.matchmaker.bean.eventbean.RefreshLikeMeItemEvent
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.BeforVideoRoomActiviy
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity
import com.pelrotia.matchmaker.hongniang.callback.CallLogCoroutineDao
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment
import com.pelrotia.matchmaker.hongniang.im.beans.LatelyCallBean
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.utils.IntimacyManager
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil
import com.pelrotia.matchmaker.hongniang.utils.UserCellInfoManager
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil

import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the adapter's listener, so row taps arrive in onItemClick and call-button taps in
 * onCallClick with the adapter position.
 */
class LatelyCallFragment : BaseTabOptionFragment(), LatelyCallAdapter.LatelyCallListener {
    private lateinit var recyclerview: RecyclerView

    private lateinit var llEmpty: LinearLayout
    private var adapter: LatelyCallAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Read only by onFragmentResume; the first resume just flips it to false so the query already
     * started by onLoad is not repeated.
     */
    private var isFirst = true
    /**
     * Main dispatcher lets the launched blocks touch views directly after the DAO call;
     * SupervisorJob keeps one failed block from cancelling the others; the scope is cancelled in
     * onDestroy and cannot start new work afterwards.
     */
    private val scopeMain = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun getLayout(): Int {
        return R.layout.layout_fragment_lately_call
    }

    override fun initViews(view: View?) {
        view?.apply {
            llEmpty = findViewById(com.pelrotia.xinpei.R.id.ll_empty)
            recyclerview = findViewById(com.pelrotia.xinpei.R.id.recyclerview)
            layoutManager = LinearLayoutManager(this@LatelyCallFragment.context, RecyclerView.VERTICAL, false)
            recyclerview.layoutManager = layoutManager
            // The adapter starts with an empty list; onLoad later assigns the real list.
            adapter = LatelyCallAdapter(arrayListOf(), activity)
            recyclerview.adapter = adapter
            adapter?.setListener(this@LatelyCallFragment)
            // Only the idle state matters here, so each stop of scrolling re-requests info for the
            // list.
            recyclerview.setOnScrollListener(ScrollListener())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy, so type-2 refresh events are
        // delivered only between those two callbacks.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancelling after unregistering stops any pending DAO query from touching views of a
        // destroyed fragment.
        scopeMain.cancel()
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.layoutManager
            if (layoutManager !is LinearLayoutManager) {
                return
            }
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Calls the default-argument form, so info is requested for every entry in the
                    // adapter list, not only the visible rows.
                    refreshUserInfo()
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                }
                else -> {
                    // Any state other than idle, dragging or settling throws.
                    throw IllegalStateException("Unexpected value: $newState")
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult", "NotifyDataSetChanged")
    fun onMessageEvent(event: RefreshLikeMeItemEvent) {
        // Only type 2 is handled; events of any other type are ignored.
        when (event.type) {
            2 -> {// 刷新列表中的在线时间
                adapter?.let { adapter ->
                    if (!ListUtil.isNotEmpty(adapter.latelyCallBeanList)) {
                        return
                    }
                    val beans = adapter.latelyCallBeanList
                    beans.forEach {
                        // The key is the session-id suffix of callId; when the map has no entry,
                        // onlineTime becomes null.
                        it.onlineTime =
                            AutoPollingInstance.getInstance().onlineTimes[SessionCacheUtil.getSessionIdSuffix(
                                it.callId
                            )]
                    }
                    // Every row is redrawn because any online time may have changed.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        MDLog.i("frg:", "onFragmentResume")
        // 首次进入时跳过刷新
        if (isFirst) {
            isFirst = false
            return
        }
        scopeMain.launch {
            val beans = CallLogCoroutineDao.queryAllLatelyCalls()
                ?: return@launch
            if (beans.isNotEmpty()) {
                llEmpty.visibility = View.GONE
                recyclerview.visibility = View.VISIBLE

                // Computed before the loop because the loop reads oldList by index, which is only
                // valid when size and callId order match.
                val needRefresh = isNeedRefresh(beans)

                val oldList = adapter!!.latelyCallBeanList
                val list = ArrayList<LatelyCallBean>();
                for (i in beans.indices) {
                    // A single null element ends the whole update, after the list view has already
                    // been made visible.
                    val bean: LatelyCallBean = beans.get(i) ?: return@launch

                    val time =
                        AutoPollingInstance.getInstance().onlineTimes[SessionCacheUtil.getSessionIdSuffix(
                            bean.callId
                        )]
                    bean.onlineTime = time
                    // The cached time is looked up by the callId suffix, while the reload is
                    // requested by fromId.
                    AutoPollingInstance.getInstance().loadOnlineTime(bean.fromId)
                    if (!needRefresh) { // 如果要全部刷新了，就不管    有变化的，需要传入网络查询
                        // Indexing oldList is in range here because needRefresh being false
                        // guarantees equal sizes.
                        val oldBean = oldList.get(i)
                        // A row counts as changed if the old bean still lacks name, avatar or sex,
                        // or if online time, content, display type, call type or timestamp differ;
                        // for example, the same callId with a newer timestamp lands in list.
                        if (StringUtils.isEmpty(oldBean.name) || StringUtils.isEmpty(oldBean.avatar) || StringUtils.isEmpty(oldBean.sex) || !StringUtils.equals(
                                bean.onlineTime,
                                oldBean.onlineTime
                            ) || !StringUtils.equals(bean.content, oldBean.content) || !StringUtils.equals(
                                bean.displayType,
                                oldBean.displayType
                            ) || !StringUtils.equals(
                                bean.msgCallType,
                                oldBean.msgCallType
                            ) || bean.timestamp != oldBean.timestamp
                        ) {
                            list.add(bean)
                        } else {
                            bean.name = oldBean.name
                            bean.avatar = oldBean.avatar
                            bean.sex = oldBean.sex
                        }
                    }
                }
                if (needRefresh) {
                    // Replaces the whole list and requests info for every entry, because positions
                    // no longer line up with the old list.
                    adapter?.latelyCallBeanList = beans
                    refreshUserInfo()
                }
                if (list.isNotEmpty()) {
                    // Walks all fresh beans, not only the changed ones, copying five fields into
                    // the adapter's bean found by callId and notifying each row.
                    for (i in beans.indices) {
                        val bean = beans.get(i)
                        // Looks up the row with a probe bean that carries only the callId.
                        val position = adapter!!.positionOfBean(LatelyCallBean(bean?.callId))
                        if (position == -1 || position >= adapter!!.latelyCallBeanList.size) {
                            continue
                        }
                        val bean1 = adapter!!.latelyCallBeanList[position]
                        bean1?.onlineTime = bean?.onlineTime
                        bean1?.content = bean?.content
                        bean1?.displayType = bean?.displayType
                        bean1?.msgCallType = bean?.msgCallType
                        bean1?.timestamp = bean?.timestamp
                        adapter!!.notifyItemChanged(position)
                    }
                    // Requests user and intimacy info only for the changed beans; the index in the
                    // cache key is the index within this smaller list.
                    refreshUserInfo(list);
                }
            } else {
                llEmpty.visibility = View.VISIBLE
                recyclerview.visibility = View.GONE
                adapter?.latelyCallBeanList!!.clear()
            }
        }
    }

    /**
     * Returns true when the sizes differ or any index holds a different callId; for example, old
     * [a, b] and new [b, a] gives true at index 0.
     */
    private fun isNeedRefresh(beans: List<LatelyCallBean?>): Boolean {
        if (beans.size != adapter!!.latelyCallBeanList!!.size) {
            return true
        }
        val old = adapter!!.latelyCallBeanList!!
        for (i in old.indices) {
            if (old[i].callId != beans[i]?.callId) {
                return true
            }
        }
        return false
    }

    /**
     * 不去单独判断是否有更新，直接把在线时间等填充
     */
    override fun onLoad() {
        // The empty state stays visible until the query returns a non-empty list.
        llEmpty.visibility = View.VISIBLE
        recyclerview.visibility = View.GONE

        scopeMain.launch {
            // Unlike onFragmentResume, every bean gets its online time and is shown without
            // comparing against an older list.
            val beans = CallLogCoroutineDao.queryAllLatelyCalls() ?: return@launch
            if (beans.isNotEmpty()) {
                llEmpty.visibility = View.GONE
                recyclerview.visibility = View.VISIBLE
                for (bean in beans) {
                    bean?.let {
                        val time =
                            AutoPollingInstance.getInstance().onlineTimes[SessionCacheUtil.getSessionIdSuffix(
                                bean.callId
                            )]
                        bean.onlineTime = time
                        AutoPollingInstance.getInstance().loadOnlineTime(bean.fromId)
                    }
                }
                adapter?.latelyCallBeanList = beans
                // The Handler binds to the main looper because this block runs on
                // Dispatchers.Main; info requests start 400 ms after the list is assigned.
                Handler().postDelayed({
                    refreshUserInfo()
                }, 400);
            } else {
                llEmpty.visibility = View.VISIBLE
                recyclerview.visibility = View.GONE
            }
        }
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo(list: List<LatelyCallBean> = adapter!!.latelyCallBeanList!!) {
        // Returns when initViews has not yet created the layout manager.
        if (layoutManager == null) {
            return
        }
        adapter ?: return
        for (i in list.indices) {
            val sessionId: String = list[i].callId
            // Cache key is index_sessionId; the callback holds the adapter only weakly.
            UserCellInfoManager.getInstance().addCache("${i}_$sessionId", UserInfoCallback(adapter!!))
            // 拉intimacy
            IntimacyManager.getInstance().requestIntimacy(sessionId, object : IntimacyManager.IntimacyCallback {
                override fun onFailure() {
                }

                override fun onResult(intimacyBean: IntimacyAndOnlineBean) {

                    // 更新备注名和奖励信息
                    val adapter = adapter ?: return
                    val pos = adapter.positionOfBean(LatelyCallBean(intimacyBean.sessionId))
                    if (pos == -1 || pos >= adapter.latelyCallBeanList.size) {
                        return
                    }
                    val bean = adapter.latelyCallBeanList[pos]
                    // A non-empty remark overrides the display name; an empty one keeps the name
                    // from user info.
                    if (StringUtils.isNotEmpty(intimacyBean.remark)) {
                        bean?.name = intimacyBean.remark
                    }
                    bean?.contactReward = intimacyBean.contactReward
                    // Uses the same payload "-1" as UserInfoCallback, so both paths reach the
                    // adapter's payload bind the same way.
                    adapter.notifyItemChanged(pos, "-1")
                }
            })
        }
    }

    /**
     * The weak reference lets pending user-info callbacks skip their update once the adapter is
     * gone.
     */
    private class UserInfoCallback(adapter: LatelyCallAdapter) : UserCellInfoManager.Callback {
        private val adapterRef: WeakReference<LatelyCallAdapter> = WeakReference(adapter)

        override fun onError() {
        }

        override fun onLoaded(bean: UsersBean) {
            val adapter = adapterRef.get() ?: return
            // The row is found by the returned sessionId, so an entry that is no longer listed
            // yields -1 and is ignored.
            val pos = adapter.positionOfBean(LatelyCallBean(bean.sessionId))
            if (pos == -1 || pos >= adapter.latelyCallBeanList.size) {
                return
            }
            val latelyBean = adapter.latelyCallBeanList[pos]
            latelyBean?.name = bean.userName
            latelyBean?.avatar = bean.avatarUrl
            latelyBean?.sex = bean.sex
            adapter.notifyItemChanged(pos, "-1")
        }
    }

    override fun onItemClick(position: Int) {
        adapter ?: return
        // Negative, null-list and past-the-end positions are all dropped before indexing.
        if (position < 0) {
            return
        }
        if (adapter!!.latelyCallBeanList == null) {
            return
        }
        if (adapter!!.latelyCallBeanList.size <= position) {
            return
        }
        val bean = adapter!!.latelyCallBeanList.get(position) ?: return
        // Opens chat with the caller's fromId, name and avatar plus fixed source tags.
        ChatActivity.launchChatWithSource(
            activity,
            bean.fromId,
            bean.name,
            bean.avatar,
            "msg",
            "chatTab",
            "p_message"
        )
    }

    override fun onCallClick(pos: Int) {
        if (pos < 0) {
            return
        }
        // The checks run in order: bad position, an active call, then presence in an audio/video
        // room; each ends with a toast or a silent return.
        if (HiGameKit.isCalling) {
            ToastUtil.show("正在通话中，无法进入");
            return;
        }
        if (HiGameKit.getInstance().isInRoom) {
            ToastUtil.show("您正在音视频房间，请退出后再发起通话")
            return
        }

        adapter ?: return
        val bean = adapter!!.latelyCallBeanList.get(pos) ?: return
        // The progress view is dismissed in both the success and the error consumer.
        ProgressUtils.show(activity)
        // Code 11030 is sent when msgCallType is "video"; any other value, including null, sends
        // 11031.
        val callType = if ("video" == bean.msgCallType) {
            11030
        } else {
            11031
        }
        ApiHelper.getApiService().callInfo(bean.fromId, "0", "", callType)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer<CallInfo> { callInfo ->
                ProgressUtils.dismiss();
                // A switchOn of "1" for the mode being called routes to the lock dialog instead of
                // starting a call.
                val videoOn = StringUtils.equals("1", callInfo.video.switchOn)
                val audioOn = StringUtils.equals("1", callInfo.audio.switchOn)
                if ("video" == bean.msgCallType) {
                    LogEventUtils.logEventWithGuild("c_callTab_video")
                    if (videoOn) {
                        showLockDialog();
                    } else {
                        videoCall(callInfo, bean);
                    }
                } else {
                    LogEventUtils.logEventWithGuild("c_callTab_voice")
                    if (audioOn) {
                        showLockDialog();
                    } else {
                        // The voice path starts the call directly, without the permission request
                        // used for video.
                        VoiceChatActivity.startCall(
                            (activity as AppCompatActivity),
                            false,
                            bean.fromId,
                            bean.avatar,
                            bean.name,
                            bean.sex,
                            "",
                            0,
                            0.0
                        );
                    }
                }
            }, Consumer<Throwable> { throwable ->
                ProgressUtils.dismiss()
            });
    }

    /**
     * Shows an information dialog whose listener takes no action on either button.
     */
    private fun showLockDialog() {
        AlertUtil.showCommonDialog(
            activity,
            "提示",
            "对方设置了免打扰\n 先聊聊天加深感情吧~",
            "我知道了",
            "",
            LockDialogListener()
        );
    }

    /**
     * Camera and microphone permissions are requested first; a denial only shows a toast.
     */
    private fun videoCall(callInfo: CallInfo, bean: LatelyCallBean) {
        val activity = activity ?: return
        RxPermissions(activity).request(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
        ).subscribe { granted ->
            if (granted) {
                // On the isMan path, balanceEnough "0" leads to a toast when the recharge entry is
                // hidden, otherwise to a recharge prompt; any other value starts the video call.
                if (HiGameKit.isMan()) {
                    if (StringUtils.equals(callInfo.video.balanceEnough, "0")) {
                        if (YoungModeUtil.isHideRechargeEnter()) {
                            ToastUtil.show("余额不足");
                            return@subscribe
                        }
                        AlertUtil.showCommonDialog(
                            getActivity(),
                            "你的爱心余额不足",
                            "发起视频聊天需支付" + callInfo.video.price + "爱心/分钟，马上充值或免费赚爱心,和对方进入1对1私密聊天吧!",
                            "立即充值",
                            "",
                            object : AlertUtil.DialogListener {
                                override fun positiveClick() {
                                    // Opens the recharge dialog with the same 11030 code used for
                                    // video calls; the payment result callback does nothing.
                                    RechargeDialogFragment.showDialog(this::onPayResult, "", "from_recentCalls", activity, 11030)
                                }

                                override fun negativeClick() {
                                }

                                private fun onPayResult(payResponse: WxChatEvent.PayResponse?) {
                                }
                            })
                    } else {
                        VideoCallActivity.LAUNCHER.startCall(getActivity(), bean.fromId, 0)
                    }
                } else {
                    // The other branch opens the pre-room screen and passes callInfo.video under
                    // the "audio" key, along with the remote uid and sex.
                    var intent = Intent(getActivity(), BeforVideoRoomActiviy::class.java)
                    intent.putExtra("type", 0)
                    intent.putExtra("audio", callInfo.video)
                    intent.putExtra("remoteUid", bean.fromId)
                    intent.putExtra("remoteSex", bean.sex)
                    startActivity(intent)
                }
            } else {
                ToastUtil.show("请打开相机、录音权限")
            }
        };
    }

    /**
     * Both buttons of the lock dialog trigger no further action here.
     */
    private class LockDialogListener : AlertUtil.DialogListener {
        override fun negativeClick() {
        }

        override fun positiveClick() {
        }
    }
}
