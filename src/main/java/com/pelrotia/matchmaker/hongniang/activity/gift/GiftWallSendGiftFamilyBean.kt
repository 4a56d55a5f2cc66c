/*
 * Holds a gift recipient's id, name, avatar and sex, with a read-only gift.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

class GiftWallSendGiftFamilyBean(
    var remoteId: String?,
    var userName: String?,
    var userAvatar: String?,
    var userSex: String?,
    private var giftInfo: NormalGiftBean?
) {
    fun getGiftInfo(): NormalGiftBean? = giftInfo
}
