/*
 * Mutable city entry with an int id defaulting to 0 and a nullable name.
 */
package com.pelrotia.matchmaker.bean

class CityAddress {
    var id: Int = 0
    var name: String? = null
}
