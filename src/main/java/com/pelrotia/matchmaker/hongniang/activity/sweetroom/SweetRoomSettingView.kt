/*
 * Shows a translucent dark panel, stacked vertically and centred, with two tappable labels: the
 * first runs the revert callback, the second the close callback. Both callbacks start unset and
 * are stored by the setters, so a tap before a setter runs does nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity.sweetroom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The sweet room's settings panel: leave the room, or shrink it to the floating window.
 */
class SweetRoomSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setCloseCallback runs; the second label invokes it through a safe call, so an
     * unset callback is skipped.
     */
    private var closeCallback: (() -> Unit)? = null
    private var revertCallback: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The colour is black with alpha 0x99, so whatever lies beneath the panel stays partly
        // visible.
        setBackgroundColor(Color.parseColor("#99000000"))
        // The lambdas read the fields when tapped, not when built, so callbacks set after
        // construction still take effect.
        addView(actionText("收起房间") { revertCallback?.invoke() })
        addView(actionText("退出房间") { closeCallback?.invoke() })
    }

    fun setCloseCallback(callback: () -> Unit) {
        closeCallback = callback
    }

    fun setRevertCallback(callback: () -> Unit) {
        revertCallback = callback
    }

    private fun actionText(label: String, action: () -> Unit): TextView {
        val text = TextView(context)
        text.text = label
        text.setTextColor(Color.WHITE)
        text.textSize = 16f
        text.gravity = Gravity.CENTER
        // Converts 12dp to pixels; at a density of 3.0 this gives 36 px on every side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.setOnClickListener { action() }
        return text
    }
}
