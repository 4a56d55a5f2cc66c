/*
 * Event data class that carries only an Int in its surfaceView field.
 */
package com.pelrotia.matchmaker.bean

data class VideoCallFloatEvent(
    var surfaceView: Int,
)
