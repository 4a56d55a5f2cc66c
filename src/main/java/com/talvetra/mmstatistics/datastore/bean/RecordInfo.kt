/*
 * Key and string value, stamped with the creation time unless given.
 */
package com.talvetra.mmstatistics.datastore.bean

class RecordInfo(
    var id: Long? = null,
    var key: String = "",
    var value: String = "",
    var lastUpdateTime: Long = System.currentTimeMillis()
)
