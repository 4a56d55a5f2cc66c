/*
 * Shows a list of shortcut texts fetched from the server inside a ChatShortCutFragment parent, and
 * lets the user send one through that parent. onLoad sets up the RecyclerView, adapter, spacing
 * and empty-state text, then loads data of type 1. scrollToTopAndRefresh runs the same load again.
 * Each result switches between the list and the empty layout, and tapping an item's send button
 * passes its content to the parent and logs an event.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.framework.utils.DisplayUtils
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.Info
import com.pelrotia.matchmaker.framework.baseview.HnBaseFragment
import com.pelrotia.matchmaker.hongniang.adapter.ChatTextShortCutAdapter
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StatsReporter
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_short_cut_top_list.*

class ChatTopListFragment : HnBaseFragment() {

    // One decoration instance is kept in a field and added to the list in onLoad.
    private val itemDecoration: RecyclerView.ItemDecoration = BottomSpaceDecoration()
    // Assigned only in onLoad, and getData's success branch uses it, so data can load only after
    // onLoad has run.
    private lateinit var chatTextShortAdapter: ChatTextShortCutAdapter

    @SuppressLint("CheckResult")
    private fun getData(type: Int) {
        // The response is unwrapped by ResponseTransformer before the scheduler transformer is
        // applied, so both callbacks receive either the unwrapped data or an error.
        ApiHelper.getApiService().queryShortCutList(type)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer {
                // The parent's menu is updated only while this fragment is the parent's current
                // child.
                if (parentFragment is ChatShortCutFragment && (parentFragment as ChatShortCutFragment).currentFragment is ChatTopListFragment) {
                    (parentFragment as ChatShortCutFragment).updateMenuView(0, "消息管理")
                }
                // A non-empty list replaces the adapter data and shows the list, while an empty
                // list hides the list and shows ll_empty.
                if (it.info.isNotEmpty()) {
                    recy_list_text?.visibility = View.VISIBLE
                    ll_empty?.visibility = View.GONE
                    chatTextShortAdapter.setNewData(it.info)
                } else {
                    recy_list_text?.visibility = View.GONE
                    ll_empty?.visibility = View.VISIBLE
                }
            }, Consumer {
                // A failed request shows the same empty state as an empty result.
                recy_list_text?.visibility = View.GONE
                ll_empty?.visibility = View.VISIBLE
            })
    }

    override fun getLayout(): Int = R.layout.fragment_short_cut_top_list

    override fun onRetry() {
    }

    override fun initViews(contentView: View?) {
    }

    override fun scrollToTopAndRefresh() {
        super.scrollToTopAndRefresh()
        // Reloads type 1 after the base refresh behaviour.
        getData(1)
    }

    override fun onLoad() {
        if (parentFragment is ChatShortCutFragment && (parentFragment as ChatShortCutFragment).currentFragment is ChatTopListFragment) {
            (parentFragment as ChatShortCutFragment).updateMenuView(0, "消息管理")
        }
        val linearLayoutManager = LinearLayoutManager(context)
        // Every item-child click goes to onSendClick, which handles only iv_send.
        chatTextShortAdapter = ChatTextShortCutAdapter(0)
        recy_list_text.addItemDecoration(itemDecoration)
        recy_list_text.layoutManager = linearLayoutManager
        recy_list_text.adapter = chatTextShortAdapter
        chatTextShortAdapter.setOnItemChildClickListener { adapter, view, position ->
            onSendClick(this, adapter, view, position)
        }
        tv_empty_content.text = "暂无话题"
        getData(1)
    }

    // Adds bottom spacing below every item except the last one
    private class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every item except the last gets 8dp below it: with 3 items, positions 0 and 1 get
            // the space, and position 2 gets none because 2 + 1 equals 3.
            if (parent.adapter != null && parent.getChildAdapterPosition(view) + 1 != parent.adapter!!.itemCount) {
                outRect.bottom = DisplayUtils.dpToPxRaw(8f)
            }
        }
    }

    private fun onSendClick(fragment :ChatTopListFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        when (view.id) {
            R.id.iv_send -> {
                val parent = fragment.parentFragment
                if (parent is ChatShortCutFragment) {
                    // Casts the clicked row to Info, so the adapter data must hold Info objects.
                    val info = adapter.data[position] as Info
                    // Sends the item's content with type "8" and an empty third argument. This
                    // happens only when the parent is a ChatShortCutFragment.
                    parent.sendShortCut(
                        "8", info.content, ""
                    );

                    // The event is logged only after the send call returns.
                    StatsReporter.logEventSimple("c_quickmsglist_topic_send");
                }
            }
        }
    }
}
