/*
 * Shows a list of price texts as a carousel that loops and advances by itself. getItemCount
 * reports Int.MAX_VALUE once there is text, and bindPrice wraps each position back into the list,
 * so the list appears endless. bindToRecyclerView must be called before start. start then begins a
 * 3-second cycle in which scrollToNext smooth-scrolls one position further while the view is
 * visible, then calls startAutoScroll to post the next step.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.util.ListUtil

class MessagePriceAdapter(var activity: FragmentActivity?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var textList = ArrayList<String>()
    private var recyclerView: RecyclerView? = null
    private var scrollPosition = 0
    private var started = false
    fun setTextList(textList: List<String>) {
        this.textList.clear()
        notifyDataSetChanged()
        this.textList.addAll(textList)
        notifyDataSetChanged()
    }

    fun bindToRecyclerView(view: RecyclerView) {
        recyclerView = view
    }

    fun bindPrice(holder: MessagePriceHolder, position: Int) {
        val detailView = holder.priceDetail
        // The modulo maps the huge position range back onto the texts; with 3 texts, position 7
        // shows textList[1].
        detailView?.text = textList[position % textList.size]
    }

    fun createHolder(parent: ViewGroup, viewType: Int): MessagePriceHolder {
        val view = View.inflate(activity, R.layout.item_msg_price_layout, null)
        return MessagePriceHolder(view)
    }

    override fun getItemCount(): Int {
        // Int.MAX_VALUE makes the list practically endless, while 0 for an empty list keeps
        // bindPrice from ever running a modulo by zero.
        return if (ListUtil.isEmpty(textList)) 0 else Int.MAX_VALUE
    }

    /**
     * Start scroll.
     */
    fun start() {
        // The started flag stops repeated calls from posting extra parallel loops. Without a bound
        // RecyclerView nothing is posted and started stays false, so a later call can still begin
        // the loop.
        if (started || recyclerView == null) {
            return
        }
        startAutoScroll()
        started = true
    }

    private fun startAutoScroll() {
        val recyclerView = recyclerView ?: return
        recyclerView.postDelayed({ scrollToNext(recyclerView, this) }, 3000L)
    }

    class MessagePriceHolder(var itemView: View) : RecyclerView.ViewHolder(itemView) {
        var priceDetail: TextView? = itemView.findViewById(R.id.tv_price_detail)

        val rootView: View
            get() = itemView
    }

    companion object {
        // Scrolls one item further while visible and non-empty, then schedules the next step
        private fun scrollToNext(recyclerView: RecyclerView, adapter: MessagePriceAdapter) {
            val visibility = recyclerView.visibility
            if (visibility == View.VISIBLE && ListUtil.isNotEmpty(adapter.textList)) {
                adapter.scrollPosition += 1
                recyclerView.smoothScrollToPosition(adapter.scrollPosition)
            }
            // The next step is posted even when the view is hidden or the list is empty, so
            // scrolling resumes once the view is visible with text again.
            adapter.startAutoScroll()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindPrice(holder as MessagePriceHolder, position)
    }
}
