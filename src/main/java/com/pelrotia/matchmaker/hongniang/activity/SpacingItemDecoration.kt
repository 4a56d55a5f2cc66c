/*
 * Gives RecyclerView items a fixed bottom gap of 10 dp, converted through DisplayUtils, and gives
 * the first adapter item a top offset.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.framework.utils.DisplayUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Without an adapter, only the superclass offsets apply.
        if(parent.adapter == null) {
            return
        }
        // Only adapter position 0 gets a top value, and that value is 0 dp.
        if(parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DisplayUtils.dpToPxRaw(0f)
        }
        outRect.bottom = DisplayUtils.dpToPxRaw(10f)
    }
}
