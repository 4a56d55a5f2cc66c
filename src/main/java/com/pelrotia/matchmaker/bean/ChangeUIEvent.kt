/*
 * A mutable data holder that carries a single integer named surfaceView.
 */
package com.pelrotia.matchmaker.bean

data class ChangeUIEvent(var surfaceView: Int)
