/*
 * Mutable beauty update record; filterValue defaults to -1 rather than 0.
 */
package com.pelrotia.matchmaker.bean

data class BeautyUpdateEntity(
    var id: String? = null,
    var key: String? = null,
    var value: Float = 0f,
    var filterKey: String? = null,
    var filterValue: Float = -1.0f,
    var setup: Boolean = false
)
