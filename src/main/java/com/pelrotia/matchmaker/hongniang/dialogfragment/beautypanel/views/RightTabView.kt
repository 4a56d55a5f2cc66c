/*
 * A compound tab view that inflates its layout into itself and exposes the image and text children
 * for callers to fill.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelrotia.matchmaker.R

class RightTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    var img: ImageView
    var txt: TextView

    init {
        // Passing this as root attaches the layout under this view, which the lookups below rely
        // on.
        LayoutInflater.from(context).inflate(R.layout.hani_beauty_right_tab_view, this)
        img = findViewById(R.id.beauty_right_tab_img)
        txt = findViewById(R.id.beauty_right_tab_txt)
    }
}
