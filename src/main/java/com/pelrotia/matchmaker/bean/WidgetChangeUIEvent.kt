/*
 * Carries one mutable Int, surfaceView; two instances are equal exactly when those values match.
 */
package com.pelrotia.matchmaker.bean

data class WidgetChangeUIEvent(var surfaceView: Int)
