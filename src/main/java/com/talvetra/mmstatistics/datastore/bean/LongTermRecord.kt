/*
 * One long_term_record row; id stays null until insert assigns it.
 */
package com.talvetra.mmstatistics.datastore.bean

class LongTermRecord(
    var id: Long? = null,
    var key: String = "",
    var body: String = "",
    var keyTime: Long = 0L
)
