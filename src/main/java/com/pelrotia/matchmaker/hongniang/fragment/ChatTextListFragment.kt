/*
 * Shows saved text shortcut messages inside one of two parent fragments, loads them from the
 * server and switches between the list and an empty view. onLoad picks the mode from the parent's
 * type (0 under ChatShortCutFragment, 1 under ManageShortCutFragment), builds the adapter with it
 * and calls getData. getData reports results back to the parent's menu. Parents can call
 * getDataIsEmpty and getDataOverStep, which read the lateinit adapter, so onLoad must have run
 * first.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.framework.utils.DisplayUtils
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.Info
import com.pelrotia.matchmaker.framework.baseview.HnBaseFragment
import com.pelrotia.matchmaker.hongniang.adapter.ChatTextShortCutAdapter
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils

class ChatTextListFragment : HnBaseFragment() {
    /**
     * Set in onLoad from the parent's type; it picks the adapter mode and decides whether the send
     * icon sends or deletes.
     */
    private var msgType: Int = 0
    private lateinit var chatTextShortAdapter: ChatTextShortCutAdapter
    private val itemDecoration = BottomSpaceDecoration();
    override fun initViews(view: View?) {
    }

    override fun getLayout() = R.layout.fragment_short_cut_text_list

    /**
     * A refresh reloads with query type 0, the same request as the first load.
     */
    override fun scrollToTopAndRefresh() {
        super.scrollToTopAndRefresh()
        getData(0)
    }

    override fun onRetry() {
    }

    override fun onLoad() {
        //是聊天页还是管理页1为管理页，0为聊天页
        if (parentFragment is ChatShortCutFragment) {
            (parentFragment as ChatShortCutFragment).updateMenuView(8, "")
            msgType = 0;
        } else if (parentFragment is ManageShortCutFragment) {
            (parentFragment as ManageShortCutFragment).showViewMenu(8)
            msgType = 1
        }
        val linearLayoutManager = LinearLayoutManager(context)
        chatTextShortAdapter = ChatTextShortCutAdapter(msgType)
        requireView().findViewById<RecyclerView>(R.id.recy_list_text).apply {
            addItemDecoration(itemDecoration)
            setLayoutManager(linearLayoutManager)
            adapter = chatTextShortAdapter
        }

        // In mode 1 the send icon deletes the tapped item's id through the manage parent. In mode
        // 0 it sends the item's content as shortcut type "6" through the chat parent and logs the
        // event. The casts depend on msgType matching the parent set above.
        chatTextShortAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_send && msgType == 1){
                (parentFragment as ManageShortCutFragment).deleteMsg(
                    0,
                    (adapter.data[position] as Info).id)
            }
            if (view.id == R.id.iv_send && msgType == 0){
                (parentFragment as ChatShortCutFragment).sendShortCut("6",(adapter.data[position] as Info).content,"")
                LogEventUtils.logEventSimple("c_quickmsglist_text_send")
            }
        }
        requireView().findViewById<TextView>(R.id.tv_empty_content).setText("还没有文字消息，点击右上角添加吧！")
        getData(0)
    }

    @SuppressLint("CheckResult")
    private fun getData(type: Int) {
        ApiHelper.getApiService().queryShortCutList(type)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                // The response can arrive after the host activity is gone, so the handler returns
                // before touching views. The null check comes first because requireActivity throws
                // when there is no activity.
                if (activity==null|| requireActivity().isDestroyed){
                    return@subscribe
                }
                // The manage parent's menu gets a second argument of 1 when the response is
                // flagged isSpam, otherwise 0.
                if (parentFragment is ManageShortCutFragment) {
                    (parentFragment as ManageShortCutFragment).showViewMenu(0, if (it.isSpam) 1 else 0)
                }
                if (it.info.isNotEmpty()) {
                    if (parentFragment is ChatShortCutFragment) {
                        // The chat parent's menu label is changed only while this fragment is its
                        // current page, so a load finishing in the background does not relabel
                        // another page's menu.
                        if ((parentFragment as ChatShortCutFragment).currentFragment is ChatTextListFragment) {
                            (parentFragment as ChatShortCutFragment).updateMenuView(0, "消息管理")
                        }
                    }
                    view?.findViewById<RecyclerView>(R.id.recy_list_text)?.visibility = View.VISIBLE
                    view?.findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.GONE
                    chatTextShortAdapter.setNewData(it.info)
                } else {
                    // Empty data is still handed to the adapter so old items are cleared and
                    // getDataIsEmpty reflects the latest response.
                    chatTextShortAdapter.setNewData(it.info)
                    view?.findViewById<RecyclerView>(R.id.recy_list_text)?.visibility = View.GONE
                    view?.findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.VISIBLE
                    if (parentFragment is ChatShortCutFragment) {
                        if ((parentFragment as ChatShortCutFragment).currentFragment is ChatTextListFragment) {
                            (parentFragment as ChatShortCutFragment).updateMenuView(0, "添加消息")
                        }
                    }
                }
            }, {
                // On a failed request the list is hidden and the empty view shown, with the same
                // lifecycle guards as the success path.
                if (isDetached) return@subscribe
                if (activity==null|| requireActivity().isDestroyed){
                    return@subscribe
                }
                view?.findViewById<RecyclerView>(R.id.recy_list_text)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.VISIBLE
            })
    }

    fun getDataIsEmpty(): Boolean {
        return chatTextShortAdapter.getData().isEmpty()
    }

    /**
     * True once the list holds 20 or more items: 20 items gives true, 19 gives false, and an empty
     * list gives false.
     */
    fun getDataOverStep(): Boolean {
        return if (chatTextShortAdapter.getData().isEmpty()) {
            false
        } else {
            chatTextShortAdapter.getData().size >= 20
        }
    }

    /**
     * Adds an 8dp gap below every item except the last. For example, with 5 items, positions 0 to
     * 3 get the gap, while position 4 gets none because 4 + 1 equals the item count of 5.
     */
    private class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            var adapter = parent.adapter
            if (adapter != null) {
                var itemPosition: Int = parent.getChildAdapterPosition(view)
                if (itemPosition + 1 != adapter.itemCount) {
                    outRect.bottom = DisplayUtils.dpToPxRaw(8f)
                }
            }
        }
    }
}
