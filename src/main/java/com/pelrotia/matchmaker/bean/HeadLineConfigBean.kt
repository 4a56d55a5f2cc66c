/*
 * config defaults to an empty string, hidden to null.
 */
package com.pelrotia.matchmaker.bean

data class HeadLineConfigBean(var config: String = "", var hidden: String? = null)
