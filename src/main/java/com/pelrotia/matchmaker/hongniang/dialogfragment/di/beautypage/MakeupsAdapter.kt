/*
 * Shows makeup entries as icon-and-name cells and tracks one selected entry. Tapping an entry with
 * no sub list selects it and, when setData gave a parent, passes the parent and entry to the
 * listener's replaceMakeup. Tapping an entry that has a sub list selects it and hands it, with its
 * list, to onMakeupClick instead. Every state change redraws the whole list, and icons are tinted
 * by selection and enabled state once Glide delivers them.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity.Makeup
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.BeautyPanelCallback
import com.pelrotia.matchmaker.hongniang.dialogfragment.util.DrawableUtil

/**
 * Adapter for the makeup items of the beauty panel. Items that carry a sub list
 * are reported through [onMakeupClick], the others are applied directly.
 */
class MakeupsAdapter: RecyclerView.Adapter<MakeupsAdapter.ItemViewHolder>() {

    /**
     * Set only by setData. While it is null, updateSelection changes the selection without calling
     * the listener.
     */
    private var parentMakeup: Makeup? = null

    var makeups: List<Makeup>? = null
    var selectedMakeup: Makeup? = null
        private set
    var onMakeupClick: ((parent: Makeup, list: List<Makeup>) -> Unit)? = null

    private var listener: BeautyPanelCallback? = null
    private var isEnable = true
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hani_listitem_anchor_toolbeauty_settings_new, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if(makeups == null) return

        makeups?.get(position)?.apply {
            val item = this
            // Computed at bind time and captured by the Glide target, so a later selection change
            // shows only after the next rebind.
            val isSelected = this.isSame(selectedMakeup)
            // A recycled holder may still have a pending load for an older item. Clearing it keeps
            // that image from landing on this cell.
            holder.iconTarget?.let { Glide.with(holder.iconView).clear(it) }
            holder.iconTarget = Glide.with(holder.iconView).load(icon).into(object :CustomTarget<Drawable>(){
                override fun onResourceReady(resource: Drawable,transition: Transition<in Drawable>?) {
                    holder.iconView.setImageDrawable(
                        if(isEnable){
                            if(isSelected){
                                DrawableUtil.tintDrawable(resource, ColorStateList.valueOf(Color.RED))
                            }else{
                                DrawableUtil.tintDrawable(resource, ColorStateList.valueOf(Color.BLACK))
                            }
                        }else{
                            DrawableUtil.tintDrawable(resource, ColorStateList.valueOf(Color.BLACK))
                        }
                    )

                    if(isEnable){
                        holder.iconView.alpha = 1.0f
                        holder.nameView.setTextColor(Color.parseColor("#575757"))
                    }else {
                        // Disabled cells fade the icon to 30% and the text to a translucent form
                        // of the same grey.
                        holder.iconView.alpha = 0.3f
                        holder.nameView.setTextColor(Color.parseColor("#66575757"))
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) { holder.iconView.setImageDrawable(placeholder) }
            })

            holder.itemView.apply {
                // A disabled view ignores taps, though the click listener below is still attached.
                isEnabled = isEnable
                holder.nameView.text = name
                setOnClickListener {
                    // The branch is chosen per tap from item.list. For example, an entry with an
                    // empty list goes through updateSelection, while one with two children goes to
                    // selectAndNotify.
                    if(item.list.isNullOrEmpty()){
                        updateSelection(item)
                    }else {
                        selectAndNotify(item)
                    }
                }
            }
        }
    }

    private fun selectAndNotify(item: Makeup){
        makeups ?: return
        // The selection is stored and redrawn before onMakeupClick runs with the tapped entry and
        // its non-empty list.
        selectedMakeup = item
        notifyDataSetChanged()
        onMakeupClick?.invoke(item,item.list)
    }

    fun setData(selected: Makeup?,datas: List<Makeup>) {
        // Kept as the parent for replaceMakeup calls, not as the highlighted selection, which
        // stays unchanged.
        parentMakeup = selected
        this.makeups = datas
        notifyDataSetChanged()
    }

    fun setItemsEnabled(isEnabled: Boolean) {
        this.isEnable = isEnabled
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return makeups?.size ?: 0
    }

    fun setListener(listener: BeautyPanelCallback?) {
        this.listener = listener
    }

    fun select(makeup: Makeup) {
        updateSelection(makeup)
    }

    private fun updateSelection(item: Makeup) {
        selectedMakeup = item
        parentMakeup?.apply {
            listener?.replaceMakeup(this,item)
        }
        notifyDataSetChanged()
    }

    /**
     * Entries count as the same when both key and id compare equal, not by object identity.
     */
    private fun Makeup.isSame(other: Makeup?) =
        this.key.equals(other?.key) && id.equals(other?.id)


    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.settings_nick_tv)
        var iconView: ImageView = itemView.findViewById(R.id.settings_iv)
        var iconTarget: CustomTarget<Drawable>? = null

        init {
            val iv_content = itemView.findViewById<ViewGroup>(R.id.iv_content)
            // Each holder builds its light grey rounded background once at creation, not on every
            // bind.
            ViewCompat.setBackground(iv_content, DrawableUtil.createSolidDrawable(Color.parseColor("#f9f9f9"), 60f))
        }
    }
}
