/*
 * Plain mutable holder for one family history entry; as a non-data class, equality is identity.
 */
package com.pelrotia.matchmaker.bean

class FamilyHistoryBean(
    var familyId: String, var name: String,
    var icon: String, var familyLvImage: String, var desc: String, var timestamp: Long,
    var guestOpen: Int, var vitality: String
)
