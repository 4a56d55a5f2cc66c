/*
 * Carries one mutable Int, surfaceView; data-class equality and copy are based on that value
 * alone.
 */
package com.pelrotia.matchmaker.bean

data class VideoFaceFloatEvent(var surfaceView: Int)
