/*
 * Keeps vertical layout but blocks the RecyclerView's own vertical scrolling.
 */
package com.pelrotia.matchmaker.hongniang.familydetial

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoScrollLinearLayoutManager(var context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
