/*
 * Holds one optional room id, null by default.
 */
package com.pelrotia.matchmaker.bean

data class SendCallV2Bean(var roomId: String? = null)
