/*
 * Mutable holder of integer switches, a limit and free counts that Java serialization can read and
 * write.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import java.io.Serializable

/**
 * Every parameter has a default: chatPageShowTipSwitch 1, chatPageShowTipLimit 3, and all others
 * 0.
 */
class CallGuideSwitchBean(
    var indexPageShowTipSwitch: Int = 0,
    var chatPageShowTipSwitch: Int = 1,
    var chatPageShowTipLimit: Int = 3,
    var callFreeCount: Int = 0,
    var videoFreeCount: Int = 0,
    var videoMatchFreeCount: Int = 0
) : Serializable
