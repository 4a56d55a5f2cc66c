/*
 * Pairs an int count with optional text in a mutable data class.
 */
package com.pelrotia.matchmaker.bean

data class RepeatItem(var num: Int, var text: String?)
