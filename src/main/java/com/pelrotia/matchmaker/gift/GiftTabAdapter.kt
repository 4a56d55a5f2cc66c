/*
 * Shows gift category tabs and marks the chosen one through each item's isSelected flag. setTabs
 * marks the first tab. selectTab or a tap clears every flag, sets one, and triggers a full rebind.
 * During binding the selected row gets dark text and its indicator, and is recorded in
 * selectedItem. A tap also reports its position through the tab-click callback.
 */
package com.pelrotia.matchmaker.gift

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.GiftListResponse
import com.pelrotia.matchmaker.util.DensityUtil

class GiftTabAdapter(var ctx: Context) : RecyclerView.Adapter<GiftTabViewHolder>() {

    private var tabs: ArrayList<GiftListResponse.GiftListItem>? = null
    /**
     * Updated only while rows are bound, so it follows the selected tab once that row has been
     * rebound, not at the moment its flag changes.
     */
    var selectedItem: GiftListResponse.GiftListItem? = null
        private set

    /**
     * When true, the selected tab keeps its dark text but its indicator stays hidden.
     */
    private var hideIndicator = false

    private var onTabClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return tabs?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftTabViewHolder {
        return createTabHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: GiftTabViewHolder, position: Int) {
        bindTab(holder, position)
    }

    fun setTabs(tabs: ArrayList<GiftListResponse.GiftListItem>?) {
        // The first tab is marked before the list is stored; the other tabs keep whatever
        // isSelected value they arrive with.
        tabs?.get(0)?.isSelected = true
        this.tabs = tabs
        notifyDataSetChanged()
    }

    fun setOnTabClick(onItemClick: (Int) -> Unit) {
        this.onTabClick = onItemClick
    }

    fun selectTab(index: Int) {
        val tabs = this.tabs ?: return
        // An out-of-range index is ignored. With 3 tabs, index 3 gives 3 < 4 and returns with the
        // selection unchanged. Unlike a tap, this never calls the tab-click callback.
        if (tabs.size < index + 1) return
        for (tab in tabs) {
            tab.isSelected = false
        }
        tabs[index].isSelected = true
        notifyDataSetChanged()
    }

    private fun bindTab(holder: GiftTabViewHolder, position: Int) {
        val item = tabs?.get(position) ?: return
        // The icon and margin are reset on every bind because holders are recycled across rows.
        holder.binding.iconPacksack.visibility = View.GONE
        (holder.binding.tvTabOne.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = DensityUtil.dpToPx(10f)
        if (item.isSelected) {
            selectedItem = item
            holder.binding.tvTabOne.setTextColor(Color.parseColor("#333333"))
            if (hideIndicator) {
                holder.binding.tabOneEd.visibility = View.GONE
            }else {
                holder.binding.tabOneEd.visibility = View.VISIBLE
            }

        } else {
            holder.binding.tvTabOne.setTextColor(Color.parseColor("#9A9EB9"))
            holder.binding.tabOneEd.visibility = View.GONE
        }
        holder.binding.tvTabOne.text = item.tab_name

        // A tap clears every flag, marks this tab and rebinds all rows. The callback receives the
        // position captured when this row was bound.
        holder.binding.root.setOnClickListener {
            for (tab in tabs!!) {
                tab.isSelected = false
            }
            item.isSelected = true
            notifyDataSetChanged()
            onTabClick?.invoke(position)
        }
    }

    private fun createTabHolder(parent: ViewGroup, viewType: Int): GiftTabViewHolder {
        val view = LayoutInflater.from(ctx).inflate(R.layout.view_gift_panel_tab_item, parent, false)
        return GiftTabViewHolder(view)
    }
}
