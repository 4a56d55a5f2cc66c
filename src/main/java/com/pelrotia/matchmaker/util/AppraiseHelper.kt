/*
 * Starts the appraisal check for an owner, ignoring null or empty owner ids.
 */
package com.pelrotia.matchmaker.util

class AppraiseHelper {
    companion object {
        fun showAppraise(ownerId: String?, popSource: Int) {
            if (ownerId.isNullOrEmpty()) return
            AppraiseUtils.checkBeforeEvaluation(ownerId, popSource)
        }
    }
}
