/*
 * The same check for long-term record ids: true only when non-null and not -1.
 */
package com.talvetra.mmstatistics.datastore

val VALID_LONG_TERM_ID_FILTER = { id: Long? -> id ?: -1L != -1L }
