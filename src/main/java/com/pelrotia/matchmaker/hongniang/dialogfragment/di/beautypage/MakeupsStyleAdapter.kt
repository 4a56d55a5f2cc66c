/*
 * Shows makeup styles as a list in which each row has a circle-cropped icon, a name and a check
 * mark. The check mark appears only on the style whose name matches the current selection. Tapping
 * a row or calling selectStyle moves the old selection into previousStyle and records the new one.
 * It then tells the listener whether a user tap caused the change and redraws every row.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage

import android.graphics.Color
import android.graphics.drawable.Drawable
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

class MakeupsStyleAdapter : RecyclerView.Adapter<MakeupsStyleAdapter.ViewHolder>() {

    var items: List<ByteDanceEntity.MakeupStyle.MakeupStyleEntity>? = null
        private set

    var selectedStyle: ByteDanceEntity.MakeupStyle.MakeupStyleEntity? = null
        set(value) {
            field = value
        }

    var previousStyle: ByteDanceEntity.MakeupStyle.MakeupStyleEntity? = null
        set(value) {
            field = value
        }

    private var listener: BeautyPanelCallback? = null

    fun setItems(filterInfos: List<ByteDanceEntity.MakeupStyle.MakeupStyleEntity>) {
        this.items = filterInfos
        notifyDataSetChanged()
    }

    /**
     * Replaces the list without notifying the RecyclerView, so rows show the new data only after
     * something else triggers a redraw, such as a selection change.
     */
    fun setItemsSilently(filterInfos: List<ByteDanceEntity.MakeupStyle.MakeupStyleEntity>?) {
        this.items = filterInfos
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (items == null) return
        val entity = items!![position] ?: return
        // Selection is matched by name, not by identity, so entries that share a name all show the
        // check mark. With no selection, only entries with a null name match, because
        // TextUtils.equals treats two nulls as equal.
        val isSelected = TextUtils.equals(entity.name, selectedStyle?.name)
        holder.checkView.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        Glide.with(holder.iconView).load(entity.icon).transform(CircleCrop()).into(holder.iconView)
        holder.nameView.text = entity.name
        holder.itemView.setOnClickListener {
            // Tapping the style that is already selected does nothing, so previousStyle keeps its
            // value.
            if (!TextUtils.equals(selectedStyle?.name, entity.name)) {
                updateSelection(entity, true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.hani_listitem_anchor_tool_effect_settings_new, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun setListener(listener: BeautyPanelCallback?) {
        this.listener = listener
    }

    /**
     * A null style is ignored. Unlike a tap, this does not skip a style that is already selected,
     * so previousStyle can end up equal to selectedStyle.
     */
    fun selectStyle(style: ByteDanceEntity.MakeupStyle.MakeupStyleEntity?) {
        if (style != null) {
            updateSelection(style, false)
        }
    }

    /**
     * 获取当前选中的妆容
     */
    val selectedEntity: ByteDanceEntity.MakeupStyle.MakeupStyleEntity?
        get() = selectedStyle

    /**
     * 获取上一次选中的妆容
     */
    val previousEntity: ByteDanceEntity.MakeupStyle.MakeupStyleEntity?
        get() = previousStyle

    private fun updateSelection(entity: ByteDanceEntity.MakeupStyle.MakeupStyleEntity, fromUser: Boolean) {
        // previousStyle must be captured before selectedStyle changes. The listener call and the
        // redraw come after both are set, so the callback can read previousEntity.
        previousStyle = selectedStyle
        selectedStyle = entity
        listener?.selectMakeupStyle(entity, fromUser)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var iconView: ImageView = itemView.findViewById(R.id.settings_iv)
        var checkView: ImageView = itemView.findViewById(R.id.settings_check_img)
        var nameView: TextView = itemView.findViewById(R.id.settings_nick_tv)

        init {
            val dp: Int = DensityUtil.dpToPx(2.0f)
            // Each holder builds the check image once, as a stroke drawable whose 2dp width is
            // converted to pixels.
            val drawable: Drawable = DrawableUtil.createStrokeDrawable(dp, -0x10000, Color.TRANSPARENT)
            checkView.setImageDrawable(drawable)
        }
    }
}
