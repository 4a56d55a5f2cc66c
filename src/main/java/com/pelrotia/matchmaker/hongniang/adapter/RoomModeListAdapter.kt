/*
 * Shows room modes in item_room_mode rows. Each row's text view gets the mode name and a top
 * drawable: the selected icon when isSelect is set and the normal icon otherwise. Clicks on
 * ll_room_admin_mode are registered as child clicks, so the base adapter reports them to its
 * item-child click listener.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RoomModeInfo

class RoomModeListAdapter : BaseQuickAdapter<RoomModeInfo, BaseViewHolder>(
    R.layout.item_room_mode
) {

    protected fun bindMode(holder: BaseViewHolder, info: RoomModeInfo?) {
        val tvContent = holder.getView<TextView>(R.id.tv_room_admin_mode)
        // A null item leaves the row untouched, so a recycled holder keeps the icon and text it
        // showed before.
        if (info != null) {
            if (info.isSelect) {
                tvContent
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        tvContent.resources?.getDrawable(info.modeSelectRes),
                        null,
                        null
                    )
            } else {
                tvContent
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        tvContent.resources?.getDrawable(info.modeRes),
                        null,
                        null
                    )
            }
            tvContent.setText(info.modeName)
            holder.addOnClickListener(R.id.ll_room_admin_mode)
        }
    }

    override fun convert(holder: BaseViewHolder, item: RoomModeInfo?) {
        bindMode(holder, item)
    }
}
