/*
 * Serializable tab description holding a name, type, series, order (default 1) and light count.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import java.io.Serializable

class GiftTabList(
    var tabName: String?,
    var tabType: String?,
    var tabSeries: String?,
    var tabOrder: Int = 1,
    var lightNum: Int = 0
) : Serializable
