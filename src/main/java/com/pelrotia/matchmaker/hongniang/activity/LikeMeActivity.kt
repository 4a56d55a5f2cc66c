package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.FriendListBean
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.adapter.LikeMeAdapter
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper

import kotlinx.android.synthetic.main.activity_like_me2.*

import java.util.HashMap

/**
 * @function description: 赞过我的二类页面
 */
class LikeMeActivity : HnBaseActivity() {
    private var mIndex:Int = 0
    private var offset = 20
    private var position = -1
    var mAdapter: LikeMeAdapter? = null

    // loadType: 0 进入页面, 1 下拉刷新, 2 加载更多
    private fun handleListResult(activity: LikeMeActivity, loadType: Int, bean: FriendListBean) {
        activity.refresh_layout.isRefreshing = false
        // A remain of 0 means no further pages, so load-more is closed; otherwise the listener is
        // set again to fetch the next page.
        if (bean.remain == 0) {
            activity.mAdapter?.loadMoreEnd()
        } else {
            activity.mAdapter?.setOnLoadMoreListener {
                activity.getData(2)
            }
            activity.mAdapter?.loadMoreComplete()
        }
        // The server's index is the cursor for the next page; load-more sends it back, while
        // entering and refreshing restart from 0.
        activity.mIndex = bean.index
        when (loadType) {
            0 -> {
                activity.dismissDialog()
                if (bean.infos.size > 0) {
                    activity.setNewData(bean.infos)
                } else {
                    activity.showEmptyView(activity.refresh_layout)
                }
            }

            1 -> {
                if (bean.infos.size > 0) {
                    activity.setNewData(bean.infos)
                } else {
                    activity.showEmptyView(activity.refresh_layout)
                }
            }

            2 -> {
                if (bean.infos.size > 0) {
                    activity.mAdapter?.loadMoreComplete()
                    activity.mAdapter?.addData(bean.infos)
                } else {
                    activity.mAdapter?.loadMoreEnd()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun getData(loadType: Int) {
        when (loadType) {
            0 -> {
                mIndex = 0
                showDialog2()
            }

            1 -> mIndex = 0
        }
        val map = HashMap<String, Any>()
        map["action"] = "getLikeMeList"
        map["index"] = mIndex.toString()
        map["offset"] = offset
        ApiHelper.getApiService().getFriendList(map)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                handleListResult(this, loadType, it)
            }, {
                handleListError(this, loadType, it)
            })

    }

    private fun handleListError(activity: LikeMeActivity, loadType: Int, e: Throwable) {
        activity.refresh_layout.isRefreshing = false
        // Only a failed first load swaps in the retry view; failed refreshes and load-more only
        // stop the spinner.
        if (loadType == 0) {
            activity.dismissDialog()
            activity.showRetryView(activity.refresh_layout)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_like_me2)
        recycle_like_me.layoutManager = LinearLayoutManager(this)
        mAdapter = LikeMeAdapter(R.layout.item_like_me_list, arrayListOf<FriendListBean.InfosBean>())
        recycle_like_me.adapter = mAdapter
        //进入页面先加载数据
        getData(0)

        //下来刷新
        refresh_layout.setOnRefreshListener {
            getData(1)
        }

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            this.position=position
            ChatActivity.launchChatWithSource(                     this,(adapter.data[position] as FriendListBean.InfosBean).uid,
                (adapter.data[position] as FriendListBean.InfosBean).userName,
                (adapter.data[position] as FriendListBean.InfosBean).iconUrl,
                "msg",
                "chatTab",
                "p_message_likeme"
                )
        }

        toolbar_view.setOnBackClickListener {
            onBackPressed()
        }

    }

    private fun setNewData(list: List<FriendListBean.InfosBean>) {
        //用会话中的未读数和最新消息更新列表项
        for (index: Int in list.indices) {
            // Sessions are keyed "msg_" plus uid; rows without a session keep the unread count and
            // content from the server.
            if (HiGameKit.getInstance().getSession("msg_" + list[index].uid) == null){
                continue
            }
            list[index].unreadCount = HiGameKit.getInstance().getSession("msg_" + list[index].uid)!!.unreadCount
            list[index].content =HiGameKit.getInstance().getSession("msg_" + list[index].uid)!!.content
        }
        mAdapter?.setNewData(list)
    }

    override fun reloadData() {
    }

    override fun onResume() {
        super.onResume()
        // Set by an item click just before opening chat, so on return that row's unread badge is
        // cleared; -1 means no row was tapped.
        if(position<=-1){
            return
        }
        (mAdapter?.data?.get(position) as FriendListBean.InfosBean).unreadCount = 0
        mAdapter?.notifyItemChanged(position)
        // Reset so later resumes, such as returning from the background, leave the list alone.
        position = -1
    }
}
