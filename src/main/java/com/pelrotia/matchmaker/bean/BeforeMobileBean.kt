/*
 * Mutable data class with four nullable fields, all defaulting to null.
 */
package com.pelrotia.matchmaker.bean

data class BeforeMobileBean(
    var spamUser: Boolean? = null,
    var uid: String? = null,
    var name: String? = null,
    var idNumber: String? = null
)
