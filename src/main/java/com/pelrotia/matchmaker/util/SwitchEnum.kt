package com.pelrotia.matchmaker.util

/**
 * AB-test switches read from the server's config map ([ScaleGrayUtil]): [abKeyChain] is the
 * ":"-separated path to the value, which is on when it equals [compareValue]; [isPositive] is the
 * answer while no config is loaded (and inverts the comparison when false).
 */
enum class SwitchEnum(val abKeyChain: String, val compareValue: String, val isPositive: Boolean) {
    RoomRankAB("room:rankAB", "1", true),
    RoomTabAB("room:tabAB", "1", true),
    ExpGuardShowAB("profile:guardShowAB", "1", true),
    ExpEnterShowValue("home:expEnterShow", "", true),
    ExpEnterOnlineUrlValue("home:expEnterOnlineUrl", "", true)
}
