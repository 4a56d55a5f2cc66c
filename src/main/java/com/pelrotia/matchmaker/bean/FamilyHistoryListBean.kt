/*
 * Wraps a list of FamilyHistoryBean entries in the single mutable field infos.
 */
package com.pelrotia.matchmaker.bean

class FamilyHistoryListBean(
    var infos: List<FamilyHistoryBean>
)
