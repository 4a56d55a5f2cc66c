/*
 * Serializable holder of alipaySwitch and wxSwitch Int values, each defaulting to 1.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import java.io.Serializable

class PayEntrySwitchBean(
    var alipaySwitch: Int = 1,
    var wxSwitch: Int = 1,
) : Serializable
