/*
 * Sets a ShadowDrawable as the view's background and switches the view to a software layer, so the
 * paint's shadow layer is drawn in software.
 */
package com.pelrotia.matchmaker.hongniang.view

import android.view.View
import androidx.core.view.ViewCompat

fun View.applyShadow(
    cornerRadius: Float,
    shadowRadius: Float,
    shadowDx: Float,
    shadowDy: Float,
    shadowColor: Int
) {
    val drawable = ShadowDrawable(
        cornerRadius,
        shadowRadius,
        shadowDx,
        shadowDy,
        shadowColor
    )
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    ViewCompat.setBackground(this, drawable)
}
