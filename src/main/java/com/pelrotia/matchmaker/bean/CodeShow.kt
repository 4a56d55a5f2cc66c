/*
 * Holds one mutable flag saying whether an invite code is shown.
 */
package com.pelrotia.matchmaker.bean

data class CodeShow(
    var showInviteCode: Boolean
)
