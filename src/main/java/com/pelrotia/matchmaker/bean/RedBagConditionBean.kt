/*
 * Pairs a condition name with whether it is selected.
 */
package com.pelrotia.matchmaker.bean

data class RedBagConditionBean(var conditionName: String?, var select: Boolean)
