/*
 * Carries a single long time value in a mutable data class.
 */
package com.pelrotia.matchmaker.bean

data class SmallPayShowDialog(var time: Long)
