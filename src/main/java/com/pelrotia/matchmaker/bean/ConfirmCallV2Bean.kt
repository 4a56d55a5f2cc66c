/*
 * Two int counts and a sender string, all required by the constructor.
 */
package com.pelrotia.matchmaker.bean

data class ConfirmCallV2Bean(var freeCount: Int, var count: Int, var sender: String)
