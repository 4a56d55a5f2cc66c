/*
 * Shows makeup entries as rows with a circular icon, a name and a check marker on the selected
 * entry, and turns row taps into either a selection or an expansion. setData stores the list and a
 * default makeup. A tap on an entry whose child list is null or empty goes to selectAndNotify,
 * which records the selection and reports it to the BeautyPanelCallback only when a default makeup
 * exists. A tap on an entry with children marks it selected and passes it and its children to the
 * expand listener. Every change redraws all rows.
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

class MakeupsMoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ByteDanceEntity.Makeup>? = null
    /**
     * Changed only by taps or selectMakeup. isSelected compares key and id, so a different
     * instance with the same key and id still shows as checked.
     */
    var selected: ByteDanceEntity.Makeup? = null
        private set
    /**
     * Passed as the replaced makeup to replaceMakeup. While it is null, taps still move the check
     * marker but no callback fires.
     */
    private var defaultMakeup: ByteDanceEntity.Makeup? = null

    fun setData(defaultMakeup: ByteDanceEntity.Makeup?, list: List<ByteDanceEntity.Makeup>) {
        this.defaultMakeup = defaultMakeup
        this.items = list
        notifyDataSetChanged()
    }

    fun selectMakeup(makeup: ByteDanceEntity.Makeup) {
        selectAndNotify(makeup)
    }

    // 同时比较 key 与 id 判断是否为当前选中项
    private fun isSelected(item: ByteDanceEntity.Makeup, selected: ByteDanceEntity.Makeup?): Boolean {
        // TextUtils.equals treats two nulls as equal, so with nothing selected, an item whose key
        // and id are both null counts as selected.
        if (!TextUtils.equals(item.key, selected?.key)) {
            return false
        }
        return TextUtils.equals(item.id, selected?.id)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as MakeupViewHolder, position)
    }

    fun bindHolder(holder: MakeupViewHolder, position: Int) {
        val item = items?.get(position) ?: return
        val isSelected = isSelected(item, selected)

        // INVISIBLE keeps the marker's space, so rows do not shift when the selection changes.
        holder.checkImage.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        Glide.with(holder.icon)
            .load(item.icon)
            .transform(CircleCrop())
            .into(holder.icon)

        holder.nameView.text = item.name
        // Only a non-empty child list expands. For example, an entry with 3 children expands,
        // while an entry with a null or empty list is selected.
        holder.itemView.setOnClickListener { view ->
            val children = item.list
            // 没有 children：直接返回选择结果
            if (children == null) {
                selectAndNotify(item)
                return@setOnClickListener
            }

            if (children.isNotEmpty()) {
                expandAndNotify(item)
                return@setOnClickListener
            }

            selectAndNotify(item)
        }
    }

    private var expandListener: ((parMakeup: ByteDanceEntity.Makeup, list: List<ByteDanceEntity.Makeup>) -> Unit)? = null

    fun getExpandListener(): ((parMakeup: ByteDanceEntity.Makeup, list: List<ByteDanceEntity.Makeup>) -> Unit)? {
        return expandListener
    }

    fun setExpandListener(expandListener: ((parMakeup: ByteDanceEntity.Makeup, list: List<ByteDanceEntity.Makeup>) -> Unit)?) {
        this.expandListener = expandListener
    }

    private fun expandAndNotify(item: ByteDanceEntity.Makeup){
        items ?: return
        selected = item
        notifyDataSetChanged()
        // The `!!` relies on the click handler calling this only after it has checked that the
        // list is non-empty.
        expandListener?.invoke(item, item.list!!)
    }

    private fun selectAndNotify(item: ByteDanceEntity.Makeup){
        selected = item
        val old = defaultMakeup
        if (old != null) {
            // The same stored default is passed on every tap, because nothing here updates
            // defaultMakeup after a selection.
            selectListener?.replaceMakeup(old, item)
        }
        notifyDataSetChanged()
    }

    private var selectListener: BeautyPanelCallback? = null
    fun setSelectListener(selectListener: BeautyPanelCallback?) {
        this.selectListener = selectListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): MakeupViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.hani_listitem_anchor_tool_effect_settings_new, parent, false)
        return MakeupViewHolder(view)
    }

    class MakeupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.settings_iv)
        var checkImage: ImageView = itemView.findViewById(R.id.settings_check_img)
        var nameView: TextView = itemView.findViewById(R.id.settings_nick_tv)

        init {
            // Each holder gets its marker drawable once: a red stroke drawable whose first
            // argument is 2dp converted to pixels.
            checkImage.setImageDrawable(
                DrawableUtil.createStrokeDrawable(
                    DensityUtil.dpToPx(2f),
                    Color.RED,
                    0
                )
            )
        }
    }
}
