/*
 * Shows a paged list of users who viewed the current user. onCreate inflates the layout and calls
 * initView, which wires the adapter, item clicks and pull-to-refresh, then issues the first
 * request. getData(loadType) fetches a page: 0 is the initial load with a progress dialog, 1 is
 * pull-to-refresh, and 2 is load-more. Each request sends the index cursor and offset page size,
 * and each success stores the server's returned index for the next page. onCreate also logs a
 * stats event, clears this list's unread count and may offer an avatar upload.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.WhoSeeMeListBean
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.adapter.WhoSeeMeAdapter
import com.pelrotia.matchmaker.hongniang.chat.database.ChatSessionReader
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealNameFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.DisplayLikeOrSeeMeUtil
import com.pelrotia.matchmaker.util.RoomModeTipUtils
import com.pelrotia.matchmaker.util.StatsReporter
import io.reactivex.functions.Consumer
import java.util.HashMap

class WhoSeeMeActivity : HnBaseActivity() {
    private var adapter: WhoSeeMeAdapter? = null
    /**
     * Paging cursor sent with each request. Loads 0 and 1 reset it to 0, and every successful
     * response overwrites it.
     */
    private var index = 0

    private var displayUtil: DisplayLikeOrSeeMeUtil? = null

    /**
     * Page size sent as "offset" with every request.
     */
    private var offset = 20

    /**
     * The same list instance is handed to the adapter and to DisplayLikeOrSeeMeUtil. The
     * child-click handlers bounds-check positions against it.
     */
    private val listDatas = ArrayList<WhoSeeMeListBean.InfosBean>()

    /**
     * Re-runs the initial load, including its progress dialog and its retry view on failure.
     */
    override fun reloadData() {
        getData(0)
    }

    @SuppressLint("CheckResult")
    fun getData(loadType: Int) {
        // Load-more (2) leaves index alone, so it continues from the cursor returned by the
        // previous response.
        when (loadType) {
            0 -> {
                index = 0
                showDialog2()
            }
            1 -> {
                index = 0
            }
        }

        val map: MutableMap<String, Any?> = HashMap()
        map["action"] = "getSeeMeList"
        map["index"] = index.toString()
        map["offset"] = offset

        ApiHelper.getApiService().getSeeMeList(map)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer {
                // remain 0 ends paging. Otherwise the load-more listener is registered again on
                // every success, and each trigger calls getData(2).
                if (it.remain == 0) {
                    adapter?.loadMoreEnd()
                } else {
                    adapter?.setOnLoadMoreListener {
                        getData(2)
                    }
                    adapter?.loadMoreComplete()
                }
                // The cursor is updated before the per-type handling, so any chained getData(2)
                // below already uses the new index.
                index = it.index
                when (loadType) {
                    0 -> {
                        dismissDialog()
                        if (it.infos.size > 0) {
                            // The initial load appends to listDatas without clearing it and then
                            // rebinds the adapter to that list.
                            listDatas.addAll(it.infos)
                            adapter?.setNewData(listDatas)
                        } else {
                            showEmptyView(findViewById(R.id.scroll_view))
                        }
                    }
                    1 -> {
                        findViewById<SwipeRefreshLayout>(R.id.scroll_view).isRefreshing = false
                        // Refresh clears first, so the new first page replaces the old rows rather
                        // than adding to them.
                        listDatas.clear()
                        if (it.infos.size > 0) {
                            listDatas.addAll(it.infos)
                            adapter?.setNewData(listDatas)
                        } else {
                            showEmptyView(findViewById(R.id.scroll_view))
                        }
                    }
                    2 -> {
                        // A load-more that returns no rows ends paging even if remain was
                        // non-zero.
                        if (it.infos.size > 0) {
                            adapter?.loadMoreComplete()
                            adapter?.addData(it.infos)
                        } else {
                            adapter?.loadMoreEnd()
                        }
                    }
                }

                val s = "${it.remain}---${listDatas.size}"
                when (it.remain) {
                    0 -> {
                    }
                    // If remain is 1 but the list is still empty, another page is requested at
                    // once. For example, an empty first page with remain 1 chains getData(2) from
                    // the returned index.
                    1 -> {
                        if (listDatas.size == 0) {
                            getData(2)
                        }
                    }
                    else -> {
                    }
                }

            }, Consumer {
                // Every failure stops the refresh spinner. A failed initial load shows the retry
                // view with no toast. Refresh and load-more failures toast the message only for
                // ApiException, and load-more also marks the footer as failed.
                findViewById<SwipeRefreshLayout>(R.id.scroll_view).isRefreshing = false
                if (loadType == 0) {
                    dismissDialog()
                    showRetryView(findViewById(R.id.scroll_view))
                } else {
                    if (loadType == 2) {
                        adapter?.loadMoreFail()
                    }
                    if (it is ApiException) {
                        ToastUtil.show(it.displayMessage)
                    }
                }
            })
    }

    fun initView() {
        findViewById<ToolBarView>(R.id.toolbar_view).setOnBackClickListener { onBackPressed() }

        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view_who_see_me).layoutManager = manager
        adapter = WhoSeeMeAdapter(R.layout.hongniang_session_who_see_me_item_layout, listDatas)
        adapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                val bean = adapter.data[position] as WhoSeeMeListBean.InfosBean
                // A viewer with a non-empty roomid opens that room. Otherwise their profile opens
                // with source 9.
                if (RoomModeTipUtils.isNotEmptyText(bean.roomid)) {
                    RoomNavigator.openRoom(this, bean.roomid, bean.roomMode, "p_seenme", "")
                } else {
                    PersonProfilerActivity.startWithSource(
                        this,
                        bean.uid,
                        9,
                        "p_seen_me"
                    )
                }
            }
        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                if (view.id == R.id.iv_real_person) {
                    // Guards against a position beyond listDatas before indexing into it.
                    if (position >= listDatas.size) {
                        return
                    }
                    val bean = listDatas.get(position)
                    RealPersonDialogFragment.newInstance(
                        bean.userName,
                        bean.userSex + "",
                        bean.uid,
                        bean.iconUrl
                    ).show(supportFragmentManager)
                } else if (view.id == R.id.iv_real_name) {
                    if (position >= listDatas.size) {
                        return
                    }
                    val bean = listDatas.get(position)
                    RealNameFragment.newInstance(
                        bean.userName,
                        bean.userSex + "",
                        bean.uid,
                        bean.iconUrl
                    ).show(supportFragmentManager)
                }
            }

        })
        findViewById<RecyclerView>(R.id.recycler_view_who_see_me).adapter = adapter

        // The first request is issued only after the adapter is created, because the callbacks
        // update it through adapter?. and would silently skip a null adapter.
        getData(0)

        findViewById<SwipeRefreshLayout>(R.id.scroll_view).setColorSchemeResources(R.color.higame_colorAccent)
        findViewById<SwipeRefreshLayout>(R.id.scroll_view).setOnRefreshListener {
            // Pull-to-refresh uses loadType 1, which resets the cursor but shows no dialog.
            getData(1)
        }

        displayUtil =
            DisplayLikeOrSeeMeUtil(findViewById(R.id.recycler_view_who_see_me), listDatas, 2)
        displayUtil?.addScrollListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_who_see_me)
        initView()
        if (intent != null) {
            // The extra may be absent, in which case null is passed to the stats call.
            val stringExtra = intent.getStringExtra("innerSource")
            StatsReporter.logEventWithInner("p_seen_me", stringExtra)
        }
        // Clears the unread count keyed by "msg_" plus the who-saw-me event id.
        ChatSessionReader.clearUnread(0, "msg_" + EventLocal.WhoSeeMeMessage.eventId)

        // 检查是否需要弹出上传头像弹窗
        UpAvatarDialog.tryShow(this, UpAvatarDialog.getTriggerCondition(), null)
    }

}
