/*
 * One record item with a gift image, a time string and a nested message naming sender, receiver
 * and text.
 */
package com.pelrotia.matchmaker.bean

data class WishRecentRecordItemBean(
    var giftImg: String? = null,
    var time: String? = null,
    var msg: Msg? = null
) {
    data class Msg(
        var sendName: String? = null,
        var receiveName: String? = null,
        var text: String? = null
    )
}
