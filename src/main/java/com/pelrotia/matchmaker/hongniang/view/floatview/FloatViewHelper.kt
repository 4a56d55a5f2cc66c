/*
 * Process-wide holder, created lazily on the first access to instance, for one floating view.
 * isMatching reports only whether a view is held. dismissFloat drops the reference and then
 * removes the view from its window if the view is still attached.
 */
package com.pelrotia.matchmaker.hongniang.view.floatview

import android.content.Context
import android.view.View
import android.view.WindowManager

class FloatViewHelper private constructor() {

    var floatView: View? = null

    fun isMatching(): Boolean {
        return floatView != null
    }

    fun dismissFloat(context: Context?) {
        val view = floatView ?: return
        floatView = null
        // The reference is already cleared here, so even when removal is skipped, isMatching
        // returns false afterwards.
        if (context == null || !view.isAttachedToWindow) return
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        try {
            // An IllegalArgumentException from the WindowManager is ignored.
            windowManager.removeViewImmediate(view)
        } catch (e: IllegalArgumentException) {
        }
    }

    companion object {
        val instance: FloatViewHelper by lazy { FloatViewHelper() }
    }
}
