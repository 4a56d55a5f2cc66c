package com.pelrotia.matchmaker.hongniang

/**
 * Room page addresses and whether the signed-in user is the room's master (host).
 */
object HnConstants {

    /** room id */
    @JvmField
    val SWEET_LOVE_URL: String = AppConstants.WEB_HOST +
        "/fep/app/fep-mk/matchmaker-loveRoom/index.html?_ui_mode=1&_no_full_screen=1&roomId=%s#/sweetLove"

    /** room id */
    @JvmField
    val ROOM_LOVER: String = AppConstants.WEB_HOST +
        "/fep/app/fep-mk/matchmaker-loveRoom/index.html?_ui_mode=1&_no_full_screen=1&roomId=%s#/lover"

    @JvmField
    @Volatile
    var isMaster: Boolean = false
}
