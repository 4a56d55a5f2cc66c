/*
 * Adds an 8dp gap below every RecyclerView item except the one at the adapter's last position, so
 * the list ends with no trailing space.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.framework.utils.DisplayUtils

class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        //最后一个item不做偏移
        val adapter: RecyclerView.Adapter<*>? = parent.adapter
        if (adapter != null) {
            val itemWholeCount: Int = adapter.itemCount
            val itemViewPosition: Int = parent.getChildAdapterPosition(view)
            //当前item的位置加一
            val lastItemIndex = itemViewPosition + 1

            // Position plus one equals the item count only for the last item: with 5 items,
            // position 4 gives 5 and gets no gap.
            if (lastItemIndex != itemWholeCount) { //当前的item不是最后一个
                outRect.bottom = DisplayUtils.dpToPxRaw(8f)
            }
        }
    }
}
