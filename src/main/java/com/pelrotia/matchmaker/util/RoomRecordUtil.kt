/*
 * Same as RoomOwnerHelper.notifyOwner: skips empty ids, otherwise calls checkBeforeEvaluation.
 */
package com.pelrotia.matchmaker.util

object RoomRecordUtil {
    fun record(ownerId: String?, popSource: Int) {
        if (ownerId.isNullOrEmpty()) return
        AppraiseUtils.checkBeforeEvaluation(ownerId, popSource)
    }
}
