/*
 * Cycles the non-empty entries of the square head list to fill count slots, at least one: count 5
 * over heads A and B gives A, B, A, B, A.
 */
package com.pelrotia.matchmaker.hongniang.utils

import com.pelrotia.matchmaker.hongniang.HiGameKit

class AvatarUrlProvider {
    companion object {
        @JvmStatic
        fun getAvatarUrls(count: Int, type: Int): Array<String> {
            val source = HiGameKit.getInstance().squareHeadList?.filter { !it.isNullOrEmpty() }.orEmpty()
            return Array(count.coerceAtLeast(1)) { index -> if (source.isEmpty()) "" else source[index % source.size] }
        }
    }
}
