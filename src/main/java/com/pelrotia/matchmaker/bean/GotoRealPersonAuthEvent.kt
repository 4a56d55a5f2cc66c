/*
 * Data class holding one Int scene, so events with equal scenes compare equal.
 */
package com.pelrotia.matchmaker.bean

data class GotoRealPersonAuthEvent(
    var scene: Int
)
