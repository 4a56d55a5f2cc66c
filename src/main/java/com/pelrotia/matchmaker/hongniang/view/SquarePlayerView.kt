/*
 * A PlayerView that is measured as a square, plus a memo of findViewById results keyed by id.
 */
package com.pelrotia.matchmaker.hongniang.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.media3.ui.PlayerView

class SquarePlayerView : PlayerView {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    constructor(context: Context) : super(context) {}

    constructor(
        context: Context,
        attributeSet: AttributeSet
    ) : super(context, attributeSet) {
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyle: Int
    ) : super(context, attributeSet, defStyle) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both dimensions, so height is measured under the same
        // constraint as width, which gives a square when the width is exact.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    fun clearCache() {
        viewCache.clear()
    }

    /**
     * Only views that are found get cached, so a missing id is looked up again on every call. Call
     * clearCache after child views are replaced, or stale views are returned.
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
