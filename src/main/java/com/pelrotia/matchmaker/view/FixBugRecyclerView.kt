/*
 * A RecyclerView that treats any exception thrown during touch handling as a consumed event, and
 * keeps views it has looked up by id in a map so repeated findCachedViewById calls skip the
 * view-tree search.
 */
package com.pelrotia.matchmaker.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 修复点击崩溃bug
 */
class FixBugRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val viewCache = mutableMapOf<Int, View>()
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: Exception) {
            // Returning true reports the failed event as handled instead of letting the exception
            // escape.
            true
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedViewById(resId: Int): View? {
        var view = viewCache[resId]
        if (view != null) {
            return view
        }
        view = findViewById<View>(resId)
        if (view != null) {
            viewCache[resId] = view
        }
        return view
    }
}
