/*
 * Inflates a row holding a heart icon and a stage label, then lets callers switch the row to a
 * weighted, end-aligned layout, toggle the heart, and set the label text and colour; views found
 * by findCachedView are cached by id.
 */
package com.pelrotia.matchmaker.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelrotia.matchmaker.R

class WorkStationView : LinearLayout {
    /**
     * Assigned in initViews after the super constructor; calls use ?. so a missing id only skips
     * the update.
     */
    private var heartIcon: ImageView? = null
    private var stageText: TextView? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.view_work_station, this)
        heartIcon = findViewById(R.id.iv_heart)
        stageText = findViewById(R.id.tv_stage_one)
    }

    fun updateLayout(needWeight: Boolean = false, needHeartVisible: Boolean = false) {
        if (needWeight) {
            // Replaces any existing layout params with width 0 and weight 1, so the view shares
            // leftover space in a horizontal LinearLayout parent; with needWeight false, the
            // params and gravity are left unchanged.
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            gravity = Gravity.END
        }
        // With the default arguments the heart is hidden and takes no space.
        heartIcon?.visibility = if (needHeartVisible) View.VISIBLE else View.GONE
    }

    fun setStageText(text: String, textColor: String) {
        this.stageText?.text = text
        // textColor must be a form Color.parseColor accepts, such as "#RRGGBB"; anything else
        // throws IllegalArgumentException.
        this.stageText?.setTextColor(Color.parseColor(textColor))
    }

    val viewCache: MutableMap<Int, View?> = LinkedHashMap()
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only non-null lookups are cached, so an absent id is searched for again on each call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id).also {
            if (it != null) {
                viewCache[id] = it
            }
        }
    }
}
