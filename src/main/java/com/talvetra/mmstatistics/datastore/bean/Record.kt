/*
 * One record row: key and body, id null until inserted.
 */
package com.talvetra.mmstatistics.datastore.bean

class Record(
    var id: Long? = null,
    var key: String = "",
    var body: String = ""
)
