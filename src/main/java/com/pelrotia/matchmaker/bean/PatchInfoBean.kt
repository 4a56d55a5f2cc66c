/*
 * Nullable patch fields with one emptiness check.
 */
package com.pelrotia.matchmaker.bean

data class PatchInfoBean(
    var name: String? = null,
    var url: String? = null,
    var version: String? = null,
    var status: String? = null,
    var md5Hash: String? = null
) {
    /**
     * True when name or url is null or empty; version, status and md5Hash are not checked.
     */
    fun isEmpty(): Boolean = name.isNullOrEmpty() || url.isNullOrEmpty()
}
