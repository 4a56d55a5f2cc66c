/*
 * Holds mutable size, margin and alignment values, all zero or empty by default, which each
 * subclass turns into a ViewGroup.LayoutParams in convertToParams.
 */
package com.pelrotia.matchmaker.widget.base.params

import android.view.ViewGroup
import java.util.ArrayList

abstract class BaseWidgetParams {
    var width = 0

    var height = 0
    var marginLeft = 0
    var marginTop = 0
    var marginRight = 0
    var marginBottom = 0

    var alignRules: MutableList<Int> = ArrayList()
    abstract fun convertToParams(): ViewGroup.LayoutParams
}
