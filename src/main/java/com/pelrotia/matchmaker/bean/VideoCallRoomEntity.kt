/*
 * Collects the mutable state of one video call: microphone and camera flags for both sides, caller
 * and payer roles, local and remote View references, ids, prices and counters. It is a plain
 * class, not a data class, so instances compare by identity and have no generated copy or equals.
 */
package com.pelrotia.matchmaker.bean

import android.view.View

class VideoCallRoomEntity(
    var isMicOpen: Boolean,
    var isCameraOpen: Boolean,
    var otherCameraOpen: Boolean,
    var isCaller: Boolean,
    var isPayer: Boolean,
    var isCheckSendGift: Boolean,
    var otherView: View?,
    var selfView: View?,
    var remoteId: String?,
    var roomId: String?,
    var freeExtAward: String?,
    var timeStamp: Long,
    var lovePrice: Float,
    var freeCount: Int,
    var callType: Int,
    var payerPrice: Double,
    var entranceType: Int,
    var isFaceDetector: Boolean,
    var noneFaceSkipPrompt: Boolean,
    var receiveFirstView: Boolean,
    var reciveRemoteLive: Boolean,
    var isChangeView: Boolean,
    var remoteMicStatus: Boolean
) {
    /**
     * Is-prefixed read-only views of otherCameraOpen and reciveRemoteLive; they add no logic.
     */
    val isOtherCameraOpen: Boolean
        get() = otherCameraOpen

    val isReciveRemoteLive: Boolean
        get() = reciveRemoteLive
}
