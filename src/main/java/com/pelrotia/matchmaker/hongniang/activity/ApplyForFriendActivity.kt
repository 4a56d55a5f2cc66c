/*
 * Shows a paged list of incoming friend requests and lets the user accept or reject each one.
 * reloadData builds the RecyclerView and adapter and starts the first load through getData(0).
 * Pull-to-refresh calls getData(1), and the adapter's load-more callback calls getData(2). mIndex
 * carries the paging cursor between these calls. Accepting or rejecting a request changes only
 * that row's applyStatus and redraws it. Opening the screen also clears the friend-apply unread
 * count and logs a stats event.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.ApplyForFriendListBean
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.adapter.ApplyForFriendAdapter
import com.pelrotia.matchmaker.hongniang.chat.database.ChatSessionReader
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StatsReporter

@SuppressLint("CheckResult")
class ApplyForFriendActivity : HnBaseActivity(), ApplyForFriendAdapter.ApplyActionListener {

    var mAdapter: ApplyForFriendAdapter? = null
    /**
     * Paging cursor sent as "index". Loads 0 and 1 reset it to 0, and every successful response
     * replaces it with the index the server returns.
     */
    private var mIndex : Int = 0
    /**
     * Page size sent with every request; it never changes here.
     */
    private var offset = 20
    /**
     * Retries as a full initial load, so the blocking dialog shows and the cursor resets.
     */
    override fun onRetry() {
        getData(0)
    }

    override fun onApply(position: Int) {
        showDialog2()
        val paramsNow: MutableMap<String, Any> = HashMap()
        paramsNow["action"] = "agreeFriendApply"
        paramsNow["fromUid"] = HiGameKit.getInstance().currentUserHiID
        // The position must still match the adapter's data list; toUid is the uid of the user who
        // sent the request.
        paramsNow["toUid"] = mAdapter!!.getData().get(position).uid
        ApiHelper.getApiService().agreeFriendApply(paramsNow)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                dismissDialog()
                // Status 1 marks the request as accepted, and only this row is redrawn instead of
                // the whole list being reloaded.
                mAdapter?.data!![position].applyStatus = 1
                mAdapter?.notifyItemChanged(position)
            }, { e ->
                dismissDialog()
                // Errors that are not ApiException only close the dialog, with no message.
                if (e is ApiException) {
                    showToast(e.displayMessage)
                }
            })
    }

    override fun onCancel(position: Int) {
        showDialog2()
        val paramsNow: MutableMap<String, Any> = HashMap()
        // Uses the same agreeFriendApply endpoint as onApply, and only this action string makes it
        // a rejection.
        paramsNow["action"] = "rejectFriendApply"
        paramsNow["fromUid"] = HiGameKit.getInstance().currentUserHiID
        paramsNow["toUid"] = mAdapter!!.getData().get(position).uid
        ApiHelper.getApiService().agreeFriendApply(paramsNow)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                dismissDialog()
                // Status 2 marks the request as rejected.
                mAdapter?.data!![position].applyStatus = 2
                mAdapter?.notifyItemChanged(position)
            }, { e ->
                dismissDialog()
                if (e is ApiException) {
                    showToast(e.displayMessage)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_for_friend)
        // Must run after setContentView because reloadData looks up views from this layout.
        reloadData()
        ChatSessionReader.clearUnread(0, "msg_" + EventLocal.FriendApplyMessage.eventId)
        if (intent != null){
            // The extra is null when it is absent, and that null is passed to the stats call as
            // is.
            val innerSource = intent.getStringExtra("innerSource");
            StatsReporter.logEventWithInner("p_friend_apply",innerSource)
        }
    }

    // loadType: 0 = initial load, 1 = pull to refresh, 2 = load more
    fun getData(loadType: Int) {
        // Only the initial load shows the blocking dialog, because refresh has the swipe spinner.
        // A load-more keeps mIndex so it continues from the last cursor.
        when (loadType) {
            0 -> {
                mIndex = 0
                showDialog2()
            }
            1 -> {
                mIndex = 0
            }
            else -> {
            }
        }
        val paramsNow: MutableMap<String, Any> = HashMap()
        paramsNow["action"] = "getUserFriendApply"
        // The index is sent as a string, while offset is sent as an Int.
        paramsNow["index"] = mIndex.toString()
        paramsNow["offset"] = offset
        ApiHelper.getApiService().getUserFriendApply(paramsNow)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ listBean ->
                if (listBean.remain == 0) {
                    // When remain is 0 the footer switches to its end state, so no further
                    // load-more fires. Otherwise the listener is set again and the footer is
                    // reset.
                    mAdapter?.loadMoreEnd()
                } else {
                    mAdapter?.setOnLoadMoreListener{
                        getData(2)
                    }
                    mAdapter?.loadMoreComplete()
                }
                // For example, if a response carries index 20, the next getData(2) sends index 20
                // with offset 20.
                mIndex = listBean.index
                when (loadType) {
                    0 -> {
                        dismissDialog()
                        // An empty first page shows the empty-state text in place of the list.
                        if (listBean.infos.size > 0) {
                            mAdapter?.setNewData(listBean.infos)
                        } else {
                            showEmptyViewWithText(
                                findViewById<SwipeRefreshLayout>(R.id.scroll_view),
                                "暂无好友申请"
                            )
                        }
                    }
                    1 -> {
                        // The refresh spinner stops before the new data is applied, whether or not
                        // the result is empty.
                        findViewById<SwipeRefreshLayout>(R.id.scroll_view).isRefreshing = false
                        if (listBean.infos.size > 0)
                            mAdapter?.setNewData(listBean.infos)
                        else
                            showEmptyViewWithText(
                                findViewById<SwipeRefreshLayout>(R.id.scroll_view),
                                "暂无好友申请"
                            )
                    }
                    2 -> {
                        if (listBean.infos.size > 0) {
                            mAdapter?.loadMoreComplete()
                            mAdapter?.addData(listBean.infos)
                        } else {
                            // An empty page ends load-more even when remain was not 0.
                            mAdapter?.loadMoreEnd()
                        }

                    }
                }
            }, { e ->
                findViewById<SwipeRefreshLayout>(R.id.scroll_view).isRefreshing =
                    false
                // An initial failure replaces the content with a retry view. A failed refresh or
                // load-more keeps the current rows and only shows a toast for API errors.
                if (loadType == 0) {
                    dismissDialog()
                    showRetryView(findViewById<SwipeRefreshLayout>(R.id.scroll_view))
                } else {
                    if (loadType == 2) {
                        // Puts the load-more footer into its failed state.
                        mAdapter?.loadMoreFail()
                    }
                    if (e is ApiException) {
                        ToastUtil.show(e.displayMessage)
                    }
                }
            })
    }

    public override fun reloadData() {
        var layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_apply).setLayoutManager(layoutManager)
        var mListdata : ArrayList<ApplyForFriendListBean.InfosBean> = ArrayList()
        // The adapter starts with an empty list, and every row arrives through getData.
        mAdapter = ApplyForFriendAdapter(R.layout.item_list_apply_for_friend, mListdata)
        mAdapter?.setListener(this)
        findViewById<RecyclerView>(R.id.recycle_apply).setAdapter(mAdapter)
        getData(0)
        findViewById<SwipeRefreshLayout>(R.id.scroll_view).setColorSchemeResources(R.color.higame_colorAccent);
        findViewById<SwipeRefreshLayout>(R.id.scroll_view).setOnRefreshListener {
            getData(1)
        }
        mAdapter?.setOnItemClickListener { adapter,view,position ->
            val infos = adapter.data.get(position) as ApplyForFriendListBean.InfosBean
            // Opens the requester's profile and passes the source arguments through as given.
            PersonProfilerActivity.startWithSource(this, infos.uid,6,"from_firendsq")
        }
        // The toolbar back button behaves the same as the system back action.
        findViewById<ToolBarView>(R.id.toolbar_view).setOnBackClickListener { onBackPressed() }
    }

}
