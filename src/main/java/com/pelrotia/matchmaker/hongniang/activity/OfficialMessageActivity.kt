/*
 * Shows the official notification messages in a paged, pull-to-refresh list, and lets a user
 * submit a master ID through an invite dialog. onCreate builds the list and adapter, clears the
 * unread count and calls getData. getData resets the page cursor, requests the first page and the
 * session, and registers for live messages. handleMessage handles what 3 (a page of messages,
 * appended or replacing the list by the loadedPage cursor) and what 9 (a batch whose pushTaskIds
 * are recorded as read). momoEventReceive inserts live messages at the top, while onResume and
 * onDestroy set and clear the shared current session id.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import com.cosmos.mdlog.MDLog
import com.talvetra.mmutil.task.ThreadUtils
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.eventbean.CreateGroupEvent
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.adapter.OfficialMessageAdapter
import com.pelrotia.matchmaker.hongniang.chat.database.ChatSessionReader
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor
import com.pelrotia.matchmaker.hongniang.im.EventRegistry
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener
import com.pelrotia.matchmaker.hongniang.im.beans.PhotoMomMessage
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.BaseResponse
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ClickEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.android.synthetic.main.activity_official_message.*
import org.greenrobot.eventbus.EventBus

class OfficialMessageActivity : HnBaseActivity(), OnMessageReceiveListener {


    /**
     * Page cursor passed to every loadMessagePage call. -1 means nothing is loaded yet, and
     * handleMessage uses that to choose setNewData over addData and the empty view over a toast.
     */
    private var loadedPage = -1
    /**
     * A raw page holding fewer than this many items ends load-more.
     */
    private val PAGESIZE = 20
    var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Load-more callback registered in handleMessage. It sends the cursor left by the last page.
     */
    private fun requestNextPageBody() {
        MessageDistributor.getInstance().loadMessagePage("msg", EventLocal.OfficalMessage.eventId, this.loadedPage, PAGESIZE)
    }


    /**
     * Keeps only message types 1, 108, 102, 103 and 104, in their original order, and returns an
     * empty list for null input. Example: types [1, 5, 104] give [1, 104]. The payload is cast
     * unchecked to a list of PhotoMomMessage.
     */
    private fun selectSupport(messages: Any?): List<PhotoMomMessage> {
        if (messages == null) {
            return java.util.ArrayList<PhotoMomMessage>()
        }
        val source: MutableList<PhotoMomMessage> = messages as MutableList<PhotoMomMessage>
        val result: MutableList<PhotoMomMessage> = java.util.ArrayList<PhotoMomMessage>()
        val support: MutableList<PhotoMomMessage> = java.util.ArrayList<PhotoMomMessage>()

        for (momMessage in source) {
            when (momMessage.type) {
                1,
                108 -> result.add(momMessage)
                102,
                103,
                104 -> result.add(momMessage)
                else -> support.add(momMessage)
            }
        }
        return result
    }

    /**
     * 关于拜师
     */
    companion object {
        /**
         * 拜师弹框
         */
        fun showInviteDialog(context: Context, editNum: String?) {
            // The text the dialog callback receives becomes masterId, and editNum is passed
            // through unchanged.
            AlertUtil.showInviteDialog(context as Activity, "拜师邀请", "请填写师傅的ID号，确认无误后提交，联系师傅为你开通红娘权限。", "请输入师傅ID", editNum, "确认提交") {
                submitMasterId(editNum, it)
            }


        }

        /**
         * Sends bindMaster. A response code of 0 shows success, and any other code shows the
         * server's msg. Network errors show a no-network toast, ApiException shows its display
         * message, and any other error shows nothing.
         */
        private fun submitMasterId(editNum: String?, masterId: String) {
            ApiHelper.getApiService().bindMaster("bindMaster", masterId, editNum)
                    .compose(TheadHelper.applySchedulers<BaseResponse<Any>>())
                    .subscribe({
                        if (it.code == 0) {
                            ToastUtil.show("发送成功")
                        } else {
                            ToastUtil.show(it.msg)
                        }
                    }, {
                        when (it) {
                            is UnknownHostException, is SocketTimeoutException -> ToastUtil.show("当前无网络，请检查网络连接")
                            is ApiException -> ToastUtil.show(it.getDisplayMessage())
                        }

                    })
            // This runs as soon as subscribe returns, whatever the request's outcome.
            ToastUtil.show("提交$masterId")
        }
    }


    override fun reloadData() {

    }

    /**
     * The reply handler is set before either load is issued. The live listener key is
     * "receive_action_" followed by the official eventId.
     */
    fun getData() {
        loadedPage = -1
        MessageDistributor.getInstance().setReplyHandler(mHandler)
        MessageDistributor.getInstance().loadMessagePage("msg", EventLocal.OfficalMessage.eventId, loadedPage, PAGESIZE)
        MessageDistributor.getInstance().loadSession("msg", EventLocal.OfficalMessage.eventId)
        // 建立接收消息的回调
        EventRegistry.getInstance().registerListener(arrayOf(String.format("receive_action_%s", EventLocal.OfficalMessage.eventId)), this)
    }


    @SuppressLint("CheckResult")
    override fun handleMessage(message: Message) {
        // Page reply. It is ignored when its Bundle names another remoteId, and it is accepted
        // when there is no Bundle at all.
        if (message.what == 3) {
            val data: Bundle? = message.data
            if (data != null) {
                val remoteId = data.getString("remoteId")
                if (!StringUtils2.isEqual(
                                remoteId,
                                EventLocal.OfficalMessage.eventId
                        )
                ) {
                    return
                }
            }
            // Stops the pull-to-refresh spinner for every accepted page reply, including empty
            // ones.
            swipe_view.setRefreshing(false)

            val payload: Any? = message.obj
            if (payload == null) { //代表没有更多消息了，添加空布局，并关闭加载更多
                if (messageAdapter?.isLoading!!) {
                    messageAdapter?.loadMoreEnd()
                    ToastUtil.show("没有更多消息记录")
                }
                showEmptyViewWithText(swipe_view, "暂无消息通知")
                return
            }

            // Size checks and the cursor use the unfiltered page, so dropped types do not make a
            // page count as shorter than PAGESIZE.
            val rawList: List<PhotoMomMessage> = payload as List<PhotoMomMessage>
            val messageList: List<PhotoMomMessage> = this.selectSupport(payload)

            // An empty page only acts while a load-more is pending. It shows the empty view on the
            // first load and a toast on later loads.
            if (rawList.isEmpty()) {
                if (messageAdapter?.isLoading!!) {
                    //代表没有更多消息，关闭加载更多
                    messageAdapter?.loadMoreEnd()
                    if (loadedPage == -1) {
                        showEmptyViewWithText(swipe_view, "暂无消息通知")
                    } else {
                        ToastUtil.show("没有更多消息记录")
                    }
                }
                return
            }
            //第一次加载
            if (loadedPage == -1) {
                messageAdapter?.setNewData(messageList)
                // The load-more listener is attached only when the first page is full. Later pages
                // reuse it and only toggle completion.
                if (rawList.size >= PAGESIZE) {
                    messageAdapter?.setOnLoadMoreListener({ this@OfficialMessageActivity.requestNextPageBody() })
                    messageAdapter?.loadMoreComplete()
                } else {
                    messageAdapter?.loadMoreEnd()
                }
            } else {
                // Example: 20 loaded messages allow another load, 19 end it.
                if (rawList.size < PAGESIZE) {
                    messageAdapter?.loadMoreEnd()
                } else {
                    messageAdapter?.loadMoreComplete()
                }
                // Filtered messages are appended after the load-more state is updated, so a full
                // page can still add fewer than 20 rows.
                messageAdapter?.addData(messageList)
            }
            // Store the last message's dbId as the cursor for the next page request, so loadedPage
            // holds a database id, not a page number. Example: if the last loaded message has dbId
            // 512, the next request passes 512.
            loadedPage = rawList[rawList.size - 1].dbId

        } else if (message.what == 9) {
            // Joins the non-empty pushTaskIds with commas and reports them as read. Example: ids
            // "7", null, "9" give "7,9".
            val payload: Any? = message.obj
            if (payload != null) {
                val messageList: List<PhotoMomMessage> = payload as List<PhotoMomMessage>
                var taskids = ""
                for (momMessage in messageList) {
                    if (!StringUtils2.isNotEmpty(momMessage.pushTaskId)) {
                        continue
                    }
                    val pushTaskId: String = momMessage.pushTaskId
                    // 最后一条之后不加逗号
                    if (taskids.isNotEmpty()) {
                        taskids += ","
                    }
                    taskids += pushTaskId
                }
                MDLog.i("office", taskids)
                ClickEventUtils.recordOfficeBackgroundRead(taskids)
            }
        }
    }

    //不支持滑动返回，
    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    /**
     * Created in onCreate and null before that, which is why every use is null-safe.
     */
    private var messageAdapter: OfficialMessageAdapter? = null

    /**
     * Live message from the listener registered in getData. The checks run in order. From "-1"
     * shows the content, posts CreateGroupEvent and closes the screen. receive 0 and type 1003 are
     * dropped. A pushTaskId is recorded as read, and the message is marked state 1 and handed to
     * retryMessage before it is displayed.
     */
    override fun momoEventReceive(momoEventId: String?, event: Any?) {

        val message = event as PhotoMomMessage
        MDLog.i("match_maker", "action=${momoEventId.toString()} from=${message.from.toString()} " +
                "id=${message.msgId.toString()} content=${message.getContent()}")
        if (message.from == "-1") {
            ToastUtil.show(message.getContent())
            EventBus.getDefault().post(CreateGroupEvent())
            finish()
            return
        }
        if (message.receive == 0) {
            return
        }

        if (message.type == 1003) {
            return
        }

        if (StringUtils2.isNotEmpty(message.pushTaskId)) {
            ClickEventUtils.recordOfficeBackgroundRead(message.pushTaskId)
            message.setSendState(1)
            MessageDistributor.getInstance().retryMessage(message)
        }

        ThreadUtils.runOnUiThread {
            // This is read before the insert, so it reflects where the user was. The list follows
            // the new top message only if the user was already at position 0.
            val firstItem: Int? = linearLayoutManager?.findFirstVisibleItemPosition()
            MDLog.i("match_maker", "当前第一个可见消息位置：$firstItem")
            messageAdapter?.addData(0, message)
            if (firstItem == 0) {
                recycle_official.scrollToPosition(0)
            }

        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_official_message)
        linearLayoutManager = LinearLayoutManager(this)
        recycle_official.layoutManager = linearLayoutManager

        // The adapter starts empty, and handleMessage fills it from the first page reply.
        val items: MutableList<PhotoMomMessage> = ArrayList<PhotoMomMessage>()
        messageAdapter = OfficialMessageAdapter(items)
        recycle_official.adapter = messageAdapter
        swipe_view.setColorSchemeResources(R.color.higame_colorAccent)

        //设置下拉刷新事件
        swipe_view.setOnRefreshListener {
            // Resetting the cursor makes the reply count as a first load, so it replaces the list
            // through setNewData instead of appending.
            this@OfficialMessageActivity.loadedPage = -1
            MessageDistributor.getInstance().loadMessagePage(
                    "msg",
                    EventLocal.OfficalMessage.eventId,
                    this@OfficialMessageActivity.loadedPage,
                    this@OfficialMessageActivity.PAGESIZE
            )
        }
        // Uses the same "msg_" session key that onResume stores as the current session.
        ChatSessionReader.clearUnread(0, "msg_" + EventLocal.OfficalMessage.eventId)
        getData()

        toolbar_view.setOnBackClickListener {
            onBackPressed()
        }
    }

    /**
     * Removes the listeners registered in getData and clears the current session id set in
     * onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventRegistry.getInstance().removeListeners()
        SessionCacheUtil.currentSessionId = null
    }

    /**
     * Marks this session as current each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        SessionCacheUtil.currentSessionId = "msg_" + EventLocal.OfficalMessage.eventId
    }
}
