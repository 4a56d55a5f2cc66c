/*
 * Holds a tab row's view binding, created once per holder and reused by GiftTabAdapter on every
 * bind.
 */
package com.pelrotia.matchmaker.gift

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelrotia.matchmaker.databinding.ViewGiftPanelTabItemBinding

class GiftTabViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val binding: ViewGiftPanelTabItemBinding = ViewGiftPanelTabItemBinding.bind(itemView)
}
