/*
 * Shows interaction messages in pages of 20 and lets the user open a post, open a sender's profile
 * or delete a message. onCreate builds the adapter, registers the handler with
 * InteractMessageManager, asks for the first page and clears the session's unread count.
 * handleMessage takes each page (what 402), passes it to screenMessage and moves the startIndex
 * cursor to the last message's id. screenMessage fetches the senders' profiles and removes
 * messages from users flagged as spam. It then fills or appends to the adapter and sets its
 * load-more state.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.adapter.InteractMessageAdapter
import com.pelrotia.matchmaker.hongniang.im.beans.InteractBean
import com.pelrotia.matchmaker.hongniang.im.beans.Session
import com.pelrotia.matchmaker.hongniang.manager.interact.InteractMessageManager
import com.pelrotia.matchmaker.hongniang.manager.session.SessionUnreadManager
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.CollectionUtils
import com.pelrotia.matchmaker.util.ListExposureTracker
import com.pelrotia.matchmaker.util.StatisticsHelper
import kotlinx.android.synthetic.main.activity_interact_message.*

class InteractMessageActivity : HnBaseActivity() {
    override fun reloadData() {
    }

    private val PAGESIZE: Int = 20
    // -1 means no page has been received yet. handleMessage relies on this to tell an empty first
    // load from the end of the list. After each page it holds the last message's id as an Int.
    private var startIndex: Int = -1
    var linearLayoutManager: LinearLayoutManager? = null
    var mAdapter: InteractMessageAdapter? = null

    public override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interact_message)
        toolbar_view.setOnBackClickListener { onBackPressed() }
        // The session key "msg_" plus the event id is reused at the end of onCreate to reset the
        // unread count.
        val sessionMap: Session? = HiGameKit.getInstance().getSessionMap("msg_" + EventLocal.InteractMessage.eventId)
        // Falls back to 0 when no session exists for this key.
        val unReadCount: Int = sessionMap?.unreadCount ?: 0
        StatisticsHelper.logEvent("p_message_news")
        this.linearLayoutManager = LinearLayoutManager(this)
        recycle_interact.layoutManager = this.linearLayoutManager
        val interactBeans: ArrayList<InteractBean> = ArrayList()
        // The adapter starts with an empty list and gets the unread count read just above.
        this.mAdapter = InteractMessageAdapter(R.layout.item_interact_message, interactBeans, unReadCount)
        this.mAdapter?.setOnItemClickListener { adapter, _, position ->
            StatisticsHelper.logEvent("c_message_news_detail")
            FeedDetailActivity.start(this, (adapter.data[position] as InteractBean).newsID, -1, 15, "p_message_news")
        }
        this.mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (R.id.lin_avatar == view.id) {
                PersonProfilerActivity.start(thisActivity(), (adapter.data[position] as InteractBean).uid, 19, "p_message_news")
            }
        }
        // A long press opens a two-entry dialog; only entry 0 acts.
        this.mAdapter?.setOnItemLongClickListener { adapter, _, position ->
            val dialog = MBottomAlertListDialog(
                thisActivity(),
                arrayOf("删除", "取消"),
                0,
                resources.getColor(R.color.hn_color_bubbleGumPink),
                false
            )
            dialog.setTitle("")
            showDialog(dialog)
            dialog.setOnItemSelectedListener { index ->
                // First entry deletes the long-pressed message
                if (index == 0) {
                    StatisticsHelper.logEvent("interact_delete")
                    // The manager deletes by message id, then the row is removed by adapter
                    // position. When the last row goes, the empty view is shown.
                    InteractMessageManager.getInstance().deleteInteractMessage((adapter.data[position] as InteractBean).id)
                    adapter.remove(position)
                    if (CollectionUtils.isEmpty(adapter.data)) {
                        showEmptyViewWithText(refresh_layout, "暂无互动消息")
                    }
                }
            }
            false
        }
        recycle_interact.adapter = this.mAdapter
        // Pull-to-refresh is turned off, so paging happens only through load-more.
        refresh_layout.isEnabled = false
        // The handler is registered before the first request is made, starting from cursor -1.
        InteractMessageManager.getInstance().setHandler(this.mHandler)
        InteractMessageManager.getInstance().loadInteractMessages(this.startIndex, this.PAGESIZE)
        // The unread count is reset after it was already read for the adapter above, so the
        // adapter still gets the earlier value.
        SessionUnreadManager.updateUnreadCount(0, "msg_" + EventLocal.InteractMessage.eventId)
    }

    override fun handleMessage(msg: Message?) {
        // Messages with any other what value are ignored.
        if (msg!!.what != 402) {
            return
        }
        val interactBeans: ArrayList<InteractBean> = msg.obj as ArrayList<InteractBean>
        if (interactBeans.isNotEmpty()) {
            screenMessage(interactBeans)
            val id: String = interactBeans[interactBeans.size - 1].id!!
            this.startIndex = id.toInt()
        } else if (this.startIndex == -1) {
            showEmptyViewWithText(refresh_layout, "暂无互动消息")
        } else {
            this.mAdapter?.loadMoreEnd()
        }
    }

    @SuppressLint("CheckResult")
    private fun screenMessage(messageList: ArrayList<InteractBean>) {
        // Sender uids are kept in the same order as the messages and sent to the server as a JSON
        // array.
        val uids: Array<String?> = Array(messageList.size) { i -> messageList[i].uid }
        // A full page means more messages may follow
        val hasMore: Boolean = messageList.size == this.PAGESIZE
        ApiHelper.getApiService()
            .getChatUserProfile("getChatUserProfile", Gson().toJson(uids), "")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({ bean ->
                // Drop messages sent by users flagged as spam
                if (CollectionUtils.isNotEmpty(bean?.spamUsers)) {
                    // The loop walks backwards so removeAt never shifts entries not yet visited.
                    // With size 20, it checks positions 19 down to 0.
                    for (index in messageList.size downTo 1) {
                        for (user in bean.spamUsers) {
                            if (user.uid == messageList[index - 1].uid) {
                                messageList.removeAt(index - 1)
                                break
                            }
                        }
                    }
                }
                // With no rows shown yet, this page is treated as the first one.
                if (CollectionUtils.isEmpty(this.mAdapter?.data)) {
                    if (CollectionUtils.isNotEmpty(messageList)) {
                        this.mAdapter?.setNewData(messageList)
                        ListExposureTracker(recycle_interact, this.mAdapter?.data).track()
                        if (hasMore) {
                            // The listener reads startIndex when load-more fires, so it uses the
                            // latest cursor.
                            this.mAdapter?.setOnLoadMoreListener {
                                InteractMessageManager.getInstance().loadInteractMessages(this.startIndex, this.PAGESIZE)
                            }
                            this.mAdapter?.loadMoreComplete()
                        } else {
                            this.mAdapter?.loadMoreEnd()
                        }
                    } else if (hasMore) {
                        InteractMessageManager.getInstance().loadInteractMessages(this.startIndex, this.PAGESIZE)
                    } else {
                        showEmptyViewWithText(refresh_layout, "暂无互动消息")
                    }
                } else {
                    // On later pages, the load-more state is set and then the filtered rows are
                    // appended.
                    if (hasMore) {
                        this.mAdapter?.loadMoreComplete()
                    } else {
                        this.mAdapter?.loadMoreEnd()
                    }
                    this.mAdapter?.addData(messageList)
                }
            }, { e ->
                e?.printStackTrace()
                // If the request fails with no rows shown, the empty view appears; otherwise only
                // load-more is marked failed.
                if (CollectionUtils.isEmpty(this.mAdapter?.data)) {
                    showEmptyViewWithText(refresh_layout, "暂无互动消息")
                } else {
                    this.mAdapter?.loadMoreFail()
                }
            })
    }
}
