/*
 * Enums naming a single use mode and a choice between no compression and GZIP.
 */
package com.talvetra.mmstatistics.helper

enum class UseMode {
    CreateThenDelete
}

enum class CompressMode {
    None, GZIP
}
