@file:JvmName("NumberExt")

package com.pelrotia.matchmaker.util

/** The text as an Int, 0 when it is null, blank or not a number (see [StringUtils2.parseInt]). */
fun String?.toNumberInt(): Int = StringUtils2.parseInt(this)

/** The text as a Long, 0 when it is null, blank or not a number. */
fun String?.toNumberLong(): Long = NumberUtils.parseLong(this)
