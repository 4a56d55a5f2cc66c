/*
 * Shows the user's friends in a paged list that is loaded from the server and can be pruned by
 * selecting rows. loadData handles three modes: 0 is the first load behind a dialog, 1 is
 * pull-to-refresh and 2 appends the next page, using the uid of the last held item as the cursor.
 * The title-bar buttons switch the adapter in and out of selection mode. While it is on, a row tap
 * flips that row's radio button and load-more requests are ignored. Removal sends the uids held as
 * values of the adapter's selectedPositions to the server, and only after the server succeeds does
 * it drop the rows at the matching position keys from listDatas.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import com.google.gson.Gson
import com.talvetra.mmutil.t.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.FriendListBean
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.adapter.FriendListAdapter
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.MapUtil
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.view.RecyclerViewNoBugLinearLayoutManager
import kotlinx.android.synthetic.main.activity_friend_list.*

class FriendListActivity : HnBaseActivity() {
    // Paging cursor sent as lastUid: it is empty for a first page and otherwise holds the uid of
    // the last item in listDatas.
    private var lastUid=""
    // Sent unchanged as the offset parameter with every friend-list request.
    private var offset=100
    private var layoutManager=RecyclerViewNoBugLinearLayoutManager(this@FriendListActivity)
    // The adapter is built over this same list object, and setNewData is also given it, so
    // clear/addAll on it is what the adapter shows.
    private var listDatas = ArrayList<FriendListBean.InfosBean>()
    private var adapter: FriendListAdapter? = null
    override fun onRetry() {
    }
    @SuppressLint("CheckResult")
    fun loadData(refreshId: Int) {
        if (refreshId == 0) {
            showDialog2()
        }
        // Modes 0 and 1 reset the cursor, so the server returns the first page again.
        if (refreshId != 2) {
            lastUid=""
        }
        if(refreshId==2){
            // With an empty list the cursor keeps whatever value it already had.
            if(ListUtil.isNotEmpty(listDatas)){
               lastUid=listDatas.get(listDatas.size-1).uid
            }
        }
        ApiHelper.getApiService().getFriendList(HashMap<String,Any>().apply {
            this["action"] = "getFriendList"
            this["lastUid"] = lastUid
            this["offset"] = offset
        })
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({ bean: FriendListBean ->
                    refresh_layout.isRefreshing=false
                    // A remain of 0 ends load-more. Otherwise the listener is installed again on
                    // every successful response, and a later page is fetched with mode 2.
                    if (bean.remain == 0) {
                        adapter?.loadMoreEnd()
                    }else{
                        adapter?.setOnLoadMoreListener({
                            // Load-more is dropped while rows are being selected, so the list does
                            // not grow during a selection.
                            if(adapter?.isSelectionMode!!){
                                return@setOnLoadMoreListener
                            }
                            loadData(2)
                        })
                        adapter?.loadMoreComplete()
                    }
                    when (refreshId) {
                        0 -> {
                            dismissDialog()
                            //初始化
                                if (bean.infos.size > 0) {
                                    // The list is cleared and refilled in place rather than
                                    // replaced, so the adapter and listDatas keep pointing at one
                                    // list. For example, a 3-item response leaves lastUid equal to
                                    // infos[2].uid.
                                    listDatas.clear()
                                    listDatas.addAll(bean.infos)
                                    adapter?.setNewData(listDatas)
                                    lastUid = listDatas[listDatas.size - 1].uid
                                } else {
                                    showEmptyViewWithText(refresh_layout, "暂无好友")
                                }
                        }
                        1 -> {
                            //刷新
                            if (bean.infos.size > 0) {
                                listDatas.clear()
                                listDatas.addAll(bean.infos)
                                adapter?.setNewData(listDatas)
                                lastUid = listDatas[listDatas.size - 1].uid
                            } else {
                                showEmptyViewWithText(refresh_layout, "暂无好友")
                            }
                        }
                        2 -> {
                            //加载更多
                            if (bean.infos.size > 0) {
                                // In append mode the page is added to the end of the shared list
                                // and the whole adapter is redrawn. An empty page marks the end of
                                // loading.
                                adapter?.loadMoreComplete()
                                listDatas.addAll(bean.infos)
                                adapter?.notifyDataSetChanged()
                            } else {
                                adapter?.loadMoreEnd()
                            }
                        }
                    }



                }) { e: Throwable ->
                    refresh_layout.isRefreshing=false
                    // Only a failed first load swaps in the retry view. Refresh and load-more
                    // failures just stop the spinner and show a toast, and only when the error is
                    // an ApiException.
                    if (refreshId == 0) {
                        dismissDialog()
                        showRetryView(recycler_list)
                    }
                    if (e is ApiException) {
                        ToastUtil.show(e.displayMessage)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friend_list)
        recycler_list.layoutManager=layoutManager
        adapter=FriendListAdapter(R.layout.item_friend_list,listDatas)
        recycler_list.adapter=adapter
        tv_group_member_title.text="好友列表"
        /**
         * 编辑列表按钮
         */
        tv_group_number_cancel.visibility=View.GONE
        iv_remove_group.visibility=View.GONE

        // Enters selection mode by hiding the back and remove buttons and showing cancel and the
        // delete icon.
        tv_group_number_remove.setOnClickListener {
            adapter?.let { a ->
                a.isSelectionMode = a.itemCount > 0 && !a.isSelectionMode
            }
            iv_group_member_back.visibility=View.GONE
            tv_group_number_cancel.visibility=View.VISIBLE
            iv_remove_group.visibility=View.VISIBLE
            tv_group_number_remove.visibility=View.GONE
            adapter?.isSelectionMode = true
        }
        iv_remove_group.setOnClickListener {
            showRemoveConfirm()
        }
        // Cancel reverses the button swap, clears every selected position and redraws the rows so
        // their radio buttons reset.
        tv_group_number_cancel.setOnClickListener {
            tv_group_number_cancel.visibility=View.GONE
            iv_remove_group.visibility=View.GONE
            iv_group_member_back.visibility=View.VISIBLE
            tv_group_number_remove.visibility=View.VISIBLE
            adapter?.isSelectionMode = false
            adapter?.selectedPositions?.clear()
            adapter?.notifyDataSetChanged()
        }
        iv_group_member_back.setOnClickListener { onBackPressed() }
        loadData(0)
        refresh_layout.setColorSchemeResources(R.color.higame_colorAccent)
        refresh_layout.setOnRefreshListener {
            // Selection mode is closed before reloading, so no stale position keys survive a
            // refresh that replaces the list.
            tv_group_number_cancel.performClick()
            loadData(1)
        }
        adapter?.setOnItemClickListener { ada, view, position ->
            if (adapter?.isSelectionMode!!) {
                // 勾选模式
                val radioSelect: RadioButton = view.findViewById(R.id.radio_select)
                // 关键：手动翻转它的状态
                radioSelect.isChecked = !radioSelect.isChecked
            } else {
                // Outside selection mode, a row tap opens that friend's profile, passing source
                // code 5 and the tag from_firendlist.
                var item = ada.data[position] as FriendListBean.InfosBean
                PersonProfilerActivity.startWithSource(
                        this@FriendListActivity,
                        item.uid,
                        5,
                        "from_firendlist"
                )
            }
        }
        intent?.apply {
            // Logs the page view together with the innerSource extra from the launching intent.
            LogEventUtils.logEventWithInner("p_friend_list", getStringExtra("innerSource"))
        }
    }

    // Builds the filtered list on a copy, then refills listDatas in place and leaves selection
    // mode. The position keys are walked in reverse, so if they are in ascending order each
    // removeAt leaves the lower indices still valid.
    private fun removeSelectedItems() {
        // 使用新的 List 副本进行操作，确保安全
        val currentList = ListUtil.deepCopy(listDatas)

        // 1. 从当前列表中移除选中项
        adapter?.selectedPositions!!.keys.reversed().forEach { index ->
            currentList.removeAt(index)
        }

        iv_group_member_back.visibility = View.VISIBLE
        tv_group_number_cancel.visibility = View.GONE
        iv_remove_group.visibility = View.GONE
        tv_group_number_remove.visibility = View.VISIBLE
        listDatas.apply {
            clear()
            addAll(currentList)
        }

        adapter?.also { it ->
            it.isSelectionMode = false
            it.selectedPositions?.clear()
            it.notifyDataSetChanged()
        }
    }
    @SuppressLint("CheckResult")
    private  fun showRemoveConfirm() {

        // With nothing selected, only a toast is shown and no dialog opens.
        if (MapUtil.isEmpty(adapter?.selectedPositions)) {
            ToastUtil.show("请选择要移除的人")
            return
        }

        AlertUtil.showSmallDialog(
                this, "确认移除", "确认要将选中的好友\n从列表中移除么？",
                "确认",
                "取消",
                object : AlertUtil.DialogListener {
                    override fun negativeClick() {
                    }

                    override fun positiveClick() {
                        // The uids stored as map values are sent as one JSON array string.
                        var uids = ArrayList<String>(adapter?.selectedPositions!!.values)
                        ProgressUtils.show(this@FriendListActivity)
                        ApiHelper.getApiService()
                                .delUserFriend("delUserFriend", Gson().toJson(uids))
                                .compose(ResponseTransformer.handleResult())
                                .compose(TheadHelper.applySchedulers())
                                .subscribe({
                                    // Local rows are removed only after the server confirms. On
                                    // error the progress indicator is closed and the list and
                                    // selection are left as they were.
                                    ProgressUtils.dismiss()
                                    removeSelectedItems()
                                    ToastUtil.show("移除成功")
                                }) { e ->
                                    ProgressUtils.dismiss()
                                }
                    }
                })


    }

}
