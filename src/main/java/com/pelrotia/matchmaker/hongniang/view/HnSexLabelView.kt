/*
 * A bold text label styled by a sex code: setSexLabel sets a leading icon, a background and a text
 * color, using the male styling only when sex is 1 and the female styling for every other value.
 * Like the pager, it keeps an id-to-view cache that findViewCached fills and clearCache empties.
 */
package com.pelrotia.matchmaker.hongniang.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.util.StringUtils2

class HnSexLabelView : AppCompatTextView {

    constructor(context: Context,attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context,attrs: AttributeSet,defStyleAttr: Int) : super(context, attrs,defStyleAttr)

    @SuppressLint("SetTextI18n")
    fun setSexLabel(label: String?, sex: Int) {
        // Fake bold is applied on every call, even when the label text itself is skipped.
        paint.isFakeBoldText = true
        // When StringUtils2.isEmpty reports the label empty, the previous text is kept rather than
        // cleared.
        if (!StringUtils2.isEmpty(label)) {
            text = label
        }
        // Only 1 selects the male styling; 0, 2 or any other code falls through to the female
        // branch.
        if (sex == 1) {
            // 男性
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.chat_ic_sex_sign_man_card, null)
            if (drawable != null) {
                // setCompoundDrawables draws with these bounds as given, so the icon is 30 by 30
                // pixels at any screen density; if the drawable fails to load, the earlier icon
                // stays in place.
                drawable.setBounds(0, 0, 30, 30)
                setCompoundDrawables(drawable, null, null, null)
            }
            setBackgroundResource(R.drawable.bg_feed_detail_sex_man_bg)
            setTextColor(Color.parseColor("#5374FF"))
        } else {
            //女性
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.chat_ic_sex_sign_women_card, null)
            if (drawable != null) {
                drawable.setBounds(0, 0, 30, 30)
                setCompoundDrawables(drawable, null, null, null)
            }
            setBackgroundResource(R.drawable.bg_feed_detail_sex_bg)
            setTextColor(Color.parseColor("#FE377F"))
        }
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun clearCache() {
        viewCache.clear()
    }

    /**
     * Entries remain until clearCache is called, so a view that was removed can still be returned
     * from the cache.
     */
    fun findViewCached(id: Int) =
        viewCache[id] ?: findViewById<View?>(id)?.also {
        viewCache[id] = it
    }
}
