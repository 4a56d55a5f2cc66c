/*
 * Lists filters in a RecyclerView, where each row shows a circular icon, a name and a check marker
 * on the selected filter. The selection is held in selected and matched by name, not by object
 * identity. Tapping a row whose name differs from the current one goes through applySelection with
 * the callback flag true, while selectFilter does the same with false. Both paths tell the
 * listener and rebind every row. setItems refreshes the list, but setItemsSilently and setSelected
 * only store the values.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.BeautyPanelCallback
import com.pelrotia.matchmaker.hongniang.dialogfragment.util.DrawableUtil
import com.pelrotia.matchmaker.util.DensityUtil

class FilterAdapter2 : RecyclerView.Adapter<FilterAdapter2.ViewHolder> {
    private var items: List<ByteDanceEntity.Filter.FilterEntity>?
    private var selected: ByteDanceEntity.Filter.FilterEntity?
    private var listener: BeautyPanelCallback? = null

    constructor() : super() {
        items = null
        selected = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        view = LayoutInflater.from(parent.context).inflate(R.layout.hani_listitem_anchor_tool_effect_settings_new, parent, false)
        val holder: ViewHolder
        holder = ViewHolder(view)
        return holder
    }

    fun getItems(): List<ByteDanceEntity.Filter.FilterEntity>? {
        return items
    }

    /**
     * Stores the list without notifying, so rows keep showing the old data until some notify call
     * is made.
     */
    fun setItemsSilently(items: List<ByteDanceEntity.Filter.FilterEntity>?) {
        this.items = items
    }

    fun setItems(items: MutableList<ByteDanceEntity.Filter.FilterEntity>?) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getSelected(): ByteDanceEntity.Filter.FilterEntity? {
        return selected
    }

    fun setSelected(selected: ByteDanceEntity.Filter.FilterEntity?) {
        this.selected = selected
    }

    fun setListener(listener: BeautyPanelCallback?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: ByteDanceEntity.Filter.FilterEntity? = items?.get(position)
        if (item != null) {
            // TextUtils.equals treats two nulls as equal, so when nothing is selected a filter
            // whose name is null is shown as checked.
            val isSelected: Boolean = TextUtils.equals(item.name, getSelected()?.name)
            val checkImage: ImageView = holder.checkImage
            // INVISIBLE rather than GONE keeps the marker's space in the row.
            checkImage.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            Glide.with(holder.iconImage).load(item.icon).transform(CircleCrop()).into(holder.iconImage)
            holder.nameText.text = item.name
            // The click listener is replaced on each bind and captures this row's item, so a
            // recycled holder acts on the item it currently shows.
            holder.itemView.setOnClickListener {
                // Only a filter other than the current one changes the selection
                if (!TextUtils.equals(selected?.name, item.name)) {
                    applySelection(item, true)
                }
            }
        }
    }

    /**
     * selected is set before the listener hears of it, and notifyDataSetChanged rebinds every row
     * so the old check marker is hidden and the new one is shown.
     */
    private fun applySelection(item: ByteDanceEntity.Filter.FilterEntity, shouldCallback: Boolean) {
        selected = item
        listener?.selectFilter(item, shouldCallback)
        notifyDataSetChanged()
    }

    fun selectFilter(item: ByteDanceEntity.Filter.FilterEntity?) {
        if (item != null) {
            // Unlike a tap, this does not skip a filter with the same name as the current one, so
            // the listener is still told, with the flag false.
            applySelection(item, false)
        }
    }

    fun getCurrentFilter(): ByteDanceEntity.Filter.FilterEntity? {
        val filterEntity: ByteDanceEntity.Filter.FilterEntity?
        filterEntity = selected
        return filterEntity
    }

    /**
     * A null list counts as empty, so no rows are bound before items are set.
     */
    override fun getItemCount(): Int {
        val size: Int
        val list = items
        if (list == null) {
            size = 0
        } else {
            size = list.size
        }
        return size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iconImage: ImageView
        var checkImage: ImageView
        var nameText: TextView

        init {
            iconImage = itemView.findViewById(R.id.settings_iv)
            checkImage = itemView.findViewById(R.id.settings_check_img)
            checkImage.setImageDrawable(DrawableUtil.createStrokeDrawable(DensityUtil.dpToPx(2f), Color.RED, 0))
            nameText = itemView.findViewById(R.id.settings_nick_tv)
        }
    }
}
