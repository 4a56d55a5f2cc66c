/*
 * A ViewPager that returns false from touch interception when the base class throws
 * IllegalArgumentException. It also keeps a per-instance cache of child views keyed by id, which
 * stays filled until clearCache is called.
 */
package com.pelrotia.matchmaker.hongniang.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

open class FixedViewPager: ViewPager {
    
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (ex: IllegalArgumentException) {
            // Swallow the pointer index errors ViewPager throws on multi-touch
            return false
        }
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun clearCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view when present; otherwise it searches with findViewById and stores
     * only non-null results, so a missing id is searched again on every call.
     */
    fun findViewCached(id: Int) =
        viewCache[id] ?: findViewById<View?>(id)?.also {
        viewCache[id] = it
    }
}
