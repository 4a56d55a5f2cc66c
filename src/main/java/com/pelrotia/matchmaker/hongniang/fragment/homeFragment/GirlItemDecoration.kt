/*
 * Gives every RecyclerView item a fixed margin of 5 dp on each side and 10 dp below, with none
 * above.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelrotia.matchmaker.util.DensityUtil

class GirlItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, view, parent, state)
        // These values replace whatever the superclass set, so two neighbouring items sit 10 dp
        // apart (5 + 5).
        rect.top = 0
        rect.bottom = DensityUtil.dpToPx(10f)
        rect.right = DensityUtil.dpToPx(5f)
        rect.left = DensityUtil.dpToPx(5f)
    }

}
