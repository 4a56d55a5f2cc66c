/*
 * Pairs an int time with a shown flag in a mutable data class.
 */
package com.pelrotia.matchmaker.bean

data class SmallPayStatus(var time: Int, var isShow: Boolean)
