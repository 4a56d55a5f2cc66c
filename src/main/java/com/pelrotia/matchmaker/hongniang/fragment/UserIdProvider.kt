/*
 * Exposes the current user's HiID as a function object, read fresh on every call.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.hongniang.HiGameKit

internal object UserIdProvider : () -> String {

    fun getUserId() = HiGameKit.getInstance().currentUserHiID

    override fun invoke() = getUserId()
}
