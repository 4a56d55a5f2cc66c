/*
 * Sealed states for a blacklist screen: loading the list, removing one uid at a position, and a
 * page state code.
 */
package com.pelrotia.matchmaker.hongniang.bean

sealed class BlackViewState {
    class GetBlankList(var isRefresh: Boolean = false, var lastUid: String? = "") : BlackViewState()

    class RemoveBlackList(var uid: String?, var position: Int) : BlackViewState()

    class PageState(var state: Int = 0) : BlackViewState()
}
