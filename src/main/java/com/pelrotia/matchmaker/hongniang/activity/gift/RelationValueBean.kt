/*
 * Serializable holder of nullable strings: provider profile, icon URLs, history relation value,
 * level, name and day, and a new relation name.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import java.io.Serializable

class RelationValueBean(
    var providerName: String? = null,
    var providerAvatar: String? = null,
    var providerSex: String? = null,
    var iconBorder: String? = null,
    var iconUrl: String? = null,
    var historyRelationVal: String? = null,
    var historyRelationLv: String? = null,
    var historyRelationName: String? = null,
    var historyRelationDay: String? = null,
    var newRelationName: String? = null
) : Serializable
