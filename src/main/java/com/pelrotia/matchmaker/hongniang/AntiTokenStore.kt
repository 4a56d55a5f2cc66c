package com.pelrotia.matchmaker.hongniang

/**
 * Values of the voice call in progress and the pages its floating window links to.
 */
object AntiTokenStore {

    @JvmField
    val MISSION_URL: String = AppConstants.MISSION_PAGE_URL

    @JvmField
    val RECHARGE_URL: String = AppConstants.EARN_HEART_URL

    /** The running call's trace id, shared with [AppConstants.callTraceId]. */
    @JvmStatic
    var callTraceId: String?
        get() = AppConstants.callTraceId
        set(value) {
            AppConstants.callTraceId = value
        }
}
