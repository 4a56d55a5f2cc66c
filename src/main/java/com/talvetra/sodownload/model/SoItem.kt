/*
 * Mutable record of one downloadable library: its name, source URL, and optional md5 and abi
 * strings.
 */
package com.talvetra.sodownload.model

class SoItem(
    var name: String = "",
    var url: String = "",
    var md5: String? = null,
    var abi: String? = null
)
