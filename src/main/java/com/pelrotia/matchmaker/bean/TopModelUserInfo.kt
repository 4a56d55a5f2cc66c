/*
 * Carries one user's display fields for a multi-type list; viewType, given at construction, picks
 * the row layout, and the remaining fields are nullable strings.
 */
package com.pelrotia.matchmaker.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TopModelUserInfo(
    var viewType: Int,
    var uid: String?,
    var username: String?,
    var avatar: String?,
    var sex: String?,
    var age: String?,
    var area: String?,
    var distance: String?,
    var roomId: String?,
    var roomMode: String?,
    var lastOnlineTimeString: String?,
    var tag: String?,
    var tagRecord: String?,
    var wealthLevelIcon: String?,
    var intimacyLevelIcon: String?
) : MultiItemEntity {
    /**
     * MultiItemEntity adapters call this to choose an item's layout, so viewType alone decides it.
     */
    override fun getItemType(): Int = viewType
}
