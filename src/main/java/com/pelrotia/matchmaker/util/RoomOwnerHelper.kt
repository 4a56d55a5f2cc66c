/*
 * Passes the owner id and popup source to AppraiseUtils.checkBeforeEvaluation, skipping null or
 * empty ids.
 */
package com.pelrotia.matchmaker.util

class RoomOwnerHelper {
    companion object {
        fun notifyOwner(ownerId: String?, popSource: Int) {
            if (ownerId.isNullOrEmpty()) return
            AppraiseUtils.checkBeforeEvaluation(ownerId, popSource)
        }
    }
}
