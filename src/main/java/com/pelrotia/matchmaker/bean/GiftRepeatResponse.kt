/*
 * Data class, so equality and copy() cover both RepeatItem lists and lastRequestTime.
 */
package com.pelrotia.matchmaker.bean

data class GiftRepeatResponse(
    var repeatList: List<RepeatItem>,
    var packageRepeatList: List<RepeatItem>,
    var lastRequestTime: Long,
)
