/*
 * Pairs two text values; both default to empty strings rather than null.
 */
package com.pelrotia.matchmaker.bean

data class LoveRoomDrawCashBean(var heartCashNums: String = "", var drawCashToast: String = "")
