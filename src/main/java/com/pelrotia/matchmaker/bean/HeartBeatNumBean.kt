/*
 * num and date kept as nullable strings, both null by default.
 */
package com.pelrotia.matchmaker.bean

data class HeartBeatNumBean(var num: String? = null, var date: String? = null)
