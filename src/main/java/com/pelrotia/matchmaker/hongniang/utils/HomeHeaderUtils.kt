/*
 * Holds seven integer constants, TYPE_1 through TYPE_7, whose values are 1 through 7.
 */
package com.pelrotia.matchmaker.hongniang.utils

class HomeHeaderUtils {
    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6
        const val TYPE_7 = 7
    }
}
