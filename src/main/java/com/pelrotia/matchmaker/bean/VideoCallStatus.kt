/*
 * Lists four call states; each one's ordinal follows the declared order.
 */
package com.pelrotia.matchmaker.bean

enum class VideoCallStatus {
    VIDEO_CALL_STATUS_WAIT,
    VIDEO_CALL_STATUS_RECEIVE_CALL,
    VIDEO_CALL_STATUS_START,
    VIDEO_CALL_STATUS_END
}
