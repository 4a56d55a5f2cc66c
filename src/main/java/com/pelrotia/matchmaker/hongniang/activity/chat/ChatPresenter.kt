package com.pelrotia.matchmaker.hongniang.activity.chat

/**
 * What PayMessage needs to pay for a message: the chat partner, the gift that pays and the state
 * the pre-send check leaves behind.
 */
class ChatPresenter(var remoteUid: String) {
    var activity: ChatActivity? = null
    var roomId: String? = null
    var giftId: String? = null
    var giftNum: String? = null
    var innerSource: String? = null
    var choicenessGreat: String? = null
    var firstPickUpUser: String? = null
    var passSendGift = false
    var isInGame = false
    var verifyType = 0
}
