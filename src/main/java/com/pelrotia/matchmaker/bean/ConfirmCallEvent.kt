/*
 * Single string fr, defaulting to an empty string, never null.
 */
package com.pelrotia.matchmaker.bean

data class ConfirmCallEvent(var fr: String = "")
