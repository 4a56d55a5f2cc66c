/*
 * Int type with price and time as non-null strings; no defaults.
 */
package com.pelrotia.matchmaker.bean

data class ConfigItemBean(var type: Int, var price: String, var time: String)
